/*
 * Holds the WeChat user info fields the app keeps: open id, union id, nickname and avatar address,
 * named after the response keys in lower case. This class and ModelWeixin both carry openid and
 * unionid, so records from the two responses can be matched on those fields.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 微信 sns/userinfo 返回
 */
public class ModelWeixinPersonData {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;  // 微信头像地址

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
