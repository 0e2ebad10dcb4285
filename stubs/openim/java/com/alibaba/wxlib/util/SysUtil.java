// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Holds the Application for the IM code and tells which process is running.
 * The stand-in has no service process of its own, so only a process named
 * "<package>:TcmsService" counts as the TCMS service process.
 */
public final class SysUtil {
    private static Application sApplication;

    private SysUtil() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /** Stand-in helper (used by the other stand-in classes). */
    public static Application getApplication() {
        return sApplication;
    }

    /** True in the process named like the package, or when the name cannot be read. */
    public static boolean isMainProcess() {
        String name = processName(sApplication);
        return name == null || sApplication == null || name.equals(sApplication.getPackageName());
    }

    public static boolean isTCMSServiceProcess(Context context) {
        String name = processName(context);
        return name != null && name.endsWith(":TcmsService");
    }

    private static String processName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
