// Stand-in for the app's backend server (the real one can't be had).
// Perks and services:
// - daily sign-in: the seed's "signInRule" (Points a day, RuleDescription), the sign-in page's
//   promotions ("signInAds": Slot, AdvertisementName, FileUrl, NavigateUrl); each sign-in adds to
//   users.Points and a row of "pointHistory" (UserId, HotelName, IntegralCount "+10", TradeDate, Remark);
// - the lucky wheel: the seed's "lottery" (LottoTitle, DrawsPerDay, EmptyLabel), its prizes
//   ("lotteryPrizes": C_Code, LotteryCoupons, Name, Price, LimitPrice, Days), draws ("lotteryDraws":
//   DrawId, UserId, DrawDate, C_Code or none); a won coupon becomes a row of "coupons";
// - distribution: users' referrer (ParentId) and InvitationCode, levels by members below
//   ("distributionLevels": LevelId, LevelName, MinMembers, FirstValue, SecondValue, ThirdValue),
//   earnings ("distributionEarnings": EarningId, UserId, Name, Fee, Quantity, CreatedDate);
// - favourites ("favorites": FavoriteId, UserId, TypeId 3 hotel / 2 wiki post / 1 goods, TargetId,
//   CreatedDate) shown from "hotels", "wikiPosts" and "products";
// - in-stay services for a stay in progress (a paid hotel order of "orders" with ArrDate <= today <
//   DepDate, its room in RoomNo), items a hotel offers ("serviceItems": Aid, HotelCode, Kind Wine /
//   Borrow / AddItems, Title, Unt, Price), requests kept as "serviceTickets";
// - feedback ("feedbacks", photos under uploads/).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Perks {

    static final String SIGN_IN_REMARK = "每日签到";
    static final int SECTORS = 20;
    static final int FAVORITE_GOODS = 1;
    static final int FAVORITE_WIKI = 2;
    static final int FAVORITE_HOTEL = 3;
    static final int MAX_PHOTOS = 9;
    static final String NO_STAY = "您当前没有入住中的订单";
    private static final Set<String> UNPAID = Set.of("待付款", "已取消");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final SecureRandom RANDOM = new SecureRandom();

    private Perks() {
    }

    private static String now() {
        return LocalDateTime.now().format(SECONDS);
    }

    // ---- daily sign-in ----

    /** Hotel.GetSignInformation: signed today or not, the rules, the user's points, the promotions. */
    static Reply signInformation(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject rule = rule(store);
        List<JsonObject> ads = new ArrayList<>(store.table("signInAds"));
        ads.sort(Comparator.comparingInt(r -> Store.num(r, "Slot")));
        List<Map<String, Object>> slots = new ArrayList<>();
        for (JsonObject ad : ads) {
            slots.add(Store.map("AdvertisementName", Store.str(ad, "AdvertisementName"),
                    "FileUrl", Store.str(ad, "FileUrl"), "NavigateUrl", Store.str(ad, "NavigateUrl")));
        }
        return Reply.ok(Store.map("ruleObject", Store.map("SignStatus", signedToday(store, user) == null ? 0 : 1,
                "RuleDescription", Store.str(rule, "RuleDescription"), "userPoint", Store.num(user, "Points")),
                "advertisementInfo", slots));
    }

    /** Hotel.SignInToGetPoints: once a day, the day's points and a line of the points history. */
    static Reply signIn(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        if (signedToday(store, user) != null) {
            return Reply.of(-1, "今天已经签到过了，明天再来吧");
        }
        int points = Store.num(rule(store), "Points");
        user.addProperty("Points", Store.num(user, "Points") + points);
        store.insert("pointHistory", "HistoryId", Store.obj("UserId", Store.num(user, "UserId"), "HotelName", "",
                "IntegralCount", "+" + points, "TradeDate", now(), "Remark", SIGN_IN_REMARK));
        return Reply.ok(Store.map("IntegralCount", "+" + points, "userPoint", Store.num(user, "Points")));
    }

    private static JsonObject rule(Store store) {
        JsonElement rule = store.seed("signInRule");
        return rule == null ? new JsonObject() : rule.getAsJsonObject();
    }

    /** The user's sign-in line of today in the points history, or null. */
    private static JsonObject signedToday(Store store, JsonObject user) {
        int id = Store.num(user, "UserId");
        String today = LocalDate.now().toString();
        List<JsonObject> rows = store.rows("pointHistory", r -> Store.num(r, "UserId") == id
                && SIGN_IN_REMARK.equals(Store.str(r, "Remark")) && String.valueOf(Store.str(r, "TradeDate")).startsWith(today));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- lucky wheel ----

    /** Lottery.GetLotteryInfoList: the title with the draws left today, the 20 sectors, the latest winners. */
    static Reply lotteryInfo(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject lottery = lottery(store);
        int left = Math.max(0, Store.num(lottery, "DrawsPerDay") - drawsToday(store, user));
        List<Map<String, Object>> sectors = new ArrayList<>();
        for (JsonObject sector : sectors(store)) {
            sectors.add(Store.map("LotteryCoupons", Store.str(sector, "LotteryCoupons"), "C_Code", Store.str(sector, "C_Code")));
        }
        List<JsonObject> wins = store.rows("lotteryDraws", r -> Store.str(r, "C_Code") != null);
        wins.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "DrawDate")).reversed());
        List<Map<String, Object>> winners = new ArrayList<>();
        for (JsonObject win : wins.subList(0, Math.min(10, wins.size()))) {
            JsonObject prize = store.row("lotteryPrizes", "C_Code", Store.str(win, "C_Code"));
            JsonObject winner = store.row("users", "UserId", Store.num(win, "UserId"));
            if (prize != null && winner != null) {
                winners.add(Store.map("strResWinInfo", "恭喜 " + masked(Store.str(winner, "Phone")) + " 抽中 "
                        + Store.str(prize, "Name") + "优惠券"));
            }
        }
        return Reply.ok(Store.map("LottoTitle", Store.str(lottery, "LottoTitle") + "（今日还可抽" + left + "次）",
                "LottoCouponsList", sectors, "WinInfoList", winners));
    }

    /**
     * Lottery.WinLotteryManage: within the day's draws, the wheel stops on a sector drawn at random;
     * a prize sector gives the user its coupon.
     */
    static Reply winLottery(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        if (drawsToday(store, user) >= Store.num(lottery(store), "DrawsPerDay")) {
            return Reply.of(-1, "今日已抽奖次数用完,请明天再来");
        }
        JsonObject sector = sectors(store).get(RANDOM.nextInt(SECTORS));
        String code = Store.str(sector, "C_Code");
        int userId = Store.num(user, "UserId");
        JsonObject draw = Store.obj("UserId", userId, "DrawDate", now());
        if (code == null) {
            store.insert("lotteryDraws", "DrawId", draw);
            return Reply.ok(Store.map("StateCode", 0, "couponsCode", "未中奖", "couponsInfo", "很遗憾，这次没有抽中，明天再来吧"));
        }
        draw.addProperty("C_Code", code);
        store.insert("lotteryDraws", "DrawId", draw);
        LocalDate today = LocalDate.now();
        store.insert("coupons", "CouponsID", Store.obj("UserId", userId, "Name", Store.str(sector, "Name"),
                "Price", Store.num(sector, "Price"), "LimitPrice", Store.num(sector, "LimitPrice"), "Status", 1,
                "UseStartDate", today.toString(), "UseEndDate", today.plusDays(Store.num(sector, "Days")).toString()));
        return Reply.ok(Store.map("StateCode", 1, "couponsCode", code,
                "couponsInfo", "恭喜您抽中" + Store.str(sector, "Name") + "优惠券，已放入我的优惠券"));
    }

    private static JsonObject lottery(Store store) {
        JsonElement lottery = store.seed("lottery");
        return lottery == null ? new JsonObject() : lottery.getAsJsonObject();
    }

    /** The wheel's 20 sectors: the prizes, then empty sectors (the app lets a miss stop past the first empty one). */
    private static List<JsonObject> sectors(Store store) {
        List<JsonObject> sectors = new ArrayList<>();
        for (JsonObject prize : store.table("lotteryPrizes")) {
            if (sectors.size() < SECTORS) {
                sectors.add(prize);
            }
        }
        while (sectors.size() < SECTORS) {
            sectors.add(Store.obj("LotteryCoupons", Store.str(lottery(store), "EmptyLabel")));
        }
        return sectors;
    }

    private static int drawsToday(Store store, JsonObject user) {
        int id = Store.num(user, "UserId");
        String today = LocalDate.now().toString();
        return store.rows("lotteryDraws", r -> Store.num(r, "UserId") == id
                && String.valueOf(Store.str(r, "DrawDate")).startsWith(today)).size();
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 11 ? String.valueOf(phone) : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- distribution ----

    /** User.Distribution.BaseData: level and rates by the members below, the referrer, the invitation code. */
    static Reply distributionBase(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userid");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject level = level(store, user);
        JsonObject parent = store.row("users", "UserId", Store.num(user, "ParentId"));
        if (Store.str(user, "InvitationCode") == null) {
            user.addProperty("InvitationCode", String.format("YF%06d", Store.num(user, "UserId")));
        }
        return Reply.ok(Store.map("LevelName", Store.str(level, "LevelName"),
                "ParentName", parent == null ? "无" : Store.str(parent, "NickName"),
                "FirstValue", Store.str(level, "FirstValue"), "SecondValue", Store.str(level, "SecondValue"),
                "ThirdValue", Store.str(level, "ThirdValue"), "UE_InvitationCode", Store.str(user, "InvitationCode")));
    }

    /** User.Distribution.DistributionDetail: the user's earnings, newest first, by pages. */
    static Reply distributionDetail(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userid");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        List<JsonObject> rows = store.rows("distributionEarnings", r -> Store.num(r, "UserId") == id);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "CreatedDate")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(Store.map("Name", Store.str(r, "Name"), "Fee", Store.dbl(r, "Fee"), "Quantity", Store.num(r, "Quantity")));
        }
        return Reply.paged(out, p);
    }

    /** User.Distribution.SearchDis: the members at one level below the user (1 referred by the user, 2 by those, 3). */
    static Reply searchDis(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "uf_UserID");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int depth = Params.num(p, "level", 0);
        if (depth < 1 || depth > 3) {
            return Reply.of(-1, "分销级别不存在");
        }
        List<JsonObject> members = members(store, user, depth);
        if (members.isEmpty()) {
            return Reply.of(3, "该级别暂无分销成员");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject m : members) {
            out.add(Store.map("HeadImage", Store.str(m, "HeadImage"), "NickName", Store.str(m, "NickName"),
                    "Rank", Store.map("RankName", Store.str(level(store, m), "LevelName"))));
        }
        return Reply.paged(out, p);
    }

    /** The users exactly depth referral links below the user, by UserId. */
    private static List<JsonObject> members(Store store, JsonObject user, int depth) {
        List<JsonObject> level = List.of(user);
        for (int i = 0; i < depth; i++) {
            List<JsonObject> below = new ArrayList<>();
            for (JsonObject u : level) {
                int id = Store.num(u, "UserId");
                below.addAll(store.rows("users", r -> Store.num(r, "ParentId") == id));
            }
            level = below;
        }
        List<JsonObject> out = new ArrayList<>(level);
        out.sort(Comparator.comparingInt(r -> Store.num(r, "UserId")));
        return out;
    }

    /** The highest distribution level whose MinMembers the user's members on three levels reach. */
    private static JsonObject level(Store store, JsonObject user) {
        int count = 0;
        for (int depth = 1; depth <= 3; depth++) {
            count += members(store, user, depth).size();
        }
        JsonObject best = new JsonObject();
        for (JsonObject level : store.table("distributionLevels")) {
            if (Store.num(level, "MinMembers") <= count
                    && (!best.has("MinMembers") || Store.num(level, "MinMembers") >= Store.num(best, "MinMembers"))) {
                best = level;
            }
        }
        return best;
    }

    // ---- favourites ----

    /** Hotel.Collection.MyFavorList: the user's favourites of one type, newest first, 15 a page. */
    static Reply favorites(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Store.num(user, "UserId");
        int type = Params.num(p, "TypeId", 0);
        if (type != FAVORITE_GOODS && type != FAVORITE_WIKI && type != FAVORITE_HOTEL) {
            return Reply.of(-1, "收藏类型不存在");
        }
        List<JsonObject> rows = store.rows("favorites", r -> Store.num(r, "UserId") == id && Store.num(r, "TypeId") == type);
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, "CreatedDate"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject r : rows) {
            Map<String, Object> target = type == FAVORITE_HOTEL ? hotelFavorite(store, Store.str(r, "TargetId"))
                    : type == FAVORITE_WIKI ? wikiFavorite(store, Store.str(r, "TargetId"))
                    : goodsFavorite(store, Store.str(r, "TargetId"));
            if (target != null) {
                Map<String, Object> row = Store.map("FavoriteId", Store.num(r, "FavoriteId"),
                        "CreatedDate", Store.str(r, "CreatedDate"), "TargetId", Store.str(r, "TargetId"));
                row.putAll(target);
                out.add(row);
            }
        }
        return Reply.paged(out, p);
    }

    private static Map<String, Object> hotelFavorite(Store store, String hotelCode) {
        JsonObject h = store.row("hotels", "HotelCode", hotelCode);
        if (h == null) {
            return null;
        }
        JsonArray thumbs = Store.array(h, "Thumbs");
        return Store.map("HotelCode", hotelCode, "HotelExtInfoId", Store.num(h, "HotelExtId"),
                "HotelName", Store.str(h, "HotelName"), "Telephone", Store.str(h, "Phone"),
                "Thumb0", thumbs.size() == 0 ? "" : thumbs.get(0).getAsString(), "Address", Store.str(h, "Address"));
    }

    /** A wiki post as the list shows it (a row of "wikiPosts": ContentID, Title, Summary, ImageUrl). */
    private static Map<String, Object> wikiFavorite(Store store, String contentId) {
        JsonObject post = store.row("wikiPosts", "ContentID", contentId);
        if (post == null) {
            return null;
        }
        return Store.map("Title", Store.str(post, "Title"), "Description", Store.str(post, "Summary"),
                "Thumb0", String.valueOf(Store.str(post, "ImageUrl")));
    }

    private static Map<String, Object> goodsFavorite(Store store, String productId) {
        JsonObject goods = store.row("products", "ProductId", productId);
        if (goods == null) {
            return null;
        }
        return Store.map("ProductName", Store.str(goods, "Name"), "Description", Store.str(goods, "Intro"),
                "Thumb0", String.valueOf(Store.str(goods, "Thumb")));
    }

    // ---- in-stay services ----

    /** The user's stays in progress: paid hotel orders with ArrDate <= today < DepDate. */
    private static List<JsonObject> stays(Store store, JsonObject user) {
        int id = Store.num(user, "UserId");
        String today = LocalDate.now().toString();
        return store.rows("orders", r -> Store.num(r, "UserId") == id && Store.num(r, "Type") == 2
                && !UNPAID.contains(Store.str(r, "Status")) && Store.str(r, "ArrDate") != null
                && Store.str(r, "DepDate") != null && Store.str(r, "ArrDate").compareTo(today) <= 0
                && Store.str(r, "DepDate").compareTo(today) > 0);
    }

    /** User.CheckMyService: allowed only while the user has a stay in progress. */
    static Reply checkMyService(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        return stays(store, user).isEmpty() ? Reply.of(-1, NO_STAY + "，入住后才能使用我的服务") : Reply.of(0, "");
    }

    /** User.GetHotelInfoByCheckIn: the hotels of the stays in progress, each with its rooms. */
    static Reply hotelsByCheckIn(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        Map<String, Map<String, Object>> hotels = new LinkedHashMap<>();
        for (JsonObject stay : stays(store, user)) {
            String code = Store.str(stay, "HotelCode");
            JsonObject h = store.row("hotels", "HotelCode", code);
            Map<String, Object> hotel = hotels.computeIfAbsent(code, k -> Store.map("HotelName", Store.str(h, "HotelName"),
                    "HotelCode", code, "RoomNo", new ArrayList<String>()));
            @SuppressWarnings("unchecked")
            List<String> rooms = (List<String>) hotel.get("RoomNo");
            rooms.add(Store.str(stay, "RoomNo"));
        }
        if (hotels.isEmpty()) {
            return Reply.of(-1, NO_STAY);
        }
        return Reply.page(new ArrayList<>(hotels.values()), false);
    }

    /** User.GetMyServiceInfo: what the hotel offers, minibar drinks, things to borrow and to add. */
    static Reply serviceInfo(Store store, Map<String, Object> p) {
        String code = Params.str(p, "hotelCode");
        if (code == null || store.row("hotels", "HotelCode", code) == null) {
            return Reply.of(-1, "请先选择酒店");
        }
        Map<String, Object> out = Store.map("Wine", new ArrayList<>(), "Borrow", new ArrayList<>(), "AddItems", new ArrayList<>());
        for (JsonObject item : store.rows("serviceItems", r -> code.equals(Store.str(r, "HotelCode")))) {
            @SuppressWarnings("unchecked")
            List<Object> kind = (List<Object>) out.get(Store.str(item, "Kind"));
            if (kind != null) {
                kind.add(Store.map("Aid", Store.num(item, "Aid"), "Title", Store.str(item, "Title"),
                        "Unt", Store.str(item, "Unt"), "Price", Store.num(item, "Price")));
            }
        }
        return Reply.ok(out);
    }

    /**
     * User.SubmitApplication: a service request for a room of a stay in progress, kept as a ticket.
     * Timed requests (3-5) need a time, drinks (6) and things (8) at least one item the hotel offers
     * in that kind, an invoice (7) its seven parts.
     */
    static Reply submitApplication(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        String hotel = Params.str(p, "hotelCode", "");
        String room = Params.str(p, "roomNo", "");
        JsonObject stay = null;
        for (JsonObject s : stays(store, user)) {
            if (hotel.equals(Store.str(s, "HotelCode")) && room.equals(Store.str(s, "RoomNo"))) {
                stay = s;
            }
        }
        if (stay == null) {
            return Reply.of(-1, "该房间不在您的入住中");
        }
        int type = Params.num(p, "serverType", 0);
        if (type < 1 || type > 10) {
            return Reply.of(-1, "服务类型不存在");
        }
        JsonObject ticket = Store.obj("UserId", Store.num(user, "UserId"), "OrderId", Store.num(stay, "OrderId"),
                "HotelCode", hotel, "RoomNo", room, "ServerType", type, "Remark", Params.str(p, "remark", ""),
                "Status", "待处理", "CreatedDate", now());
        if (type == 2 || type == 10) {
            int child = Params.num(p, "serverChildType", 0);
            if (type == 2 ? child < 1 || child > 4 : child != 5 && child != 6) {
                return Reply.of(-1, "请选择服务类型");
            }
            ticket.addProperty("ServerChildType", child);
        } else if (type >= 3 && type <= 5) {
            String time = Params.str(p, "message", "").trim();
            try {
                LocalDateTime.parse(time, MINUTES);
            } catch (DateTimeParseException e) {
                return Reply.of(-1, "请选择预约时间");
            }
            ticket.addProperty("Time", time);
        } else if (type == 6 || type == 8) {
            JsonArray goods = new JsonArray();
            double total = 0;
            String kind = null;
            Object sent = p.get("goods");
            for (Object o : sent instanceof List ? (List<?>) sent : List.of()) {
                Map<?, ?> g = o instanceof Map ? (Map<?, ?>) o : Map.of();
                JsonObject item = store.row("serviceItems", "Aid", whole(g.get("Aid")));
                int number = whole(g.get("Number"));
                String itemKind = Store.str(item, "Kind");
                if (item == null || !hotel.equals(Store.str(item, "HotelCode")) || number <= 0
                        || (type == 6) != "Wine".equals(itemKind) || kind != null && !kind.equals(itemKind)) {
                    return Reply.of(-1, "所选物品不可用");
                }
                kind = itemKind;
                total += Store.num(item, "Price") * number;
                goods.add(Store.obj("Aid", Store.num(item, "Aid"), "Title", Store.str(item, "Title"), "Number", number,
                        "Price", Store.num(item, "Price")));
            }
            if (goods.size() == 0) {
                return Reply.of(-1, "请选择物品");
            }
            ticket.addProperty("Kind", kind);
            ticket.add("Goods", goods);
            ticket.addProperty("Total", total);
        } else if (type == 7) {
            String[] invoice = Params.str(p, "invoiceInfo", "").split("\\|", -1);
            if (invoice.length != 7 || !invoice[0].equals("1") && !invoice[0].equals("2")) {
                return Reply.of(-1, "发票信息不完整");
            }
            ticket.addProperty("InvoiceInfo", Params.str(p, "invoiceInfo"));
        }
        store.insert("serviceTickets", "TicketId", ticket);
        return Reply.ok(Store.map("TicketId", Store.num(ticket, "TicketId")));
    }

    /** A number sent as text ("2", "2.0"); 0 when it is none. */
    private static int whole(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- feedback ----

    /** Hotel.Feedback: the text (required) with its photos, email and phone; SubCode 1 closes the form. */
    static Reply feedback(Store store, Map<String, Object> p) throws IOException {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        String text = Params.str(p, "description", "").trim();
        if (text.isEmpty()) {
            return Reply.of(-1, "请写下你想要反馈的内容");
        }
        List<String> images = Params.list(p, "imgBase64");
        if (images.size() > MAX_PHOTOS) {
            return Reply.of(-1, "最多上传" + MAX_PHOTOS + "张图片");
        }
        JsonArray photos = new JsonArray();
        for (String b64 : images) {
            photos.add(store.saveUpload(b64));
        }
        JsonObject row = Store.obj("UserId", Store.num(user, "UserId"), "Description", text,
                "UserEmail", Params.str(p, "userEmail", ""), "Phone", Params.str(p, "phone", ""), "CreatedDate", now());
        row.add("Images", photos);
        store.insert("feedbacks", "FeedbackId", row);
        return Reply.of(1, "提交成功");
    }
}
