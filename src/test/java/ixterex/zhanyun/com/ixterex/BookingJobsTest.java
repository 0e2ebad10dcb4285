/*
 * Robolectric tests of booking and paying for a room: each test drives the app through AppHost
 * taps and waits, then checks the screen and the backend Store's rows. The helpers build the usual
 * start. They log user 1 in, open a hotel, and tap a room's booking button, waiting until the form
 * shows a price. order then fills the contact and submits, reaching the payment screen, whose
 * intent names the order that shownOrder reads back. Expected prices are recomputed from the rooms
 * table with rate's weekend rule and round's cent rounding, so they follow the stored rates and
 * today's weekday. AppHost.calls counts requests, which shows whether one was sent.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static ixterex.zhanyun.com.ixterex.host.AppHost.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.activity.HotelBookDetailActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.PaymentOrderActivity;
import ixterex.zhanyun.com.ixterex.activity.person.OrderDetailActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Booking and payment: the form and its price, card and coupons, the order, Alipay, WeChat Pay, balance. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    /**
     * Returns the Store row of the table whose key column holds the value; the tests read seeded
     * data and the rows the app's requests wrote through it.
     */
    private static JsonObject row(String table, String key, Object value) throws Exception {
        return store().row(table, key, value);
    }

    /** A night's rate of a room: Friday and Saturday nights are weekend nights. */
    private static double rate(JsonObject room, LocalDate night) {
        // The date is the night's arrival date, so a stay arriving Thursday for two nights costs
        // Rate plus WeekendRate.
        DayOfWeek d = night.getDayOfWeek();
        return Store.dbl(room, d == DayOfWeek.FRIDAY || d == DayOfWeek.SATURDAY ? "WeekendRate" : "Rate");
    }

    private static double round(double v) {
        // Rounds to cents the way the discounts are expected: a value of 411.034 becomes 41103.4,
        // rounds to 41103 and gives 411.03.
        return Math.round(v * 100) / 100.0;
    }

    /** Tonight's rate of a room type. */
    private static double tonight(int roomTypeId) throws Exception {
        // The form opens for tonight with one room, so this is the price it should show before any
        // count or discount changes it.
        return rate(row("rooms", "RoomTypeID", roomTypeId), LocalDate.now());
    }

    /** The form's price: it is asked for without a progress dialog, so a person waits until it shows. */
    private static void assertPrice(AppHost host, String price) throws Exception {
        // The expected text is Java's double form (a price of 688 is "688.0"), so the form must
        // show the same text; the wait gives up after five seconds and fails with the text that
        // was shown.
        assertTrue(price + " shown: " + host.text("tv_price"), host.waitFor(5, () -> price.equals(host.text("tv_price"))));
    }

    /** Opens the room count's options once the form has them (from Hotel.bookDetail's sellableCount). */
    private static void roomCounts(AppHost host, int n) throws Exception {
        // Tapping the count row opens the option list, and the wait ends only when exactly n
        // options are listed, so a wrong stock fails here.
        host.tap("ll_room_");
        assertTrue(host.waitFor(5, () -> host.rows("rl_hotel_book", "tv_mun").size() == n));
    }

    /** User 1's booking form for the cheapest room of the home page's recommended hotel (1001), tonight. */
    private static AppHost bookAtTheHilton() throws Exception {
        // The hotel is opened from the home tab after login, so the form belongs to user 1 and
        // needs no login at submit.
        AppHost host = new AppHost().launch().openMain().loaded();
        host.logIn("13800000001", "123456").tap("tab_home");
        host.tap("ll_recommend_hotel");
        return book(host.loaded());
    }

    /** Taps the cheapest room's 预订 and waits, as a person does, until the form shows its price. */
    private static AppHost book(AppHost host) throws Exception {
        return book(host, "预订");
    }

    /** Taps a room's 预订 ("预订#2": the second room's) and waits until the form shows its price. */
    private static AppHost book(AppHost host, String button) throws Exception {
        // The count is taken before the tap so the wait can tell a fresh room-info request from
        // earlier ones; a non-empty price alone could be left over from a previous form.
        int before = calls("Hotel.GetRoomInfo");
        host.tap(button);
        // Both the new request and a shown price are needed before the form is read.
        assertTrue(host.waitFor(5, () -> calls("Hotel.GetRoomInfo") > before && !host.text("tv_price").isEmpty()));
        return host;
    }

    /** User 1's booking form for a room at 如家快捷酒店(北京路店) (1003, 129 a night), found by the search. */
    private static AppHost bookAtTheBudgetHotel() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.logIn("13800000001", "123456").tap("tab_home");
        host.tap("ll_hotel");
        host.tap("tv_hotel_select");
        // The search for the street name should list two hotels; the first list row is opened, the
        // one the budget tests book.
        host.loaded().type("edt_search", "北京路");
        host.submit("edt_search");
        host.waitFor(5, () -> host.rows("rl_select_hotel", "tv_hotel_name").size() == 2);
        host.tapItem("rl_select_hotel", 0);
        return book(host.loaded());
    }

    /** Fills the contact and phone and places the order; on the payment screen. */
    private static AppHost order(AppHost host) throws Exception {
        // The contact and a valid eleven-digit phone are typed before submitting, since the form
        // refuses a bad phone with a toast before any request.
        host.type("et_person", "王小明");
        host.type("ed_phone", "13800000001");
        host.tap("tv_submit_order");
        host.loaded();
        // Reaching the payment screen proves the order was accepted; every payment test starts
        // from here.
        assertTrue(host.top() instanceof PaymentOrderActivity);
        return host;
    }

    /** The order the payment screen pays. */
    private static JsonObject shownOrder(AppHost host) throws Exception {
        // The payment screen's intent carries the order id as a string extra, which keys the
        // orders row.
        return row("orders", "OrderId", host.top().getIntent().getStringExtra("orderId"));
    }

    @Test
    public void fillABookingAndSeeItsPriceNightByNight() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        // No login here: the form can be filled and priced while logged out.
        host.tap("ll_recommend_hotel");
        LocalDate today = LocalDate.now();
        LocalDate out = today.plusDays(2);
        // The checkout day is picked in the calendar, making the stay two nights.
        host.loaded().tap("ll_hotel_detail_time_two");
        // nextMonth is true when checkout falls in a different month from tomorrow.
        boolean nextMonth = out.getMonth() != today.plusDays(1).getMonth();
        // When it does and the same day number also exists in tomorrow's month, the earlier
        // month's cell comes first, so "#2" picks the second match. Arriving 30 January: tomorrow
        // is 31 January, checkout 1 February, nextMonth is true and 1 ≤ 31, so "1#2" is tapped.
        // Arriving 31 January, tomorrow and checkout share February, so a plain "2" is tapped.
        host.tap(out.getDayOfMonth() + (nextMonth && out.getDayOfMonth() <= today.plusDays(1).lengthOfMonth() ? "#2" : ""));
        // "预订#2" books the second room, type 10012, whose rates give the stay's price.
        book(host.loaded(), "预订#2");
        assertTrue(host.top() instanceof HotelBookDetailActivity);
        JsonObject room = row("rooms", "RoomTypeID", 10012);
        // Two nights, each priced by its own weekday.
        double stay = rate(room, today) + rate(room, today.plusDays(1));
        assertEquals("豪华双床房", host.text("tv_room_type"));
        assertEquals("2晚", host.text("tv_mun_night"));
        assertPrice(host, String.valueOf(stay));

        host.tap("img_phone");      // the contacts permission first
        host.tap("img_phone");
        assertEquals("13912345678", host.text("ed_phone"));

        roomCounts(host, 5);                                  // the room type's stock
        // The option's text is the count itself, so tapping "2" chooses two rooms and doubles the
        // price.
        host.tap("2");
        host.loaded();
        assertEquals("2", host.text("tv_room_mun"));
        assertPrice(host, String.valueOf(2 * stay));

        host.tap("tv_trad_detail");
        host.loaded();
        assertEquals("消费明细", host.text("tv_dialog_title"));
        // The breakdown lists one row per night, with ISO dates in arrival order and each night's
        // own rate.
        assertEquals(Arrays.asList(today.toString(), today.plusDays(1).toString()), host.rows("rv_money_detail", "tv_date"));
        assertEquals(Arrays.asList(String.valueOf(rate(room, today)), String.valueOf(rate(room, today.plusDays(1)))),
                host.rows("rv_money_detail", "tv_price"));
        assertEquals(String.valueOf(2 * stay), host.text("tv_pay_amount"));
        // Back closes the breakdown dialog before the booking-details dialog is opened.
        host.back();
        host.tap("tv_detail");
        assertEquals("预订详情", host.text("tv_dialog_title"));
        assertEquals("广州天河希尔顿酒店", host.text("hotel_name"));
        assertEquals("2晚", host.text("all_night"));
    }

    @Test
    public void applyACardACouponAndACashCoupon() throws Exception {
        AppHost host = bookAtTheHilton();
        // One room for one night of the cheapest room type, 10011.
        double total = tonight(10011);
        assertPrice(host, String.valueOf(total));

        host.tap("ll_vip");
        host.tap("txt_submit");
        host.loaded();
        // the user's Hilton cards in date: not the expired one, the 如家 card, or user 2's
        assertEquals(Arrays.asList("HLT88000001", "HLT88000002"), host.rows("rl_momey_coupon", "tv_card_number"));
        // Choosing a card by its number applies that card's discount to the form.
        host.tap("HLT88000001");
        host.loaded();
        assertEquals("希尔顿会员卡", host.text("tv_choose_card"));
        // A total of 456.7 gives a card discount of 45.67 and a price of 411.03.
        double card = round(total * 0.1);                              // 9折
        assertPrice(host, String.valueOf(round(total - card)));

        host.tap("ll_coupons");
        host.loaded();
        // unused and in date: not the used 满100减10 or the expired 满500减80
        assertEquals(Arrays.asList("满300减50", "希尔顿满200减20"), host.rows("rl_momey_coupon", "tv_name"));
        host.tap("满300减50");
        host.loaded();
        // The coupon's 50 is taken off after the card's discount.
        assertPrice(host, String.valueOf(round(total - card - 50)));

        host.tap("ll_momey_coupons");
        host.loaded();
        // Both cash coupons are offered at this total.
        assertEquals(Arrays.asList("抵金券30元", "抵金券100元"), host.rows("rl_momey_coupon", "tv_name"));
        host.tap("抵金券100元");
        host.loaded();
        assertEquals("抵金券100元", host.text("tv_choose_momey_coupons"));
        // Card, coupon and cash coupon all add up; the expected text comes from subtracting them
        // in that order.
        assertPrice(host, String.valueOf(round(total - card - 50 - 100)));
    }

    @Test
    public void aCouponIsOfferedWhereItsBrandAndLimitAllow() throws Exception {
        AppHost host = bookAtTheBudgetHotel();
        // This room type has six rooms in stock.
        roomCounts(host, 6);
        host.tap("3");
        // Three rooms at tonight's rate of room type 10031, the total that the coupon limits are
        // checked against.
        assertPrice(host, String.valueOf(3 * tonight(10031)));
        host.tap("ll_coupons");
        host.loaded();
        // three rooms reach 满300's limit; the Hilton coupon's 200 too, but this is a 如家 hotel
        assertEquals(Arrays.asList("满300减50"), host.rows("rl_momey_coupon", "tv_name"));
        host.back();
        host.tap("ll_momey_coupons");
        host.loaded();
        // the 100元 cash coupon asks for 1000
        assertEquals(Arrays.asList("抵金券30元"), host.rows("rl_momey_coupon", "tv_name"));
    }

    @Test
    public void placeTheOrderLoggingInFirst() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_recommend_hotel");
        // Logged out, the second room (type 10012) is booked from the recommended hotel.
        book(host.loaded(), "预订#2");
        roomCounts(host, 5);
        host.tap("5");
        // All five rooms for one night; this text is expected on both the form and the payment
        // screen.
        String five = String.valueOf(5 * tonight(10012));
        assertPrice(host, five);
        host.type("et_person", "王小明");
        // A ten-digit phone is refused by the form with a toast.
        host.type("ed_phone", "1380000000");
        host.tap("tv_submit_order");
        assertEquals("电话号码不正确！", ShadowToast.getTextOfLatestToast());
        host.type("ed_phone", "13800000001");
        // Counting order requests before the logged-out submit shows that the submit sends no
        // request and opens login instead.
        int orders = calls("Hotel.InsertcOrder");
        host.tap("tv_submit_order");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(orders, calls("Hotel.InsertcOrder"));
        host.type("edt_username", "13800000001");
        host.type("edt_pwd", "123456");
        host.tap("btn_login");
        // After login the app returns to the booking form, which still holds the five rooms.
        host.waitFor(10, () -> host.top() instanceof HotelBookDetailActivity);
        // The new order is expected to take the highest existing OrderId plus one; getAsInt throws
        // if the orders table is empty.
        int next = 1 + store().table("orders").stream().mapToInt(r -> Store.num(r, "OrderId")).max().getAsInt();
        host.loaded().tap("tv_submit_order");
        host.loaded();
        assertTrue(host.top() instanceof PaymentOrderActivity);
        assertPrice(host, five);
        JsonObject order = shownOrder(host);
        assertEquals(next, Store.num(order, "OrderId"));
        assertEquals(1, Store.num(order, "UserId"));
        assertEquals(2, Store.num(order, "Type"));
        assertEquals("待付款", Store.str(order, "Status"));
        assertEquals(five, String.valueOf(Store.dbl(order, "TotalPrice")));
        assertEquals(LocalDate.now().toString(), Store.str(order, "ArrDate"));
        assertEquals(5, Store.num(order, "Qty"));
        assertEquals("13800000001", Store.str(order, "BookedTele"));
        // the order holds all five 豪华双床房 tonight
        host.back();
        host.back();
        host.loaded();
        assertTrue(host.top() instanceof HotelDetailsActivity);
        // The first room can still be booked, while the second, whose whole stock the order took,
        // now shows as full.
        assertEquals(Arrays.asList("预订", "客满", "客满"), host.rows("rl_hotel_detail_hotellist", "tv_book_hotel"));
    }

    @Test
    public void aCouponAnOrderUsedIsNotOfferedAgain() throws Exception {
        AppHost host = bookAtTheHilton();
        host.tap("ll_coupons");
        host.loaded().tap("满300减50");
        host.loaded();
        JsonObject order = shownOrder(order(host));
        // One night of room type 10011 less the coupon's 50, compared within a thousandth because
        // the prices are doubles.
        assertEquals(tonight(10011) - 50, Store.dbl(order, "TotalPrice"), 0.001);
        JsonObject coupon = row("coupons", "CouponsID", 1);
        // Placing the order marks the coupon row with status 2 and ties it to the new order's id.
        assertEquals(2, Store.num(coupon, "Status"));
        assertEquals(Store.num(order, "OrderId"), Store.num(coupon, "OrderId"));

        // Back from payment returns to the form, which keeps its selections.
        host.back();
        host.tap("tv_submit_order");        // the form still holds the used coupon
        assertTrue(host.waitFor(5, () -> "该优惠券不可用".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof HotelBookDetailActivity);
        host.tap("ll_coupons");
        host.loaded();
        // Only the unused coupon is offered now.
        assertEquals(Arrays.asList("希尔顿满200减20"), host.rows("rl_momey_coupon", "tv_name"));
    }

    @Test
    public void payByAlipayAndLeaveItUnpaid() throws Exception {
        // Each payment test orders one night of room type 10011 as user 1 and starts on the
        // payment screen.
        AppHost host = order(bookAtTheHilton());
        JsonObject order = shownOrder(host);
        host.tap("ll_alipay");
        host.tap("tv_submit_order");
        // the Alipay SDK hands back a result that isn't 9000: the screen's not-paid branch
        assertTrue(host.waitFor(30, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof PaymentOrderActivity);
        // The order is still awaiting payment after the failed payment.
        assertEquals("待付款", Store.str(order, "Status"));
        // A trade row is written for the order and its amount, and this test expects it to be the
        // first in the table.
        JsonObject trade = store().table("aliTrades").get(0);
        assertEquals(Store.num(order, "OrderId"), Store.num(trade, "OrderId"));
        assertEquals(tonight(10011), Store.dbl(trade, "TotalAmount"), 0.001);
    }

    @Test
    public void payByWeChatAndLeaveItUnpaid() throws Exception {
        AppHost host = order(bookAtTheHilton());
        JsonObject order = shownOrder(host);
        host.tap("ll_wechat_pay");
        host.tap("tv_submit_order");
        assertTrue(host.waitFor(5, () -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof PaymentOrderActivity);
        assertEquals("待付款", Store.str(order, "Status"));
        JsonObject prepay = store().table("wxPrepays").get(0);
        assertEquals(Store.num(order, "OrderId"), Store.num(prepay, "OrderId"));
        // The WeChat prepay amount is in cents: a 688.0 rate gives 68800.
        assertEquals(Math.round(tonight(10011) * 100), Store.num(prepay, "TotalFee"));
    }

    @Test
    public void payFromMyBalance() throws Exception {
        AppHost host = bookAtTheBudgetHotel();
        host.tap("ll_vip");
        host.tap("txt_submit");
        // The card is chosen by its number.
        host.loaded().tap("RJ66000004");
        double pay = round(tonight(10031) * 0.95);                    // with the 如家 card's 95折
        assertPrice(host, String.valueOf(pay));
        JsonObject order = shownOrder(order(host));
        // The payment screen shows the same discounted price as the form.
        assertPrice(host, String.valueOf(pay));
        host.tap("tv_submit_order");                                  // balance is the default
        host.loaded();
        assertTrue(host.top() instanceof OrderDetailActivity);
        // The order detail screen receives the paid order's id under the "CheckInCommentID" extra.
        assertEquals(Store.num(order, "OrderId"), host.top().getIntent().getIntExtra("CheckInCommentID", 0));
        assertEquals("已付款", Store.str(order, "Status"));
        // User 1 starts with a balance of 500; at a 129 rate the price is 122.55, leaving 377.45.
        assertEquals(500 - pay, Store.dbl(row("users", "UserId", 1), "Balance"), 0.001);
        // Exactly one bill is expected for the order, for the amount paid.
        List<JsonObject> bills = store().rows("bills", r -> Store.num(r, "OrderId") == Store.num(order, "OrderId"));
        assertEquals(1, bills.size());
        assertEquals(pay, Store.dbl(bills.get(0), "Expenses"), 0.001);
        assertEquals(Store.num(order, "OrderId"), Store.num(bills.get(0), "OrderId"));
    }

    @Test
    public void aBalanceShortOfTheOrderIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        // This order costs more than user 1's balance of 500, as the refusal toast states.
        AppHost host = order(bookAtTheHilton());
        JsonObject order = shownOrder(host);
        // Balance is chosen explicitly here.
        host.tap("ll_balance_pay");
        host.tap("tv_submit_order");
        host.loaded();
        assertEquals("余额不足，当前余额500元，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PaymentOrderActivity);
        assertEquals("待付款", Store.str(order, "Status"));
        assertEquals(500.0, Store.dbl(row("users", "UserId", 1), "Balance"), 0.001);
        // The refusal leaves the balance whole and writes no bill for the order.
        assertFalse(store().rows("bills", r -> Store.num(r, "OrderId") == Store.num(order, "OrderId")).size() > 0);
    }
}
