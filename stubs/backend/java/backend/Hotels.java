// Stand-in for the app's backend server (the real one can't be had).
// Home page and hotel search. Hotels are rows of "hotels": HotelCode ("1001"...), HotelExtId,
// HotelName, CityCode, Type ("0" hotel, "1" apartment, "2" homestay), BrandID, Star (1-5), Score,
// Address, Latitude/Longitude, MinPrice, Labels [LabelId], Breakfast (0-2), BedTypes [BedTypeID],
// Places [LocationPlaceID of the second level], Sales, Phone, Brief, Thumbs [relative paths],
// IsCashCoupons / IsCoupon / IsCreditLive (0/1). Also "brands", "hotelLabels", "bedTypes",
// "locationPlaces" (a tree per region) and "banners" (Place "home" or "book").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Hotels {

    static final String[] TYPE_NAMES = {"酒店", "公寓", "民宿"};
    static final String[] STAR_NAMES = {"", "快捷", "经济", "舒适", "高档", "豪华"};

    private Hotels() {
    }

    /** Common.IndexInfo: home banners, the best-selling hotel, circle headlines, the best-rated hotels. */
    static Reply indexInfo(Store store, Map<String, Object> p) {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (JsonObject b : store.rows("banners", r -> "home".equals(Store.str(r, "Place")))) {
            banners.add(Store.map("Imageurl", Store.str(b, "Imageurl"), "RedirectUrl", Store.str(b, "HotelCode"),
                    "RedirectType", 1));
        }
        List<JsonObject> hotels = new ArrayList<>(store.table("hotels"));
        JsonObject best = hotels.stream().max(Comparator.comparingInt(h -> Store.num(h, "Sales"))).orElse(null);
        Map<String, Object> rec = best == null ? Store.map() : Store.map("HotelName", Store.str(best, "HotelName"),
                "Imageurl", Store.array(best, "Thumbs").get(0).getAsString(), "RedirectUrl", Store.num(best, "HotelCode"),
                "StarLevel", STAR_NAMES[Store.num(best, "Star")], "Sales", "已售" + Store.num(best, "Sales"),
                "RedirectType", 1);
        List<Map<String, Object>> headlines = new ArrayList<>();
        List<JsonObject> posts = new ArrayList<>(store.table("circlePosts"));
        posts.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, "CreateOn"))).reversed());
        for (JsonObject post : posts.subList(0, Math.min(4, posts.size()))) {
            headlines.add(Store.map("AlbumId", Store.num(post, "ContentId"), "Content", Store.str(post, "Content"),
                    "ContentID", Store.num(post, "ContentId")));
        }
        hotels.sort(Comparator.comparingDouble((JsonObject h) -> Store.dbl(h, "Score")).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject h : hotels.subList(0, Math.min(6, hotels.size()))) {
            list.add(Store.map("HotelCode", Store.str(h, "HotelCode"), "HotelName", Store.str(h, "HotelName"),
                    "HotelType", typeName(h), "StartLevel", Store.str(h, "Score"),
                    "CommentCount", comments(store, h), "Address", Store.str(h, "Address"),
                    "RecentOrderTime", recentOrder(h), "StartingPrice", Store.dbl(h, "MinPrice"),
                    "bgImage", thumb(h), "IsGroupBuy", 0, "IsCashCoupons", Store.num(h, "IsCashCoupons"),
                    "IsCoupon", Store.num(h, "IsCoupon"), "Ishour", 0, "IsSpecialOffer", 0,
                    "IsCreditLive", Store.num(h, "IsCreditLive"), "Latitude", Store.str(h, "Latitude"),
                    "Longitude", Store.str(h, "Longitude")));
        }
        return Reply.ok(Store.map("ShufflingFigure", banners, "RecHotel", rec, "AlbumInfo", headlines, "HotelList", list));
    }

    /** Hotel.IndexPicture: the hotel-booking page's banners. */
    static Reply indexPicture(Store store, Map<String, Object> p) {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (JsonObject b : store.rows("banners", r -> "book".equals(Store.str(r, "Place")))) {
            banners.add(Store.map("Imageurl", Store.str(b, "Imageurl"), "RedirectUrl", Store.str(b, "HotelCode"),
                    "RedirectType", 1));
        }
        return Reply.ok(Store.map("ShufflingPicture", banners));
    }

    /** Hotel.Screening: the seven categories in the order the search presenter reads them. */
    static Reply screening(Store store, Map<String, Object> p) {
        List<Map<String, Object>> types = options("", "不限");
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            types.add(option(String.valueOf(i), TYPE_NAMES[i]));
        }
        List<Map<String, Object>> brands = options("", "不限");
        for (JsonObject b : store.table("brands")) {
            brands.add(option(Store.str(b, "BrandID"), Store.str(b, "BrandName")));
        }
        List<Map<String, Object>> stars = options("", "不限");
        for (int i = 1; i < STAR_NAMES.length; i++) {
            stars.add(option(String.valueOf(i), STAR_NAMES[i]));
        }
        List<Map<String, Object>> labels = options("", "不限");
        for (JsonObject l : store.table("hotelLabels")) {
            labels.add(option(Store.str(l, "LabelId"), Store.str(l, "LabelName")));
        }
        List<Map<String, Object>> breakfast = options("-1", "不限");
        breakfast.add(option("0", "无早"));
        breakfast.add(option("1", "单早"));
        breakfast.add(option("2", "双早"));
        List<Map<String, Object>> beds = options("", "不限");
        for (JsonObject b : store.table("bedTypes")) {
            beds.add(option(Store.str(b, "BedTypeID"), Store.str(b, "Name")));
        }
        List<Map<String, Object>> distance = options("", "不限");
        for (String km : new String[] {"1", "3", "5", "10"}) {
            distance.add(option(km, km + "公里内"));
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        String[] names = {"类型", "品牌", "星级", "特色", "早餐", "床型", "距离"};
        List<List<Map<String, Object>>> lists = Arrays.asList(types, brands, stars, labels, breakfast, beds, distance);
        for (int i = 0; i < names.length; i++) {
            categories.add(Store.map("L_Name", names[i], "L_List", lists.get(i), "isSelect", i == 0));
        }
        return Reply.page(categories, false);
    }

    private static List<Map<String, Object>> options(String id, String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(option(id, name));
        return list;
    }

    private static Map<String, Object> option(String id, String name) {
        return Store.map("C_Name", name, "C_Id", id, "isMultipleChoice", false, "select", false);
    }

    /** Hotel.LocationPlace: the place tree of a region (first-level kinds, areas, places). */
    static Reply locationPlace(Store store, Map<String, Object> p) {
        String region = Params.str(p, "regionId", "");
        List<Map<String, Object>> kinds = new ArrayList<>();
        for (JsonObject kind : store.rows("locationPlaces", r -> region.equals(Store.str(r, "RegionId")))) {
            List<Map<String, Object>> areas = new ArrayList<>();
            for (JsonElement a : Store.array(kind, "Child1")) {
                JsonObject area = a.getAsJsonObject();
                List<Map<String, Object>> places = new ArrayList<>();
                for (JsonElement pl : Store.array(area, "Child2")) {
                    places.add(Store.map("L_Name", Store.str(pl.getAsJsonObject(), "L_Name"),
                            "LocationPlaceID", Store.num(pl.getAsJsonObject(), "LocationPlaceID"),
                            "ParentId", Store.str(area, "LocationPlaceID"), "Depth", 2, "select", false));
                }
                areas.add(Store.map("L_Name", Store.str(area, "L_Name"), "LocationPlaceID", Store.num(area, "LocationPlaceID"),
                        "Depth", 1, "select", false, "Child2", places));
            }
            kinds.add(Store.map("LocationPlaceTypeID", Store.num(kind, "LocationPlaceTypeID"),
                    "T_Name", Store.str(kind, "T_Name"), "index", kinds.isEmpty(), "Child1", areas));
        }
        return Reply.page(kinds, false);
    }

    /**
     * Hotel.QueryHotel: the hotels of the city that match every filter sent, in the order asked
     * (1 price up, 2 price down, 3 rating, 4 distance from the position sent), a page at a time.
     */
    static Reply queryHotel(Store store, Map<String, Object> p) {
        double lat = number(Params.str(p, "latitude"), 0);
        double lng = number(Params.str(p, "longitude"), 0);
        boolean located = knownPosition(lat, lng);
        List<Predicate<JsonObject>> rules = new ArrayList<>();
        String city = Params.str(p, "cityCode", "");
        if (!city.isEmpty()) {
            rules.add(h -> city.equals(Store.str(h, "CityCode")));
        }
        String keyWord = Params.str(p, "keyWord", "").trim().toLowerCase();
        if (!keyWord.isEmpty()) {
            rules.add(h -> Store.str(h, "HotelName").toLowerCase().contains(keyWord)
                    || Store.str(h, "Address").toLowerCase().contains(keyWord));
        }
        addIn(rules, ids(p, "featuresIdlist"), h -> Store.str(h, "Type"));
        addIn(rules, ids(p, "brandIdlist"), h -> Store.str(h, "BrandID"));
        addIn(rules, ids(p, "typeIdandStar"), h -> Store.str(h, "Star"));
        addIn(rules, ids(p, "startLevel"), h -> Store.str(h, "Star"));
        addIn(rules, ids(p, "breakfastCount"), h -> Store.str(h, "Breakfast"));
        Set<String> labels = ids(p, "labelIdlist");
        if (!labels.isEmpty()) {
            rules.add(h -> strings(Store.array(h, "Labels")).containsAll(labels));
        }
        Set<String> beds = ids(p, "bedTypeID");
        if (!beds.isEmpty()) {
            rules.add(h -> strings(Store.array(h, "BedTypes")).stream().anyMatch(beds::contains));
        }
        double min = number(Params.str(p, "minPrice"), -1);
        double max = number(Params.str(p, "maxPrice"), -1);
        if (min > 0) {
            rules.add(h -> Store.dbl(h, "MinPrice") >= min);
        }
        if (max >= 0) {
            rules.add(h -> Store.dbl(h, "MinPrice") <= max);
        }
        Set<String> range = ids(p, "distanceRange");
        if (!range.isEmpty() && located) {
            double km = range.stream().mapToDouble(s -> number(s, 0)).max().orElse(0);
            rules.add(h -> distanceKm(h, lat, lng) <= km);
        }
        int place = Params.num(p, "locationPlaceId", 0);
        if (place > 0) {
            Set<String> within = placesUnder(store, place);
            rules.add(h -> strings(Store.array(h, "Places")).stream().anyMatch(within::contains));
        }
        List<JsonObject> found = store.rows("hotels", h -> rules.stream().allMatch(r -> r.test(h)));
        Comparator<JsonObject> order;
        switch (Params.num(p, "orderById", 1)) {
            case 2:
                order = Comparator.comparingDouble((JsonObject h) -> Store.dbl(h, "MinPrice")).reversed();
                break;
            case 3:
                order = Comparator.comparingDouble((JsonObject h) -> Store.dbl(h, "Score")).reversed();
                break;
            case 4:
                order = located ? Comparator.comparingDouble(h -> distanceKm(h, lat, lng))
                        : Comparator.comparingDouble(h -> Store.dbl(h, "MinPrice"));
                break;
            default:
                order = Comparator.comparingDouble(h -> Store.dbl(h, "MinPrice"));
        }
        found.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject h : found) {
            rows.add(searchRow(store, h, lat, lng));
        }
        return Reply.paged(rows, p);
    }

    /** A hotel as the search list (and the recently viewed list) read it. */
    static Map<String, Object> searchRow(Store store, JsonObject h, double lat, double lng) {
        return Store.map("hotelCode", Store.str(h, "HotelCode"), "HotelName", Store.str(h, "HotelName"),
                "bgImage", thumb(h), "StartLevel", Store.dbl(h, "Score"), "Address", Store.str(h, "Address"),
                "RecentOrderTime", recentOrder(h),
                "Distance", knownPosition(lat, lng) ? String.format("%.1fkm", distanceKm(h, lat, lng)) : "",
                "minPrice", Store.dbl(h, "MinPrice"), "TypeName", typeName(h) + "·" + STAR_NAMES[Store.num(h, "Star")],
                "H_AllCommentsNum", comments(store, h), "IsCashCoupons", Store.num(h, "IsCashCoupons"),
                "IsCoupon", Store.num(h, "IsCoupon"), "IsCreditLive", Store.num(h, "IsCreditLive"),
                "Latitude", Store.str(h, "Latitude"), "Longitude", Store.str(h, "Longitude"));
    }

    static String typeName(JsonObject h) {
        return TYPE_NAMES[Store.num(h, "Type")];
    }

    /** The hotel's first photo as an absolute URL. */
    static String thumb(JsonObject h) {
        JsonArray thumbs = Store.array(h, "Thumbs");
        return thumbs.size() == 0 ? "" : Store.FILE_BASE + thumbs.get(0).getAsString();
    }

    /** How many reviews the hotel has (rows of "hotelReviews" with its HotelCode). */
    static int comments(Store store, JsonObject h) {
        String code = Store.str(h, "HotelCode");
        return store.rows("hotelReviews", r -> code.equals(Store.str(r, "HotelCode"))).size();
    }

    private static String recentOrder(JsonObject h) {
        return Store.num(h, "Sales") > 0 ? "已有" + Store.num(h, "Sales") + "人预订" : "";
    }

    /** The app sends 0.0 or 1.0 for both when it has no position: distances then can't be told. */
    static boolean knownPosition(double lat, double lng) {
        return Math.abs(lat) > 1 || Math.abs(lng) > 1;
    }

    /** Great-circle distance from the position sent, in kilometres. */
    static double distanceKm(JsonObject h, double lat, double lng) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(Store.dbl(h, "Latitude"));
        double dLa = la2 - la1, dLo = Math.toRadians(Store.dbl(h, "Longitude") - lng);
        double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The id itself and, for an area, the ids of its places. */
    private static Set<String> placesUnder(Store store, int id) {
        Set<String> ids = new HashSet<>();
        ids.add(String.valueOf(id));
        for (JsonObject kind : store.table("locationPlaces")) {
            for (JsonElement area : Store.array(kind, "Child1")) {
                if (Store.num(area.getAsJsonObject(), "LocationPlaceID") == id) {
                    for (JsonElement place : Store.array(area.getAsJsonObject(), "Child2")) {
                        ids.add(Store.str(place.getAsJsonObject(), "LocationPlaceID"));
                    }
                }
            }
        }
        return ids;
    }

    /** The ids of a comma-joined list param; "" and "-1" (any) are left out. */
    private static Set<String> ids(Map<String, Object> p, String key) {
        Set<String> ids = new HashSet<>();
        for (String id : Params.str(p, key, "").split(",")) {
            if (!id.trim().isEmpty() && !id.trim().equals("-1")) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static void addIn(List<Predicate<JsonObject>> rules, Set<String> ids, java.util.function.Function<JsonObject, String> field) {
        if (!ids.isEmpty()) {
            rules.add(h -> ids.contains(field.apply(h)));
        }
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static double number(String s, double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
