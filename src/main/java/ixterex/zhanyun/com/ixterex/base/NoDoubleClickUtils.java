/*
 * Reports a double click when a call comes within 500 ms of the previous call anywhere in the
 * process.
 */
package ixterex.zhanyun.com.ixterex.base;

/**
 *防止点击过快
 */

public class NoDoubleClickUtils {
    private static long lastClickTime;

    public synchronized static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean isDouble = timeD <= 500;
        lastClickTime = time;
        return isDouble;
    }
}
