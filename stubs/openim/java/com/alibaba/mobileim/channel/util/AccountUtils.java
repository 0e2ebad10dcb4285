// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.channel.util;

public final class AccountUtils {
    /** Prefix the stand-in puts in front of customer-service (SHOP) conversation ids. */
    public static final String SHOP_PREFIX = "cntaobao";

    private AccountUtils() {
    }

    /** The user id without the SHOP prefix; other ids come back unchanged. */
    public static String getShortUserID(String longUserId) {
        if (longUserId != null && longUserId.startsWith(SHOP_PREFIX)) {
            return longUserId.substring(SHOP_PREFIX.length());
        }
        return longUserId;
    }
}
