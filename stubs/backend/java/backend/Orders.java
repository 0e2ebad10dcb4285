// Stand-in for the app's backend server (the real one can't be had).
// Orders and reviews: the user's hotel and shop orders by state, paying, cancelling and deleting
// them, a hotel order's details, reviewing a finished stay and the user's own reviews.
// "orders" (shared): Type 2 hotel rows (Booking: Status 待付款 -> 已付款, or 待评价 / 已完成 for stays
// over, 已取消) and Type 1 shop rows (Mall: Status is the shop status itself, items in "info");
// Deleted = true takes an order out of the lists and details. A hotel order's state is its Status,
// except that a paid order (已付款) is 待评价 once its DepDate has come, and in stay from its ArrDate.
// What each state shows and where (tab: 1 全部, 2 待付款, 3 待发货, 4 待收货, 5 待评价):
//   hotel state          row status (HotelOrderStatus)  tab  details (OrderStatus)  cancel / delete
//   待付款               待付款                          2    订单已提交             cancel
//   paid, before ArrDate 未完成                          3    订单未完成             cancel (refund)
//   paid, in stay        未完成                          4    订单未完成             -
//   待评价               待评价                          5    订单待评价             delete
//   已完成 (reviewed)    其它情况                        1    订单已完成             delete
//   已取消               其它情况                        1    订单已提交             delete
//   shop Status          row status (ShopOrderStatus)   tab  cancel / delete
//   待付款               待付款                          2    delete (closes it first)
//   待发货, 正在处理     the same                        3    cancel
//   已发货               已发货                          4    -
//   待评价               待评价                          5    delete
//   交易完成, 已确认收货, 交易关闭                       1    delete
// Cancelling gives back the order's coupons and cash coupons (Status 1, no OrderId) and, being
// 已取消, its rooms (HotelDetails.left); a paid hotel order is refunded to the balance with a bill
// row; a shop order's goods go back to stock. "hotelReviews" (HotelDetails): a review of a stay is
// keyed by its order (blockID = OrderId) and takes the order to 已完成.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Orders {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int MAX_PHOTOS = 9;
    private static final String PAID = "已付款";
    private static final String UPCOMING = "未入住";
    private static final String IN_STAY = "入住中";
    private static final String TO_REVIEW = "待评价";
    private static final String DONE = "已完成";
    private static final String CANCELLED = "已取消";
    private static final Set<String> SHOP_CANCELLABLE = Set.of("待发货", "正在处理");
    private static final Set<String> SHOP_FINISHED = Set.of("交易完成", "已确认收货", "交易关闭", TO_REVIEW);

    private Orders() {
    }

    /** A hotel order's state: its Status, or for a paid one 未入住 / 入住中 / 待评价 by its dates. */
    static String state(JsonObject order) {
        String status = Store.str(order, "Status");
        if (!PAID.equals(status)) {
            return status;
        }
        String today = LocalDate.now().toString();
        if (String.valueOf(Store.str(order, "DepDate")).compareTo(today) <= 0) {
            return TO_REVIEW;
        }
        return String.valueOf(Store.str(order, "ArrDate")).compareTo(today) <= 0 ? IN_STAY : UPCOMING;
    }

    /** The tab (2..5) an order is listed under besides 全部; 0 for none. */
    private static int tab(JsonObject order) {
        String s = Store.num(order, "Type") == 2 ? state(order) : Store.str(order, "Status");
        switch (String.valueOf(s)) {
            case Mall.PENDING:
                return 2;
            case UPCOMING:
            case "待发货":
            case "正在处理":
                return 3;
            case IN_STAY:
            case "已发货":
                return 4;
            case TO_REVIEW:
                return 5;
            default:
                return 0;
        }
    }

    /** The status text a hotel order's row shows (the list's buttons follow it). */
    private static String rowStatus(JsonObject order) {
        String s = state(order);
        if (Mall.PENDING.equals(s) || TO_REVIEW.equals(s)) {
            return s;
        }
        return UPCOMING.equals(s) || IN_STAY.equals(s) ? "未完成" : "其它情况";
    }

    /** The user's order of that id, not deleted, or null. */
    private static JsonObject own(Store store, JsonObject user, String orderId) {
        JsonObject order = store.row("orders", "OrderId", orderId == null ? "" : orderId.trim());
        if (order == null || user == null || Store.num(order, "UserId") != Store.num(user, "UserId")
                || Store.flag(order, "Deleted")) {
            return null;
        }
        return order;
    }

    /** Hotel.MyOrder: the user's orders the tab selects, newest first, 10 a page, as the list reads them. */
    static Reply myOrder(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        int type = Params.num(p, "type", 1);
        List<JsonObject> mine = store.rows("orders", r -> Store.num(r, "UserId") == id && !Store.flag(r, "Deleted")
                && (type == 1 || tab(r) == type));
        mine.sort(Comparator.comparing((JsonObject r) -> Objects.toString(Store.str(r, "DownOrderTime"), ""))
                .thenComparingInt(r -> Store.num(r, "OrderId")).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : mine) {
            List<Map<String, Object>> info = new ArrayList<>();
            if (Store.num(o, "Type") == 2) {
                JsonObject hotel = store.row("hotels", "HotelCode", Store.str(o, "HotelCode"));
                JsonObject room = store.row("rooms", "RoomTypeID", Store.str(o, "RoomTypeID"));
                info.add(Store.map("TargetId", Store.str(o, "HotelCode"), "Name", Store.str(hotel, "HotelName"),
                        "Thumb", hotel == null ? "" : Hotels.thumb(hotel), "blockID", Store.num(o, "OrderId"),
                        "roomTypeID", Store.str(o, "RoomTypeID"), "DepDate", Store.str(o, "DepDate"),
                        "RoomTypeName", Store.str(room, "RoomName"), "Quantity", Store.num(o, "Qty"),
                        "HotelOrderStatus", rowStatus(o)));
            } else {
                for (JsonElement e : Store.array(o, "info")) {
                    JsonObject item = e.getAsJsonObject();
                    info.add(Store.map("TargetId", Store.str(item, "TargetId"), "Name", Store.str(item, "Name"),
                            "Price", Store.dbl(item, "Price"), "Thumb", Store.str(item, "Thumb"),
                            "blockID", Store.num(o, "OrderId"), "SKU", Store.str(item, "SKU"),
                            "Freight", Store.num(item, "Freight"), "Quantity", Store.num(item, "Quantity"),
                            "ShopOrderStatus", Store.str(o, "Status")));
                }
            }
            list.add(Store.map("OrderId", Store.num(o, "OrderId"), "Type", Store.num(o, "Type"),
                    "TotalPrice", Store.dbl(o, "TotalPrice"), "DownOrderTime", Store.str(o, "DownOrderTime"),
                    "DetailUrl", Store.str(o, "DetailUrl"), "AgainUrl", Store.str(o, "AgainUrl"),
                    "reviewsUrl", Store.str(o, "reviewsUrl"), "info", info));
        }
        return Reply.paged(list, p);
    }

    /** Order.OrderPay: what the payment screen shows for a hotel order still to be paid (the app sends no user). */
    static Reply orderPay(Store store, Map<String, Object> p) {
        JsonObject order = store.row("orders", "OrderId", Params.str(p, "orderId", "").trim());
        if (order == null || Store.num(order, "Type") != 2 || Store.flag(order, "Deleted")) {
            return Reply.of(-1, "订单不存在");
        }
        if (!Mall.PENDING.equals(Store.str(order, "Status"))) {
            return Reply.of(-1, "该订单已不能支付");
        }
        JsonObject hotel = store.row("hotels", "HotelCode", Store.str(order, "HotelCode"));
        JsonObject room = store.row("rooms", "RoomTypeID", Store.str(order, "RoomTypeID"));
        return Reply.ok(Store.map("ArrDate", Store.str(order, "ArrDate"), "DepDate", Store.str(order, "DepDate"),
                "Day", nights(order), "HotelName", Store.str(hotel, "HotelName"), "RoomType", Store.str(room, "RoomName"),
                "TotalDiscount", Store.dbl(order, "TotalDiscount"), "ReservationMoney", amount(order),
                "FinalPayment", Store.dbl(order, "TotalPrice"), "UserName", Store.str(order, "BookedBy"),
                "Phone", Store.str(order, "BookedTele")));
    }

    private static long nights(JsonObject order) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(Store.str(order, "ArrDate")),
                    LocalDate.parse(Store.str(order, "DepDate")));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The rates x rooms before discounts (orders seeded without it: the price paid). */
    private static double amount(JsonObject order) {
        return order.has("TotalAmount") ? Store.dbl(order, "TotalAmount") : Store.dbl(order, "TotalPrice");
    }

    /**
     * Hotel.DeleteOrderV2: type 1 cancels an order that can still be cancelled, type 2 deletes a
     * finished one from the user's lists; anything else is refused with the reason. Whether it is a
     * hotel or a shop order is the order's own Type (the lists also send it as source).
     */
    static Reply deleteOrder(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        JsonObject order = own(store, user, Params.str(p, "orderCode"));
        if (order == null) {
            return Reply.of(-1, user == null ? "请先登录" : "订单不存在");
        }
        boolean hotel = Store.num(order, "Type") == 2;
        String s = hotel ? state(order) : Store.str(order, "Status");
        switch (Params.num(p, "type", 0)) {
            case 1:
                if (hotel ? !Mall.PENDING.equals(s) && !UPCOMING.equals(s)
                        : !Mall.PENDING.equals(s) && !SHOP_CANCELLABLE.contains(s)) {
                    return Reply.of(-1, refusal(s, "取消"));
                }
                cancel(store, user, order);
                return Reply.of(1, "取消成功");
            case 2:
                if (hotel ? !TO_REVIEW.equals(s) && !DONE.equals(s) && !CANCELLED.equals(s)
                        : !Mall.PENDING.equals(s) && !SHOP_FINISHED.contains(s)) {
                    return Reply.of(-1, refusal(s, "删除"));
                }
                if (Mall.PENDING.equals(s)) {
                    cancel(store, user, order);
                }
                order.addProperty("Deleted", true);
                return Reply.of(1, "删除成功");
            default:
                return Reply.of(-1, "操作类型有误");
        }
    }

    private static String refusal(String state, String action) {
        switch (String.valueOf(state)) {
            case Mall.PENDING:
                return "待付款的订单请先取消";
            case IN_STAY:
                return "订单入住中，不能" + action;
            case UPCOMING:
                return "订单未完成，不能" + action;
            case CANCELLED:
            case "交易关闭":
                return "订单已取消";
            case "已发货":
                return "商品已发货，不能" + action;
            default:
                return "订单已完成，不能" + action;
        }
    }

    /** Cancels an order: its coupons back, a paid hotel order refunded, a shop order's goods back in stock. */
    private static void cancel(Store store, JsonObject user, JsonObject order) {
        int id = Store.num(order, "OrderId");
        for (String table : new String[] {"coupons", "cashCoupons"}) {
            for (JsonObject c : store.rows(table, r -> Store.num(r, "OrderId") == id)) {
                c.addProperty("Status", 1);
                c.remove("OrderId");
            }
        }
        if (Store.num(order, "Type") != 2) {
            for (JsonElement e : Store.array(order, "info")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = store.row("products", "ProductId", Store.str(item, "TargetId"));
                if (product != null) {
                    product.addProperty("Stock", Store.num(product, "Stock") + Store.num(item, "Quantity"));
                }
            }
            order.addProperty("Status", "交易关闭");
            return;
        }
        if (PAID.equals(Store.str(order, "Status"))) {
            double paid = Store.dbl(order, "TotalPrice");
            user.addProperty("Balance", Booking.round(Store.dbl(user, "Balance") + paid));
            JsonObject hotel = store.row("hotels", "HotelCode", Store.str(order, "HotelCode"));
            store.insert("bills", "BillId", Store.obj("UserId", Store.num(user, "UserId"),
                    "HotelName", Store.str(hotel, "HotelName"), "TradeType", "收入", "Income", paid, "Expenses", 0.0,
                    "TradeDate", LocalDateTime.now().format(MINUTE), "Remark", "订单" + id + " 取消退款", "OrderId", id));
        }
        order.addProperty("Status", CANCELLED);
    }

    /** Hotel.OrderDetails: one of the user's hotel orders with its hotel, prices and status. */
    static Reply orderDetails(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        JsonObject order = own(store, user, Params.str(p, "orderId"));
        if (order == null || Store.num(order, "Type") != 2) {
            return Reply.of(-1, "订单不存在");
        }
        JsonObject hotel = store.row("hotels", "HotelCode", Store.str(order, "HotelCode"));
        String s = state(order);
        String status = DONE.equals(s) ? "订单已完成" : TO_REVIEW.equals(s) ? "订单待评价"
                : UPCOMING.equals(s) || IN_STAY.equals(s) ? "订单未完成" : "订单已提交";
        int qty = Math.max(1, Store.num(order, "Qty"));
        long nights = Math.max(1, nights(order));
        String payTime = Store.str(order, "PayTime");
        return Reply.ok(Store.map("OrderDetails", Store.map("HotelName", Store.str(hotel, "HotelName"),
                "Address", Store.str(hotel, "Address"), "Telephone", Store.str(hotel, "Phone"),
                "OrderNumber", String.valueOf(Store.num(order, "OrderId")), "DownOrderTime", Store.str(order, "DownOrderTime"),
                "CheckTime", payTime == null ? "" : payTime, "ArrDate", Store.str(order, "ArrDate"), "Count", qty,
                "Price", money(amount(order) / qty / nights), "TotalPrice", Store.dbl(order, "TotalPrice"),
                "CouponsPrice", money(Store.dbl(order, "CouponsPrice")),
                "CashCouponsPrice", money(Store.dbl(order, "CashCouponsPrice")),
                "MyMembershipCardPrice", money(Store.dbl(order, "MembershipCardPrice")),
                "TotalDiscount", money(Store.dbl(order, "TotalDiscount")), "OrderStatus", status,
                "Latitude", Store.str(hotel, "Latitude"), "Longitude", Store.str(hotel, "Longitude"))));
    }

    private static String money(double v) {
        return String.valueOf(Booking.round(v));
    }

    /**
     * Hotel.CheckInComment: the user's review of a stay awaiting it (blockID = its OrderId): four
     * ratings of 1-5, a text of 5-500 characters, up to 9 photos (Base64); the order is then 已完成.
     * The review is of the order's hotel and room (the hotelCode and roomTypeID sent come from it).
     */
    static Reply checkInComment(Store store, Map<String, Object> p) throws IOException {
        JsonObject user = Account.user(store, p, "userID");
        JsonObject order = own(store, user, Params.str(p, "blockID"));
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        if (order == null || Store.num(order, "Type") != 2 || !TO_REVIEW.equals(state(order))) {
            return Reply.of(-1, "该订单不能评价");
        }
        String text = Params.str(p, "contentval", "").trim();
        if (text.length() < 5 || text.length() > 500) {
            return Reply.of(-1, "评论需5-500字");
        }
        int sum = 0;
        for (String key : new String[] {"roomHealth", "surroundings", "hotelService", "equipment"}) {
            int score = Params.num(p, key, 0);
            if (score < 1 || score > 5) {
                return Reply.of(-1, "请为每一项评分");
            }
            sum += score;
        }
        List<String> images = images(p.get("imagesData"));
        if (images.size() > MAX_PHOTOS) {
            return Reply.of(-1, "最多上传" + MAX_PHOTOS + "张图片");
        }
        JsonArray photos = new JsonArray();
        for (String b64 : images) {
            String path = store.saveUpload(b64);
            photos.add(Store.obj("thumImg", path, "ImgUrl", path));
        }
        JsonObject review = Store.obj("UserId", Store.num(user, "UserId"), "HotelCode", Store.str(order, "HotelCode"),
                "RoomTypeID", Store.num(order, "RoomTypeID"), "OrderId", Store.num(order, "OrderId"), "Content", text,
                "StarNum", Math.round(sum / 4f), "RoomHealth", Params.num(p, "roomHealth", 0),
                "Surroundings", Params.num(p, "surroundings", 0), "HotelService", Params.num(p, "hotelService", 0),
                "Equipment", Params.num(p, "equipment", 0), "ReplyContent", "", "Time", LocalDateTime.now().format(MINUTE));
        review.add("Images", photos);
        store.insert("hotelReviews", "CheckInCommentID", review);
        order.addProperty("Status", DONE);
        return Reply.of(1, "评价成功");
    }

    /** The Base64 photos sent: a JSON array (as a list or as its text), or none. */
    private static List<String> images(Object data) {
        List<String> images = new ArrayList<>();
        if (data instanceof String && ((String) data).trim().startsWith("[")) {
            data = RpcCodec.toJava(new JsonParser().parse((String) data));
        }
        if (data instanceof List) {
            for (Object o : (List<?>) data) {
                if (o != null && !o.toString().trim().isEmpty()) {
                    images.add(o.toString().trim());
                }
            }
        }
        return images;
    }

    /** Hotel.GetEvaluateInfo: the user's reviews, newest first, 15 a page. */
    static Reply evaluateInfo(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        List<JsonObject> mine = store.rows("hotelReviews", r -> Store.num(r, "UserId") == id);
        mine.sort(Comparator.comparing((JsonObject r) -> Objects.toString(Store.str(r, "Time"), ""))
                .thenComparingInt(r -> Store.num(r, "CheckInCommentID")).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject r : mine) {
            JsonObject hotel = store.row("hotels", "HotelCode", Store.str(r, "HotelCode"));
            String reply = Store.str(r, "ReplyContent");
            list.add(Store.map("CheckInCommentID", Store.num(r, "CheckInCommentID"), "hotelName", Store.str(hotel, "HotelName"),
                    "C_StarNum", Store.num(r, "StarNum"), "C_Content", Store.str(r, "Content"),
                    "C_ReplyContent", reply == null ? "" : reply, "CommentTime", Store.str(r, "Time")));
        }
        return Reply.paged(list, p);
    }

    /** Hotel.EvaluateOperation on hotel.aspx: operationType 1 edits (stars 1-5, text 5-500), 2 deletes the user's review. */
    static Reply evaluate(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject review = store.row("hotelReviews", "CheckInCommentID", Params.str(p, "evaluateId", "").trim());
        if (review == null || Store.num(review, "UserId") != Store.num(user, "UserId")) {
            return Reply.of(-1, "评价不存在");
        }
        switch (Params.num(p, "operationType", 0)) {
            case 1:
                String text = Params.str(p, "content", "").trim();
                int stars = Params.num(p, "starNum", 0);
                if (stars < 1 || stars > 5) {
                    return Reply.of(-1, "请选择评分");
                }
                if (text.length() < 5 || text.length() > 500) {
                    return Reply.of(-1, "评论需5-500字");
                }
                review.addProperty("Content", text);
                review.addProperty("StarNum", stars);
                return Reply.of(1, "修改成功");
            case 2:
                store.remove("hotelReviews", review);
                return Reply.of(1, "删除成功");
            default:
                return Reply.of(-1, "操作类型有误");
        }
    }
}
