/*
 * Keeps the app's login session as a lazily created singleton. On creation it restores the user
 * from the "Chat" preferences. Phone/password, QQ and WeChat logins all go through one RPC post in
 * sendLogin. A reply with a positive UserId is saved to both preference stores, then set as the
 * in-memory user, raises the static loggedIn flag, and is reported to the registered listener.
 * Logout clears the in-memory state and the stored session keys. Other code reads the login state
 * through isLoggedIn or isLogin, and the user through getUser, which never returns null.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;
import ixterex.zhanyun.com.ixterex.model.AppUpDataModel;
import ixterex.zhanyun.com.ixterex.model.ModelTencentLogin;
import ixterex.zhanyun.com.ixterex.model.ModelWeixin;
import ixterex.zhanyun.com.ixterex.model.ModelWeixinPersonData;

/**
 * 用户会话：登录（手机号密码 / QQ / 微信）、登录状态、当前用户、退出登录。
 * 登录成功后把用户写入 SharedPreferences "Chat"（userId、UserNickname、passWord、headImage）
 * 和 PreferencesUtils（login、pwd、userid、nickname、username），WFragment/DFragment.getLoginData
 * 与 QRcodeActivity 从这里读取。
 */
public class UserHelper {

    /** 微信登录完成后发送的广播，LoginActivity 收到后关闭 */
    public static final String ACTION_WEIXIN_LOGIN = "ixterex.zhanyun.com.ixterex.weixinLogin";

    /**
     * saveUser, restoreUser and logout all use these keys, so a renamed key must change in all
     * three places.
     */
    private static final String PREFS_CHAT = "Chat";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NICKNAME = "UserNickname";
    private static final String KEY_PASSWORD = "passWord";
    private static final String KEY_HEAD_IMAGE = "headImage";

    /** 是否已登录 */
    public static boolean loggedIn = false;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserHelper instance;

    private User user;
    /**
     * volatile, so a model set on one thread is visible to readers on another.
     */
    private volatile AppUpDataModel appUpdateModel;
    private OnLoginResultListener onLoginResultListener;

    /**
     * Needs App.getContext() to be available at the first getInstance call; without it restoreUser
     * returns false and the helper starts logged out.
     */
    private UserHelper() {
        // 启动时从保存的会话恢复用户，有保存的 userId 即为已登录（同 getLoginData）
        if (restoreUser(App.getContext())) {
            loggedIn = true;
        }
    }

    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                if (instance == null) {
                    instance = new UserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same singleton as getInstance; the extra lock only serialises callers of this
     * method.
     */
    public static synchronized UserHelper getInstanceSynchronized() {
        return getInstance();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    /**
     * Passing true reloads the stored user when memory has none. Passing false only lowers the
     * flag, leaving the user and the stored prefs alone, unlike logout.
     */
    public void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
        if (isLoggedIn && user == null) {
            restoreUser(App.getContext());
        }
    }

    /**
     * 当前用户；未登录时返回 UserId 为 0 的匿名用户，不返回 null
     */
    public User getUser() {
        // After logout nothing is stored, so each call returns a fresh anonymous User with UserId
        // 0.
        if (user == null) {
            restoreUser(App.getContext());
        }
        return user != null ? user : new User();
    }

    public User getUserInfo() {
        return getUser();
    }

    /** 图片/文件服务器地址，相对路径拼在后面 */
    public String getServerUrl() {
        return ConnectUrl.FINAL_IMAGE_URL;
    }

    public String getHttp() {
        return ConnectUrl.FINAL_IMAGE_URL;
    }

    /** 检查更新得到的最新版本信息，未获取时为 null */
    public AppUpDataModel getAppUpdateModel() {
        return appUpdateModel;
    }

    public void setAppUpdateModel(AppUpDataModel appUpdateModel) {
        this.appUpdateModel = appUpdateModel;
    }

    public void setOnLoginResultListener(OnLoginResultListener onLoginResultListener) {
        this.onLoginResultListener = onLoginResultListener;
    }

    /**
     * 手机号密码登录
     */
    public void login(Context context, String phone, String pwd) {
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userName", phone));
        params.add(new ZYKeyValue("password", pwd));
        // The phone and password are passed on so saveUser can record them once the server accepts
        // the login.
        sendLogin(context, params, ConnectUrl.method_user_login_login, phone, pwd, false);
    }

    /**
     * QQ 登录：openId、accessToken 与 QQ 昵称、头像
     */
    public void loginWithTencent(Context context, ModelTencentLogin tencentLogin) {
        // A missing openId fails at once, without a network call, and asks the screen to show the
        // message.
        if (tencentLogin == null || TextUtils.isEmpty(tencentLogin.getOpenId())) {
            notifyFailure("QQ登录失败", true);
            return;
        }
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("openId", tencentLogin.getOpenId()));
        params.add(new ZYKeyValue("accessToken", tencentLogin.getAccessToken()));
        params.add(new ZYKeyValue("nickName", tencentLogin.getNickName()));
        params.add(new ZYKeyValue("headimageurl", tencentLogin.getHeadimageurl()));
        sendLogin(context, params, ConnectUrl.method_user_login_tencent, null, null, false);
    }

    /**
     * 微信登录：access_token 接口与 userinfo 接口的返回，成功后发送 weixinLogin 广播
     */
    public void loginWithWeixin(Context context, ModelWeixin weixin, ModelWeixinPersonData personData) {
        if (weixin == null || TextUtils.isEmpty(weixin.getOpenid())) {
            notifyFailure("微信登录失败", true);
            return;
        }
        // The unionId comes from the token reply, or from the profile when the token reply has
        // none. The nickname, head image and unionId default to "" so those parameters are always
        // sent with a value.
        String unionId = weixin.getUnionid();
        String nickName = "";
        String headImageUrl = "";
        if (personData != null) {
            if (TextUtils.isEmpty(unionId)) {
                unionId = personData.getUnionid();
            }
            if (personData.getNickname() != null) {
                nickName = personData.getNickname();
            }
            if (personData.getHeadimgurl() != null) {
                headImageUrl = personData.getHeadimgurl();
            }
        }
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("openId", weixin.getOpenid()));
        params.add(new ZYKeyValue("unionId", unionId == null ? "" : unionId));
        params.add(new ZYKeyValue("accessToken", weixin.getAccess_token()));
        params.add(new ZYKeyValue("nickName", nickName));
        params.add(new ZYKeyValue("headimageurl", headImageUrl));
        // The true flag makes a successful reply send the ACTION_WEIXIN_LOGIN broadcast.
        sendLogin(context, params, ConnectUrl.method_user_login_oauthlogin, null, null, true);
    }

    /**
     * 退出登录：清除内存与保存的会话（保留上次登录的用户名）
     */
    public void logout(Context context) {
        // Memory is cleared before the context check, so even with no context at all the in-memory
        // session ends, though the stored keys remain.
        loggedIn = false;
        user = null;
        if (context == null) {
            context = App.getContext();
        }
        if (context == null) {
            return;
        }
        // Only these four keys are removed; other entries in "Chat" are kept.
        context.getSharedPreferences(PREFS_CHAT, Context.MODE_PRIVATE).edit()
                .remove(KEY_USER_ID)
                .remove(KEY_NICKNAME)
                .remove(KEY_PASSWORD)
                .remove(KEY_HEAD_IMAGE)
                .apply();
        PreferencesUtils.clearLoginInfo(context);
    }

    private void sendLogin(Context context, List<ZYKeyValue> params, String method,
                           final String userName, final String pwd, final boolean isWeixin) {
        // The application context is used so the network callback does not hold the calling
        // screen; it falls back to the given context, which may be null.
        final Context appContext = context != null && context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // Network failures are forwarded with the message and flag exactly as received.
                notifyFailure(message, isMessage);
            }

            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                // A reply that cannot be parsed, has no result or user, or has a UserId of 0 or
                // less is reported as a failure. For example, a reply with UserId 0 never reaches
                // saveUser.
                RPCBaseResultModelT<User> model = JSONUtil.fromJson(message, new TypeToken<RPCBaseResultModelT<User>>() {
                });
                if (model == null || model.getResult() == null || model.getResult().getObj() == null
                        || model.getResult().getObj().getUserId() <= 0) {
                    notifyFailure("登录失败", true);
                    return;
                }
                User loginUser = model.getResult().getObj();
                // Saving happens before the in-memory update and the flag, and the broadcast is
                // sent before the listener runs.
                saveUser(appContext, loginUser, userName, pwd);
                user = loginUser;
                loggedIn = true;
                if (isWeixin && appContext != null) {
                    appContext.sendBroadcast(new Intent(ACTION_WEIXIN_LOGIN));
                }
                // The server's subMsg becomes the success text when present; otherwise the fixed
                // success text is used.
                String subMsg = model.getResult().getError() != null ? model.getResult().getError().getSubMsg() : null;
                if (onLoginResultListener != null) {
                    onLoginResultListener.OnSuccess(TextUtils.isEmpty(subMsg) ? "登录成功" : subMsg, isMessage);
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, method);
    }

    /**
     * With no listener registered, failures are dropped.
     */
    private void notifyFailure(String message, boolean isMessage) {
        if (onLoginResultListener != null) {
            onLoginResultListener.OnFailure(message, isMessage);
        }
    }

    /**
     * 保存会话；userName/pwd 仅手机号登录时有
     */
    private void saveUser(Context context, User loginUser, String userName, String pwd) {
        // With a null context nothing is persisted, yet sendLogin still sets the in-memory user
        // and loggedIn.
        if (context == null) {
            return;
        }
        String userId = String.valueOf(loginUser.getUserId());
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_CHAT, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_USER_ID, userId);
        editor.putString(KEY_NICKNAME, loginUser.getNickName());
        editor.putString(KEY_HEAD_IMAGE, loginUser.getHeadImage());
        // QQ and WeChat logins pass a null pwd, which removes any password left in "Chat" by an
        // earlier phone login.
        if (pwd != null) {
            editor.putString(KEY_PASSWORD, pwd);
        } else {
            editor.remove(KEY_PASSWORD);
        }
        editor.apply();

        PreferencesUtils.putBoolean(context, "login", true);
        PreferencesUtils.putString(context, context.getString(R.string.preferences_userid), userId);
        PreferencesUtils.putString(context, context.getString(R.string.preferences_nickname), loginUser.getNickName());
        PreferencesUtils.putString(context, context.getString(R.string.preferences_pwd), pwd);
        // The stored user name is only overwritten by a phone login, so it survives QQ and WeChat
        // logins.
        if (userName != null) {
            PreferencesUtils.putString(context, context.getString(R.string.preferences_username), userName);
        }
    }

    /**
     * 从 "Chat" 中恢复保存的用户，不改变登录状态；恢复到用户时返回 true
     */
    private boolean restoreUser(Context context) {
        // Rebuilds only the id, nickname and head image. A value such as " 42 " parses to 42 after
        // trimming, while a non-numeric id leaves the user unset and returns false.
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_CHAT, Context.MODE_PRIVATE);
        String userId = preferences.getString(KEY_USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        User saved = new User();
        try {
            saved.UserId = Integer.parseInt(userId.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        saved.NickName = preferences.getString(KEY_NICKNAME, null);
        saved.HeadImage = preferences.getString(KEY_HEAD_IMAGE, null);
        user = saved;
        return true;
    }

    /**
     * 登录接口返回的用户（User.Login.* 的 Obj）
     */
    public static class User {

        /**
         * restoreUser sets these private fields directly, which works because User is nested
         * inside UserHelper.
         */
        private int UserId;  // 0 为未登录
        private String NickName;
        private String HeadImage;  // 相对路径

        public int getUserId() {
            return UserId;
        }

        public String getNickName() {
            return NickName;
        }

        public String getHeadImage() {
            return HeadImage;
        }
    }

    /**
     * 登录结果回调；isDoOther 为 true 时界面应提示 message
     */
    public interface OnLoginResultListener {
        /**
         * isDoOther carries the isMessage flag given to notifyFailure or received from the network
         * callback.
         */
        void OnSuccess(String message, boolean isDoOther);

        void OnFailure(String message, boolean isDoOther);
    }
}
