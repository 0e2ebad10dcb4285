// Stand-in for the app's backend server (the real one can't be had).
// Booking and payment. WeChat Pay: the server places a unified order with WeChat for the order's
// amount and hands the app the signed parameters for its PayReq; the prepay orders are rows of
// "wxPrepays" (PrePayID, UserId, OrderId, TotalFee in fen). The merchant's account is the seed's
// "wxPay" (AppID, PartnerID, ApiKey). Nothing is marked paid here: that comes from WeChat's notice,
// and the WeChat app on the phone answers every payment as not paid.
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

final class Booking {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Booking() {
    }

    /**
     * Pay.ShopOrderWxPay: type 1 = an order of the user (shop or hotel) still to be paid, from
     * "orders"; its TotalPrice is the amount.
     */
    static Reply shopOrderWxPay(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userID");
        if (user == null) {
            return Reply.of(-1, "请先登录");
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
