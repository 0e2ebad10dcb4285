// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim;

/** The user behind a kit. */
public class YWIMCore {
    private final String mUserId;
    private final String mAppKey;

    YWIMCore(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    public String getLoginUserId() {
        return mUserId;
    }

    /** The user id made unique across app keys: app key + user id. */
    public String getLongLoginUserId() {
        return mAppKey + mUserId;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
