/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

/**
 * Fills the menus of a new row. Called once per row when the row is made; both menus report
 * the row's view type through {@link SwipeMenu#c()}.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
