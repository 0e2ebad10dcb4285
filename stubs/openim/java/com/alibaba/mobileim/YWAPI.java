// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

/** Entry point: init once, then one YWIMKit per user (kept for the whole process). */
public final class YWAPI {
    private static Application sApplication;
    private static String sAppKey;
    private static final Map<String, YWIMKit> sKits = new HashMap<>();

    private YWAPI() {
    }

    public static void init(Application application, String appKey) {
        sApplication = application;
        sAppKey = appKey;
    }

    /** The kit of userId (created on first use; not logged in until its IYWLoginService logs in). */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = key(userId, appKey);
        YWIMKit kit = sKits.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey != null ? appKey : sAppKey);
            sKits.put(key, kit);
        }
        return kit;
    }

    /** Stand-in helper: the kit of userId if one was created, else null. */
    public static synchronized YWIMKit findIMKit(String userId, String appKey) {
        return sKits.get(key(userId, appKey != null ? appKey : sAppKey));
    }

    /** Stand-in helper: the application given to init (or to SysUtil). */
    public static Application getApplication() {
        return sApplication != null ? sApplication : SysUtil.getApplication();
    }

    private static String key(String userId, String appKey) {
        return (appKey != null ? appKey : sAppKey) + "/" + userId;
    }
}
