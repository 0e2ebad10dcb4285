// Stand-in for the QQ open SDK (com.tencent.connect, not served by any registry), written from the
// app's calls. The session of one app id: open id, access token and its expiry.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    /** Expiry as System.currentTimeMillis() value; 0 = no token. */
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** expiresIn is in seconds from now, as the service reports it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn == null ? "0" : expiresIn.trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expireTimeMillis = accessToken == null ? 0 : System.currentTimeMillis() + seconds * 1000L;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    /** True while an open id and an unexpired access token are set. */
    public boolean isSessionValid() {
        return openId != null && accessToken != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
