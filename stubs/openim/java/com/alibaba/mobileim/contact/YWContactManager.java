// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.contact;

/** Global black-list switch; black-list calls of IYWContactService fail while it is off. */
public final class YWContactManager {
    private static boolean sBlackListEnabled;

    private YWContactManager() {
    }

    public static void enableBlackList() {
        sBlackListEnabled = true;
    }

    public static boolean isBlackListEnable() {
        return sBlackListEnabled;
    }
}
