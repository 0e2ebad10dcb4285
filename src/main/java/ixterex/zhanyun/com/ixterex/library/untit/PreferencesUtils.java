/*
 * Reads and writes string and boolean values in one private SharedPreferences file named by
 * prefsName, and clears the stored login fields. The put methods commit synchronously and return
 * whether the write reached storage. clearLoginInfo uses apply, which returns before the write
 * finishes.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import android.content.Context;
import android.content.SharedPreferences;

import ixterex.zhanyun.com.ixterex.R;

public class PreferencesUtils {
    /**
     * Public and not final, so changing it at runtime redirects every later read and write to a
     * different file.
     */
    public static String prefsName = "IxteRex";

    public static boolean putString(Context context, String keyID, String value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        prefs.putString(keyID, value);
        return (prefs.commit());
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString3(Context context, String keyID) {
        return getString2(context, keyID, null);
    }

    public static String getString2(Context context, String keyID, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        String value = settings.getString(keyID, defaultValue);
        return value;
    }

    public static boolean putBoolean(Context context, String keyID, boolean value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        prefs.putBoolean(keyID, value);
        return (prefs.commit());
    }

    /**
     * Removes the three keys named by the preferences_userid, preferences_pwd and
     * preferences_nickname string resources, plus the literal key login, in one edit.
     */
    public static void clearLoginInfo(Context context){
        SharedPreferences.Editor prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        prefs.remove(context.getString(R.string.preferences_userid));
        prefs.remove(context.getString(R.string.preferences_pwd));
        prefs.remove(context.getString(R.string.preferences_nickname));
        prefs.remove("login");
        prefs.apply();
    }

}
