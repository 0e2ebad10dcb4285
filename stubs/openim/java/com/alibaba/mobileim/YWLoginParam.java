// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim;

/** User id and password for IYWLoginService.login. */
public class YWLoginParam {
    private final String mUserId;
    private final String mPassword;

    private YWLoginParam(String userId, String password) {
        mUserId = userId;
        mPassword = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }

    public String getUserId() {
        return mUserId;
    }

    /** Not checked by the stand-in (there is no account server). */
    public String getPassword() {
        return mPassword;
    }
}
