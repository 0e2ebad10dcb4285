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

    /** {@code a()}: onActivityCreate, called from onCreate; creates the layout. */
    public void a() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(activity);
        }
    }

    /** {@code b()}: onPostCreate; puts the layout around the decor view's content. */
    public void b() {
        a();
        swipeBackLayout.attachToActivity(activity);
    }

    /** {@code a(int)}: findViewById inside the swipe layout (null before {@link #a()}). */
    public View a(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    /** {@code c()}: getSwipeBackLayout. */
    public SwipeBackLayout c() {
        return swipeBackLayout;
    }
}
