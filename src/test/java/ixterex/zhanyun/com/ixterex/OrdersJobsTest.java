/*
 * Drives the running app under Robolectric through the my-orders and my-reviews screens, checking
 * both what each screen shows and what lands in the backing store afterwards. Every test starts a
 * fresh AppHost and logs user 1 in, then reaches the orders list through myOrders, the hotel
 * review form through reviewForm, or the reviews list through myReviews. Rows are read as "name
 * status" strings. The tab helper turns the pager and polls until the rows match exactly, so no
 * assertion reads a page that is still scrolling or loading. Store lookups by order id and user
 * 1's balance then confirm what a tap changed, such as a status, a refund, a coupon or a saved
 * review.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static ixterex.zhanyun.com.ixterex.host.AppHost.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.activity.FullscreenImageActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelBookDetailActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailMapActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelEvaluationActivity;
import ixterex.zhanyun.com.ixterex.activity.MallActivity;
import ixterex.zhanyun.com.ixterex.activity.PaymentOrderActivity;
import ixterex.zhanyun.com.ixterex.activity.person.HotelCommentActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyCommentActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyOrderActivity;
import ixterex.zhanyun.com.ixterex.activity.person.OrderDetailActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;

/** Orders and reviews: my orders by state, paying, cancelling and deleting, details, book again, shop pages, reviews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)    // the review form shows and encodes its photos as a phone does
public class OrdersJobsTest {

    /**
     * Reads the order straight from the store rather than through the screen, so a status can be
     * checked even after its row has left the shown tab.
     */
    private static JsonObject order(int id) throws Exception {
        return store().row("orders", "OrderId", id);
    }

    /**
     * Tests treat 500 as user 1's starting balance and add or subtract an order's amount from it,
     * comparing within 0.001.
     */
    private static double balance() throws Exception {
        return Store.dbl(store().row("users", "UserId", 1), "Balance");
    }

    /** User 1 logged in, on my orders (from the Me tab) once 全部 has loaded. */
    private static AppHost myOrders() throws Exception {
        // A new host per call means tests share no screen state; logIn is only reached once the
        // main screen has loaded.
        AppHost host = new AppHost().launch().openMain().loaded().logIn("13800000001", "123456");
        host.tap("ll_my_order");
        assertTrue(host.top() instanceof MyOrderActivity);
        // The list loads asynchronously, so waiting for at least one row keeps the first read from
        // seeing an empty page.
        assertTrue(host.waitFor(5, () -> !rows(host).isEmpty()));
        return host;
    }

    /** What each row of the shown tab says: "name status". */
    private static List<String> rows(AppHost host) {
        // The two lists are read from the same pager and paired index by index; the loop runs over
        // names, so states must have at least as many entries.
        List<String> names = host.rows("vp_my_order", "tv_myorder_name");
        List<String> states = host.rows("vp_my_order", "tv_myorder_type");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            rows.add(names.get(i) + " " + states.get(i));
        }
        return rows;
    }

    /** Taps a tab and waits until the pager has turned to its page. */
    private static void turnTo(AppHost host, String title) throws Exception {
        host.tap(title);
        ViewPager pager = (ViewPager) host.find("vp_my");
        // The pager has settled when its scroll offset equals the current page times its width.
        // For example, page 2 of a 1080-wide pager sits at 2160. Reading rows before that could
        // pick up the page being left.
        assertTrue(host.waitFor(5, () -> pager.getScrollX() == pager.getCurrentItem() * pager.getWidth()));
    }

    /** Turns to a tab and waits until it shows these rows. */
    private static void tab(AppHost host, String title, String... rows) throws Exception {
        turnTo(host, title);
        // The whole list is compared in order, so an extra, missing or reordered row keeps the
        // wait going until the five-second limit fails the assertion.
        assertTrue(host.waitFor(5, () -> rows(host).equals(Arrays.asList(rows))));
    }

    private static boolean toast(AppHost host, String text) throws Exception {
        // Only the most recent toast is compared, so a later toast hides an earlier match.
        return host.waitFor(5, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On a stay's review form, from the 待评价 tab (the second row, order 20, 广州珠江新城全季酒店). */
    private static AppHost reviewForm() throws Exception {
        AppHost host = myOrders();
        tab(host, "待评价", "便携洗漱包 待评价", "广州珠江新城全季酒店 待评价", "广州天河希尔顿酒店 待评价");
        // The #2 suffix picks the second matching 评价 button on the tab, the one on order 20's row.
        host.tap("评价#2");
        assertTrue(host.top() instanceof HotelCommentActivity);
        assertEquals("广州珠江新城全季酒店", host.text("hotel_comment_name"));
        return host;
    }

    /**
     * Sets all four bars, since the form refuses a review while any of them is empty, as the
     * refusal test shows.
     */
    private static void rateAll(AppHost host) throws Exception {
        host.rate("rating_bar_health", 5);
        host.rate("rating_bar_environment", 4);
        host.rate("rating_bar_service", 5);
        host.rate("rating_bar_device", 4);
    }

    @Test
    public void listMyHotelAndShopOrdersByState() throws Exception {
        // The first page shows eleven rows from ten orders, because one shop order of two goods
        // takes a row per item.
        AppHost host = myOrders();
        // newest first, ten orders a page; a shop order of two goods takes two rows
        assertEquals(Arrays.asList("广州珠江新城全季酒店 待付款", "便携洗漱包 待评价", "旅行颈枕 待付款",
                "广州南站全季酒店 未完成", "广州天河希尔顿酒店 未完成", "便携洗漱包 待发货", "景区通票 已发货",
                "广州珠江新城全季酒店 待评价", "旅行颈枕 交易完成", "便携洗漱包 交易完成", "广州公园前如家精选 其它情况"), rows(host));
        // Scrolling to the end loads the second page: 17 rows in all means six more after the
        // first eleven.
        host.scroll("vp_my_order");
        assertTrue(host.waitFor(5, () -> rows(host).size() == 17));
        assertEquals(Arrays.asList("广州天河希尔顿酒店 待评价", "广州珠江新城全季酒店 其它情况", "广州天河希尔顿酒店 其它情况"),
                rows(host).subList(11, 14));
        // The footer reads 没有更多结果了 once the last page is in, instead of offering more.
        assertEquals(Arrays.asList("没有更多结果了"), host.rows("vp_my_order", "tv_foot"));
        // back from an order's details the list starts again at its first page
        host.tap("ll_my_order_detail");
        host.back();
        // Falling back to 11 rows proves the list reloaded only its first page instead of keeping
        // the 17 already shown.
        assertTrue(host.waitFor(5, () -> rows(host).size() == 11));

        // Each state tab shows only its orders. Hotel stays show 未完成 under both 待发货 and 待收货,
        // beside goods in 待发货 or 已发货.
        tab(host, "待付款", "广州珠江新城全季酒店 待付款", "旅行颈枕 待付款");
        // Unpaid rows offer paying and cancelling. The 待评价 tab below offers the review button and
        // no payment.
        assertTrue(host.shows("立即支付") && host.shows("取消订单"));
        tab(host, "待发货", "广州南站全季酒店 未完成", "便携洗漱包 待发货");
        tab(host, "待收货", "广州天河希尔顿酒店 未完成", "景区通票 已发货");
        tab(host, "待评价", "便携洗漱包 待评价", "广州珠江新城全季酒店 待评价", "广州天河希尔顿酒店 待评价");
        assertTrue(host.shows("评价") && !host.shows("立即支付"));
    }

    @Test
    public void payAPendingOrderFromTheListWithMyBalance() throws Exception {
        AppHost host = myOrders();
        tab(host, "待付款", "广州珠江新城全季酒店 待付款", "旅行颈枕 待付款");
        // The first unpaid row is order 18: one night at 358.0.
        host.tap("立即支付");
        assertTrue(host.waitFor(5, () -> host.top() instanceof PaymentOrderActivity));
        assertEquals("358.0", host.text("tv_price"));
        assertEquals("共1晚", host.text("tv_mun_night"));
        host.tap("tv_submit_order");    // the balance is the default
        assertTrue(host.waitFor(5, () -> host.top() instanceof OrderDetailActivity));
        // Paying moves order 18 to 已付款 and takes 358 from the starting 500, leaving 142.
        assertEquals("已付款", Store.str(order(18), "Status"));
        assertEquals(500 - 358.0, balance(), 0.001);
        host.back();
        // Back on the list, the paid order has left the unpaid tab, leaving only the goods order.
        assertTrue(host.waitFor(5, () -> rows(host).equals(Arrays.asList("旅行颈枕 待付款"))));
    }

    @Test
    public void cancelOrDeleteAnOrderFromItsRowOrItsDetails() throws Exception {
        AppHost host = myOrders();
        host.tap("取消订单");       // order 18, unpaid
        host.tap("确定");
        assertTrue(toast(host, "取消成功"));
        assertEquals("已取消", Store.str(order(18), "Status"));
        // Pulling to refresh reloads the first page, so the cancelled order shows its new state.
        host.pull("sw_order");
        // A cancelled order stays in 全部 under 其它情况 and now offers deletion.
        assertTrue(host.waitFor(5, () -> rows(host).get(0).equals("广州珠江新城全季酒店 其它情况")));
        host.tap("删除订单");
        host.tap("确定");
        assertTrue(toast(host, "删除成功"));
        host.pull("sw_order");
        // Once the order is deleted it no longer appears, and the next-newest order becomes the
        // first row.
        assertTrue(host.waitFor(5, () -> rows(host).get(0).equals("便携洗漱包 待评价")));

        // a paid stay not begun, from its details: refunded to the balance
        tab(host, "待发货", "广州南站全季酒店 未完成", "便携洗漱包 待发货");
        // The first 待发货 row is order 19, a paid stay.
        host.tap("ll_my_order_detail");
        host.loaded();
        assertTrue(host.top() instanceof OrderDetailActivity);
        host.tap("取消订单");
        host.tap("确定");
        // Cancelling from the details returns to the list.
        assertTrue(host.waitFor(5, () -> host.top() instanceof MyOrderActivity));
        assertEquals("已取消", Store.str(order(19), "Status"));
        // The refund is the order's total of 736, so the balance becomes 500 + 736 = 1236. A bill
        // row for order 19 records the same 736 as Income.
        assertEquals(500 + 736.0, balance(), 0.001);
        JsonObject bill = store().row("bills", "OrderId", 19);
        assertEquals(736.0, Store.dbl(bill, "Income"), 0.001);
        // Only the goods order remains under 待发货.
        assertTrue(host.waitFor(5, () -> rows(host).equals(Arrays.asList("便携洗漱包 待发货"))));
        // the refund is the newest bill, money coming in
        host.back();
        host.tap("ll_balance");
        host.loaded().tap("tv_bill");
        // The bill list loads asynchronously, so the test waits for any row before reading the
        // first.
        assertTrue(host.waitFor(5, () -> !host.rows("Bill_Re", "bill_cash").isEmpty()));
        assertEquals("+736.0元", host.rows("Bill_Re", "bill_cash").get(0));
    }

    @Test
    public void aCancelledOrderShowsAsSuchAndItsCouponIsOfferedAgain() throws Exception {
        AppHost host = myOrders();
        tab(host, "待付款", "广州珠江新城全季酒店 待付款", "旅行颈枕 待付款");
        // Cancels order 18, the first unpaid row.
        host.tap("取消订单");
        host.tap("确定");
        assertTrue(toast(host, "取消成功"));
        // The coupon order 18 held goes back to Status 1 with no OrderId, which is what lets the
        // booking screen offer it again below.
        JsonObject coupon = store().row("coupons", "CouponsID", 5);
        assertEquals(1, Store.num(coupon, "Status"));
        assertNull(Store.str(coupon, "OrderId"));

        turnTo(host, "全部");
        host.pull("sw_order");
        // The refresh is needed before the cancelled row shows 其它情况 and its book-again button.
        assertTrue(host.waitFor(5, () -> rows(host).get(0).equals("广州珠江新城全季酒店 其它情况")));
        host.tap("再次预订");
        host.loaded();
        assertTrue(host.top() instanceof HotelDetailsActivity);
        host.tap("预订");
        // Waits for a non-empty price so the booking screen has finished loading before the coupon
        // picker opens.
        assertTrue(host.waitFor(5, () -> host.top() instanceof HotelBookDetailActivity && !host.text("tv_price").isEmpty()));
        host.tap("ll_coupons");
        host.loaded();
        // the coupon the cancelled order held is offered again beside the one it never held
        assertEquals(Arrays.asList("满300减50", "满200减30"), host.rows("rl_momey_coupon", "tv_name"));
    }

    @Test
    public void onlyAnOrderThatCanStillBeCancelledIsCancelledAndOnlyAFinishedOneDeleted() throws Exception {
        AppHost host = myOrders();
        // The first 待收货 row is order 17, a stay in progress; the second is order 24, shipped
        // goods.
        tab(host, "待收货", "广州天河希尔顿酒店 未完成", "景区通票 已发货");
        host.tap("取消订单");       // the stay in progress
        host.tap("确定");
        assertTrue(toast(host, "订单入住中，不能取消"));
        host.tap("取消订单#2");     // shipped goods
        host.tap("确定");
        assertTrue(toast(host, "商品已发货，不能取消"));
        // Both refusals leave the statuses as they were.
        assertEquals("已付款", Store.str(order(17), "Status"));
        assertEquals("已发货", Store.str(order(24), "Status"));

        tab(host, "待发货", "广州南站全季酒店 未完成", "便携洗漱包 待发货");
        host.tap("ll_my_order_detail");
        // Order 19 is paid but not finished, so deleting it from its details is refused.
        host.loaded().tap("删除订单");
        host.tap("确定");
        assertTrue(toast(host, "订单未完成，不能删除"));
        assertTrue(host.top() instanceof OrderDetailActivity);
        // The refused delete neither marks the order Deleted nor refunds it, so the balance stays
        // at 500.
        assertFalse(Store.flag(order(19), "Deleted"));
        assertEquals(500, balance(), 0.001);
    }

    @Test
    public void seeAHotelOrdersDetailsCallTheHotelAndOpenItsMap() throws Exception {
        AppHost host = myOrders();
        tab(host, "待发货", "广州南站全季酒店 未完成", "便携洗漱包 待发货");
        host.tap("ll_my_order_detail");
        host.loaded();
        // The hotel row from the store supplies the expected address, phone and coordinates.
        JsonObject hotel = store().row("hotels", "HotelCode", "1021");
        // Order 19's details: its id, a room count of 2, a unit price of 368.0 and a total of
        // 736.0, with the time it was paid.
        assertEquals(Arrays.asList("广州南站全季酒店", Store.str(hotel, "Address"), "19", "2", "¥368.0", "¥736.0", "订单已确认",
                Store.str(order(19), "PayTime")), Arrays.asList(host.text("tv_room_name"), host.text("tv_address"),
                host.text("tv_orderId"), host.text("tv_roommun"), host.text("tv_price"), host.text("tv_all_price"),
                host.text("tv_order_status"), host.text("tv_time_two")));

        host.tap("ll_phone");      // the first tap asks for the phone permission
        host.tap("ll_phone");
        // The intent sent out of the app must be a call to tel: followed by the hotel's stored
        // Phone.
        Intent call = host.outside();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + Store.str(hotel, "Phone"), call.getDataString());

        host.tap("ll_map");        // and the location permission
        host.tap("ll_map");
        assertTrue(host.top() instanceof HotelDetailMapActivity);
        // The map screen receives a serializable list under datas. Its first entry carries the
        // hotel's name and coordinates, which must equal the stored strings.
        ModelHotelDetails shown = (ModelHotelDetails) ((List<?>) host.top().getIntent().getSerializableExtra("datas")).get(0);
        assertEquals(Arrays.asList("广州南站全季酒店", Store.str(hotel, "Latitude"), Store.str(hotel, "Longitude")),
                Arrays.asList(shown.getHotelName(), shown.getLatitude(), shown.getLongitude()));
    }

    @Test
    public void bookTheSameHotelAgainOrOpenAShopOrdersPages() throws Exception {
        AppHost host = myOrders();
        // The first row is order 18, so book again opens hotel 1002's details under the hotelid
        // extra.
        host.tap("再次预订");
        host.loaded();
        assertTrue(host.top() instanceof HotelDetailsActivity);
        assertEquals("1002", host.top().getIntent().getStringExtra("hotelid"));
        host.back();

        host.tap("ll_my_order_detail#2");     // 便携洗漱包, awaiting its review
        assertTrue(host.top() instanceof MallActivity);
        // Shop orders open in MallActivity. The test checks both the page path with order 26 and
        // the text the page renders.
        assertTrue(host.waitFor(5, () -> host.screen().contains("/WebAppShop/Order/Detail?id=26") && host.screen().contains("状态：待评价")));
        host.back();
        // Book again on the goods row opens product 2's shop page, where the stock reads 8.
        host.tap("再次预订#2");
        assertTrue(host.top() instanceof MallActivity);
        assertTrue(host.waitFor(5, () -> host.screen().contains("/WebAppShop/Product/Detail?id=2") && host.screen().contains("库存：8")));
        host.back();
        // On the 全部 first page, the first 评价 belongs to the goods order, so it opens the shop's
        // review page rather than the hotel form.
        host.tap("评价");
        assertTrue(host.top() instanceof MallActivity);
        assertTrue(host.waitFor(5, () -> host.screen().contains("/WebAppShop/Order/Review?id=26") && host.screen().contains("请为商品打分并写下评价")));
    }

    @Test
    public void reviewAFinishedStayWithTwoPhotos() throws Exception {
        AppHost host = reviewForm();
        rateAll(host);
        host.type("hotel_comment_text", "房间干净，早餐丰富，离地铁站很近。");
        // Each tap on the grid's first cell adds a photo, which gives the two Images stored below.
        host.tapItem("hotel_comment_grid", 0);
        host.tapItem("hotel_comment_grid", 0);
        host.tap("hotel_comment_bt");      // the first tap asks for the storage permission
        host.tap("hotel_comment_bt");
        assertTrue(host.waitFor(5, () -> host.top() instanceof MyOrderActivity));
        assertTrue(toast(host, "评价成功"));
        // The review is stored under order 20, with user 1, hotel 1002, the typed text and a
        // StarNum of "5".
        JsonObject review = store().row("hotelReviews", "OrderId", 20);
        assertEquals(Arrays.asList("1", "1002", "房间干净，早餐丰富，离地铁站很近。", "5"), Arrays.asList(Store.str(review, "UserId"),
                Store.str(review, "HotelCode"), Store.str(review, "Content"), Store.str(review, "StarNum")));
        JsonArray photos = Store.array(review, "Images");
        assertEquals(2, photos.size());
        // Reviewing finishes the order: it becomes 已完成 and leaves the 待评价 tab.
        assertEquals("已完成", Store.str(order(20), "Status"));
        assertTrue(host.waitFor(5, () -> rows(host).equals(Arrays.asList("便携洗漱包 待评价", "广州天河希尔顿酒店 待评价"))));

        // the hotel's reviews show it first, with both photos
        turnTo(host, "全部");
        host.tap("再次预订");     // order 18 is at the same hotel
        host.loaded().tap("rl_hotel_evaluation");
        assertTrue(host.top() instanceof HotelEvaluationActivity);
        // The hotel's reviews load asynchronously; the new review must be the first one shown.
        assertTrue(host.waitFor(5, () -> !host.rows("rv_hotel_evaluation", "evaluation_content").isEmpty()));
        assertEquals("房间干净，早餐丰富，离地铁站很近。", host.rows("rv_hotel_evaluation", "evaluation_content").get(0));
        // Each thumbnail opens full screen with an imageId equal to the ImgUrl of the photo in the
        // same position, so the order of the photos is kept.
        for (int i = 0; i < 2; i++) {
            host.tap(i == 0 ? "hotel_item_ImageOne" : "hotel_item_ImageTwo");
            assertTrue(host.top() instanceof FullscreenImageActivity);
            assertEquals(Store.str(photos.get(i).getAsJsonObject(), "ImgUrl"), host.top().getIntent().getStringExtra("imageId"));
            host.back();
        }
    }

    @Test
    public void aReviewWithoutEveryRatingOrUnderFiveCharactersIsRefusedByTheScreen() throws Exception {
        AppHost host = reviewForm();
        // The text is long enough but only one bar is rated, so the refusal is for the ratings.
        host.type("hotel_comment_text", "房间干净，早餐丰富。");
        host.rate("rating_bar_health", 5);
        host.tap("hotel_comment_bt");
        assertTrue(toast(host, "评分不能为空"));
        rateAll(host);
        // Two characters is under the five-character minimum, so it is refused even with every bar
        // rated.
        host.type("hotel_comment_text", "很好");
        host.tap("hotel_comment_bt");
        assertTrue(toast(host, "评论不能少于5个字"));
        assertTrue(host.top() instanceof HotelCommentActivity);
        // No Hotel.CheckInComment call was made and order 20 stays 已付款, which shows both refusals
        // happened on the screen.
        assertEquals(0, calls("Hotel.CheckInComment"));
        assertEquals("已付款", Store.str(order(20), "Status"));
    }

    /** User 1 on my reviews (from the Me tab) once the first page has loaded. */
    private static AppHost myReviews() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded().logIn("13800000001", "123456");
        host.tap("ll_comment");
        assertTrue(host.top() instanceof MyCommentActivity);
        // The first page holds 15 reviews, so waiting for exactly 15 means the page has fully
        // loaded.
        assertTrue(host.waitFor(5, () -> host.rows("rl_my_comment", "tv_content").size() == 15));
        return host;
    }

    @Test
    public void editOrDeleteMyReviews() throws Exception {
        AppHost host = myReviews();
        assertEquals("全季一贯的简洁风格，离地铁站很近。", host.rows("rl_my_comment", "tv_content").get(0));
        // 修改#1 edits the newest review, CheckInCommentID 12.
        host.tap("修改#1");
        host.rate("rb_rating", 3);
        host.type("et_review_content", "位置方便，早餐一般。");
        host.tap("修改");
        assertTrue(toast(host, "修改成功"));
        // Both the new text and the star count of 3 are saved to review 12.
        JsonObject review = store().row("hotelReviews", "CheckInCommentID", 12);
        assertEquals(Arrays.asList("位置方便，早餐一般。", "3"), Arrays.asList(Store.str(review, "Content"), Store.str(review, "StarNum")));
        assertTrue(host.waitFor(5, () -> host.rows("rl_my_comment", "tv_content").get(0).equals("位置方便，早餐一般。")));

        // 删除#2 deletes the second review, id 10, with no confirmation step; its row is gone from
        // the store.
        host.tap("删除#2");
        assertTrue(toast(host, "删除成功"));
        assertNull(store().row("hotelReviews", "CheckInCommentID", 10));
        assertTrue(host.waitFor(5, () -> !host.rows("rl_my_comment", "tv_content").contains("清明带家人来，双床房住着舒服。")));
    }

    @Test
    public void myReviewsComeFifteenAPageNewestFirst() throws Exception {
        AppHost host = myReviews();
        host.scroll("rl_my_comment");
        // 16 rows means the second page added just one review, the oldest.
        assertTrue(host.waitFor(5, () -> host.rows("rl_my_comment", "tv_content").size() == 16));
        assertEquals("公寓很新，厨房用具齐全。", host.rows("rl_my_comment", "tv_content").get(15));
        assertEquals(Arrays.asList("没有更多结果了"), host.rows("rl_my_comment", "tv_foot"));
        // an edit after paging reloads from page 1
        host.scrollToTop("rl_my_comment");
        host.tap("修改#1");
        host.type("et_review_content", "翻页后再改。");
        host.tap("修改");
        assertTrue(host.waitFor(5, () -> "翻页后再改。".equals(host.rows("rl_my_comment", "tv_content").get(0))));
        // Falling back to 15 rows after the edit shows that only page 1 was reloaded.
        assertEquals(15, host.rows("rl_my_comment", "tv_content").size());
    }
}
