// Stand-in for the app's backend server (the real one can't be had).
// Accounts: verification codes, registration, password reset, the three logins. Users are rows of
// "users": UserId, Phone, Password, NickName, HeadImage (relative or absolute), Singature,
// WxOpenId / QQOpenId for the OAuth logins; codes are rows of "codes".
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class Account {

    /** Kinds of code (vtype): 1 register, 2 reset password, 4 new phone (matched as 3 or 4). */
    static final String REGISTER = "1";
    static final String RESET = "2";
    static final String NEW_PHONE = "4";
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Account() {
    }

    /** User.GetVerificationCode / Common.GetVerificationCode: a new code for (phone, kind). */
    static Reply verificationCode(Store store, Map<String, Object> p) {
        String phone = Params.str(p, "phonenum", "").trim();
        String kind = Params.str(p, "vtype", "");
        if (!phone.matches("1\\d{10}")) {
            return Reply.of(-1, "手机号码有误");
        }
        JsonObject user = store.row("users", "Phone", phone);
        if ((kind.equals(REGISTER) || kind.equals(NEW_PHONE)) && user != null) {
            return Reply.of(-1, "该手机号已注册");
        }
        if (kind.equals(RESET) && user == null) {
            return Reply.of(-1, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        long expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        store.table("codes").add(Store.obj("Phone", phone, "VType", kind, "Code", code, "Expires", expires));
        return Reply.ok(Store.map("VerficationCode", code,
                "ExpireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expires))));
    }

    /**
     * Checks a code given for a phone against the unexpired codes issued for it in one of the kinds;
     * a matching code is used up when consume is set. Null when it matches, else the message.
     */
    static String checkCode(Store store, String phone, String code, boolean consume, String... kinds) {
        if (code == null || code.trim().isEmpty()) {
            return "请输入验证码";
        }
        long now = System.currentTimeMillis();
        boolean expired = false;
        for (JsonObject row : store.rows("codes", r -> phone.equals(Store.str(r, "Phone")))) {
            if (!Store.str(row, "Code").equals(code.trim()) || Store.flag(row, "Used")
                    || !java.util.Arrays.asList(kinds).contains(Store.str(row, "VType"))) {
                continue;
            }
            if (Long.parseLong(Store.str(row, "Expires")) < now) {
                expired = true;
                continue;
            }
            if (consume) {
                row.addProperty("Used", true);
            }
            return null;
        }
        return expired ? "验证码已过期" : "验证码错误";
    }

    /** User.Register.Register: the code issued for this phone, an unused phone, then a new user. */
    static Reply register(Store store, Map<String, Object> p) {
        String phone = Params.str(p, "phone", "").trim();
        String password = Params.str(p, "password", "");
        if (phone.isEmpty() || password.trim().isEmpty()) {
            return Reply.of(-1, "请输入手机号码和密码");
        }
        if (store.row("users", "Phone", phone) != null) {
            return Reply.of(-1, "该手机号已注册");
        }
        String wrong = checkCode(store, phone, Params.str(p, "verificationCode"), true, REGISTER);
        if (wrong != null) {
            return Reply.of(-1, wrong);
        }
        String nickName = Params.str(p, "nickName", "");
        store.insert("users", "UserId", Store.obj("Phone", phone, "Password", password,
                "NickName", nickName.isEmpty() ? phone : nickName, "HeadImage", "", "Singature", ""));
        return Reply.of(1, "注册成功");
    }

    /** Common.ResetPassword: the reset code issued for this phone, then the new password. */
    static Reply resetPassword(Store store, Map<String, Object> p) {
        String phone = Params.str(p, "phonenum", "").trim();
        String password = Params.str(p, "newpassword", "");
        JsonObject user = store.row("users", "Phone", phone);
        if (user == null) {
            return Reply.of(-1, "该手机号未注册");
        }
        if (password.trim().isEmpty()) {
            return Reply.of(-1, "请输入新密码");
        }
        String wrong = checkCode(store, phone, Params.str(p, "verificationCode"), true, RESET);
        if (wrong != null) {
            return Reply.of(-1, wrong);
        }
        user.addProperty("Password", password);
        return Reply.of(0, "");
    }

    /** User.Login.Login: phone and password. */
    static Reply login(Store store, Map<String, Object> p) {
        JsonObject user = store.row("users", "Phone", Params.str(p, "userName", "").trim());
        if (user == null || !Store.str(user, "Password").equals(Params.str(p, "password"))) {
            return Reply.of(-1, "手机号或密码错误");
        }
        return Reply.ok(loginView(user));
    }

    /** User.Login.OAuthLogin: WeChat openid with a token WeChat issued for it; first login creates the user. */
    static Reply weixinLogin(Store store, Map<String, Object> p) {
        String openId = Params.str(p, "openId", "");
        if (openId.isEmpty() || !new WeChatApi(store).tokenValid(Params.str(p, "accessToken"), openId)) {
            return Reply.of(-1, "微信授权无效，请重新登录");
        }
        return Reply.ok(loginView(oauthUser(store, "WxOpenId", openId, p)));
    }

    /** User.Login.OAuthLoginForQQ: QQ openid and token; first login creates the user. */
    static Reply qqLogin(Store store, Map<String, Object> p) {
        String openId = Params.str(p, "openId", "");
        if (openId.isEmpty() || Params.str(p, "accessToken", "").isEmpty()) {
            return Reply.of(-1, "QQ授权无效，请重新登录");
        }
        return Reply.ok(loginView(oauthUser(store, "QQOpenId", openId, p)));
    }

    private static JsonObject oauthUser(Store store, String key, String openId, Map<String, Object> p) {
        JsonObject user = store.row("users", key, openId);
        if (user == null) {
            user = store.insert("users", "UserId", Store.obj(key, openId, "Phone", "", "Password", "",
                    "NickName", Params.str(p, "nickName", ""), "HeadImage", Params.str(p, "headimageurl", ""),
                    "Singature", ""));
        }
        return user;
    }

    /** The user a request names under key (userId, userID, ...), or null for 0 or an unknown id. */
    static JsonObject user(Store store, Map<String, Object> p, String key) {
        int id = Params.num(p, key, 0);
        return id <= 0 ? null : store.row("users", "UserId", id);
    }

    /** The user as a login reply gives it (what UserHelper keeps). */
    static Map<String, Object> loginView(JsonObject user) {
        return Store.map("UserId", Store.num(user, "UserId"), "NickName", Store.str(user, "NickName"),
                "HeadImage", Store.str(user, "HeadImage"), "Phone", Store.str(user, "Phone"));
    }
}
