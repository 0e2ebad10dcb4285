/*
 * Robolectric tests for the Me tab, run in native graphics mode so the avatar and QR bitmaps hold
 * real pixels that can be sampled and decoded. Each test starts from me(), logged in as user 1.
 * profile(), addressList() and invoices() step further in from there, each waiting until its
 * screen has loaded. Actions go through AppHost taps and typing, and results are checked on
 * screen, in the latest toast and in backend Store rows, which are read again after each action.
 * Phone changes use requestCode, which reads back the code the SMS gateway was sent.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity.FindContactActivity;
import ixterex.zhanyun.com.ixterex.activity.Add_AddressAcitivity;
import ixterex.zhanyun.com.ixterex.activity.person.AddInvoiceInformationActivity;
import ixterex.zhanyun.com.ixterex.activity.person.ControlOverInvoicesActivity;
import ixterex.zhanyun.com.ixterex.activity.person.ModifyAddressAactivity;
import ixterex.zhanyun.com.ixterex.activity.person.PersonActivity;
import ixterex.zhanyun.com.ixterex.activity.person.QRcodeActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Me jobs: summary, avatar, nickname and signature, phone, addresses, invoice profiles, service, QR codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest {

    private static JsonObject user1() throws Exception {
        // Reads user 1's row again on each call, so assertions see writes made by the app since
        // the last read.
        return store().row("users", "UserId", 1);
    }

    /** The app from its start, logged in as user 1, on the Me tab. */
    private static AppHost me() throws Exception {
        return new AppHost().launch().openMain().logIn("13800000001", "123456");
    }

    /** From the Me tab, the avatar opens the profile screen. */
    private static AppHost profile() throws Exception {
        AppHost host = me();
        host.tap("img_icon");
        // Tapping the avatar on the Me tab must push PersonActivity before the helper waits for it
        // to load.
        assertTrue(host.top() instanceof PersonActivity);
        return host.loaded();
    }

    private static boolean toast(String text) {
        // Comparing in this order gives false rather than an error when no toast has been shown.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeMySummary() throws Exception {
        AppHost host = me();
        assertEquals("旅行者小王", host.text("tv_username"));
        assertEquals("500.0", host.text("tv_balance"));
        assertEquals("120", host.text("tv_integral"));
        assertEquals("2", host.text("tv_cash_coupons"));   // two unused; one used
        assertEquals("2", host.text("tv_coupons"));        // two unused in date; one used, one expired
    }

    @Test
    public void changeMyAvatarFromTheGallery() throws Exception {
        AppHost host = profile();
        host.tap("ll_person_avatar");
        // Picking from the gallery uploads the image, and the server then stores a path under
        // Store.UPLOADS as the HeadImage.
        assertTrue(host.waitFor(10, () -> toast("头像修改成功")));
        String path = Store.str(user1(), "HeadImage");
        assertTrue(path, path.startsWith(Store.UPLOADS));
        host.back();
        ImageView icon = (ImageView) host.loaded().find("img_icon");
        // The avatar loads asynchronously, so the test polls until the centre pixel reads as
        // strongly red with little green, matching the gallery's red first photo.
        assertTrue(host.waitFor(10, () -> Color.red(centre(icon)) > 200 && Color.green(centre(icon)) < 100));
    }

    /** The colour at the middle of an image view's picture (the gallery's first photo is red). */
    private static int centre(ImageView view) {
        Drawable d = view.getDrawable();
        // A rounded avatar is a RoundedBitmapDrawable, so it is checked on its own before the
        // plain BitmapDrawable case.
        Bitmap b = d instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) d).getBitmap()
                : d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        // Any other drawable yields 0, whose red channel is 0, so a waiting caller keeps polling.
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void changeMyNicknameAndSignature() throws Exception {
        AppHost host = profile();
        host.tap("ll_person_nickname");
        host.type("edt_username", "小王去旅行");
        host.tap("tv_hotel_modify");
        // Saving returns to PersonActivity, where the nickname row must show the new value.
        assertTrue(host.waitFor(10, () -> host.top() instanceof PersonActivity && "小王去旅行".equals(host.text("tv_person_nickname"))));
        host.tap("ll_person_signature");
        host.type("edt_username", "下一站是海边");
        host.tap("tv_hotel_modify");
        assertTrue(host.waitFor(10, () -> host.top() instanceof PersonActivity));
        // The signature is checked in the store under the column name Singature.
        assertEquals("下一站是海边", Store.str(user1(), "Singature"));
        host.back();
        // The Me tab picks up the new nickname once the profile screen is closed.
        assertTrue(host.waitFor(10, () -> "小王去旅行".equals(host.text("tv_username"))));
    }

    /** Asks for a code on the screen and returns what the SMS gateway got. */
    private static String requestCode(AppHost host, String phone) throws Exception {
        host.type("edt_username", phone);
        // The phone number must be typed before the code is requested, because the code goes to
        // the typed number.
        host.tap("btn_getcode");
        return host.smsCode(phone);
    }

    @Test
    public void changeMyPhoneWithTheSmsCodeOnTheFirstSubmit() throws Exception {
        AppHost host = profile();
        host.tap("ll_person_phone");
        // The code is requested and typed before the submit, so the very first submit succeeds.
        host.type("edt_msg_code", requestCode(host, "13911113333"));
        host.tap("tv_hotel_modify");
        assertTrue(host.waitFor(10, () -> host.top() instanceof PersonActivity));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13911113333", Store.str(user1(), "Phone"));
    }

    @Test
    public void aWrongCodeLeavesThePhoneUnchanged() throws Exception {
        AppHost host = profile();
        host.tap("ll_person_phone");
        String code = requestCode(host, "13911113333");
        // Picks a code that is always wrong: if the real code happens to be 000000 it types
        // 111111, otherwise it types 000000.
        host.type("edt_msg_code", code.equals("000000") ? "111111" : "000000");
        host.tap("tv_hotel_modify");
        assertTrue(host.waitFor(10, () -> toast("验证码错误")));
        // The stored phone keeps user 1's login number.
        assertEquals("13800000001", Store.str(user1(), "Phone"));
    }

    private static List<JsonObject> addresses() throws Exception {
        return store().rows("addresses", r -> Store.num(r, "UserId") == 1);
    }

    @Test
    public void addEditAndDeleteMyAddresses() throws Exception {
        // The list starts with user 1's seeded addresses.
        AppHost host = addressList();
        assertEquals("广东省广州市天河区天河路100号", host.text("Address_list_address"));
        host.tap("Address_confrim");
        host.type("ed_name", "张小三");
        host.type("ed_photo", "13700000007");
        host.tap("tv_region_choise");
        // Confirming the region picker's default fills in the 广东省广州市天河区 prefix of the expected
        // address.
        host.tap("确定");
        host.type("ed_address", "体育西路5号");
        host.tap("btn_address_add");
        assertTrue(host.waitFor(10, () -> host.top() instanceof ModifyAddressAactivity && host.shows("广东省广州市天河区体育西路5号")));
        // 3 = the two seeded addresses plus the new one.
        assertEquals(3, addresses().size());

        // The #3 suffix picks which list entry's button is tapped; here it is the new address.
        host.tap("Address_list_editor#3");
        assertTrue(host.top() instanceof Add_AddressAcitivity);
        host.type("ed_address", "体育西路9号");
        host.tap("btn_address_save");
        assertTrue(host.waitFor(10, () -> host.top() instanceof ModifyAddressAactivity && host.shows("广东省广州市天河区体育西路9号")));

        host.tap("Address_list_delete#3");
        // Deleting reloads the list, so the test waits for it before polling.
        host.loaded();
        // The seeded 王大明 must remain while the deleted address disappears.
        assertTrue(host.waitFor(10, () -> host.shows("王大明") && !host.shows("广东省广州市天河区体育西路9号")));
        assertEquals(2, addresses().size());
    }

    /** True when a view showing text (or with that id) is on screen. */
    private static AppHost addressList() throws Exception {
        // Starts from the profile screen and waits until the seeded address 王大明 is listed.
        AppHost host = profile();
        host.tap("ll_person_address");
        assertTrue(host.waitFor(10, () -> host.shows("王大明")));
        return host;
    }

    @Test
    public void aNewDefaultAddressClearsTheOldOne() throws Exception {
        AppHost host = addressList();
        // The name read before and after the change moves from 王小明 to 王大明 as the default address
        // changes.
        assertEquals("王小明", host.text("Address_list_name"));
        host.tap("Address_list_defalut_address#2");
        assertTrue(host.waitFor(10, () -> "王大明".equals(host.text("Address_list_name"))));
        // Only one default is kept: address 2 gains the flag and address 1 loses it.
        assertTrue(Store.flag(store().row("addresses", "Id", 2), "HasDefault"));
        assertFalse(Store.flag(store().row("addresses", "Id", 1), "HasDefault"));
    }

    @Test
    public void anAddressWithoutANameIsRefusedByTheScreen() throws Exception {
        AppHost host = addressList();
        host.tap("Address_confrim");
        host.type("ed_photo", "13700000007");
        host.tap("tv_region_choise");
        host.tap("确定");
        host.type("ed_address", "体育西路5号");
        host.tap("btn_address_add");
        // Nothing changes state to poll for, so the test waits a fixed second for the toast.
        host.waitSeconds(1);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Add_AddressAcitivity);
        // Still only the two seeded addresses.
        assertEquals(2, addresses().size());
    }

    private static AppHost invoices() throws Exception {
        AppHost host = profile();
        host.tap("ll_person_invoice");
        assertTrue(host.top() instanceof ControlOverInvoicesActivity);
        // Waits until the seeded profile 公司 is listed.
        assertTrue(host.waitFor(10, () -> host.shows("公司")));
        return host;
    }

    @Test
    public void addAndSwipeDeleteAnInvoiceProfile() throws Exception {
        AppHost host = invoices();
        // The first profile listed is 个人.
        assertEquals("个人", host.text("tv_nickname"));
        host.tap("tv_add_invoice_information");
        assertTrue(host.top() instanceof AddInvoiceInformationActivity);
        host.type("et_nickname", "差旅报销");
        host.type("et_name", "云帆科技有限公司");
        host.type("et_identification_number", "91440101MA5YYYYY2");
        host.type("et_address", "广州市天河区体育东路2号");
        host.type("et_telephone", "13800000022");
        host.type("et_opening_bank", "招商银行体育东支行");
        host.type("et_account_number", "6225000055556666");
        host.tap("tv_ok");
        assertTrue(host.waitFor(10, () -> host.top() instanceof ControlOverInvoicesActivity && host.shows("差旅报销")));
        // The new profile's fields reach the store, looked up by the name given to it.
        assertEquals("广州市天河区体育东路2号", Store.str(store().row("invoices", "InvoiceName", "差旅报销"), "Address"));

        // Swipe-deletes entry #1. The checks below show this is the 个人 profile, InvoiceId 1.
        host.tap("删除#1");
        assertTrue(host.waitFor(10, () -> !host.shows("个人")));
        assertNull(store().row("invoices", "InvoiceId", 1));
    }

    @Test
    public void anEditedInvoiceProfileShowsItsNewFieldsInTheList() throws Exception {
        AppHost host = invoices();
        host.tap("公司");
        // Tapping a profile opens the editor pre-filled, so the test waits until the stored name
        // loads before changing other fields.
        assertTrue(host.waitFor(10, () -> "云帆旅行社".equals(host.text("et_name"))));
        host.type("et_address", "广州市海珠区新港路3号");
        host.type("et_telephone", "13800000099");
        host.tap("tv_ok");
        assertTrue(host.waitFor(10, () -> host.top() instanceof ControlOverInvoicesActivity
                && host.shows("广州市海珠区新港路3号") && host.shows("13800000099")));
    }

    @Test
    public void contactCustomerServiceAndSendAMessage() throws Exception {
        AppHost host = me();
        host.tap("我的客服");
        host.tap("img_friend");
        // The service contact is reached from the customer-service screen through the friend icon.
        host.tap("云帆旅行在线客服");
        assertEquals("云帆客服", host.text("title"));
        host.type("输入消息", "你好，我想预订下周的房间");
        host.tap("发送");
        host.back();
        // Two backs return to the customer-service list, where the new conversation must show its
        // latest message.
        host.back();
        assertEquals("我的客服", host.text("title"));
        assertTrue(host.shows("云帆客服") && host.shows("你好，我想预订下周的房间"));
        // Reads the IM kit for the service user and checks that the first conversation's latest
        // content is the message just sent.
        YWConversation atService = YWAPI.findIMKit(IYWContactService.SERVICE_USER_ID, AccountUtils.SHOP_PREFIX)
                .getConversationService().getConversationList().get(0);
        assertEquals("你好，我想预订下周的房间", atService.getLatestContent());
    }

    @Test
    public void showMyQrCodeAndTheFollowUsCodeFromAbout() throws Exception {
        AppHost host = me();
        host.tap("关于我们");
        host.tap("我的二维码");
        assertTrue(host.top() instanceof QRcodeActivity);
        ImageView code = (ImageView) host.find("img_code");
        // The QR bitmap is generated asynchronously, so the test polls until the view holds a
        // BitmapDrawable.
        assertTrue(host.waitFor(10, () -> code.getDrawable() instanceof BitmapDrawable));
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The bitmap's pixels are fed to ZXing, which decodes the QR code back to its text.
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        // The link is the download URL of row 2, which already carries a query, followed by
        // &userID= and the user's id.
        assertTrue(link, link.startsWith(Store.str(store().row("downloadLinks", "Id", 2), "Url") + "&userID="));
        // analysisQRCode pulls the user id back out of the link, giving 1 for user 1.
        assertEquals("1", FindContactActivity.analysisQRCode(link));

        host.back();
        host.tap("关注我们");
        assertEquals("关注我们", host.text("title"));
        assertEquals("扫一扫上面的二维码即可关注公众号", host.text("QRcode_text"));
        // The follow-us screen reuses img_code but must show a different bitmap from my own code.
        assertNotEquals(b, ((BitmapDrawable) ((ImageView) host.find("img_code")).getDrawable()).getBitmap());
    }
}
