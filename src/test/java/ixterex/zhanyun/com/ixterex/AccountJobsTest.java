/*
 * Robolectric scenario tests that drive the account screens through AppHost, by view id or visible
 * text. They check what the screen shows, the toasts, UserHelper's session and what the backend
 * Store recorded. Each test starts from the login screen or a launched main screen and runs a
 * registration, a login, a password reset or a logout. Replies that arrive asynchronously are
 * awaited with waitFor and a limit of 10 before asserting.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.mobileim.YWAPI;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.host.AppHost;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/** Account jobs: register, the three logins, reset the password, stay logged in and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * When no one is logged in, the user name on the person tab leads to LoginActivity, and the
     * assertion stops the test early if it does not.
     */
    private static AppHost loginScreen() throws Exception {
        AppHost host = new AppHost().launch().openMain();
        host.tap("tab_person");
        host.tap("tv_username");
        assertTrue(host.top() instanceof LoginActivity);
        return host;
    }

    /** Asks for a code on the screen and returns what the SMS gateway got. */
    private static String requestCode(AppHost host, String phone) throws Exception {
        host.type("edt_phone", phone);
        host.tap("btn_getcode");
        return host.smsCode(phone);
    }

    @Test
    public void registerWithTheSmsCodeThenLogInAndReadTheAgreement() throws Exception {
        AppHost host = loginScreen();
        host.tap("tv_register");
        host.tap("tv_agreement");
        assertTrue(host.top() instanceof WebView);
        // The agreement link must load the bundled asset page; back then returns to the
        // registration form before the phone is entered.
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((android.webkit.WebView) host.top().findViewById(R.id.web)).getLastLoadedUrl());
        host.back();

        String code = requestCode(host, "13911112222");
        host.type("edt_msg_code", code);
        host.type("edt_pwd", "pass01");
        host.tap("btn_register");
        assertTrue(host.waitFor(10, () -> host.top() instanceof LoginActivity));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = store().row("users", "Phone", "13911112222");
        // The store keeps the registered password as typed; the final assertion ties UserHelper's
        // user id to the new row's UserId.
        assertEquals("pass01", Store.str(user, "Password"));

        host.type("edt_username", "13911112222");
        host.type("edt_pwd", "pass01");
        host.tap("btn_login");
        assertTrue(host.waitFor(10, () -> host.top() instanceof MainActivity));
        assertEquals(Store.num(user, "UserId"), UserHelper.getInstance().getUser().getUserId());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        AppHost host = loginScreen();
        host.tap("tv_register");
        String code = requestCode(host, "13911113333");
        // Picks whichever of two fixed codes differs from the real one, so the entered code is
        // always wrong.
        host.type("edt_msg_code", code.equals("000000") ? "111111" : "000000");
        host.type("edt_pwd", "pass01");
        host.tap("btn_register");
        assertTrue(host.waitFor(10, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused registration must leave no users row for that phone.
        assertNull(store().row("users", "Phone", "13911113333"));
    }

    @Test
    public void logInWithPhoneAndPasswordShowsMeAndHandsTheImKitToTheUser() throws Exception {
        // The fixture user with this phone and password is expected to have the nickname 旅行者小王,
        // and the IM core must log in with that user's id "1".
        AppHost host = new AppHost().launch().openMain().logIn("13800000001", "123456");
        assertTrue(host.waitFor(10, () -> "旅行者小王".equals(host.text("tv_username"))));
        assertEquals("1", AliInitHelper.getInstance().getIMKit().getIMCore().getLoginUserId());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        AppHost host = loginScreen();
        host.type("edt_username", "13800000001");
        host.type("edt_pwd", "wrong");
        host.tap("btn_login");
        assertTrue(host.waitFor(10, () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof LoginActivity);
        // A refused login keeps the static loggedIn flag false and the login screen on top.
        assertFalse(UserHelper.getInstance().isLoggedIn());
    }

    @Test
    public void anEmptyPhoneIsRefusedByTheScreen() throws Exception {
        AppHost host = loginScreen();
        // A single space is treated as no phone at all, and the screen refuses it without a server
        // call.
        host.type("edt_username", " ");
        host.type("edt_pwd", "123456");
        host.tap("btn_login");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void logInWithWeChatCreatesTheUserFromTheWeChatProfile() throws Exception {
        AppHost host = loginScreen();
        host.tap("ll_btn_wechat");
        assertTrue(host.waitFor(10, () -> host.top() instanceof MainActivity && UserHelper.getInstance().isLoggedIn()));
        assertTrue(host.waitFor(10, () -> "微信旅客".equals(host.text("tv_username"))));
        JsonObject user = store().row("users", "UserId", UserHelper.getInstance().getUser().getUserId());
        // The WeChat login must create a users row for the id UserHelper now holds, with a WeChat
        // open id recorded.
        assertNotNull(Store.str(user, "WxOpenId"));
    }

    @Test
    public void logInWithQqCreatesTheUserOnceForItsOpenId() throws Exception {
        AppHost host = loginScreen();
        host.tap("ll_btn_qq");
        assertTrue(host.waitFor(10, () -> host.top() instanceof MainActivity && UserHelper.getInstance().isLoggedIn()));
        int first = UserHelper.getInstance().getUser().getUserId();
        assertNotNull(Store.str(store().row("users", "UserId", first), "QQOpenId"));

        // After logging out through settings, a second QQ login must return the same UserId, so
        // one open id maps to a single users row.
        host.loaded().tap("设置");
        host.tap("退出登录");
        host.tap("tab_person");
        host.tap("tv_username");
        host.tap("ll_btn_qq");
        assertTrue(host.waitFor(10, () -> UserHelper.getInstance().isLoggedIn()));
        assertEquals(first, UserHelper.getInstance().getUser().getUserId());
    }

    @Test
    public void resetAForgottenPasswordBySmsCodeThenLogInWithIt() throws Exception {
        AppHost host = loginScreen();
        host.tap("tv_forget");
        String code = requestCode(host, "13800000002");
        host.type("edt_code", code);
        host.type("password", "newpass");
        host.tap("btn_next");
        assertTrue(host.waitFor(10, () -> host.top() instanceof LoginActivity));
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        host.type("edt_username", "13800000002");
        host.type("edt_pwd", "newpass");
        host.tap("btn_login");
        assertTrue(host.waitFor(10, () -> UserHelper.getInstance().isLoggedIn()));
        // After the reset, logging in with the new password must give UserId 2, the row for this
        // phone.
        assertEquals(2, UserHelper.getInstance().getUser().getUserId());
    }

    @Test
    public void theSessionOutlivesARestartUntilLogout() throws Exception {
        AppHost host = new AppHost().launch().openMain().logIn("13800000001", "123456");
        // After a restart, the session must come back from storage without a new login, and
        // opening the friend tab must find the IM kit for user 1 logged in.
        host.restart();
        host.openMain().loaded();
        host.tap("tab_friend");
        assertTrue(YWAPI.findIMKit("1", AliInitHelper.APP_KEY).getLoginService().isLoggedIn());
        host.tap("tab_person");
        assertTrue(host.waitFor(10, () -> "旅行者小王".equals(host.text("tv_username"))));

        host.tap("设置");
        host.tap("退出登录");
        // Logout returns to MainActivity, and afterwards both UserHelper and the IM kit for user 1
        // must report logged out.
        assertTrue(host.top() instanceof MainActivity);
        host.tap("tab_person");
        assertEquals("未登录", host.text("tv_username"));
        assertFalse(UserHelper.getInstance().isLoggedIn());
        assertFalse(YWAPI.findIMKit("1", AliInitHelper.APP_KEY).getLoginService().isLoggedIn());
    }
}
