// Stand-in for the app's backend server (the real one can't be had).
// The wallet: the balance (users.Balance) and its bills ("bills": BillId, UserId, HotelName,
// TradeType 在线充值 / 预约酒店 / 消费 / 收入, Income, Expenses, TradeDate "yyyy-MM-dd HH:mm", Remark,
// OrderId; balance payments of hotel orders add rows, see Booking); top-up packages
// ("rechargePackages": SetMoneyRuleID, S_Money, Bonus, describe; the seed's "rechargeDescription"
// HTML) and recharge orders ("rechargeOrders": RechargeOrderId, UserId, SetMoneyRuleID, Money, Bonus,
// Status 待付款, CreateTime), paid by Alipay or WeChat Pay (Booking's Pay.AliSign / Pay.ShopOrderWxPay
// type 2): the balance grows only on their payment notice, and both answer not paid here;
// membership cards ("membershipCards", of "brands" with CardDiscount = a new card's rate); coupons
// ("coupons") and cash coupons ("cashCoupons") by state: unused = Status 1 and not past UseEndDate,
// used = Status 2 (OrderId = the order that used it), expired = Status 1 past UseEndDate; points
// (users.Points, the seed's "pointRule" HTML) and their history ("pointHistory", see Perks).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wallet {

    static final String RECHARGE_PENDING = "待付款";

    private Wallet() {
    }

    /** User.GetUserCenterInfomation: the balance, points and the counts the Me tab shows. */
    static Reply userCenter(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        return Reply.ok(Store.map("balance", Store.dbl(user, "Balance"), "points", Store.num(user, "Points"),
                "CouponCount", Me.usable(store, "coupons", id), "CashCouponCount", Me.usable(store, "cashCoupons", id)));
    }

    /**
     * Hotel.PayBalanceDetails: the user's bill rows, newest first, a page at a time; the rows of a
     * page grouped by their month (Time "yyyy-MM").
     */
    static Reply balanceDetails(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        List<JsonObject> rows = store.rows("bills", r -> Store.num(r, "UserId") == id);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "TradeDate")).reversed());
        int size = Math.max(1, Params.num(p, "pageSize", 10));
        int from = Math.min(rows.size(), Math.max(0, (Params.num(p, "pageIndex", 1) - 1) * size));
        int to = Math.min(rows.size(), from + size);
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        for (JsonObject r : rows.subList(from, to)) {
            months.computeIfAbsent(Store.str(r, "TradeDate").substring(0, 7), k -> new ArrayList<>())
                    .add(Store.map("HotelName", Store.str(r, "HotelName"), "TradeType", Store.str(r, "TradeType"),
                            "Income", Store.dbl(r, "Income"), "Expenses", Store.dbl(r, "Expenses"),
                            "TradeDate", Store.str(r, "TradeDate"), "Remark", Store.str(r, "Remark")));
        }
        List<Map<String, Object>> page = new ArrayList<>();
        months.forEach((month, content) -> page.add(Store.map("Time", month, "content", content)));
        return Reply.page(page, to < rows.size());
    }

    // ---- top-up ----

    /** Hotel.GetRechargeInfo: the description and the packages, smallest first. */
    static Reply rechargeInfo(Store store) {
        List<JsonObject> packages = store.rows("rechargePackages", r -> true);
        packages.sort(Comparator.comparingDouble(r -> Store.dbl(r, "S_Money")));
        List<Map<String, Object>> give = new ArrayList<>();
        for (JsonObject r : packages) {
            give.add(Store.map("SetMoneyRuleID", Store.num(r, "SetMoneyRuleID"), "S_Money", Store.dbl(r, "S_Money"),
                    "describe", Store.str(r, "describe")));
        }
        JsonElement description = store.seed("rechargeDescription");
        return Reply.ok(Store.map("RechargeDescript", Store.map("Description", description == null ? "" : description.getAsString()),
                "RechargeGive", give));
    }

    /** Hotel.RechargeOperation: an unpaid recharge order of the user for a package; its id. */
    static Reply rechargeOperation(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject pack = store.row("rechargePackages", "SetMoneyRuleID", Params.num(p, "setMoneyRuleId", 0));
        if (pack == null) {
            return Reply.of(-1, "请选择充值价格");
        }
        JsonObject order = store.insert("rechargeOrders", "RechargeOrderId", Store.obj("UserId", Store.num(user, "UserId"),
                "SetMoneyRuleID", Store.num(pack, "SetMoneyRuleID"), "Money", Store.dbl(pack, "S_Money"),
                "Bonus", Store.dbl(pack, "Bonus"), "Status", RECHARGE_PENDING,
                "CreateTime", LocalDateTime.now().format(HotelDetails.TIME)));
        return Reply.ok(Store.map("Result", Store.num(order, "RechargeOrderId")));
    }

    /** The user's unpaid recharge order of that id (paid by Alipay or WeChat Pay), or a refusal. */
    static Object rechargeOrder(Store store, JsonObject user, String orderId) {
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject order = store.row("rechargeOrders", "RechargeOrderId", orderId == null ? "" : orderId.trim());
        if (order == null || Store.num(order, "UserId") != Store.num(user, "UserId")) {
            return Reply.of(-1, "充值订单不存在");
        }
        if (!RECHARGE_PENDING.equals(Store.str(order, "Status"))) {
            return Reply.of(-1, "该充值订单已不能支付");
        }
        return order;
    }

    // ---- membership cards ----

    /** Hotel.MembershipCard.List: the user's cards, the main card first. */
    static Reply cards(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        List<JsonObject> rows = store.rows("membershipCards", r -> Store.num(r, "UserId") == id);
        rows.sort(Comparator.comparing((JsonObject r) -> !Store.flag(r, "IsMainCard"))
                .thenComparing(r -> Store.num(r, "MembershipCardId")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject r : rows) {
            list.add(Store.map("MembershipCardId", Store.num(r, "MembershipCardId"), "C_CardCode", Store.str(r, "C_CardCode"),
                    "BrandName", Store.str(store.row("brands", "BrandID", Store.num(r, "BrandID")), "BrandName"),
                    "ValidityDate", Booking.text(r, "ValidityDate"), "IsMainCard", Store.flag(r, "IsMainCard")));
        }
        return Reply.page(list, false);
    }

    /** Hotel.MembershipCard.Date: the brands a card can be bound for. */
    static Reply brands(Store store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject b : store.rows("brands", r -> true)) {
            list.add(Store.map("BrandID", Store.num(b, "BrandID"), "BrandName", Store.str(b, "BrandName")));
        }
        return Reply.page(list, false);
    }

    /**
     * Hotel.MembershipCard.Add: binds a card of a brand to the user: the brand must exist and the
     * card number be bound to no one yet; the date, when given, is its last valid day.
     */
    static Reply addCard(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject brand = store.row("brands", "BrandID", Params.num(p, "brandID", 0));
        if (brand == null) {
            return Reply.of(-1, "请选择会员卡品牌");
        }
        String code = Params.str(p, "cardCode", "").trim();
        String name = Params.str(p, "userName", "").trim();
        String phone = Params.str(p, "phone", "").trim();
        String date = Params.str(p, "date", "").trim();
        if (code.isEmpty() || name.isEmpty()) {
            return Reply.of(-1, "请填写卡号和姓名");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.of(-1, "请填写正确的手机号码");
        }
        if (!date.isEmpty()) {
            try {
                LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                return Reply.of(-1, "有效期格式有误");
            }
        }
        if (store.row("membershipCards", "C_CardCode", code) != null) {
            return Reply.of(-1, "该会员卡已被绑定");
        }
        int id = Store.num(user, "UserId");
        boolean first = store.rows("membershipCards", r -> Store.num(r, "UserId") == id).isEmpty();
        store.insert("membershipCards", "MembershipCardId", Store.obj("UserId", id, "BrandID", Store.num(brand, "BrandID"),
                "C_CardCode", code, "UserName", name, "Phone", phone, "ValidityDate", date, "IsMainCard", first,
                "Discount", Store.dbl(brand, "CardDiscount")));
        return Reply.of(1, "绑定成功");
    }

    /** Hotel.MembershipCard.Remove: unbinds one of the user's own cards (a main card passes to the next). */
    static Reply removeCard(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        JsonObject card = store.row("membershipCards", "MembershipCardId", Params.num(p, "MembershipCardID", 0));
        if (user == null || card == null || Store.num(card, "UserId") != Store.num(user, "UserId")) {
            return Reply.of(-1, "会员卡不存在");
        }
        store.remove("membershipCards", card);
        List<JsonObject> left = store.rows("membershipCards", r -> Store.num(r, "UserId") == Store.num(user, "UserId"));
        if (Store.flag(card, "IsMainCard") && !left.isEmpty()) {
            left.get(0).addProperty("IsMainCard", true);
        }
        return Reply.of(0, "");
    }

    // ---- coupons ----

    /** A coupon's state: 1 unused (not past its end date), 2 used, -1 expired (unused, past its end date). */
    private static int state(JsonObject c) {
        if (Store.num(c, "Status") == 2) {
            return 2;
        }
        String end = Store.str(c, "UseEndDate");
        return end == null || end.isEmpty() || end.compareTo(LocalDate.now().toString()) >= 0 ? 1 : -1;
    }

    /** The user's rows of a coupon table in a state: unused soonest ending first, others latest ending first. */
    private static List<JsonObject> coupons(Store store, String table, int userId, int status) {
        List<JsonObject> rows = store.rows(table, r -> Store.num(r, "UserId") == userId && state(r) == status);
        Comparator<JsonObject> byEnd = Comparator.comparing(r -> end(r));
        rows.sort(status == 1 ? byEnd : byEnd.reversed());
        return rows;
    }

    /** The end date for sorting: none = last. */
    private static String end(JsonObject r) {
        String end = Store.str(r, "UseEndDate");
        return end == null || end.isEmpty() ? "9999-12-31" : end;
    }

    /** Hotel.PersonalCenterCoupons: the user's coupons in a state (status 1, 2 or -1), a page at a time. */
    static Reply personalCoupons(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int status = Params.num(p, "status", 0);
        if (status != 1 && status != 2 && status != -1) {
            return Reply.of(-1, "优惠券状态有误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : coupons(store, "coupons", Store.num(user, "UserId"), status)) {
            list.add(Store.map("Name", Store.str(c, "Name"), "Price", Store.dbl(c, "Price"),
                    "LimitPrice", Store.dbl(c, "LimitPrice"), "UseStartDate", Booking.text(c, "UseStartDate"),
                    "UseEndDate", Booking.text(c, "UseEndDate")));
        }
        return Reply.paged(list, p);
    }

    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    /**
     * Hotel.GetCashCouponInfo: the user's cash coupons in a state (status 1 unused, 2 used), alike
     * ones (name, amount, limit, end date) as one row with their Number, a page at a time.
     */
    static Reply cashCouponInfo(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int status = Params.num(p, "status", 0);
        if (status != 1 && status != 2) {
            return Reply.of(-1, "现金券状态有误");
        }
        Map<String, Map<String, Object>> alike = new LinkedHashMap<>();
        for (JsonObject c : coupons(store, "cashCoupons", Store.num(user, "UserId"), status)) {
            String end = Booking.text(c, "UseEndDate");
            String key = Store.str(c, "Name") + "|" + Store.dbl(c, "Price") + "|" + Store.dbl(c, "LimitPrice") + "|" + end;
            Map<String, Object> row = alike.get(key);
            if (row != null) {
                row.put("Number", (Integer) row.get("Number") + 1);
                continue;
            }
            alike.put(key, Store.map("CouponsID", Store.num(c, "CouponsID"), "R_Rulename", Store.str(c, "Name"),
                    "C_Price", Booking.money(Store.dbl(c, "Price")), "C_LimitPrice", Booking.money(Store.dbl(c, "LimitPrice")),
                    "C_Status", status, "R_UserEndTime", end.isEmpty() ? "" : LocalDate.parse(end).format(SLASHED),
                    "Number", 1));
        }
        return Reply.paged(new ArrayList<>(alike.values()), p);
    }

    // ---- points ----

    /** Hotel.GetPointInfo: the user's points and the rules. */
    static Reply pointInfo(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonElement rule = store.seed("pointRule");
        return Reply.ok(Store.map("UserPoint", String.valueOf(Store.num(user, "Points")),
                "ruleDescription", rule == null ? "" : rule.getAsString()));
    }

    /** User.Info.GetPersonalDetails: the user's points history, newest first, a page at a time. */
    static Reply pointDetails(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        List<JsonObject> rows = store.rows("pointHistory", r -> Store.num(r, "UserId") == id);
        rows.sort(Comparator.comparing((JsonObject r) -> Booking.text(r, "TradeDate")).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject r : rows) {
            String hotel = Booking.text(r, "HotelName");
            list.add(Store.map("HotelName", hotel.isEmpty() ? null : hotel, "IntegralCount", Store.str(r, "IntegralCount"),
                    "TradeDate", Store.str(r, "TradeDate"), "Remark", Store.str(r, "Remark")));
        }
        return Reply.paged(list, p);
    }
}
