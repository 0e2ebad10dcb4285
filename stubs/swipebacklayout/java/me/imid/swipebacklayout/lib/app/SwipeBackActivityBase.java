/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout; not served by any registry),
 * written from the app's calls in library/base/WActivity and DActivity.
 */
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/** What an activity with swipe-back offers. */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
