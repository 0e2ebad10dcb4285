/*
 * Robolectric tests that run the app through AppHost and check both what the screens show and the
 * backend Store rows behind them. The mall tests call the web pages' JavaScript bridge through
 * host.js to open product and order pages, read the user data and start WeChat Pay, then compare
 * the order, stock and prepay rows. The settings tests seed a cache file and toggle the sound and
 * vibration switches. The about tests follow each entry by the intent or activity it opens.
 * openMainUpdated is the shared start for the update tests, which may edit the appVersions table
 * before calling it.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.MallActivity;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.activity.person.QRcodeActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/** The web mall, settings, about and the app-update check. */
@RunWith(RobolectricTestRunner.class)
public class MallSettingsAboutJobsTest {

    /** After the splash, once MainActivity has fetched the update file. */
    private static AppHost openMainUpdated(AppHost host) throws Exception {
        host.openMain().loaded();
        // MainActivity fills in the update model, so this polls with a bound of 10 and fails the
        // test if the model stays null.
        assertTrue(host.waitFor(10, () -> UserHelper.getInstance().getAppUpdateModel() != null));
        return host;
    }

    @Test
    public void buyInTheMallAndPayByWeChatWhichLeavesTheOrderUnpaid() throws Exception {
        // Logs in as user 1, which is why the order queries below filter on UserId 1.
        AppHost host = new AppHost().launch().openMain().loaded().logIn("13800000001", "123456");
        host.tap("tab_mall");
        assertTrue(host.screen().contains("便携洗漱包 ¥39.90"));

        // Opens the product page the same way the mall web page does, through the Messaging
        // bridge's showWindow with a relative href. The MallActivity it pushes uses the product
        // name as its title.
        host.js("Messaging", "showWindow", "{\"href\":\"/WebAppShop/Product/Detail?id=2\"}");
        assertTrue(host.top() instanceof MallActivity);
        assertEquals("便携洗漱包", host.text("title"));
        // The token returned by getUserData is what the order-create URL below carries.
        String token = new JsonParser().parse(host.js("Messaging", "getUserData", "{}"))
                .getAsJsonObject().get("token").getAsString();
        // Counts user 1's type 1 orders before buying, so the check after the create expects
        // exactly one more, whatever the seed data holds.
        int seeded = store().rows("orders", r -> Store.num(r, "UserId") == 1 && Store.num(r, "Type") == 1).size();
        // The token is URL-encoded because it goes into a query string, where characters such as +
        // or & would otherwise be misread.
        host.js("Messaging", "showWindow", "{\"href\":\"/WebAppShop/Order/Create?productId=2&qty=2&token="
                + URLEncoder.encode(token, StandardCharsets.UTF_8) + "\"}");
        List<JsonObject> orders = store().rows("orders", r -> Store.num(r, "UserId") == 1 && Store.num(r, "Type") == 1);
        assertEquals(seeded + 1, orders.size());
        // The newest order is taken to be the last row returned.
        JsonObject order = orders.get(orders.size() - 1);
        // Two units give a total of 85.8, which the page also shows as 合计：¥85.80. Stock reading 6
        // shows the units were taken off when the order was created, before any payment.
        assertEquals(85.8, Store.dbl(order, "TotalPrice"), 0.001);
        assertEquals("待付款", Store.str(order, "Status"));
        assertEquals(2, Store.num(Store.array(order, "info").get(0).getAsJsonObject(), "Quantity"));
        assertEquals(6, Store.num(store().row("products", "ProductId", 2), "Stock"));
        assertTrue(host.screen().contains("合计：¥85.80"));

        // sendWXPay gets the order id as a JSON string. The run ends in the 支付取消 toast, which the
        // wait polls for with a bound of 10.
        host.js("Messaging", "sendWXPay", "{\"orderID\":\"" + Store.num(order, "OrderId") + "\"}");
        assertTrue(host.waitFor(10, () -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject prepay = store().table("wxPrepays").get(0);
        // The prepay row holds the fee in the smallest currency unit: 85.8 × 100 = 8580.
        assertEquals(8580, Store.num(prepay, "TotalFee"));
        // After the cancelled payment the order is still awaiting payment.
        assertEquals("待付款", Store.str(order, "Status"));

        host.js("Messaging", "backToHome", "{}");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void aMallProductBoughtWhileLoggedOutOpensLoginFirst() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        // No one is logged in, so this counts type 1 orders for all users.
        int seeded = store().rows("orders", r -> Store.num(r, "Type") == 1).size();
        host.tap("tab_mall");
        host.js("Messaging", "showWindow", "{\"href\":\"/WebAppShop/Product/Detail?id=1\"}");
        assertTrue(host.top() instanceof MallActivity);

        // When logged out, getUserData returns the string "null" and pushes LoginActivity on top
        // of the mall.
        assertEquals("null", host.js("Messaging", "getUserData", "{}"));
        assertTrue(host.top() instanceof LoginActivity);
        // Backing out of login lands on MainActivity rather than the mall, and no order row has
        // been added.
        host.back();
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(seeded, store().rows("orders", r -> Store.num(r, "Type") == 1).size());
    }

    @Test
    public void settingsClearTheCacheAndKeepSoundAndVibrationForTheUser() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded().logIn("13800000001", "123456");
        // images the app has cached (Glide writes its own asynchronously)
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        // mkdirs creates the folder in case Glide has not written it yet.
        images.mkdirs();
        // 3 × 1024 = 3072 zero bytes, enough that the shown cache size is no longer 0K.
        Files.write(new File(images, "photo.0").toPath(), new byte[3 * 1024]);
        host.tap("ll_setting");
        assertFalse("0K".equals(host.text("tv_cache_size")));
        // User 1 starts with sound off and vibration on. Both are toggled, and settings is
        // reopened to prove the new values persisted.
        assertFalse(host.find("iv_sound").isSelected());
        assertTrue(host.find("iv_vibrate").isSelected());
        host.tap("iv_sound");
        host.tap("iv_vibrate");
        host.back();
        // loaded() waits for the main screen again before settings is reopened.
        host.loaded().tap("ll_setting");
        assertTrue(host.find("iv_sound").isSelected());
        assertFalse(host.find("iv_vibrate").isSelected());

        host.tap("清除缓存");
        assertEquals("0K", host.text("tv_cache_size"));
        // The whole cache directory must be empty, not just the image folder. listFiles returns
        // null if the directory is gone, and that case counts as zero.
        File[] left = RuntimeEnvironment.getApplication().getCacheDir().listFiles();
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void clearingAnEmptyCacheShows0() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("tab_person");
        host.tap("ll_setting");
        host.tap("清除缓存");
        // The second clear runs on an already empty cache and must still toast success and show
        // 0K.
        host.tap("清除缓存");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", host.text("tv_cache_size"));
    }

    @Test
    public void theSwitchesAskALoggedOutPersonToLogIn() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("tab_person");
        host.tap("ll_setting");
        // A logged-out tap on a switch is refused with a login prompt.
        host.tap("iv_vibrate");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Nothing may be written to the preference file when the switch tap is refused.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("SimpleKVStore", 0).getAll().isEmpty());
    }

    @Test
    public void aboutShowsTheAppAndOpensWebsiteHotlineAgreementAndQrCodes() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("tab_person");
        host.tap("ll_about");
        assertTrue(host.screen().contains("云帆旅行V2.1"));

        host.tap("官方网站");
        // outside() gives the intent handed to another app, or null when none was handed on.
        assertEquals(Intent.ACTION_VIEW, host.outside().getAction());
        assertEquals("http://www.about.example", host.outside().getDataString());
        // The hotline is opened and confirmed twice, and only the intent after the second
        // confirmation is checked: an ACTION_CALL to the tel: URI.
        host.tap("客服电话");
        host.tap("确定");
        host.tap("客服电话");
        host.tap("确定");
        assertEquals(Intent.ACTION_CALL, host.outside().getAction());
        assertEquals("tel:12300000000", host.outside().getDataString());

        host.tap("功能介绍");
        assertTrue(host.top() instanceof WebView);
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((android.webkit.WebView) host.top().findViewById(R.id.web)).getLastLoadedUrl());
        host.back();
        host.tap("关注我们");
        assertTrue(host.top() instanceof QRcodeActivity);
        // Follow-us passes code 1 and my own QR code passes 0, so one activity serves both.
        assertEquals(1, host.top().getIntent().getExtras().getInt("code"));
        host.back();
        host.tap("我的二维码");
        assertTrue(host.top() instanceof QRcodeActivity);
        assertEquals(0, host.top().getIntent().getExtras().getInt("code"));
    }

    @Test
    public void anUpdateShowsRedDotsAndAboutHandsTheApkLinkOn() throws Exception {
        // With the seeded releases, the fetched update file offers V2.2.
        AppHost host = openMainUpdated(new AppHost().launch());
        host.tap("tab_person");
        // The new version shows as a red dot on the Me menu and again inside About.
        assertTrue(host.shows("about_menu_message_update"));
        host.tap("ll_about");
        assertTrue(host.shows("iv_message_update"));

        host.tap("检查更新");
        assertTrue(host.screen().contains("发现新版本 V2.2"));
        // 立即更新 hands the APK link to a viewer as ACTION_VIEW rather than downloading it in the
        // app.
        host.tap("立即更新");
        assertEquals(Intent.ACTION_VIEW, host.outside().getAction());
        assertEquals("http://www.travel-api.example/apk/yunfan-2.2.apk", host.outside().getDataString());
    }

    @Test
    public void withTheInstalledVersionPublishedThereIsNoRedDotAndAboutSaysItIsTheLatest() throws Exception {
        AppHost host = new AppHost().launch();
        List<JsonObject> releases = store().table("appVersions");
        // The last appVersions row is dropped before MainActivity fetches the update file. That
        // leaves V2.1, the installed version, as the newest, so no dot appears and the check
        // reports the latest version.
        releases.remove(releases.size() - 1);
        openMainUpdated(host);
        host.tap("tab_person");
        assertFalse(host.shows("about_menu_message_update"));
        host.tap("ll_about");
        assertFalse(host.shows("iv_message_update"));

        host.tap("检查更新");
        assertTrue(host.screen().contains("当前已是最新版本 V2.1"));
        // No intent leaves the app when there is nothing to update.
        assertNull(host.outside());
    }
}
