/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView whose rows (made by a {@link SwipeMenuAdapter}) get swipe menus from the
 * creator set here; taps on menu items go to the listener set here.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Rows made from now on, and rows already shown that have no menus yet, get their menus from it. */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuRow) {
                ((SwipeMenuRow) child).ensureMenus();
            }
        }
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener swipeMenuItemClickListener) {
        this.swipeMenuItemClickListener = swipeMenuItemClickListener;
    }

    SwipeMenuCreator getCreator() {
        return swipeMenuCreator;
    }

    OnSwipeMenuItemClickListener getMenuItemClickListener() {
        return swipeMenuItemClickListener;
    }

    /** Only one row is open at a time: closes the others when {@code opening} starts to move. */
    void closeOtherRows(SwipeMenuRow opening) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != opening && child instanceof SwipeMenuRow && child.getScrollX() != 0) {
                ((SwipeMenuRow) child).smoothCloseMenu();
            }
        }
    }
}
