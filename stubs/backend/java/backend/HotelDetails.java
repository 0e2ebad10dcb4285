// Stand-in for the app's backend server (the real one can't be had).
// A hotel's details, its rooms for a stay, favourites, its share page, its reviews and the hotels a
// user viewed. Tables: "rooms" (RoomTypeID, HotelCode, RoomName, Rate = the nightly rate,
// WeekendRate = the rate of a Friday or Saturday night, Stock = rooms a night, Area, Persons, Floor,
// Bed, Breakfast, Cancel, Smoke, Child, Wired, Wifi, Thumbs [relative]); the cheapest room's Rate is
// the hotel's MinPrice. "orders" (Type 2 rows: HotelCode, RoomTypeID, ArrDate, DepDate, Qty, Status)
// hold rooms for the nights they cover unless 已取消. "hotelReviews" (CheckInCommentID, UserId,
// HotelCode, RoomTypeID, OrderId, Content, StarNum, ReplyContent, Time, Images [{thumImg, ImgUrl}]).
// "favorites" (FavoriteId, UserId, TypeId 3 = hotel, TargetId = HotelCode, CreatedDate).
// "footprints" (FootprintId, UserId, HotelCode, Time): one a hotel a user, the latest view last.
// A hotel's IM account is the "users" row with its HotelCode (Hotel.Detail's UserID).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HotelDetails {

    /** Where the stand-in serves a hotel's share page: /share/hotel/1001.html. */
    static final Pattern SHARE_PAGE = Pattern.compile("/share/hotel/(\\d+)\\.html");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private HotelDetails() {
    }

    /** Hotel.Detail: the hotel's header; a logged-in user's view of it is recorded as a footprint. */
    static Reply detail(Store store, Map<String, Object> p) {
        JsonObject h = store.row("hotels", "HotelCode", Params.str(p, "hotelCode", ""));
        if (h == null) {
            return Reply.of(-1, "酒店不存在");
        }
        String code = Store.str(h, "HotelCode");
        JsonObject user = Account.user(store, p, "userId");
        if (user != null) {
            int userId = Store.num(user, "UserId");
            for (JsonObject old : store.rows("footprints", r -> Store.num(r, "UserId") == userId
                    && code.equals(Store.str(r, "HotelCode")))) {
                store.remove("footprints", old);
            }
            store.insert("footprints", "FootprintId", Store.obj("UserId", userId, "HotelCode", code,
                    "Time", LocalDateTime.now().format(TIME)));
        }
        List<String> thumbs = new ArrayList<>();
        for (JsonElement t : Store.array(h, "Thumbs")) {
            thumbs.add(Store.FILE_BASE + t.getAsString());
        }
        List<Map<String, Object>> labels = new ArrayList<>();
        for (JsonElement id : Store.array(h, "Labels")) {
            JsonObject label = store.row("hotelLabels", "LabelId", id.getAsString());
            if (label != null) {
                labels.add(Store.map("LabelIcon", Store.str(label, "LabelIcon"), "LabelName", Store.str(label, "LabelName")));
            }
        }
        JsonObject im = store.row("users", "HotelCode", code);
        return Reply.ok(Store.map("HotelCode", code, "HotelExtId", Store.num(h, "HotelExtId"),
                "HotelName", Store.str(h, "HotelName"), "CommentCount", Hotels.comments(store, h),
                "HotelAddress", Store.str(h, "Address"), "HotelBrief", Store.str(h, "Brief"),
                "Score", Store.str(h, "Score"), "HotelType", Hotels.typeName(h), "HotelPhone", Store.str(h, "Phone"),
                "UserID", im == null ? 0 : Store.num(im, "UserId"), "Thumbs", thumbs,
                "IsFavorite", user != null && favorite(store, Store.num(user, "UserId"), code) != null,
                "HotelLabels", labels, "Latitude", Store.str(h, "Latitude"), "Longitude", Store.str(h, "Longitude")));
    }

    /**
     * Hotel.Detail.RoomInfoList: the hotel's rooms, cheapest first, each with its price for the stay
     * (the sum of its nightly rates from inDay to the night before outDay) and sold out when some
     * night of the stay has no room left.
     */
    static Reply roomInfoList(Store store, Map<String, Object> p) {
        JsonObject h = store.row("hotels", "HotelCode", Params.str(p, "hotelCode", ""));
        if (h == null) {
            return Reply.of(-1, "酒店不存在");
        }
        LocalDate in = day(Params.str(p, "inDay"));
        LocalDate out = day(Params.str(p, "outDay"));
        if (in == null || out == null || !out.isAfter(in)) {
            return Reply.of(-1, "请选择正确的入住和离店日期");
        }
        if (in.isBefore(LocalDate.now())) {
            return Reply.of(-1, "入住日期不能早于今天");
        }
        String code = Store.str(h, "HotelCode");
        List<JsonObject> rooms = store.rows("rooms", r -> code.equals(Store.str(r, "HotelCode")));
        rooms.sort(Comparator.comparingDouble(r -> Store.dbl(r, "Rate")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject room : rooms) {
            List<String> thumbs = new ArrayList<>();
            for (JsonElement t : Store.array(room, "Thumbs")) {
                thumbs.add(Store.FILE_BASE + t.getAsString());
            }
            list.add(Store.map("RoomTypeID", Store.str(room, "RoomTypeID"), "RoomName", Store.str(room, "RoomName"),
                    "IsSoldOut", soldOut(store, room, in, out), "Ratea", stayPrice(room, in, out), "Thumbs", thumbs,
                    "RoomProperties", List.of(Store.str(room, "Bed"), Store.str(room, "Breakfast"), Store.str(room, "Cancel")),
                    "RoomTypeDetails", Store.map(
                            "attr1", List.of(Store.num(room, "Area") + "㎡", "可住" + Store.num(room, "Persons") + "人"),
                            "attr2", Store.map("楼层", Store.str(room, "Floor"), "床型", Store.str(room, "Bed"),
                                    "无烟", Store.str(room, "Smoke"), "可带小孩", Store.str(room, "Child"),
                                    "有线宽带", Store.str(room, "Wired"), "无线宽带", Store.str(room, "Wifi")))));
        }
        return Reply.page(list, false);
    }

    /** A room's rate for one night: WeekendRate for a Friday or Saturday night, else Rate. */
    static double nightRate(JsonObject room, LocalDate night) {
        boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
        return weekend && Store.dbl(room, "WeekendRate") > 0 ? Store.dbl(room, "WeekendRate") : Store.dbl(room, "Rate");
    }

    /** The sum of a room's nightly rates over the nights from in to the night before out. */
    static double stayPrice(JsonObject room, LocalDate in, LocalDate out) {
        double sum = 0;
        for (LocalDate night = in; night.isBefore(out); night = night.plusDays(1)) {
            sum += nightRate(room, night);
        }
        return sum;
    }

    /** True when on some night of the stay the room's orders (not 已取消) hold all its Stock. */
    static boolean soldOut(Store store, JsonObject room, LocalDate in, LocalDate out) {
        return left(store, room, in, out) <= 0;
    }

    /** The rooms of this type still free on every night of the stay: Stock less what orders hold on its fullest night. */
    static int left(Store store, JsonObject room, LocalDate in, LocalDate out) {
        String id = Store.str(room, "RoomTypeID");
        int left = Store.num(room, "Stock");
        List<JsonObject> orders = store.rows("orders", r -> Store.num(r, "Type") == 2 && id.equals(Store.str(r, "RoomTypeID"))
                && !"已取消".equals(Store.str(r, "Status")));
        for (LocalDate night = in; night.isBefore(out); night = night.plusDays(1)) {
            String n = night.toString();
            int held = 0;
            for (JsonObject o : orders) {
                String arr = Store.str(o, "ArrDate"), dep = Store.str(o, "DepDate");
                if (arr != null && dep != null && arr.compareTo(n) <= 0 && dep.compareTo(n) > 0) {
                    held += Math.max(1, Store.num(o, "Qty"));
                }
            }
            left = Math.min(left, Store.num(room, "Stock") - held);
        }
        return Math.max(0, left);
    }

    /**
     * A day the app sends, "yyyy-M-d" unpadded; a day or month past the end rolls over, as the
     * app writes the day after the 31st as the 32nd. Null when it isn't a date.
     */
    static LocalDate day(String s) {
        String[] parts = s == null ? new String[0] : s.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), 1, 1).plusMonths(Integer.parseInt(parts[1]) - 1)
                    .plusDays(Integer.parseInt(parts[2]) - 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Hotel.Collection.AddOrCancel: favourites the hotel (sent by HotelExtId), or takes it back. */
    static Reply addOrCancel(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject h = store.row("hotels", "HotelExtId", Params.str(p, "hotelId", ""));
        if (h == null) {
            return Reply.of(-1, "酒店不存在");
        }
        int userId = Store.num(user, "UserId");
        String code = Store.str(h, "HotelCode");
        JsonObject row = favorite(store, userId, code);
        if (row != null) {
            store.remove("favorites", row);
            return Reply.of(1, "已取消收藏");
        }
        store.insert("favorites", "FavoriteId", Store.obj("UserId", userId, "TypeId", 3, "TargetId", code,
                "CreatedDate", LocalDateTime.now().format(TIME)));
        return Reply.of(1, "收藏成功");
    }

    private static JsonObject favorite(Store store, int userId, String code) {
        List<JsonObject> rows = store.rows("favorites", r -> Store.num(r, "UserId") == userId
                && Store.num(r, "TypeId") == 3 && code.equals(Store.str(r, "TargetId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Hotel.HotelShare: the address of the hotel's share page. */
    static Reply share(Store store, Map<String, Object> p) {
        JsonObject h = store.row("hotels", "HotelCode", Params.str(p, "hotelCode", ""));
        if (h == null) {
            return Reply.of(-1, "酒店不存在");
        }
        return Reply.ok(Store.map("Url", Store.FILE_BASE + "share/hotel/" + Store.str(h, "HotelCode") + ".html"));
    }

    /** The share page at path (SHARE_PAGE): the hotel's name, photo, score, price, address and brief; null when none. */
    static byte[] sharePage(Store store, String path) {
        Matcher m = SHARE_PAGE.matcher(path);
        JsonObject h = m.matches() ? store.row("hotels", "HotelCode", m.group(1)) : null;
        if (h == null) {
            return null;
        }
        String html = "<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>" + esc(Store.str(h, "HotelName"))
                + "</title></head>\n<body>\n<h1>" + esc(Store.str(h, "HotelName")) + "</h1>\n<img src=\"" + Hotels.thumb(h)
                + "\">\n<p>" + Hotels.typeName(h) + " · " + Store.str(h, "Score") + "分 · ¥"
                + (int) Store.dbl(h, "MinPrice") + "起</p>\n<p>" + esc(Store.str(h, "Address")) + "</p>\n<p>"
                + esc(Store.str(h, "Brief")) + "</p>\n<p>电话 " + esc(Store.str(h, "Phone")) + "</p>\n</body>\n</html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Hotel.HotelCommentList: the hotel's reviews, newest first, a page at a time. */
    static Reply commentList(Store store, Map<String, Object> p) {
        JsonObject h = store.row("hotels", "HotelCode", Params.str(p, "hotelCode", ""));
        if (h == null) {
            return Reply.of(-1, "酒店不存在");
        }
        String code = Store.str(h, "HotelCode");
        List<JsonObject> reviews = store.rows("hotelReviews", r -> code.equals(Store.str(r, "HotelCode")));
        reviews.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, "Time")))
                .thenComparingInt(r -> Store.num(r, "CheckInCommentID")).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject r : reviews) {
            JsonObject author = store.row("users", "UserId", Store.num(r, "UserId"));
            JsonObject room = store.row("rooms", "RoomTypeID", Store.str(r, "RoomTypeID"));
            List<Map<String, Object>> images = new ArrayList<>();
            for (JsonElement e : Store.array(r, "Images")) {
                images.add(Store.map("thumImg", Store.str(e.getAsJsonObject(), "thumImg"),
                        "ImgUrl", Store.str(e.getAsJsonObject(), "ImgUrl")));
            }
            String reply = Store.str(r, "ReplyContent");
            list.add(Store.map("CheckInCommentID", Store.num(r, "CheckInCommentID"), "UserID", Store.num(r, "UserId"),
                    "UserName", Store.str(author, "NickName"), "Gravatar", Store.str(author, "HeadImage"),
                    "C_Content", Store.str(r, "Content"), "C_StarNum", Store.num(r, "StarNum"),
                    "C_ReplyContent", reply == null ? "" : reply,
                    "C_ReplyStatus", reply == null || reply.isEmpty() ? 0 : 1,
                    "C_RoomTypeID", Store.str(r, "RoomTypeID"), "RoomName", Store.str(room, "RoomName"),
                    "Time", Store.str(r, "Time"), "Image", images));
        }
        return Reply.paged(list, p);
    }

    /** Hotel.Hootprint: the hotels the user opened, the latest first, a page at a time. */
    static Reply hootprint(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int userId = Store.num(user, "UserId");
        double lat = number(Params.str(p, "laditude", Params.str(p, "latitude")));
        double lng = number(Params.str(p, "longitude"));
        List<JsonObject> seen = store.rows("footprints", r -> Store.num(r, "UserId") == userId);
        seen.sort(Comparator.comparingInt((JsonObject r) -> Store.num(r, "FootprintId")).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject f : seen) {
            JsonObject h = store.row("hotels", "HotelCode", Store.str(f, "HotelCode"));
            if (h != null) {
                Map<String, Object> row = Hotels.searchRow(store, h, lat, lng);
                // this list reads both as whole numbers: the distance in metres (0 unknown), the price in yuan
                row.put("Distance", Hotels.knownPosition(lat, lng) ? (int) Math.round(Hotels.distanceKm(h, lat, lng) * 1000) : 0);
                row.put("minPrice", (int) Store.dbl(h, "MinPrice"));
                row.put("BrowsingHistoryID", Store.num(f, "FootprintId"));
                row.put("UserID", userId);
                list.add(row);
            }
        }
        return Reply.paged(list, p);
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
