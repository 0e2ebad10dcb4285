/*
 * Holds the QQ login details passed on after authorization: open id, access token, nickname and
 * avatar address. The fields are plain properties with no checks, and any field never set stays
 * null.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * QQ 授权后得到的登录信息，交给 UserHelper.loginWithTencent
 */
public class ModelTencentLogin {

    private String OpenId;
    /**
     * Kept exactly as set; nothing here validates or refreshes it.
     */
    private String AccessToken;
    private String NickName;
    private String Headimageurl;  // QQ 头像地址

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadimageurl() {
        return Headimageurl;
    }

    public void setHeadimageurl(String Headimageurl) {
        this.Headimageurl = Headimageurl;
    }
}
