// Stand-in for the app's backend server (the real one can't be had).
// Booking and payment. A stay is priced here, never taken from the app: one row a night from the
// room's rates (HotelDetails: WeekendRate on Friday and Saturday nights), the total = the nightly
// rates x rooms, less the discounts of a membership card, a coupon and a cash coupon, each checked to
// be the user's, unused, in date and usable at this hotel and price. Tables:
// "membershipCards" (MembershipCardId, UserId, BrandID = the brand whose hotels take it, C_CardCode,
//   UserName, Phone, ValidityDate "yyyy-MM-dd" = last valid day, IsMainCard, Discount = the rate the
//   room total is charged at, 0.9 = 10% off);
// "coupons" (CouponsID, UserId, Name, Price = amount off, LimitPrice = least total, Status 1 unused /
//   2 used, UseStartDate, UseEndDate, BrandID = only at that brand's hotels when set, OrderId = the
//   order that used it); "cashCoupons" (the same without BrandID);
// "orders" Type 2 rows made by Hotel.InsertcOrder (OrderId, UserId, Type 2, HotelCode, RoomTypeID,
//   ArrDate, DepDate, Qty, TotalAmount = rates x rooms, MembershipCardPrice, CouponsPrice,
//   CashCouponsPrice, TotalDiscount, TotalPrice = to pay, CardCode, CouponsID, CashCouponsID,
//   BookedBy, BookedTele, Status 待付款 -> 已付款, DownOrderTime, PayType, PayTime); the order holds
//   its rooms from the stock (HotelDetails.left) until it is cancelled;
// "bills" (BillId, UserId, HotelName, TradeType, Income, Expenses, TradeDate "yyyy-MM-dd HH:mm",
//   Remark, OrderId): a balance payment debits users.Balance and adds an Expenses row (预约酒店).
// Alipay: the server signs the app's order string (RSA2, with the merchant key, here one made when the
// stand-in starts) for the order's amount; the trades are rows of "aliTrades" (OutTradeNo, UserId,
// OrderId or RechargeOrderId, TotalAmount). WeChat Pay: the server places a unified order with WeChat
// for the order's amount and hands the app the signed parameters for its PayReq; the prepay orders
// are rows of "wxPrepays" (PrePayID, UserId, OrderId or RechargeOrderId, TotalFee in fen). Either
// also pays a top-up's recharge order (Wallet's "rechargeOrders"). The merchants' accounts are the
// seed's "aliPay" (AppID, NotifyUrl) and "wxPay" (AppID, PartnerID, ApiKey). Nothing is marked paid by
// either: that comes from their payment notices, and both answer every payment here as not paid.
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Booking {

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The merchant's Alipay signing key (RSA2); Alipay holds its public half. */
    private static KeyPair aliKey;

    private Booking() {
    }

    /** A stay priced for a user: its nights, the total, each discount and what is left to pay. */
    private static final class Stay {
        JsonObject hotel, room, card, coupon, cash;
        LocalDate in, out;
        int qty, left;
        double total, cardOff, couponOff, cashOff;
        List<Map<String, Object>> nights = new ArrayList<>();

        double discount() {
            return round(cardOff + couponOff + cashOff);
        }

        double pay() {
            return round(Math.max(0, total - discount()));
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static boolean inDate(JsonObject row, String from, String to) {
        String today = LocalDate.now().toString();
        String start = Store.str(row, from), end = Store.str(row, to);
        return (start == null || start.isEmpty() || start.compareTo(today) <= 0)
                && (end == null || end.isEmpty() || end.compareTo(today) >= 0);
    }

    /** The user's card with that code, if it is in date and of the hotel's brand. */
    private static boolean cardFits(JsonObject card, int userId, JsonObject hotel) {
        return card != null && Store.num(card, "UserId") == userId && Store.num(card, "BrandID") == Store.num(hotel, "BrandID")
                && inDate(card, "", "ValidityDate");
    }

    /** A coupon or cash coupon the user may use on a stay of this total at this hotel. */
    private static boolean couponFits(JsonObject c, int userId, JsonObject hotel, double total) {
        return c != null && Store.num(c, "UserId") == userId && Store.num(c, "Status") == 1
                && inDate(c, "UseStartDate", "UseEndDate") && Store.dbl(c, "LimitPrice") <= total
                && (Store.num(c, "BrandID") == 0 || Store.num(c, "BrandID") == Store.num(hotel, "BrandID"));
    }

    /**
     * Prices a stay from the room's rates and the discounts chosen (card code, coupon id, cash
     * coupon id; null or "" = none). Returns the stay, or a Reply refusing it.
     */
    private static Object stay(Store store, JsonObject user, String hotelCode, String roomTypeId, String arr, String dep,
                               String qty, String cardCode, String couponId, String cashId) {
        JsonObject hotel = store.row("hotels", "HotelCode", hotelCode == null ? "" : hotelCode);
        JsonObject room = store.row("rooms", "RoomTypeID", roomTypeId == null ? "" : roomTypeId.trim());
        if (hotel == null || room == null || !Store.str(hotel, "HotelCode").equals(Store.str(room, "HotelCode"))) {
            return Reply.of(-1, "房型不存在");
        }
        Stay s = new Stay();
        s.hotel = hotel;
        s.room = room;
        s.in = HotelDetails.day(arr);
        s.out = HotelDetails.day(dep);
        if (s.in == null || s.out == null || !s.out.isAfter(s.in)) {
            return Reply.of(-1, "请选择正确的入住和离店日期");
        }
        if (s.in.isBefore(LocalDate.now())) {
            return Reply.of(-1, "入住日期不能早于今天");
        }
        try {
            s.qty = Integer.parseInt(qty == null ? "" : qty.trim());
        } catch (NumberFormatException e) {
            return Reply.of(-1, "请选择房间数");
        }
        s.left = HotelDetails.left(store, room, s.in, s.out);
        if (s.left <= 0) {
            return Reply.of(-1, "该房型已订完");
        }
        if (s.qty < 1 || s.qty > s.left) {
            return Reply.of(-1, "房间数有误，最多可订" + s.left + "间");
        }
        for (LocalDate night = s.in; night.isBefore(s.out); night = night.plusDays(1)) {
            double rate = HotelDetails.nightRate(room, night);
            s.nights.add(Store.map("bData", night.toString(), "Rate", String.valueOf(rate),
                    "meal_cnt", Store.str(room, "Breakfast"), "roomName", Store.str(room, "RoomName")));
        }
        s.total = round(HotelDetails.stayPrice(room, s.in, s.out) * s.qty);
        boolean card = cardCode != null && !cardCode.trim().isEmpty();
        boolean coupon = couponId != null && !couponId.trim().isEmpty();
        boolean cash = cashId != null && !cashId.trim().isEmpty();
        if ((card || coupon || cash) && user == null) {
            return Reply.of(-1, "请先登录");
        }
        int userId = user == null ? 0 : Store.num(user, "UserId");
        if (card) {
            s.card = store.row("membershipCards", "C_CardCode", cardCode.trim());
            if (!cardFits(s.card, userId, hotel)) {
                return Reply.of(-1, "该会员卡不能在本酒店使用");
            }
            s.cardOff = round(s.total * (1 - Store.dbl(s.card, "Discount")));
        }
        if (coupon) {
            s.coupon = store.row("coupons", "CouponsID", couponId.trim());
            if (!couponFits(s.coupon, userId, hotel, s.total)) {
                return Reply.of(-1, "该优惠券不可用");
            }
            s.couponOff = Store.dbl(s.coupon, "Price");
        }
        if (cash) {
            s.cash = store.row("cashCoupons", "CouponsID", cashId.trim());
            if (!couponFits(s.cash, userId, hotel, s.total)) {
                return Reply.of(-1, "该现金券不可用");
            }
            s.cashOff = Store.dbl(s.cash, "Price");
        }
        return s;
    }

    /** Hotel.bookDetail: the stay's price for the form, a row a night, and how many rooms can be booked. */
    static Reply bookDetail(Store store, Map<String, Object> p) {
        Object priced = stay(store, Account.user(store, p, "userId"), Params.str(p, "hotelCode"), Params.str(p, "roomTypeId"),
                Params.str(p, "bData"), Params.str(p, "eData"), Params.str(p, "quantity"), Params.str(p, "cardCode"),
                Params.str(p, "couponCode"), Params.str(p, "cashCouponCode"));
        if (priced instanceof Reply) {
            return (Reply) priced;
        }
        Stay s = (Stay) priced;
        return Reply.ok(Store.map("totalAmount", s.total, "discountAmount", String.valueOf(s.discount()),
                "totalPay", s.pay(), "sellableCount", s.left, "array", s.nights));
    }

    /** Hotel.GetRoomInfo: a room type's facts for the form. */
    static Reply roomInfo(Store store, Map<String, Object> p) {
        JsonObject room = store.row("rooms", "RoomTypeID", Params.str(p, "roomTypeCode", "").trim());
        if (room == null || !Params.str(p, "hotelCode", "").equals(Store.str(room, "HotelCode"))) {
            return Reply.of(-1, "房型不存在");
        }
        return Reply.ok(Store.map("roomName", Store.str(room, "RoomName"), "areaRange", Store.num(room, "Area") + "㎡",
                "roomQuantity", Store.num(room, "Stock"), "person", Store.num(room, "Persons"),
                "children", "可带小孩".equals(Store.str(room, "Child")) ? 1 : 0,
                "noSmoking", "无烟".equals(Store.str(room, "Smoke")) ? 1 : 0,
                "hasBroadNet", Store.str(room, "Wired"), "hasWirelessBroadnet", Store.str(room, "Wifi"),
                "roomDesc", Store.str(room, "Bed") + " " + Store.str(room, "Breakfast") + " " + Store.str(room, "Cancel")));
    }

    /** Hotel.GetMembershipCardList: the user's cards in date of the hotel's brand. */
    static Reply membershipCards(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject hotel = store.row("hotels", "HotelCode", Params.str(p, "hotelCode", ""));
        if (hotel == null) {
            return Reply.of(-1, "酒店不存在");
        }
        JsonObject brand = store.row("brands", "BrandID", Store.num(hotel, "BrandID"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : store.rows("membershipCards", c -> cardFits(c, Store.num(user, "UserId"), hotel))) {
            list.add(Store.map("H_Name", Store.str(brand, "BrandName") + "会员卡", "C_CardCode", Store.str(c, "C_CardCode"),
                    "ValidityDate", Store.str(c, "ValidityDate")));
        }
        return Reply.paged(list, p);
    }

    /** Hotel.GetCouponList: the user's unused coupons in date for this hotel whose limit the price reaches. */
    static Reply coupons(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject hotel = store.row("hotels", "HotelCode", Params.str(p, "hotelCode", ""));
        if (hotel == null) {
            return Reply.of(-1, "酒店不存在");
        }
        double price = price(p);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : store.rows("coupons", c -> couponFits(c, Store.num(user, "UserId"), hotel, price))) {
            list.add(Store.map("CouponsID", Store.num(c, "CouponsID"), "R_Name", Store.str(c, "Name"),
                    "R_UseStartTime", text(c, "UseStartDate"), "R_UseEndTime", text(c, "UseEndDate"),
                    "C_LimitPrice", money(Store.dbl(c, "LimitPrice")), "C_Price", Store.num(c, "Price")));
        }
        return Reply.paged(list, p);
    }

    /** Hotel.GetCashCouponList: the user's unused cash coupons in date whose limit the price reaches. */
    static Reply cashCoupons(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        double price = price(p);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : store.rows("cashCoupons", c -> Store.num(c, "UserId") == Store.num(user, "UserId")
                && Store.num(c, "Status") == 1 && inDate(c, "UseStartDate", "UseEndDate") && Store.dbl(c, "LimitPrice") <= price)) {
            list.add(Store.map("CouponsID", Store.num(c, "CouponsID"), "R_Rulename", Store.str(c, "Name"),
                    "C_Price", money(Store.dbl(c, "Price")), "C_LimitPrice", money(Store.dbl(c, "LimitPrice")),
                    "R_UseEndTime", text(c, "UseEndDate")));
        }
        return Reply.paged(list, p);
    }

    private static double price(Map<String, Object> p) {
        try {
            return Double.parseDouble(Params.str(p, "price", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String text(JsonObject row, String key) {
        String s = Store.str(row, key);
        return s == null ? "" : s;
    }

    /** 300.0 -> "300", 12.5 -> "12.5". */
    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /**
     * Hotel.InsertcOrder: the order for the stay, priced as Hotel.bookDetail prices it, unpaid; its
     * coupons are used by it and its rooms held from the stock.
     */
    static Reply insertOrder(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        String bookedBy = Params.str(p, "bookedby", "").trim();
        String tele = Params.str(p, "bookedTele", "").trim();
        if (bookedBy.isEmpty()) {
            return Reply.of(-1, "联系人不能为空");
        }
        if (!tele.matches("1[3-9]\\d{9}")) {
            return Reply.of(-1, "请填写正确的手机号码");
        }
        Object priced = stay(store, user, Params.str(p, "hotelCode"), Params.str(p, "roonTypeId"), Params.str(p, "arrDate"),
                Params.str(p, "depDate"), Params.str(p, "qty"), Params.str(p, "cardNO"), Params.str(p, "couponId"),
                Params.str(p, "cashCouponId"));
        if (priced instanceof Reply) {
            return (Reply) priced;
        }
        Stay s = (Stay) priced;
        JsonObject order = store.insert("orders", "OrderId", Store.obj("UserId", Store.num(user, "UserId"), "Type", 2,
                "HotelCode", Store.str(s.hotel, "HotelCode"), "RoomTypeID", Store.num(s.room, "RoomTypeID"),
                "ArrDate", s.in.toString(), "DepDate", s.out.toString(), "Qty", s.qty, "TotalAmount", s.total,
                "MembershipCardPrice", s.cardOff, "CouponsPrice", s.couponOff, "CashCouponsPrice", s.cashOff,
                "TotalDiscount", s.discount(), "TotalPrice", s.pay(),
                "CardCode", s.card == null ? null : Store.str(s.card, "C_CardCode"),
                "CouponsID", s.coupon == null ? null : Store.num(s.coupon, "CouponsID"),
                "CashCouponsID", s.cash == null ? null : Store.num(s.cash, "CouponsID"),
                "BookedBy", bookedBy, "BookedTele", tele, "Status", Mall.PENDING,
                "DownOrderTime", LocalDateTime.now().format(HotelDetails.TIME)));
        int id = Store.num(order, "OrderId");
        for (JsonObject used : new JsonObject[] {s.coupon, s.cash}) {
            if (used != null) {
                used.addProperty("Status", 2);
                used.addProperty("OrderId", id);
            }
        }
        return Reply.ok(Store.map("OrderId", String.valueOf(id)));
    }

    /** The user's unpaid order of that id, or a refusal. */
    private static Object payable(Store store, JsonObject user, String orderId) {
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject order = store.row("orders", "OrderId", orderId == null ? "" : orderId.trim());
        if (order == null || Store.num(order, "UserId") != Store.num(user, "UserId")) {
            return Reply.of(-1, "订单不存在");
        }
        if (!Mall.PENDING.equals(Store.str(order, "Status"))) {
            return Reply.of(-1, "该订单已不能支付");
        }
        return order;
    }

    /**
     * Pay.BanlacePay: pays a hotel order from the balance: refused when the balance is short; else
     * the balance is debited, the order paid and the payment a row of the user's bills.
     */
    static Reply balancePay(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userID");
        Object found = payable(store, user, Params.str(p, "orderID"));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JsonObject order = (JsonObject) found;
        if (Store.num(order, "Type") != 2) {
            return Reply.of(-1, "该订单不支持余额支付");
        }
        double amount = Store.dbl(order, "TotalPrice");
        double balance = Store.dbl(user, "Balance");
        if (balance < amount) {
            return Reply.of(-1, "余额不足，当前余额" + money(balance) + "元，请选择其他支付方式");
        }
        LocalDateTime now = LocalDateTime.now();
        user.addProperty("Balance", round(balance - amount));
        order.addProperty("Status", "已付款");
        order.addProperty("PayType", "余额支付");
        order.addProperty("PayTime", now.format(HotelDetails.TIME));
        JsonObject hotel = store.row("hotels", "HotelCode", Store.str(order, "HotelCode"));
        JsonObject room = store.row("rooms", "RoomTypeID", Store.str(order, "RoomTypeID"));
        store.insert("bills", "BillId", Store.obj("UserId", Store.num(user, "UserId"), "HotelName", Store.str(hotel, "HotelName"),
                "TradeType", "预约酒店", "Income", 0.0, "Expenses", amount, "TradeDate", now.format(MINUTE),
                "Remark", "订单" + Store.num(order, "OrderId") + " " + Store.str(room, "RoomName") + " " + Store.num(order, "Qty") + "间",
                "OrderId", Store.num(order, "OrderId")));
        return Reply.ok(Store.map("OrderId", String.valueOf(Store.num(order, "OrderId")), "Balance", Store.dbl(user, "Balance")));
    }

    /**
     * Pay.AliSign: the signed order string of an Alipay app payment: type "1" = an order of the user
     * (userId) still to be paid, for its TotalPrice; type "2" = a recharge order of the user (userID,
     * as the top-up screen sends it) still to be paid, for its Money.
     */
    static Reply aliSign(Store store, Map<String, Object> p) throws Exception {
        if (Params.num(p, "type", 0) == 2) {
            JsonObject user = Account.user(store, p, "userID");
            Object found = Wallet.rechargeOrder(store, user, Params.str(p, "orderID"));
            if (found instanceof Reply) {
                return (Reply) found;
            }
            JsonObject recharge = (JsonObject) found;
            int id = Store.num(recharge, "RechargeOrderId");
            String tradeNo = "R" + System.currentTimeMillis() + id;
            store.table("aliTrades").add(Store.obj("OutTradeNo", tradeNo, "UserId", Store.num(user, "UserId"),
                    "RechargeOrderId", id, "TotalAmount", Store.dbl(recharge, "Money")));
            return Reply.ok(Store.map("signres", aliOrder(store, tradeNo, "余额充值" + money(Store.dbl(recharge, "Money")) + "元",
                    Store.dbl(recharge, "Money"))));
        }
        JsonObject user = Account.user(store, p, "userId");
        if (Params.num(p, "type", 0) != 1) {
            return Reply.of(-1, "不支持的支付类型");
        }
        Object found = payable(store, user, Params.str(p, "orderID"));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JsonObject order = (JsonObject) found;
        double amount = Store.dbl(order, "TotalPrice");
        if (amount <= 0) {
            return Reply.of(-1, "支付金额有误");
        }
        String tradeNo = "T" + System.currentTimeMillis() + Store.num(order, "OrderId");
        store.table("aliTrades").add(Store.obj("OutTradeNo", tradeNo, "UserId", Store.num(user, "UserId"),
                "OrderId", Store.num(order, "OrderId"), "TotalAmount", amount));
        JsonObject hotel = store.row("hotels", "HotelCode", Store.str(order, "HotelCode"));
        String subject = hotel != null ? Store.str(hotel, "HotelName") : "订单" + Store.num(order, "OrderId");
        return Reply.ok(Store.map("signres", aliOrder(store, tradeNo, subject, amount)));
    }

    /** An Alipay app-payment order string: its parameters sorted, signed SHA256withRSA, values URL-encoded. */
    static String aliOrder(Store store, String tradeNo, String subject, double amount) throws Exception {
        JsonObject merchant = store.seed("aliPay").getAsJsonObject();
        Map<String, String> req = new TreeMap<>();
        req.put("app_id", Store.str(merchant, "AppID"));
        req.put("biz_content", RpcCodec.GSON.toJson(Store.map("timeout_express", "30m", "product_code", "QUICK_MSECURITY_PAY",
                "total_amount", String.format("%.2f", amount), "subject", subject, "out_trade_no", tradeNo)));
        req.put("charset", "utf-8");
        req.put("format", "json");
        req.put("method", "alipay.trade.app.pay");
        req.put("notify_url", Store.str(merchant, "NotifyUrl"));
        req.put("sign_type", "RSA2");
        req.put("timestamp", LocalDateTime.now().format(HotelDetails.TIME));
        req.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            String sep = plain.length() == 0 ? "" : "&";
            plain.append(sep).append(e.getKey()).append('=').append(e.getValue());
            encoded.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        Signature sign = Signature.getInstance("SHA256withRSA");
        sign.initSign(aliKey().getPrivate());
        sign.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(sign.sign());
        return encoded.append("&sign=").append(URLEncoder.encode(signature, "UTF-8")).toString();
    }

    private static synchronized KeyPair aliKey() throws Exception {
        if (aliKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            aliKey = g.generateKeyPair();
        }
        return aliKey;
    }

    /**
     * Pay.ShopOrderWxPay: type 1 = an order of the user (shop or hotel) still to be paid, from
     * "orders"; its TotalPrice is the amount. Type 2 = a recharge order of the user still to be
     * paid; its Money is the amount.
     */
    static Reply shopOrderWxPay(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userID");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        if (Params.num(p, "type", 0) == 2) {
            Object found = Wallet.rechargeOrder(store, user, Params.str(p, "orderID"));
            if (found instanceof Reply) {
                return (Reply) found;
            }
            JsonObject recharge = (JsonObject) found;
            return wxPay(store, Store.num(user, "UserId"), "RechargeOrderId", Store.num(recharge, "RechargeOrderId"),
                    Store.dbl(recharge, "Money"));
        }
        if (Params.num(p, "type", 0) != 1) {
            return Reply.of(-1, "不支持的支付类型");
        }
        JsonObject order = store.row("orders", "OrderId", Params.str(p, "orderID", "").trim());
        if (order == null || Store.num(order, "UserId") != Store.num(user, "UserId")) {
            return Reply.of(-1, "订单不存在");
        }
        if (!Mall.PENDING.equals(Store.str(order, "Status"))) {
            return Reply.of(-1, "该订单已不能支付");
        }
        return wxPay(store, Store.num(user, "UserId"), "OrderId", Store.num(order, "OrderId"),
                Store.dbl(order, "TotalPrice"));
    }

    /** A prepay order for the amount, and the signed parameters of the app's PayReq. */
    static Reply wxPay(Store store, int userId, String forKey, int forId, double amount) {
        JsonObject merchant = store.seed("wxPay").getAsJsonObject();
        long fee = Math.round(amount * 100);
        if (fee <= 0) {
            return Reply.of(-1, "支付金额有误");
        }
        String prepayId = "wx" + System.currentTimeMillis() + String.format("%08d", RANDOM.nextInt(100000000));
        store.table("wxPrepays").add(Store.obj("PrePayID", prepayId, "UserId", userId, forKey, forId, "TotalFee", fee));
        Map<String, String> req = new TreeMap<>();
        req.put("appid", Store.str(merchant, "AppID"));
        req.put("partnerid", Store.str(merchant, "PartnerID"));
        req.put("prepayid", prepayId);
        req.put("package", "Sign=WXPay");
        req.put("noncestr", new BigInteger(128, RANDOM).toString(16));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(Store.str(merchant, "ApiKey"));
        return Reply.ok(Store.map("AppID", req.get("appid"), "PartnerID", req.get("partnerid"),
                "PrePayID", prepayId, "Package", req.get("package"), "NonceStr", req.get("noncestr"),
                "Timestamp", req.get("timestamp"), "Sign", md5(text.toString())));
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
