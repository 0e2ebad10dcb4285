/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout; not served by any registry),
 * written from the app's calls in library/base/WActivity and DActivity.
 */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/** Keeps one activity's {@link SwipeBackLayout}; the activity forwards its lifecycle calls. */
public class SwipeBackActivityHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** Called from onCreate; creates the layout. */
    public void onActivityCreate() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(activity);
        }
    }

    /** Puts the layout around the decor view's content. */
    public void onPostCreate() {
        onActivityCreate();
        swipeBackLayout.attachToActivity(activity);
    }

    /** Inside the swipe layout (null before {@link #onActivityCreate()}). */
    public View findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
