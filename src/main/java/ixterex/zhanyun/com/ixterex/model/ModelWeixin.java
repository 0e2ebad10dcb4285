/*
 * Holds the three fields kept from the WeChat OAuth access token response: access token, open id
 * and union id. The lower-case field names follow that response's keys, and each field is a plain
 * property.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 微信 sns/oauth2/access_token 返回
 */
public class ModelWeixin {

    private String access_token;
    private String openid;
    private String unionid;  // 同一开放平台下唯一

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
