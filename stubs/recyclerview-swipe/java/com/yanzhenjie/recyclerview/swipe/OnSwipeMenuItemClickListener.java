/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

/**
 * Told about a tap on a swipe menu item.
 * {@code closeable} is the row (close it with smoothCloseMenu), {@code adapterPosition} the
 * row's adapter position, {@code menuPosition} the item's index in the order the creator added
 * it, {@code direction} -1 for the right menu, 1 for the left menu.
 */
public interface OnSwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
