// Stand-in for the citypicker library (com.lljjcoder, not served by any registry), written from the
// app's calls. Only the two toast helpers the app uses, under the one-letter names it calls.
package com.lljjcoder.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    /** a: shows msg as a short toast. Does nothing without a context (e.g. a detached fragment). */
    public static void a(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /** b: shows msg as a long toast. */
    public static void b(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg == null ? "" : msg, duration).show();
    }
}
