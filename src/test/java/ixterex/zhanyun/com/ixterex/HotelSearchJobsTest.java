/*
 * Robolectric tests drive the home page, the search form and the hotel result list through
 * AppHost. They compare shown names with fixed lists or with counts taken from the store's hotels
 * table. queries counts answered Hotel.QueryHotel calls, so a refresh can be shown to issue
 * exactly one. searchAll opens the result list with the form's defaults and no keyword. names
 * reads the list in its shown order, and most assertions build on it.
 */
package ixterex.zhanyun.com.ixterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.HotelBookDetailActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelMapActivity;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.UbarDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPHotelBook.HotelBookActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch.HotelSearchActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Home page and hotel search: browse, prepare a search, keyword history, results, map. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchJobsTest {

    /** The names the result list shows, in order. */
    private static List<String> names(AppHost host) {
        // Reads each result row's name, top to bottom.
        return host.rows("rl_select_hotel", "tv_hotel_name");
    }

    /** How many hotel queries the stand-in has answered. */
    private static int queries() {
        return AppHost.calls("Hotel.QueryHotel");
    }

    /**
     * Opens the result list straight from the search form's defaults.
     */
    private static AppHost searchAll() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_hotel");
        host.tap("tv_hotel_select");
        return host.loaded();
    }

    @Test
    public void browseTheHomePageAndOpenItsHotelsAndTiles() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        assertEquals("广州天河希尔顿酒店", host.text("tv_rechotel_hotel_name"));
        // the circle headlines turn every 3 s; a tap opens the post
        String headline = host.text("tv_oneself_top_one");
        // Headlines rotate, so the test waits for a change and then uses the text on screen when
        // it taps.
        assertTrue(host.waitFor(5, () -> !headline.equals(host.text("tv_oneself_top_one"))));
        String shown = host.text("tv_oneself_top_one");
        host.tap("tv_oneself_top_one");
        assertTrue(host.top() instanceof UbarDetailsActivity);
        // The opened post must show the headline that was tapped.
        assertTrue(host.waitFor(5, () -> shown.equals(host.text("iv_content"))));
        host.back();
        host.tap("ll_recommend_hotel");
        assertTrue(host.top() instanceof HotelDetailsActivity);
        assertEquals("1001", host.top().getIntent().getStringExtra("hotelid"));
        host.loaded().back();
        host.tap("main_carousel");
        assertEquals("1001", host.top().getIntent().getStringExtra("hotelid"));
        host.loaded().back();
        // Hotel tiles are found by their visible names, and each passes its own code.
        host.tap("长隆亲子度假公寓");
        assertEquals("1009", host.top().getIntent().getStringExtra("hotelid"));
        host.loaded().back();
        host.tap("ll_tab_two");
        assertTrue(host.top() instanceof HotelSearchActivity);
        host.back();
        host.tap("ll_order");
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        host.tap("ll_try");
        // The unfinished entry only shows a toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void prepareASearchWithTypeCityDatesPriceStarsAndKeyword() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_hotel");
        assertTrue(host.top() instanceof HotelBookActivity);
        host.tap("tv_apartment");
        host.tap("tv_city");
        // The city is chosen by its visible name, and it later reaches the results as a city code.
        host.tap("深圳市");
        assertEquals("深圳市", host.text("tv_city"));
        host.tap("ll_time_select_two");
        host.tap("25");
        assertTrue(host.text("tv_mun_night").startsWith("共"));
        host.tap("rl_price_level");
        host.tap("tv_hotel_book_price_six");
        host.tap("tv_hotel_book_type_five");
        host.tap("tv_hotel_book_dialog_sure");
        host.type("ed_keyword", "海景");
        host.tap("tv_hotel_select");
        host.loaded();
        assertTrue(host.top() instanceof HotelSearchActivity);
        assertEquals("440300", host.top().getIntent().getStringExtra("cityCode"));
        // City, type, price, stars and keyword together leave a single hotel.
        assertEquals(java.util.Collections.singletonList("深圳湾海景公寓"), names(host));
    }

    @Test
    public void locatingWithoutAFixShowsTheLocationClientsMessage() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.device().position(23.1291, 113.2644);
        host.tap("ll_hotel");
        host.tap("ll_my_address");
        host.tap("ll_my_address");
        // With no location fix, the location client's error toast appears and the search form
        // stays on top; up to ten seconds are allowed.
        assertTrue(host.waitFor(10, () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("lbs.amap.com")));
        assertTrue(host.top() instanceof HotelBookActivity);
    }

    @Test
    public void searchByKeywordAndAgainFromTheHistoryWithoutRepeats() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        // The same keyword is searched twice, and each pass backs out to the home page.
        for (int i = 0; i < 2; i++) {
            host.tap("main_search");
            host.type("edt_search", "希尔顿");
            host.submit("edt_search");
            host.loaded();
            assertEquals(3, names(host).size());
            host.back();
            host.back();
        }
        host.tap("main_search");
        java.io.File history = new java.io.File(host.top().getFilesDir(), "HotelSearch.txt");
        // The history file stores keywords comma-terminated, so two searches for one keyword leave
        // a single entry.
        assertEquals("希尔顿,", new String(java.nio.file.Files.readAllBytes(history.toPath()), "UTF-8").trim());
        // Tapping a history entry runs its search again.
        host.tap("希尔顿");
        host.loaded();
        assertTrue(names(host).contains("广州天河希尔顿酒店"));
    }

    @Test
    public void resultsSortFilterRefreshAndPage() throws Exception {
        AppHost host = searchAll();
        // The first page holds 15 hotels.
        assertEquals(15, names(host).size());
        int queries = queries();
        host.pull("sw_hotel_search");
        // A pull refreshes with exactly one more query and keeps the page size.
        assertTrue(host.waitFor(5, () -> queries() == queries + 1));
        assertEquals(15, names(host).size());
        host.scroll("rl_select_hotel");
        // A scroll appends the second page, making 17 rows.
        assertTrue(host.waitFor(5, () -> names(host).size() == 17));

        // after a pull the screen loads without its progress dialog: wait for the rows
        host.tap("ll_recommend");
        host.tap("ll_hight_price");
        assertTrue(host.waitFor(5, () -> "珠江新城希尔顿逸林酒店".equals(names(host).get(0))));

        host.tap("ll_choose");
        assertTrue(host.waitFor(5, () -> host.shows("公寓")));
        host.tap("公寓");
        host.tap("早餐");
        host.tap("无早");
        host.tap("tv_choose_sure");
        // The apartment type and the no-breakfast filter leave exactly these three hotels.
        assertTrue(host.waitFor(5, () -> java.util.Arrays.asList("广州塔景观公寓", "花城汇精品公寓", "江南西精品公寓")
                .equals(names(host))));

        host.tap("ll_address");
        assertTrue(host.waitFor(5, () -> host.shows("海珠")));
        host.tap("海珠");
        host.tap("广州塔商圈");
        // An area and a business district narrow the list further.
        assertTrue(host.waitFor(5, () -> java.util.Collections.singletonList("广州塔景观公寓").equals(names(host))));

        host.type("edt_search", "长隆");
        host.submit("edt_search");
        // A keyword that matches nothing empties the list, and the footer still shows.
        assertTrue(host.waitFor(5, () -> names(host).isEmpty()));
        assertEquals("没有更多结果了", host.text("tv_foot"));
    }

    /** The hotels of a city that pass a test, as the stand-in holds them. */
    private static int hotels(String city, java.util.function.Predicate<com.google.gson.JsonObject> test) throws Exception {
        // Counts the store's hotels in the city that also pass test, as the expected length of a
        // list.
        return AppHost.store().rows("hotels", h -> city.equals(backend.Store.str(h, "CityCode")) && test.test(h)).size();
    }

    @Test
    public void hotelsOpenedFromAKeywordOrTheFeaturedTileShowTodaysRooms() throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now();
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("main_search");
        host.type("edt_search", "希尔顿");
        host.submit("edt_search");
        host.loaded().tapItem("rl_select_hotel", 0);
        host.loaded();
        assertEquals(today.getMonthValue() + "." + today.getDayOfMonth(), host.text("tv_day_one"));
        assertEquals("今天", host.text("tv_day_week_one"));
        host.tap("预订");
        assertTrue(host.top() instanceof HotelBookDetailActivity);
        // Four backs unwind the booking, details and search screens to the home page.
        for (int i = 0; i < 4; i++) {
            host.back();
        }
        host.tap("ll_tab_two");
        host.loaded();
        // 特色酒店: apartments and homestays only
        List<String> types = host.rows("rl_select_hotel", "tv_hotel_type");
        // The featured tab lists every Guangzhou hotel whose Type is not "0", and each type label
        // reads as apartment or homestay.
        assertEquals(hotels("440100", h -> !"0".equals(backend.Store.str(h, "Type"))), types.size());
        assertTrue(types.stream().allMatch(t -> t.startsWith("公寓") || t.startsWith("民宿")));
        host.tapItem("rl_select_hotel", 0);
        host.loaded();
        assertTrue(host.shows("预订"));
    }

    @Test
    public void aFilterAndATypedKeywordStayForPagingSortingAndReturning() throws Exception {
        AppHost host = searchAll();
        host.tap("ll_choose");
        host.tap("特色");
        host.tap("免费WiFi");
        host.tap("tv_choose_sure");
        host.loaded().scroll("rl_select_hotel");
        // A label value of 1 in Labels marks free WiFi. After paging, the list must hold every
        // such hotel, and the set-size check proves none repeats.
        int wifi = hotels("440100", h -> backend.Store.array(h, "Labels").contains(new com.google.gson.JsonPrimitive(1)));
        assertTrue(host.waitFor(5, () -> names(host).size() == wifi));
        assertEquals(wifi, new java.util.HashSet<>(names(host)).size());

        host.tap("ll_choose");
        host.tap("特色");
        host.tap("免费WiFi");
        host.tap("品牌");
        host.tap("如家");
        host.tap("tv_choose_sure");
        host.loaded();
        host.tap("ll_recommend");
        host.tap("ll_hight_price");
        host.loaded();
        // The brand filter and the high-price sort leave these four hotels in this order.
        assertEquals(java.util.Arrays.asList("广州公园前如家精选", "广州塔旁如家酒店", "如家快捷酒店(北京路店)", "越秀公园如家酒店"), names(host));
        host.tapItem("rl_select_hotel", 0);
        host.loaded().back();
        host.loaded();
        // Returning from a hotel keeps the filtered list of four.
        assertEquals(4, names(host).size());

        // a typed keyword after paging: page 1 of that keyword, kept by the next sort
        host.tap("ll_choose");
        host.tap("tv_choose_clean");
        host.tap("tv_choose_sure");
        host.loaded().scroll("rl_select_hotel");
        assertTrue(host.waitFor(5, () -> names(host).size() == 17));
        host.type("edt_search", "公园");
        host.submit("edt_search");
        // The keyword search restarts at page one and drops the second page loaded above.
        assertTrue(host.waitFor(5, () -> java.util.Arrays.asList("广州公园前如家精选", "越秀公园如家酒店").equals(names(host))));
        host.tap("ll_recommend");
        host.tap("ll_low_price");
        // A low-price sort keeps the keyword and reverses the two hotels.
        assertTrue(host.waitFor(5, () -> java.util.Arrays.asList("越秀公园如家酒店", "广州公园前如家精选").equals(names(host))));
    }

    @Test
    public void aShenzhenSearchOffersShenzhensAreas() throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        host.tap("ll_hotel");
        host.tap("tv_city");
        host.tap("深圳市");
        host.tap("tv_hotel_select");
        host.loaded().tap("ll_address");
        assertTrue(host.waitFor(5, () -> host.shows("南山")));
        // Areas follow the chosen city, so no Guangzhou district is offered.
        assertTrue(!host.shows("天河"));
        host.tap("南山");
        host.tap("深圳湾");
        assertTrue(host.waitFor(5, () -> java.util.Collections.singletonList("深圳湾海景公寓").equals(names(host))));
    }

    @Test
    public void theMapGetsEveryLoadedHotel() throws Exception {
        AppHost host = searchAll();
        host.scroll("rl_select_hotel");
        assertTrue(host.waitFor(5, () -> names(host).size() == 17));
        host.tap("cancle");
        assertTrue(host.top() instanceof HotelMapActivity);
        List<?> onMap = (List<?>) host.top().getIntent().getSerializableExtra("datas");
        // The map receives all 17 loaded hotels, both pages, not just the first.
        assertEquals(17, onMap.size());
        assertNotNull(host.find("img_loaction"));
        host.tap("img_loaction");
        assertTrue(host.top() instanceof HotelMapActivity);
    }
}
