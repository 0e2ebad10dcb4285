/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

/** A row whose swipe menu can be closed. */
public interface Closeable {

    /** Slides the open menu of this row shut. */
    void smoothCloseMenu();
}
