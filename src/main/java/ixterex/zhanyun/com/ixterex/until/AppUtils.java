/*
 * Reads the running app's own package info from the package manager.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppUtils {

    /**
     * 当前应用的包信息（版本号、版本名）
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is rethrown unchecked, so callers never receive null.
            throw new IllegalStateException(e);
        }
    }
}
