/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/** The items of one side's menu of a row. */
public class SwipeMenu {

    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    /** Items show left to right in the order added. */
    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /** The adapter view type of the row this menu belongs to. */
    public int getViewType() {
        return viewType;
    }

    List<SwipeMenuItem> items() {
        return items;
    }
}
