/*
 * End-to-end checks of the wallet screens for user 1, whom me() logs in after a launch. Each test
 * taps through the screens, then compares what is shown against the backend store's seed rows, or
 * the rows the actions wrote. shown reads the texts of the rows that are laid out. billDates
 * builds the expected bill order from the store. addCard fills the add-card dialog. Money, dates
 * and names in the assertions come from the store's seed data, apart from dates made relative to
 * today.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static ixterex.zhanyun.com.ixterex.host.AppHost.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.PaymentOrderActivity;
import ixterex.zhanyun.com.ixterex.activity.person.BillActivity;
import ixterex.zhanyun.com.ixterex.activity.person.ChargeActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyBalanceActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyCardActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Wallet: balance and bills, top-up, membership cards, coupons, cash coupons, points. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** The app from its start, logged in as user 1, on the Me tab. */
    private static AppHost me() throws Exception {
        // The phone number and password are user 1's, as the store holds them.
        return new AppHost().launch().openMain().logIn("13800000001", "123456");
    }

    private static boolean toast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not
        // count.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The shown rows of a list: each row's texts in the views named, joined by " ". */
    private static List<String> shown(AppHost host, String listId, String... textIds) {
        // getChildCount covers only the rows laid out now, not every row in the adapter.
        RecyclerView list = (RecyclerView) host.find(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (String id : textIds) {
                // Each id name is resolved at run time through the top activity's resources.
                View v = list.getChildAt(i).findViewById(host.top().getResources().getIdentifier(id, "id", host.top().getPackageName()));
                // Hidden views are skipped. So a cash coupon without its expiring tag reads "30 1张
                // 2099/12/31", while one with the tag reads "100 即将过期 1张 …".
                if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                    // A space goes only between pieces, so a row never starts with one. A footer
                    // row yields just "没有更多结果了".
                    row.append(row.length() == 0 ? "" : " ").append(((TextView) v).getText());
                }
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** User 1's bill rows, newest first, as the bill screen shows their dates. */
    private static List<String> billDates() throws Exception {
        List<String> dates = new ArrayList<>();
        for (JsonObject r : store().rows("bills", r -> Store.num(r, "UserId") == 1)) {
            dates.add(Store.str(r, "TradeDate"));
        }
        // Reverse string order on TradeDate gives newest first, as long as the dates are
        // year-first with fixed widths.
        dates.sort(java.util.Comparator.reverseOrder());
        return dates;
    }

    @Test
    public void seeMyBalanceAndItsBillsByMonth() throws Exception {
        AppHost host = me();
        host.tap("ll_balance");
        host.loaded();
        assertTrue(host.top() instanceof MyBalanceActivity);
        assertEquals("500.0", host.text("tv_balance"));
        host.tap("tv_bill");
        assertTrue(host.top() instanceof BillActivity);
        List<String> dates = billDates();
        // The first page shows ten rows, so only the ten newest dates are expected.
        assertTrue(host.waitFor(5, () -> host.rows("Bill_Re", "bill_time").equals(dates.subList(0, 10))));
        assertEquals(Arrays.asList("消费", "预约酒店", "充值"), host.rows("Bill_Re", "bill_type").subList(0, 3));
        assertEquals(Arrays.asList("-25.0元", "-468.0元", "+200.0元"), host.rows("Bill_Re", "bill_cash").subList(0, 3));
        // a month's first row has the month's header above it
        RecyclerView list = (RecyclerView) host.find("Bill_Re");
        // The loop starts at 1 because each row is compared with the one before it. The adapter
        // position, not the child index, picks the date.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int at = list.getChildAdapterPosition(row);
            // The first seven characters are the month, for example "2025-06". When they differ
            // from the previous row's, that row starts a month.
            boolean newMonth = !dates.get(at).substring(0, 7).equals(dates.get(at - 1).substring(0, 7));
            // The month header is a top decoration, so a height above zero means a header is
            // shown. The date serves as the failure message.
            assertEquals(dates.get(at), newMonth, list.getLayoutManager().getTopDecorationHeight(row) > 0);
        }
        host.scroll("Bill_Re");                                   // the next page (10 a page)
        // After one more page the list holds every bill, so the seeded bills fit in two pages.
        assertTrue(host.waitFor(5, () -> host.rows("Bill_Re", "bill_time").equals(dates)));
    }

    @Test
    public void topUpWithAPackageAndLeaveItUnpaid() throws Exception {
        AppHost host = me();
        host.tap("ll_balance");
        host.tap("tv_recharge");
        host.loaded();
        assertTrue(host.top() instanceof ChargeActivity);
        assertEquals(Arrays.asList("100.0", "200.0", "500.0", "1000.0"), host.rows("rl_charge", "tv_charge"));
        // The screen dump is the failure message, so a missing rule line shows what was there.
        assertTrue(host.screen(), host.screen().contains("| 2. 赠送金额随充值一起到账，不可提现。"));
        // Tapping before a package is chosen only shows a toast.
        host.tap("立即充值");
        assertTrue(toast("请选择充值价格"));
        host.tap("500.0");
        assertEquals("充500元送50元", host.text("tx_text"));
        host.tap("立即充值");
        // The payment choice appears once the recharge order exists. Its row holds the chosen 500
        // plus the package's 50 bonus.
        assertTrue(host.waitFor(5, () -> "支付宝支付".equals(host.text("tv_ali_pay"))));
        JsonObject recharge = store().row("rechargeOrders", "UserId", 1);
        assertEquals(500.0, Store.dbl(recharge, "Money"), 0.001);
        assertEquals(50.0, Store.dbl(recharge, "Bonus"), 0.001);

        host.tap("tv_wechat_pay");                                  // WeChat: left without paying
        assertTrue(host.waitFor(5, () -> toast("支付取消")));
        JsonObject prepay = store().table("wxPrepays").get(0);
        assertEquals(Store.num(recharge, "RechargeOrderId"), Store.num(prepay, "RechargeOrderId"));
        // TotalFee is in hundredths of the money, so 500.0 becomes 50000.
        assertEquals(50000, Store.num(prepay, "TotalFee"));
        host.tap("tv_ali_pay");                                     // Alipay: its servers can't be reached
        // A longer wait is used, since the Alipay request has to fail before its toast shows.
        assertTrue(host.waitFor(30, () -> toast("支付失败")));
        JsonObject trade = store().table("aliTrades").get(0);
        assertEquals(Store.num(recharge, "RechargeOrderId"), Store.num(trade, "RechargeOrderId"));
        assertEquals(500.0, Store.dbl(trade, "TotalAmount"), 0.001);

        // Neither payment went through, so the order stays unpaid.
        assertEquals("待付款", Store.str(recharge, "Status"));
        host.tap("tv_cancel_pay");
        host.back();
        host.loaded();
        assertEquals("500.0", host.text("tv_balance"));
        // Both the screen and the users row keep 500.0, so neither the amount nor the bonus was
        // added.
        assertEquals(500.0, Store.dbl(store().row("users", "UserId", 1), "Balance"), 0.001);
    }

    /** Fills the add-card dialog (brand, name, number, today's date, phone) and confirms. */
    private static void addCard(AppHost host, String brand, String number) throws Exception {
        // The date picker's OK accepts its default, today, which the test that adds a card checks
        // as ValidityDate.
        host.tap("rl_add_card");
        host.tap("member_dialog_Spinner");
        host.tap(brand);
        host.type("member_dialog_edit_name", "王小明");
        host.type("member_dialog_edit_number", number);
        host.tap("member_dialog_edit_time");
        host.tap("OK");
        host.type("member_dialog_edit_phone", "13800000001");
        host.tap("member_dialog_bt_confirm");
    }

    @Test
    public void addAndUnbindMembershipCards() throws Exception {
        AppHost host = me();
        host.tap("ll_membershipcard");
        assertTrue(host.top() instanceof MyCardActivity);
        // The main card is shown apart from the list, which holds the other three.
        assertTrue(host.waitFor(5, () -> "HLT88000001".equals(host.text("main_CardId"))));   // the main card
        assertEquals("2099-12-31", host.text("main_card_validity"));
        assertEquals(Arrays.asList("HLT88000002", "HLT77000003", "RJ66000004"), host.rows("rl_my_card", "tv_card_number"));

        addCard(host, "全季", "QJ55000006");
        // The wait needs both the toast and a fourth row, so a toast alone, before the list
        // reloads, is not enough.
        assertTrue(host.waitFor(5, () -> toast("绑定成功") && host.rows("rl_my_card", "tv_card_number").size() == 4));
        assertEquals("全季", host.rows("rl_my_card", "tv_card_name").get(3));
        JsonObject card = store().row("membershipCards", "C_CardCode", "QJ55000006");
        assertEquals(1, Store.num(card, "UserId"));
        // The brand chosen as 全季 is stored as BrandID 3, and the card goes to user 1.
        assertEquals(3, Store.num(card, "BrandID"));
        assertEquals(LocalDate.now().toString(), Store.str(card, "ValidityDate"));

        // Scrolling lays out the last card so that the long tap can find it.
        host.scroll("rl_my_card");
        host.longTap("RJ66000004");
        assertTrue(host.screen().contains("message: 是否解绑该会员卡"));
        host.tap("确定");
        assertTrue(host.waitFor(5, () -> toast("解绑成功")
                && host.rows("rl_my_card", "tv_card_number").equals(Arrays.asList("HLT88000002", "HLT77000003", "QJ55000006"))));
        // Unbinding deletes the card's row from the store.
        assertEquals(null, store().row("membershipCards", "C_CardCode", "RJ66000004"));
    }

    @Test
    public void aCardNumberBoundAlreadyIsRefused() throws Exception {
        AppHost host = me();
        host.tap("ll_membershipcard");
        host.loaded();
        // The Add count is taken first, so the wait below needs a new Add call and not an old
        // toast.
        int adds = calls("Hotel.MembershipCard.Add");
        addCard(host, "希尔顿", "HLT88000005");                    // user 2's card
        assertTrue(host.waitFor(5, () -> calls("Hotel.MembershipCard.Add") > adds && toast("该会员卡已被绑定")));
        // The card still belongs to user 2, and user 1's list keeps its three cards.
        assertEquals(2, Store.num(store().row("membershipCards", "C_CardCode", "HLT88000005"), "UserId"));
        assertEquals(3, host.rows("rl_my_card", "tv_card_number").size());
    }

    @Test
    public void seeMyCouponsUnusedUsedAndExpired() throws Exception {
        AppHost host = me();
        host.tap("ll_coupons");
        // The first tab lists unused coupons that are still in date.
        assertTrue(host.waitFor(5, () -> host.rows("rl_coupons", "tv_name").size() == 2));
        // unused and in date, soonest ending first
        assertEquals(Arrays.asList("希尔顿满200减20", "满300减50"), host.rows("rl_coupons", "tv_name"));
        assertEquals(Arrays.asList("可使用", "可使用"), host.rows("rl_coupons", "tv_coupons_state"));
        host.tap("使用记录");
        assertTrue(host.waitFor(5, () -> host.rows("rl_coupons", "tv_name").equals(Arrays.asList("满100减10", "满200减30"))));
        host.tap("已过期");
        // the one that ended yesterday first
        assertTrue(host.waitFor(5, () -> host.rows("rl_coupons", "tv_name").equals(Arrays.asList("满150减15", "满500减80"))));
        // The expired list shows end dates as yyyy-MM-dd, and yesterday's comes first.
        assertEquals(LocalDate.now().minusDays(1).toString(), host.rows("rl_coupons", "tv_useenddate").get(0));
    }

    @Test
    public void aCouponAnOrderUsedShowsUnderUsed() throws Exception {
        AppHost host = me();
        host.tap("tab_home");
        host.tap("ll_recommend_hotel");
        host.loaded().tap("预订");
        assertTrue(host.waitFor(5, () -> !host.text("tv_price").isEmpty()));    // the form's taps need its first price
        host.tap("ll_coupons");
        // Picks the 满300减50 coupon for the booking before the form is filled in.
        host.loaded().tap("满300减50");
        host.loaded().type("et_person", "王小明");
        host.type("ed_phone", "13800000001");
        host.tap("tv_submit_order");
        host.loaded();
        assertTrue(host.top() instanceof PaymentOrderActivity);
        host.back();
        host.back();
        // Three backs leave the payment, the form and the hotel, returning to MainActivity.
        host.back();
        assertTrue(host.top() instanceof MainActivity);
        host.tap("tab_person");
        host.loaded().tap("ll_coupons");
        // Once the order is submitted, even unpaid, the coupon leaves the unused list and shows
        // under used.
        assertTrue(host.waitFor(5, () -> host.rows("rl_coupons", "tv_name").equals(Arrays.asList("希尔顿满200减20"))));
        host.tap("使用记录");
        assertTrue(host.waitFor(5, () -> host.rows("rl_coupons", "tv_name").contains("满300减50")));
    }

    @Test
    public void seeMyCashCouponsAndWhichEndSoon() throws Exception {
        AppHost host = me();
        host.tap("ll_cash_coupons");
        assertTrue(host.waitFor(5, () -> host.rows("rl_cash", "tv_price").size() == 2));
        // Cash coupon dates use slashes, unlike the coupon screens.
        String soon = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        // the one ending in three days first, with its tag, then the list's end
        assertEquals(Arrays.asList("100 即将过期 1张 " + soon, "30 1张 2099/12/31", "没有更多结果了"),
                shown(host, "rl_cash", "tv_price", "tv_expiring", "tv_mun", "tv_use_time", "tv_foot"));
        host.tap("已使用");
        // two alike used ones as one row of two
        assertTrue(host.waitFor(5, () -> host.rows("rl_cash", "tv_mun").equals(Arrays.asList("1张", "2张"))));
        assertEquals(Arrays.asList("10", "20"), host.rows("rl_cash", "tv_price"));
    }

    @Test
    public void seeMyPointsTheirHistoryAndRules() throws Exception {
        AppHost host = me();
        host.tap("ll_integral");
        assertTrue(host.waitFor(5, () -> "120".equals(host.text("tv_integral"))));
        // Points rows run newest first. Two dates are made relative to today so that they stay
        // yesterday and the day before.
        assertEquals(Arrays.asList(LocalDate.now().minusDays(1) + " 08:30:00", LocalDate.now().minusDays(2) + " 09:10:00",
                "2025-10-04 12:00:00"), host.rows("rl_integral", "intergaltime"));
        assertEquals(Arrays.asList("每日签到", "每日签到", "广州天河希尔顿酒店消费"), host.rows("rl_integral", "hotel_consume"));
        assertEquals(Arrays.asList("+10", "+10", "+100"), host.rows("rl_integral", "addintergal"));
        host.tap("tv_rule");
        // The rules dialog holds the exchange rate of 100 points per yuan.
        assertTrue(host.text("md_content").contains("100积分抵1元"));
    }
}
