/*
 * Robolectric tests drive the app through AppHost, tapping views by id or visible text, and check
 * the hotel details screen against rows read from the backing store and against how often named
 * backend methods were called. The helpers compute the expected values. rooms orders a hotel's
 * rooms by Rate, rate picks the weekday or weekend rate for one night, prices sums those rates
 * over a stay, and cell names the calendar cell to tap. Each test starts from a fresh AppHost,
 * most through hotel1001. Call counts are read before an action and compared after it.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static ixterex.zhanyun.com.ixterex.host.AppHost.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.mobileim.YWAPI;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.FullscreenImageActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelBookDetailActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailMapActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelEvaluationActivity;
import ixterex.zhanyun.com.ixterex.activity.RecentBrowseActivity;
import ixterex.zhanyun.com.ixterex.base.SimpleMonthAdapter;
import ixterex.zhanyun.com.ixterex.host.AppHost;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;

/** Hotel details: rooms for the dates, favourite, share, phone and chat, map, reviews, recently viewed. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsJobsTest {

    /** The home page's recommended hotel (1001, the best seller): its code, no dates (today and tomorrow). */
    private static AppHost hotel1001(String phone) throws Exception {
        // launch, openMain and loaded run in that order, so the recommended-hotel tile exists
        // before it is tapped.
        AppHost host = new AppHost().launch().openMain().loaded();
        // A null phone leaves the user a guest, which the favourite and footprint tests need. A
        // phone logs in with the shared test password, then returns to the home tab where the tile
        // lives.
        if (phone != null) {
            host.logIn(phone, "123456").tap("tab_home");
        }
        host.tap("ll_recommend_hotel");
        return host.loaded();
    }

    /** The hotel's rooms, cheapest first, as the stand-in holds them. */
    private static List<JsonObject> rooms(String hotelCode) throws Exception {
        // Keeps only this hotel's rows; hotelCode must be non-null, since equals is called on it.
        List<JsonObject> rooms = store().rows("rooms", r -> hotelCode.equals(Store.str(r, "HotelCode")));
        // Ascending Rate matches the order of the on-screen room list, so expected and shown lists
        // compare element by element. List.sort is stable, so equal rates keep their store order.
        rooms.sort(Comparator.comparingDouble(r -> Store.dbl(r, "Rate")));
        return rooms;
    }

    /** A night's rate: Friday and Saturday nights are weekend nights. */
    private static double rate(JsonObject room, LocalDate night) {
        // A night is named by its check-in date. A Friday night is charged WeekendRate, and a
        // Sunday night is charged Rate.
        DayOfWeek d = night.getDayOfWeek();
        return Store.dbl(room, d == DayOfWeek.FRIDAY || d == DayOfWeek.SATURDAY ? "WeekendRate" : "Rate");
    }

    /** The cell of a day in a calendar whose first month is that of the date it opened at. */
    private static String cell(LocalDate day, LocalDate opened) {
        // A day number that also exists in the first shown month gets the "#2" suffix, so the tap
        // reaches the second month's cell. Opened Jan 30, Feb 1 gives "1#2". Opened Feb 27 in a
        // 28-day month, Mar 30 gives plain "30", because the first month has no 30th.
        boolean later = day.getMonth() != opened.getMonth() && day.getDayOfMonth() <= opened.lengthOfMonth();
        return day.getDayOfMonth() + (later ? "#2" : "");
    }

    private static List<String> roomPrices(AppHost host) {
        // Reads one price text per room row, top to bottom, for comparison with prices.
        return host.rows("rl_hotel_detail_hotellist", "tv_hotel_price");
    }

    private static List<String> prices(List<JsonObject> rooms, LocalDate night) {
        // A one-night stay: check-out is the next day, so only that night's rate is summed.
        return prices(rooms, night, night.plusDays(1));
    }

    @Test
    public void readAHotelFromTheSearchAndItsRoomsForOtherDates() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_hotel");
        host.tap("tv_hotel_select");
        host.loaded().type("edt_search", "希尔顿");
        host.submit("edt_search");
        // The keyword matches three hotels, and the wait lets the search answer before the first
        // row is tapped.
        host.waitFor(5, () -> host.rows("rl_select_hotel", "tv_hotel_name").size() == 3);
        host.tapItem("rl_select_hotel", 0);
        host.loaded();
        // The list hands the chosen hotel's code to the details screen under the "hotelid" extra.
        assertEquals("1022", host.top().getIntent().getStringExtra("hotelid"));
        assertEquals("琶洲会展希尔顿欢朋", host.text("tv_hotel_name"));
        assertEquals("4.6", host.text("tv_hotel_detail_score"));
        assertTrue(host.text("tv_hotel_introduction").startsWith("琶洲会展希尔顿欢朋"));
        // The facility labels appear in the order the details screen lists them.
        assertEquals(Arrays.asList("免费WiFi", "免费停车", "健身房"), host.rows("rl_hotel_detail", "tv_hotel_detail"));
        List<JsonObject> rooms = rooms("1022");
        assertEquals(Arrays.asList("高级大床房", "高级双床房", "行政套房"), host.rows("rl_hotel_detail_hotellist", "tv_hotel_name"));
        LocalDate today = LocalDate.now();
        // Without chosen dates the screen prices tonight, one night per room.
        assertEquals(prices(rooms, today), roomPrices(host));

        // The count is taken before the dates change, so the later greater-than check proves that
        // a fresh room query ran.
        int queries = calls("Hotel.Detail.RoomInfoList");
        LocalDate in = today.plusDays(2);
        host.tap("ll_hotel_detail_time_one");
        // The check-in picker opens at today, so the cell is located relative to today; in is two
        // days ahead.
        host.tap(cell(in, today));
        host.loaded();
        assertTrue(calls("Hotel.Detail.RoomInfoList") > queries);
        // Dates show as month.day without zero padding, for example 3.7.
        assertEquals(in.getMonthValue() + "." + in.getDayOfMonth(), host.text("tv_day_one"));
        assertEquals(prices(rooms, in), roomPrices(host));

        host.tap("ll_room_type_detail");
        assertEquals("房型详情", host.text("tv_dialog_title"));
        assertEquals("34㎡    |    可住2人", host.text("tv_area"));
        assertEquals("大床1.8米", host.text("tv_bed_type"));
        assertEquals("含早", host.text("tv_brekfast"));
        host.back();
        // Changing only the check-in resets the stay to one night, so the booking receives
        // check-out as in plus one day.
        host.tap("预订");
        assertTrue(host.top() instanceof HotelBookDetailActivity);
        assertEquals(in.getDayOfMonth(), host.top().getIntent().getIntExtra("dayOne", 0));
        assertEquals(in.plusDays(1).getDayOfMonth(), host.top().getIntent().getIntExtra("dayTwo", 0));
    }

    @Test
    public void aStaysPriceIsItsNightlyRatesAndRoomsHeldByOrdersAreSoldOut() throws Exception {
        // Opened as a guest, with the default stay of tonight to tomorrow.
        AppHost host = hotel1001(null);
        List<JsonObject> rooms = rooms("1001");
        // order 4 holds the only 行政套房 tonight and tomorrow night
        assertEquals(Arrays.asList("预订", "预订", "客满"), host.rows("rl_hotel_detail_hotellist", "tv_book_hotel"));
        // The check-in moves two days ahead, past the nights that order 4 holds.
        LocalDate in = LocalDate.now().plusDays(2);
        host.tap("ll_hotel_detail_time_one");
        host.tap(cell(in, LocalDate.now()));
        host.tap("ll_hotel_detail_time_two");
        // The check-out picker opens at the day after check-in, so the cell is located relative to
        // in plus one.
        host.tap(cell(in.plusDays(7), in.plusDays(1)));
        host.loaded();
        assertEquals("共7晚", host.text("tv_mun_night"));
        List<String> week = new ArrayList<>();
        for (JsonObject room : rooms) {
            // seven nights in a row hold one Friday and one Saturday
            week.add("¥" + (5 * Store.dbl(room, "Rate") + 2 * Store.dbl(room, "WeekendRate")));
        }
        assertEquals(week, roomPrices(host));
        // With the held nights left out of the stay, the suite is bookable again.
        assertEquals(Arrays.asList("预订", "预订", "预订"), host.rows("rl_hotel_detail_hotellist", "tv_book_hotel"));
    }

    /** A stay's price of a room: the sum of its nightly rates. */
    private static List<String> prices(List<JsonObject> rooms, LocalDate in, LocalDate out) {
        // Each room's total comes out as a "¥" string in the same order as the rooms.
        List<String> sums = new ArrayList<>();
        for (JsonObject room : rooms) {
            double sum = 0;
            // Nights run from check-in up to, but not including, check-out. Mon to Wed sums the
            // Monday and Tuesday rates, and an out not after in gives ¥0.0.
            for (LocalDate night = in; night.isBefore(out); night = night.plusDays(1)) {
                sum += rate(room, night);
            }
            sums.add("¥" + sum);
        }
        return sums;
    }

    private static String label(LocalDate day) {
        // Builds the screen's month.day label, for example 12.31.
        return day.getMonthValue() + "." + day.getDayOfMonth();
    }

    /** The weekday label: 今天 for today, else 星期 and the day (Sunday 天). */
    private static String weekday(LocalDate day) {
        // getValue runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes the seven
        // characters.
        return day.equals(LocalDate.now()) ? "今天" : "星期" + "一二三四五六天".charAt(day.getDayOfWeek().getValue() - 1);
    }

    /** Picks a day in the open date picker: what its calendar hands back for a tap on that day. */
    private static void pick(AppHost host, LocalDate day) {
        // Instead of tapping a cell, this hands the opener the result the calendar would. A test
        // can then choose any date, such as the year's last day, without finding its cell.
        Activity picker = host.top();
        // The request code comes from the picker's "code" extra, or 0 when it is absent.
        // CalendarDay takes a zero-based month, hence the minus one.
        picker.setResult(picker.getIntent().getIntExtra("code", 0), new Intent().putExtra("day",
                new SimpleMonthAdapter.CalendarDay(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth())));
        picker.finish();
        // settle lets the finished picker's result reach the screen that opened it before the test
        // reads any text.
        host.settle();
    }

    @Test
    public void aStayAcrossTwoMonthsGetsItsRoomsAndBookingForThoseDates() throws Exception {
        LocalDate today = LocalDate.now();
        // Check-in on the month's last day puts check-out, two days later, in the next month.
        LocalDate in = today.withDayOfMonth(today.lengthOfMonth());
        LocalDate out = in.plusDays(2);
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_hotel");
        host.tap("tv_apartment");
        host.tap("ll_time_select_one");
        host.tap(cell(in, today));
        host.tap("ll_time_select_two");
        // The check-out picker opens at the 1st of the next month, so out falls in its first shown
        // month and gets no suffix. Jan 31 to Feb 2 taps "2".
        host.tap(cell(out, in.plusDays(1)));
        assertEquals(label(out), host.text("tv_day_two"));
        host.tap("tv_hotel_select");
        host.loaded().tapItem("rl_select_hotel", 0);
        host.loaded();
        // The dates chosen on the search form carry through the result list into the details
        // screen.
        assertEquals(label(in), host.text("tv_day_one"));
        assertEquals(weekday(in), host.text("tv_day_week_one"));
        assertEquals(label(out), host.text("tv_day_two"));
        assertEquals("共2晚", host.text("tv_mun_night"));
        // The hotel code is read from the opened screen, so expected prices follow whichever hotel
        // is listed first.
        assertEquals(prices(rooms(host.top().getIntent().getStringExtra("hotelid")), in, out), roomPrices(host));
        host.tap("预订");
        assertTrue(host.top() instanceof HotelBookDetailActivity);
        Intent booking = host.top().getIntent();
        assertEquals(out.getDayOfMonth(), booking.getIntExtra("dayTwo", 0));
        // The booking extras carry the full check-out date, including its month under the
        // "mouthTwo" key and its year.
        assertEquals(out.getMonthValue(), booking.getIntExtra("mouthTwo", 0));
        assertEquals(out.getYear(), booking.getIntExtra("yearTwo", 0));
    }

    @Test
    public void aCheckInOnTheYearsLastDayChecksOutOnTheFirstOfTheNextYear() throws Exception {
        // December 31 of the current year is never before today, so the picker can choose it.
        LocalDate in = LocalDate.of(LocalDate.now().getYear(), 12, 31);
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_hotel");
        host.tap("ll_time_select_one");
        pick(host, in);
        // Picking check-in alone sets check-out to the next day, which rolls over to 1.1.
        assertEquals("1.1", host.text("tv_day_two"));
        host.tap("tv_hotel_select");
        host.loaded().tapItem("rl_select_hotel", 0);
        host.loaded();
        List<JsonObject> rooms = rooms(host.top().getIntent().getStringExtra("hotelid"));
        assertEquals("1.1", host.text("tv_day_two"));
        // The one-night price uses the rate for the December 31 night.
        assertEquals(prices(rooms, in), roomPrices(host));
        // the details' own check-in picker rolls over the same way
        host.tap("ll_hotel_detail_time_one");
        pick(host, in);
        host.loaded();
        assertEquals("1.1", host.text("tv_day_two"));
        assertEquals(weekday(in.plusDays(1)), host.text("tv_day_week_two"));
        assertEquals(prices(rooms, in), roomPrices(host));
    }

    /** Taps the favourite icon and waits for the details to load again. */
    private static void toggleFavourite(AppHost host) throws Exception {
        // The count of detail loads is taken before the tap. The wait fails after five seconds if
        // the toggle never triggers a reload.
        int loads = calls("Hotel.Detail");
        host.tap("img_collect");
        assertTrue(host.waitFor(5, () -> calls("Hotel.Detail") > loads));
        host.loaded();
    }

    private static int favouriteIcon(AppHost host) {
        // The Robolectric shadow reports the drawable's source resource id, which tells the
        // selected and normal icons apart.
        return shadowOf(((ImageView) host.find("img_collect")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteAHotelThenTakeItBack() throws Exception {
        AppHost host = hotel1001(null);
        host.tap("img_collect");
        // A guest tapping the favourite is sent to log in first.
        assertEquals("LoginActivity", host.top().getClass().getSimpleName());
        host.type("edt_username", "13800000001");
        host.type("edt_pwd", "123456");
        host.tap("btn_login");
        // After login the app returns to the details screen; up to ten seconds are allowed.
        assertTrue(host.waitFor(10, () -> host.top() instanceof HotelDetailsActivity));
        host.loaded();
        toggleFavourite(host);
        assertEquals(R.mipmap.ic_collect_selected, favouriteIcon(host));
        // User 1's favourite for hotel 1001 is recorded once, with TypeId 3.
        List<JsonObject> mine = store().rows("favorites", r -> Store.num(r, "UserId") == 1 && "1001".equals(Store.str(r, "TargetId")));
        assertEquals(1, mine.size());
        assertEquals(3, Store.num(mine.get(0), "TypeId"));
        assertEquals("1001", Store.str(mine.get(0), "TargetId"));

        // A second toggle deletes the row and restores the normal icon.
        toggleFavourite(host);
        assertEquals(R.mipmap.ic_collect_normal, favouriteIcon(host));
        assertTrue(store().rows("favorites", r -> Store.num(r, "UserId") == 1 && "1001".equals(Store.str(r, "TargetId"))).isEmpty());
    }

    @Test
    public void shareAHotelToWeChatAndQq() throws Exception {
        AppHost host = hotel1001(null);
        host.tap("img_share");
        host.waitSeconds(1);    // the page's address arrives while the popup shows
        host.tap("微信好友");
        // The share link is built from the hotel code, and the test fetches the page to check that
        // it names the hotel.
        String url = "http://www.travel-api.example/share/hotel/1001.html";
        assertEquals(url, host.weChatShared());
        // After choosing a share target, the popup's view is no longer found.
        assertNull(host.text("share_weixin_friends"));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>广州天河希尔顿酒店</h1>"));
        }
        host.tap("img_share");
        host.waitSeconds(1);
        host.tap("QQ空间");
        host.waitSeconds(0.5);
        assertNull(host.text("share_QQ_space"));
    }

    @Test
    public void phoneTheHotelOrChatWithIt() throws Exception {
        AppHost host = hotel1001("13800000001");
        host.tap("ll_phone");
        host.tap("tx_CallPhone");
        // Only after the second round of taps is the outgoing call intent checked.
        host.tap("ll_phone");
        host.tap("tx_CallPhone");
        Intent call = host.outside();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-31001888", call.getDataString());

        host.tap("ll_phone");
        host.tap("tx_CallMessage");
        assertEquals("ChattingActivity", host.top().getClass().getSimpleName());
        host.type("输入消息", "请问可以延迟退房吗？");
        host.tap("发送");
        // The hotel's chat account is the UserId of the users row linked to hotel 1001. The sent
        // text must be the latest content of that account's first conversation.
        String hotelAccount = Store.str(store().row("users", "HotelCode", "1001"), "UserId");
        assertEquals("请问可以延迟退房吗？", YWAPI.findIMKit(hotelAccount, AliInitHelper.APP_KEY)
                .getConversationService().getConversationList().get(0).getLatestContent());
    }

    @Test
    public void seeTheHotelOnAMap() throws Exception {
        AppHost host = hotel1001(null);
        host.tap("rl_map");    // the first tap asks for the location permission
        host.tap("rl_map");
        assertTrue(host.top() instanceof HotelDetailMapActivity);
        // the map draws no tiles here: its marker is the hotel handed over, with the lowest room price
        List<?> hotels = (List<?>) host.top().getIntent().getSerializableExtra("datas");
        ModelHotelDetails hotel = (ModelHotelDetails) hotels.get(0);
        assertEquals(Arrays.asList("广州天河希尔顿酒店", "23.1420", "113.3270"),
                Arrays.asList(hotel.getHotelName(), hotel.getLatitude(), hotel.getLongitude()));
        // The expected marker price is the lowest of tonight's rates across the hotel's rooms,
        // compared with zero tolerance.
        double lowest = rooms("1001").stream().mapToDouble(r -> rate(r, LocalDate.now())).min().getAsDouble();
        assertEquals(lowest, host.top().getIntent().getDoubleExtra(HotelDetailsActivity.BUNDLE_ROOM_PRICE, 0), 0);
        assertNotNull(host.find("img_loaction"));
    }

    @Test
    public void readTheReviewsTheirPhotosAndAReviewersProfile() throws Exception {
        AppHost host = hotel1001(null);
        host.tap("rl_hotel_evaluation");
        assertTrue(host.top() instanceof HotelEvaluationActivity);
        // the reviews load without a progress dialog
        assertTrue(host.waitFor(5, () -> host.rows("rv_hotel_evaluation", "evaluation_content").size() == 10));
        // The newest-first order puts this review at the top.
        assertEquals("五一入住体验很好，泳池干净。", host.rows("rv_hotel_evaluation", "evaluation_content").get(0));
        host.scroll("rv_hotel_evaluation");
        // A scroll loads the next page, which holds one more review, and the footer then says
        // there are no more results.
        assertTrue(host.waitFor(5, () -> host.rows("rv_hotel_evaluation", "evaluation_content").size() == 11));
        assertEquals("没有更多结果了", host.rows("rv_hotel_evaluation", "tv_foot").get(0));

        // Scrolling back to the top brings the first review's second photo on screen, so its tap
        // opens the full-size image.
        host.scrollToTop("rv_hotel_evaluation");
        host.tap("hotel_item_ImageTwo");
        assertTrue(host.top() instanceof FullscreenImageActivity);
        assertEquals("images/reviews/rv1.png", host.top().getIntent().getStringExtra("imageId"));
        host.back();
        // The reviewer's avatar opens their profile, which lists five reviews of their own.
        host.tap("head_portrait");
        host.loaded();
        assertTrue(host.top() instanceof AddFriendsActivity);
        assertEquals("背包客阿李", host.text("name"));
        assertEquals("走遍山川", host.text("personal_signature"));
        assertEquals(5, host.rows("his_evaluation_recycler", "his_evaluation_content").size());
    }

    @Test
    public void aHotelWithoutReviewsShowsAnEmptyList() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_hotel");
        host.tap("tv_hotel_select");
        host.loaded().type("edt_search", "公园前");
        host.submit("edt_search");
        host.waitFor(5, () -> host.rows("rl_select_hotel", "tv_hotel_name").size() == 1);
        host.tapItem("rl_select_hotel", 0);
        // The details screen reports zero reviews before the review list opens.
        assertTrue(host.waitFor(5, () -> "0条评论".equals(host.text("tv_hotel_commend"))));
        host.tap("rl_hotel_evaluation");
        // An empty list still shows the end-of-results footer and no review rows.
        assertTrue(host.waitFor(5, () -> host.rows("rv_hotel_evaluation", "tv_foot").equals(Arrays.asList("没有更多结果了"))));
        assertTrue(host.rows("rv_hotel_evaluation", "evaluation_content").isEmpty());
    }

    @Test
    public void seeTheHotelsIViewedRecentlyEachOnceNewestFirst() throws Exception {
        AppHost host = hotel1001("13800000001");
        // Hotel 1001 is opened twice and 1009 once, so the list must drop the repeat and put the
        // latest visit first.
        host.back();
        host.tap("main_carousel");    // 1001 again
        host.loaded().back();
        host.tap("长隆亲子度假公寓");
        host.loaded().back();
        host.tap("ll_hotel");
        host.tap("ll_recent_scan");
        host.loaded();
        assertTrue(host.top() instanceof RecentBrowseActivity);
        assertEquals(Arrays.asList("长隆亲子度假公寓", "广州天河希尔顿酒店"), host.rows("rl_recent_browse", "tv_hotel_name"));
        // Row 1 is hotel 1001; reopening it from here makes it the newest view.
        host.tapItem("rl_recent_browse", 1);
        host.loaded();
        assertTrue(host.top() instanceof HotelDetailsActivity);
        // This screen passes the code under "hotelId", and the stay can still be changed
        // afterwards.
        assertEquals("1001", host.top().getIntent().getStringExtra("hotelId"));
        host.tap("ll_hotel_detail_time_two");    // opened with its code alone, the stay can change too
        // The check-out picker opens at tomorrow, so today plus two gives a two-night stay.
        host.tap(cell(LocalDate.now().plusDays(2), LocalDate.now().plusDays(1)));
        assertTrue(host.waitFor(5, () -> "共2晚".equals(host.text("tv_mun_night"))));
        host.back();
        host.loaded();
        assertEquals(Arrays.asList("广州天河希尔顿酒店", "长隆亲子度假公寓"), host.rows("rl_recent_browse", "tv_hotel_name"));
    }

    @Test
    public void aGuestsViewsLeaveNoFootprints() throws Exception {
        AppHost host = hotel1001(null);
        // The details did load, yet a guest's view adds no footprints row.
        assertTrue(calls("Hotel.Detail") > 0);
        assertTrue(store().table("footprints").isEmpty());
        host.back();
        host.tap("ll_hotel");
        host.tap("ll_recent_scan");
        // For a guest, the recently viewed entry leads to login instead of the list.
        assertEquals("LoginActivity", host.top().getClass().getSimpleName());
    }
}
