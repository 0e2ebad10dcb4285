/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * One row of a {@link SwipeMenuAdapter}: the content fills the row, the right menu lies just
 * past its right edge and the left menu just before its left edge. A horizontal drag scrolls
 * the row to reveal a menu; let go past half the menu and it stays open. While a row is open a
 * tap on its content closes it. Menu item views stay in the row when closed, so they can be
 * found and clicked.
 */
final class SwipeMenuRow extends ViewGroup implements Closeable {

    static final int LEFT_DIRECTION = 1;
    static final int RIGHT_DIRECTION = -1;
    private static final long ANIM_MS = 200;

    private final View content;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final int viewType;
    private final int touchSlop;
    private boolean menusBuilt;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /** The gesture began on the content of an open row: it closes the row instead of clicking. */
    private boolean closingTap;
    private ValueAnimator animator;

    SwipeMenuRow(Context context, View content, int viewType) {
        super(context);
        this.content = content;
        this.viewType = viewType;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The row takes the content's place in the list (size and margins); the content fills the row.
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int contentHeight = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
        if (lp instanceof MarginLayoutParams) {
            setLayoutParams(new RecyclerView.LayoutParams((MarginLayoutParams) lp));
        } else if (lp != null) {
            setLayoutParams(new RecyclerView.LayoutParams(lp));
        } else {
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        leftMenu = newMenuLayout(context);
        rightMenu = newMenuLayout(context);
        addView(leftMenu);
        addView(rightMenu);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
    }

    private static LinearLayout newMenuLayout(Context context) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setGravity(Gravity.CENTER_VERTICAL);
        menu.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return menu;
    }

    /** Builds the menus with the creator of the list this row is in, if there is one yet. */
    void ensureMenus() {
        if (getParent() instanceof SwipeMenuRecyclerView) {
            ensureMenus(((SwipeMenuRecyclerView) getParent()).getCreator());
        }
    }

    void ensureMenus(SwipeMenuCreator creator) {
        if (menusBuilt || creator == null) {
            return;
        }
        menusBuilt = true;
        SwipeMenu left = new SwipeMenu(viewType);
        SwipeMenu right = new SwipeMenu(viewType);
        creator.onCreateMenu(left, right, viewType);
        fillMenu(leftMenu, left, LEFT_DIRECTION);
        fillMenu(rightMenu, right, RIGHT_DIRECTION);
    }

    private void fillMenu(LinearLayout menu, SwipeMenu swipeMenu, final int direction) {
        List<SwipeMenuItem> items = swipeMenu.items();
        for (int i = 0; i < items.size(); i++) {
            final int menuPosition = i;
            View item = items.get(i).createView();
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClick(menuPosition, direction);
                }
            });
            menu.addView(item);
        }
    }

    private void onMenuItemClick(int menuPosition, int direction) {
        if (getParent() instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) getParent();
            OnSwipeMenuItemClickListener listener = list.getMenuItemClickListener();
            if (listener != null) {
                listener.onItemClick(this, list.getChildAdapterPosition(this), menuPosition, direction);
            }
        }
    }

    @Override
    public void smoothCloseMenu() {
        animateTo(0);
    }

    /** Closes at once (the row is being recycled). */
    void closeNow() {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureMenus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = content.getLayoutParams();
        content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        leftMenu.measure(menuWidthSpec, menuHeightSpec);
        rightMenu.measure(menuWidthSpec, menuHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                float x = ev.getX() + getScrollX();
                closingTap = getScrollX() != 0 && x >= 0 && x <= content.getWidth();
                return closingTap;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!closingTap) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfNeeded(ev)) {
                    // No click once the row moves.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    int left = -leftMenu.getWidth();
                    int right = rightMenu.getWidth();
                    int next = Math.round(getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(left, Math.min(right, next)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    settle();
                    return true;
                }
                if (closingTap) {
                    closingTap = false;
                    smoothCloseMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                dragging = false;
                closingTap = false;
                break;
            default:
                break;
        }
        return closingTap || super.onTouchEvent(ev);
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        if (leftMenu.getChildCount() == 0 && rightMenu.getChildCount() == 0) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            closingTap = false;
            lastX = ev.getX();
            if (animator != null) {
                animator.cancel();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (getParent() instanceof SwipeMenuRecyclerView) {
                ((SwipeMenuRecyclerView) getParent()).closeOtherRows(this);
            }
            return true;
        }
        return false;
    }

    /** Opens the menu if more than half of it shows, else closes. */
    private void settle() {
        int scrollX = getScrollX();
        int target = 0;
        if (scrollX > 0 && scrollX > rightMenu.getWidth() / 2) {
            target = rightMenu.getWidth();
        } else if (scrollX < 0 && -scrollX > leftMenu.getWidth() / 2) {
            target = -leftMenu.getWidth();
        }
        animateTo(target);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (getScrollX() == target) {
            return;
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(ANIM_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
