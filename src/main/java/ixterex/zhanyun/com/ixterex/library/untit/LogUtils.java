/*
 * Thin wrappers over Log.d at debug level: the one-argument forms use the fixed tag and the
 * two-argument forms take a tag. String.valueOf turns a null message into "null" instead of
 * throwing.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "ixterex";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logObject(Object object) {
        Log.d(TAG, String.valueOf(object));
    }
}
