/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout; not served by any registry),
 * written from the app's calls in library/base/WActivity and DActivity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class Utils {

    private Utils() {
    }

    /**
     * Makes the activity's window translucent, so the activity below shows while the content is
     * swiped away. Best effort: public {@code setTranslucent} on API 30+, the hidden
     * {@code convertToTranslucent} before that; on failure the area behind stays dark.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                activity.setTranslucent(true);
                return;
            }
            Class<?> listener = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().equals("TranslucentConversionListener")) {
                    listener = c;
                }
            }
            if (listener == null) {
                return;
            }
            Method convert;
            if (Build.VERSION.SDK_INT >= 21) {
                convert = Activity.class.getDeclaredMethod("convertToTranslucent", listener, ActivityOptions.class);
                convert.setAccessible(true);
                convert.invoke(activity, null, null);
            } else {
                convert = Activity.class.getDeclaredMethod("convertToTranslucent", listener);
                convert.setAccessible(true);
                convert.invoke(activity, new Object[]{null});
            }
        } catch (Exception ignored) {
            // Not available on this platform: the swipe still works over a dark background.
        }
    }
}
