// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

/**
 * Small key/value store backed by the SharedPreferences file "SimpleKVStore" of the
 * application given to {@link SysUtil#setApplication}.
 */
public final class SimpleKVStore {
    private static final String PREFS = "SimpleKVStore";

    private SimpleKVStore() {
    }

    /** Stored int for key, or defValue when nothing is stored or no application is set. */
    public static int getIntPrefs(String key, int defValue) {
        Application app = SysUtil.getApplication();
        if (app == null) {
            return defValue;
        }
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /** Stores an int for key; nothing happens when no application is set. */
    public static void setIntPrefs(String key, int value) {
        Application app = SysUtil.getApplication();
        if (app != null) {
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }
}
