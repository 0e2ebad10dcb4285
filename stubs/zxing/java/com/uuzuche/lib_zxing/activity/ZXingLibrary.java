// Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served by any registry), written from the
// app's calls (App.onCreate). Keeps the display size for the scanner screen.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    /** Display width in pixels, set by initDisplayOpinion. */
    public static int screenWidthPx;
    /** Display height in pixels, set by initDisplayOpinion. */
    public static int screenHeightPx;
    /** Display density (px per dp), set by initDisplayOpinion. */
    public static float density = 1f;

    private ZXingLibrary() {
    }

    /** Reads and keeps the display metrics of the given context. */
    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidthPx = metrics.widthPixels;
        screenHeightPx = metrics.heightPixels;
        density = metrics.density;
    }
}
