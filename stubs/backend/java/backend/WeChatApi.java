// Stand-in for WeChat's open platform server (api.weixin.qq.com, which can't be had), as far as the
// app's sign-in uses it: an authorization code for the person signed in to WeChat on the device,
// /sns/oauth2/access_token (code -> token and openid) and /sns/userinfo. State lives in the store:
// the people in "wechatPersons" (seeded), codes and tokens as they are issued.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

public final class WeChatApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store store;

    WeChatApi(Store store) {
        this.store = store;
    }

    /**
     * The WeChat app's part of an auth request the person agrees to: a one-time code for this app,
     * issued for the person signed in to WeChat (the first seeded one).
     */
    public synchronized String authorize(String appId) {
        JsonObject person = store.table("wechatPersons").get(0);
        String code = random(16);
        store.table("wechatCodes").add(Store.obj("Code", code, "AppId", appId,
                "OpenId", openId(appId, Store.str(person, "WxId")), "WxId", Store.str(person, "WxId")));
        return code;
    }

    /** Answers GET /sns/oauth2/access_token and /sns/userinfo as WeChat's JSON. */
    synchronized String answer(String path, String rawQuery) {
        Map<String, String> q = Params.query(rawQuery);
        String reply;
        if (path.equals("/sns/oauth2/access_token")) {
            JsonObject code = store.row("wechatCodes", "Code", q.getOrDefault("code", ""));
            if (code == null || Store.flag(code, "Used") || !"authorization_code".equals(q.get("grant_type"))) {
                reply = error(40029, "invalid code");
            } else {
                code.addProperty("Used", true);
                String token = random(24);
                store.table("wechatTokens").add(Store.obj("Token", token, "OpenId", Store.str(code, "OpenId"),
                        "WxId", Store.str(code, "WxId")));
                JsonObject person = store.row("wechatPersons", "WxId", Store.str(code, "WxId"));
                reply = RpcCodec.GSON.toJson(Store.map("access_token", token, "expires_in", 7200,
                        "refresh_token", random(24), "openid", Store.str(code, "OpenId"),
                        "scope", "snsapi_userinfo", "unionid", Store.str(person, "UnionId")));
            }
        } else if (path.equals("/sns/userinfo")) {
            JsonObject token = store.row("wechatTokens", "Token", q.getOrDefault("access_token", ""));
            if (token == null || !Store.str(token, "OpenId").equals(q.get("openid"))) {
                reply = error(40001, "invalid credential, access_token is invalid or not latest");
            } else {
                JsonObject person = store.row("wechatPersons", "WxId", Store.str(token, "WxId"));
                reply = RpcCodec.GSON.toJson(Store.map("openid", Store.str(token, "OpenId"),
                        "nickname", Store.str(person, "Nickname"), "sex", 0, "province", "", "city", "",
                        "country", "CN", "headimgurl", Store.str(person, "HeadImgUrl"),
                        "privilege", new String[0], "unionid", Store.str(person, "UnionId")));
            }
        } else {
            reply = error(40066, "invalid url");
        }
        System.out.println("[wechat] " + path + " -> " + reply);
        return reply;
    }

    /** True when WeChat issued this access token for this openid. */
    public synchronized boolean tokenValid(String accessToken, String openId) {
        JsonObject token = store.row("wechatTokens", "Token", accessToken == null ? "" : accessToken);
        return token != null && Store.str(token, "OpenId").equals(openId);
    }

    /** WeChat gives each app its own openid for the same person. */
    private static String openId(String appId, String wxId) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((appId + "/" + wxId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("o");
            for (int i = 0; i < 13; i++) {
                sb.append(String.format("%02x", d[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String error(int code, String message) {
        return RpcCodec.GSON.toJson(Store.map("errcode", code, "errmsg", message));
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
