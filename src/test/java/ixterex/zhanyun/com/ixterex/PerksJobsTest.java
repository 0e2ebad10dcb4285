/*
 * Drives the app under Robolectric through the perks reached from the Me and home tabs: the daily
 * sign-in, the lucky wheel, distribution, favourites, in-stay service requests and feedback. Each
 * test logs a user in through me, opens one screen, and checks the screen text, any intent the app
 * sends out, and the rows the backend Store holds afterwards. TODAY ties the sign-in and draw
 * records to the day of the run. Call counts taken before an action show whether the screen sent a
 * request at all or stopped the user itself.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static ixterex.zhanyun.com.ixterex.host.AppHost.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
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

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.LevelSearchActivity;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.TravelNotesActivity;
import ixterex.zhanyun.com.ixterex.activity.MyServiceActivity;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.activity.person.FeedbackActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Perks and services: sign-in, lucky wheel, distribution, favourites, in-stay services, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerksJobsTest {

    /**
     * The ISO date, yyyy-MM-dd, from the local clock. Stored dates are matched by prefix, so any
     * time after it is ignored.
     */
    private static final String TODAY = LocalDate.now().toString();

    /** The app from its start, logged in, on the Me tab. */
    private static AppHost me(String phone) throws Exception {
        // Unlike the orders helpers this does not wait for the main screen to load, so each test
        // waits on the screen it opens instead.
        return new AppHost().launch().openMain().logIn(phone, "123456");
    }

    private static List<JsonObject> signInsToday() throws Exception {
        // The remark 每日签到 separates user 1's sign-in rows from other point changes, and the date
        // prefix keeps only today's.
        return store().rows("pointHistory", r -> Store.num(r, "UserId") == 1 && "每日签到".equals(Store.str(r, "Remark"))
                && Store.str(r, "TradeDate").startsWith(TODAY));
    }

    @Test
    public void signInForPointsAndOpenThePromotions() throws Exception {
        AppHost host = me("13800000001");
        host.tap("ll_check_in");
        host.loaded();
        // User 1 starts with 120 points; one sign-in adds 10, making 130.
        assertEquals("120", host.text("tv_integral"));
        assertEquals("签到", host.text("tv_check_in"));
        host.tap("img_check");
        // Both the label and the points must change before the wait ends, since they may update
        // separately.
        assertTrue(host.waitFor(10, () -> "已签到".equals(host.text("tv_check_in")) && "130".equals(host.text("tv_integral"))));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(130, Store.num(store().row("users", "UserId", 1), "Points"));
        assertEquals("+10", Store.str(signInsToday().get(0), "IntegralCount"));

        // The first promotion opens hotel 1001's details, passed under the extra key hotelId.
        host.tap("ll_sign1");
        assertTrue(host.top() instanceof HotelDetailsActivity);
        assertEquals("1001", host.top().getIntent().getStringExtra("hotelId"));
        assertEquals("广州天河希尔顿酒店", host.loaded().text("tv_hotel_name"));
        host.back();
        host.tap("签到攻略");
        assertTrue(host.top() instanceof WebView);
        assertTrue(host.screen().contains("| 每天签到一次可得积分，积分可在预订酒店时抵扣房费。"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        AppHost host = me("13800000001");
        host.tap("ll_check_in");
        host.loaded();
        // The baseline lets the count below measure only this test's requests.
        int before = calls("Hotel.SignInToGetPoints");
        View sign = host.find("img_check");
        sign.performClick();   // a quick double tap: both before the first answer
        sign.performClick();
        // One of the two requests gets the already-signed answer, and the label still settles on
        // 已签到.
        assertTrue(host.waitFor(10, () -> ShadowToast.showedToast("今天已经签到过了，明天再来吧")
                && "已签到".equals(host.text("tv_check_in"))));
        host.tap("img_check");  // signed: the screen sends no more
        // Exactly two requests reached the backend, yet there is only one record and one +10 (120
        // + 10 = 130), so the duplicate was refused by the backend.
        assertEquals(before + 2, calls("Hotel.SignInToGetPoints"));
        assertEquals(1, signInsToday().size());
        assertEquals(130, Store.num(store().row("users", "UserId", 1), "Points"));
    }

    @Test
    public void spinTheLuckyWheel() throws Exception {
        AppHost host = me("13800000001");
        host.tap("tab_home");
        host.tap("ll_coupons");
        // The wheel's title shows one draw left for user 1 before spinning.
        assertTrue(host.waitFor(10, () -> "每日幸运大转盘（今日还可抽1次）".equals(host.text("tv_lotto_title"))));
        // The coupon count before the spin shows whether a prize added exactly one.
        int coupons = store().rows("coupons", r -> Store.num(r, "UserId") == 1).size();
        host.tap("rl_lottery_btn");
        // The spin animates before its result appears, hence the longer wait.
        assertTrue(host.waitFor(20, () -> host.text("tv_Text_Content") != null));
        List<JsonObject> draws = store().rows("lotteryDraws", r -> Store.num(r, "UserId") == 1);
        assertEquals(1, draws.size());
        String code = Store.str(draws.get(0), "C_Code");
        List<JsonObject> mine = store().rows("coupons", r -> Store.num(r, "UserId") == 1);
        // A draw with no C_Code is a miss. Otherwise the code looks up the prize name in
        // lotteryPrizes, and the newest coupon must bear that name with Status 1.
        if (code == null) {
            assertEquals("很遗憾，这次没有抽中，明天再来吧", host.text("tv_Text_Content"));
            assertEquals(coupons, mine.size());
        } else {
            String prize = Store.str(store().row("lotteryPrizes", "C_Code", code), "Name");
            assertEquals("恭喜您抽中" + prize + "优惠券，已放入我的优惠券", host.text("tv_Text_Content"));
            JsonObject won = mine.get(mine.size() - 1);
            assertEquals(coupons + 1, mine.size());
            assertEquals(prize, Store.str(won, "Name"));
            assertEquals(1, Store.num(won, "Status"));
        }
        host.tap("btn_Ok");
        // Closing the result refreshes the title to zero draws left.
        assertTrue(host.waitFor(10, () -> "每日幸运大转盘（今日还可抽0次）".equals(host.text("tv_lotto_title"))));
    }

    @Test
    public void pastTheDailyDrawTheWheelSaysSo() throws Exception {
        AppHost host = me("13800000002");   // drew once today already
        host.tap("tab_home");
        host.tap("ll_coupons");
        assertTrue(host.waitFor(10, () -> "每日幸运大转盘（今日还可抽0次）".equals(host.text("tv_lotto_title"))));
        host.tap("rl_lottery_btn");
        // The refused spin records no draw: user 2 still has just the one from today.
        assertTrue(host.waitFor(20, () -> "今日已抽奖次数用完,请明天再来".equals(host.text("tv_Text_Content"))));
        assertEquals(1, store().rows("lotteryDraws", r -> Store.num(r, "UserId") == 2
                && Store.str(r, "DrawDate").startsWith(TODAY)).size());
    }

    @Test
    public void seeMyDistributionAndMembersByLevel() throws Exception {
        AppHost host = me("13800000001");
        host.tap("我的分销");
        host.loaded();
        assertEquals("金牌分销商", host.text("tv_level"));
        // The three shares read 10%, 5% and 2% for the first, second and third levels.
        assertEquals("无", host.text("tv_recommended_users"));
        assertEquals(Arrays.asList("10%", "5%", "2%"),
                Arrays.asList(host.text("tv_first_value"), host.text("tv_second_value"), host.text("tv_third_value")));
        // The QR image's pixels are decoded with ZXing, and the text it encodes must be YF000001.
        Bitmap b = ((BitmapDrawable) ((ImageView) host.find("iv_QR_code")).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("YF000001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText());
        // The first page lists 15 records, and scrolling loads two more for 17.
        assertTrue(host.waitFor(10, () -> host.rows("rv_distribution_info", "tv_name").size() == 15));
        assertEquals("背包客阿李 预订广州天河希尔顿酒店", host.rows("rv_distribution_info", "tv_name").get(0));
        host.scroll("rv_distribution_info");
        assertTrue(host.waitFor(10, () -> host.rows("rv_distribution_info", "tv_name").size() == 17));

        host.tap("ll_one_level");
        // The first-level list shows one member at the silver level; the third-level list shows a
        // plain member.
        assertTrue(host.loaded().top() instanceof LevelSearchActivity);
        assertEquals("一级分销", host.text("title"));
        assertEquals("背包客阿李", host.text("tv_name"));
        assertEquals("银牌分销商", host.text("tv_level"));
        host.back();
        host.tap("ll_three_level");
        host.loaded();
        assertEquals("海边的阿杰", host.text("tv_name"));
        assertEquals("普通会员", host.text("tv_level"));
    }

    @Test
    public void seeMyFavouritesAndOpenThem() throws Exception {
        AppHost host = me("13800000001");
        host.tap("我的收藏");
        assertTrue(host.waitFor(10, () -> Arrays.asList("深圳南山全季酒店", "广州塔景观公寓")
                .equals(host.rows("recycler_view", "tv_hotel_name"))));
        host.top().recreate();     // a turn of the phone makes the screen again
        assertTrue(host.waitFor(10, () -> Arrays.asList("深圳南山全季酒店", "广州塔景观公寓")
                .equals(host.rows("recycler_view", "tv_hotel_name"))));
        // The first favourite's contact button sends a call intent to its stored number.
        host.tap("tv_contact#1");
        assertEquals(Intent.ACTION_CALL, host.outside().getAction());
        assertEquals("tel:0755-81014666", host.outside().getDataString());
        host.tap("广州塔景观公寓");
        assertTrue(host.top() instanceof HotelDetailsActivity);
        // Tapping a hotel name opens its details with hotelid 1005.
        assertEquals("1005", host.top().getIntent().getStringExtra("hotelid"));
        host.back();

        host.tap("百科");
        // The 百科 and 商品 tabs each list their favourites in their own order.
        assertTrue(host.waitFor(10, () -> Arrays.asList("沙面岛：一个下午的慢时光", "长隆野生动物世界攻略")
                .equals(host.rows("recycler_view", "tv_hotel_name"))));
        host.tap("长隆野生动物世界攻略");
        assertTrue(host.top() instanceof TravelNotesActivity);
        // A guide opens TravelNotesActivity with contentId 6.
        assertEquals("6", host.top().getIntent().getStringExtra("contentId"));
        host.back();

        host.tap("商品");
        assertTrue(host.waitFor(10, () -> Arrays.asList("便携洗漱包", "旅行颈枕").equals(host.rows("recycler_view", "tv_hotel_name"))));
        host.tap("旅行颈枕");
        // Tapping a goods favourite is checked only for the 商城未启动! toast.
        assertEquals("商城未启动!", ShadowToast.getTextOfLatestToast());
    }

    /** The service tickets user 1 made, in order. */
    private static List<JsonObject> tickets(Store store) {
        // Tests index the result in the order the requests were made: 0 for the first, 1 for the
        // second.
        return store.rows("serviceTickets", r -> Store.num(r, "UserId") == 1);
    }

    @Test
    public void requestInStayServices() throws Exception {
        AppHost host = me("13800000001");
        // The store is fetched once, but tickets queries it again on every call, so the waits see
        // new rows.
        Store store = store();
        host.tap("我的服务");
        assertTrue(host.waitFor(10, () -> host.top() instanceof MyServiceActivity));
        host.loaded();
        // The service screen heads with the current stay's hotel and room 1208.
        assertEquals("广州天河希尔顿酒店", host.text("tv_top1"));
        assertEquals("1208", host.text("tv_top2"));

        host.tap("my_service_3");        // a timed request: the time from the picker
        host.tap("tv_date_picker");
        host.tap("确定");
        // The label holds whatever the picker confirmed, and the stored Time must equal it
        // exactly.
        String time = host.text("tv_date_picker");
        host.tap("txt_submit");
        assertTrue(host.waitFor(10, () -> "申请成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The timed request records hotel 1001, room 1208 and ServerType 3.
        JsonObject timed = tickets(store).get(0);
        assertEquals("1001", Store.str(timed, "HotelCode"));
        assertEquals("1208", Store.str(timed, "RoomNo"));
        assertEquals(3, Store.num(timed, "ServerType"));
        assertEquals(time, Store.str(timed, "Time"));

        host.tap("my_service_6");        // the minibar: two colas at 8
        assertTrue(host.waitFor(10, () -> host.rows("rv_ms6", "tv_name").contains("可乐")));
        // #2 is the cola row. Two taps make 2 × 8 = 16 in its price label.
        host.tap("tv_num_jia#2");
        host.tap("tv_num_jia#2");
        assertEquals("16", ((TextView) host.find("tv_price#2")).getText().toString());
        host.tap("txt_submit");
        assertTrue(host.waitFor(10, () -> tickets(store).size() == 2));
        JsonObject drinks = tickets(store).get(1);
        assertEquals(6, Store.num(drinks, "ServerType"));
        // The ticket's Total is 16, and its first Goods entry is the cola with Number 2.
        assertEquals(16.0, Store.dbl(drinks, "Total"), 0);
        JsonElement cola = Store.array(drinks, "Goods").get(0);
        assertEquals("可乐", Store.str(cola.getAsJsonObject(), "Title"));
        assertEquals(2, Store.num(cola.getAsJsonObject(), "Number"));

        host.tap("my_service_7");        // an invoice
        host.tap("rb_ms7_2");
        host.type("et_ms7_1", "云帆旅行社");
        host.type("et_ms7_2", "91440101MA5XXXXX1");
        host.type("et_ms7_3", "广州市珠江新城1号");
        host.type("et_ms7_4", "13800000011");
        host.type("et_ms7_5", "建设银行珠江支行");
        host.type("et_ms7_6", "6227000033334444");
        host.tap("txt_submit");
        assertTrue(host.waitFor(10, () -> tickets(store).size() == 3));
        // The stored InvoiceInfo joins the chosen option 2 and the six typed fields with |, in
        // field order.
        assertEquals("2|云帆旅行社|91440101MA5XXXXX1|广州市珠江新城1号|13800000011|建设银行珠江支行|6227000033334444",
                Store.str(tickets(store).get(2), "InvoiceInfo"));
    }

    @Test
    public void noStayInProgressNoServiceScreen() throws Exception {
        AppHost host = me("13800000002");
        // User 2 has no stay in progress.
        int before = calls("User.GetHotelInfoByCheckIn");
        host.tap("我的服务");
        assertTrue(host.waitFor(10, () -> "您当前没有入住中的订单，入住后才能使用我的服务".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof MainActivity);
        // The count is unchanged and main is still on top, so the service-info request was never
        // sent and the screen never opened.
        assertEquals(before, calls("User.GetHotelInfoByCheckIn"));
    }

    @Test
    public void sendFeedbackWithPhotos() throws Exception {
        AppHost host = me("13800000001");
        host.tap("意见反馈");
        host.type("et_opinion", "酒店详情页的图片加载有点慢");
        // Tapping cells 0 and 1 adds two photos, matching the two Images stored below.
        host.tapItem("rv_photos", 0);
        host.tapItem("rv_photos", 1);
        host.type("ed_email", "xiaowang@example.com");
        host.type("ed_phone", "13800000001");
        host.tap("tv_hotel_book_dialog_sure");
        // A successful send returns to the main screen.
        assertTrue(host.waitFor(10, () -> host.top() instanceof MainActivity));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = store().row("feedbacks", "UserId", 1);
        assertNotNull(sent);
        assertEquals("酒店详情页的图片加载有点慢", Store.str(sent, "Description"));
        assertEquals("xiaowang@example.com", Store.str(sent, "UserEmail"));
        assertEquals(2, Store.array(sent, "Images").size());
        for (JsonElement image : Store.array(sent, "Images")) {
            // Each stored image path starts with Store.UPLOADS. Stripping that prefix and
            // resolving the rest under the upload directory must find a non-empty file, which
            // shows the photo was actually uploaded.
            assertTrue(Files.size(store().uploadDir().resolve(image.getAsString().substring(Store.UPLOADS.length()))) > 0);
        }
    }

    @Test
    public void feedbackWithoutTextIsRefusedByTheScreen() throws Exception {
        AppHost host = me("13800000001");
        host.tap("意见反馈");
        int before = calls("Hotel.Feedback");
        host.tapItem("rv_photos", 0);
        host.tap("tv_hotel_book_dialog_sure");
        assertEquals("请写下你想要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof FeedbackActivity);
        // A photo alone is refused: the screen stays open and Hotel.Feedback is never called.
        assertEquals(before, calls("Hotel.Feedback"));
    }
}
