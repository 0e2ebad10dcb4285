// Stand-in for the app's backend server (the real one can't be had).
// The circle (moments.aspx): posts, their photos and comments. Posts are rows of "circlePosts":
// ContentId, UserId, CityCode, HotelCode ("" when not made at a hotel), Content, CreateOn
// "yyyy-MM-dd HH:mm:ss", PhotoInfo [{Original, Thumbnail}] (relative paths); comments are rows of
// "circleComments": CommentId, ContentId, UserId, Description, CreatedDate. A user's stays are the
// paid hotel rows (Type 2) of "orders" with ArrDate / DepDate "yyyy-MM-dd".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class Circle {

    static final int HOT = 1;
    static final int SAME_CITY = 2;
    static final int SAME_HOTEL = 3;
    static final int MAX_PHOTOS = 9;
    /** Longest side of a thumbnail, in pixels. */
    static final int THUMB_SIDE = 240;
    static final String SHARE_PAGE = "http://www.travel-api.example/share/circle.html?contentId=";
    /** Hotel order statuses of orders not paid for; any other status is a paid order. */
    static final Set<String> UNPAID = Set.of("待付款", "已取消");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private Circle() {
    }

    /**
     * Album.Free_CircleList: status 1 all posts, most comments first; 2 the posts of the city sent;
     * 3 the posts made at the hotel of the user's current or last stay (none without a stay).
     * Newest first otherwise; paged by pageIndex / pageSize.
     */
    static Reply list(Store store, Map<String, Object> p) {
        int status = Params.num(p, "status", HOT);
        List<JsonObject> posts;
        if (status == SAME_CITY) {
            String city = Params.str(p, "cityCode", "");
            posts = store.rows("circlePosts", r -> city.equals(Store.str(r, "CityCode")));
        } else if (status == SAME_HOTEL) {
            JsonObject user = Account.user(store, p, "userId");
            String hotel = user == null ? null : stayHotel(store, Store.num(user, "UserId"), false);
            posts = store.rows("circlePosts", r -> hotel != null && hotel.equals(Store.str(r, "HotelCode")));
        } else {
            posts = store.rows("circlePosts", r -> true);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject r) -> Store.str(r, "CreateOn")).reversed();
        posts.sort(status == HOT
                ? Comparator.comparingInt((JsonObject r) -> commentsOf(store, r).size()).reversed().thenComparing(newest)
                : newest);
        int size = Math.max(1, Params.num(p, "pageSize", 10));
        int from = (Math.max(1, Params.num(p, "pageIndex", 1)) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(posts.size(), from + size); i++) {
            page.add(view(store, posts.get(i)));
        }
        return Reply.page(page, from + size < posts.size());
    }

    /** Album.Free_CircleDetails: the post with its author, photos, comment count and share page. */
    static Reply details(Store store, Map<String, Object> p) {
        JsonObject post = store.row("circlePosts", "ContentId", Params.str(p, "contentId", ""));
        if (post == null) {
            return Reply.of(-1, "该动态不存在");
        }
        Map<String, Object> view = view(store, post);
        view.put("ShareUrl", SHARE_PAGE + Store.num(post, "ContentId"));
        return Reply.ok(view);
    }

    /** Album.Free_DetailComment: the post's comments, newest first; all of them when no page is sent. */
    static Reply comments(Store store, Map<String, Object> p) {
        JsonObject post = store.row("circlePosts", "ContentId", Params.str(p, "contentId", ""));
        if (post == null) {
            return Reply.of(-1, "该动态不存在");
        }
        List<JsonObject> rows = commentsOf(store, post);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "CreatedDate"))
                .thenComparingInt(r -> Store.num(r, "CommentId")).reversed());
        int size = Params.num(p, "pageSize", 0);
        int from = size > 0 ? (Math.max(1, Params.num(p, "pageIndex", 1)) - 1) * size : 0;
        int to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JsonObject author = store.row("users", "UserId", Store.num(rows.get(i), "UserId"));
            list.add(Store.map("NickName", Store.str(author, "NickName"), "Gravatar", Store.str(author, "HeadImage"),
                    "Description", Store.str(rows.get(i), "Description"), "CreatedDate", Store.str(rows.get(i), "CreatedDate")));
        }
        return Reply.page(list, to < rows.size());
    }

    /** Hotel.EvaluateOperation on moments.aspx: the user's comment on a post (SubCode 1 when added). */
    static Reply comment(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject post = store.row("circlePosts", "ContentId", Params.str(p, "contentId", ""));
        if (post == null) {
            return Reply.of(-1, "该动态不存在");
        }
        String text = Params.str(p, "comment", "").trim();
        if (text.isEmpty()) {
            return Reply.of(-1, "评论内容不能为空");
        }
        store.insert("circleComments", "CommentId", Store.obj("ContentId", Store.num(post, "ContentId"),
                "UserId", Store.num(user, "UserId"), "Description", text,
                "CreatedDate", LocalDateTime.now().format(MINUTES)));
        return Reply.of(1, "评论成功");
    }

    /**
     * Album.PublishedContent: a post with its text, the city sent and the hotel of a stay in
     * progress; each comma-joined Base64 photo is stored with a thumbnail.
     */
    static Reply publish(Store store, Map<String, Object> p) throws IOException {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        String content = Params.str(p, "content", "").trim();
        if (content.isEmpty()) {
            return Reply.of(-1, "内容不能为空");
        }
        List<String> images = Params.list(p, "picture64");
        if (images.size() > MAX_PHOTOS) {
            return Reply.of(-1, "最多上传" + MAX_PHOTOS + "张图片");
        }
        JsonArray photos = new JsonArray();
        for (String b64 : images) {
            String original = store.saveUpload(b64);
            photos.add(Store.obj("Original", original, "Thumbnail", thumbnail(store, b64, original)));
        }
        int userId = Store.num(user, "UserId");
        String hotel = stayHotel(store, userId, true);
        JsonObject post = Store.obj("UserId", userId, "CityCode", Params.str(p, "cityCode", ""),
                "HotelCode", hotel == null ? "" : hotel, "Content", content,
                "CreateOn", LocalDateTime.now().format(SECONDS));
        post.add("PhotoInfo", photos);
        store.insert("circlePosts", "ContentId", post);
        return Reply.of(1, "发布成功");
    }

    /**
     * The hotel of the user's stay in progress (a paid hotel order with ArrDate <= today < DepDate),
     * else, unless onlyCurrent, of the last paid stay begun by today; null when there is none.
     */
    static String stayHotel(Store store, int userId, boolean onlyCurrent) {
        String today = LocalDate.now().toString();
        List<JsonObject> stays = store.rows("orders", r -> Store.num(r, "UserId") == userId && Store.num(r, "Type") == 2
                && !UNPAID.contains(Store.str(r, "Status")) && Store.str(r, "ArrDate") != null
                && Store.str(r, "ArrDate").compareTo(today) <= 0);
        stays.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "ArrDate")).reversed());
        for (JsonObject stay : stays) {
            if (Store.str(stay, "DepDate") != null && Store.str(stay, "DepDate").compareTo(today) > 0) {
                return Store.str(stay, "HotelCode");
            }
        }
        return stays.isEmpty() || onlyCurrent ? null : Store.str(stays.get(0), "HotelCode");
    }

    private static List<JsonObject> commentsOf(Store store, JsonObject post) {
        int id = Store.num(post, "ContentId");
        return store.rows("circleComments", r -> Store.num(r, "ContentId") == id);
    }

    /** A post as the lists and the details read it. */
    private static Map<String, Object> view(Store store, JsonObject post) {
        JsonObject author = store.row("users", "UserId", Store.num(post, "UserId"));
        List<Map<String, Object>> photos = new ArrayList<>();
        for (JsonElement e : Store.array(post, "PhotoInfo")) {
            photos.add(Store.map("Original", Store.str(e.getAsJsonObject(), "Original"),
                    "Thumbnail", Store.str(e.getAsJsonObject(), "Thumbnail")));
        }
        return Store.map("UserId", Store.num(post, "UserId"), "NickName", Store.str(author, "NickName"),
                "Gravatar", Store.str(author, "HeadImage"), "ContentId", Store.num(post, "ContentId"),
                "Content", Store.str(post, "Content"), "CreateOn", Store.str(post, "CreateOn"),
                "Number", commentsOf(store, post).size(), "PhotoInfo", photos);
    }

    /** A scaled-down copy of an uploaded image; the original itself when it can't be read as an image. */
    private static String thumbnail(Store store, String b64, String original) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
        if (image == null) {
            return original;
        }
        double scale = Math.min(1.0, (double) THUMB_SIDE / Math.max(image.getWidth(), image.getHeight()));
        int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
        BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = thumb.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, "png", out);
        return store.saveUpload(Base64.getEncoder().encodeToString(out.toByteArray()));
    }
}
