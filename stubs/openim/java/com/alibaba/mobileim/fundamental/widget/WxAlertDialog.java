// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;

/** The IM's dialog; here a plain android.app.AlertDialog. */
public class WxAlertDialog {
    private WxAlertDialog() {
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
