// Stand-in for the app's backend server (the real one can't be had).
// The wiki: posts ("wikiPosts": ContentID, ClassID, Title, Summary, Body (HTML), ImageUrl (cover),
// CreatedUserId, CreatedDate, PvCount, TotalSupport), their categories ("wikiClasses": ClassID,
// ClassName), the home carousel ("wikiCarousel"), likes ("wikiLikes": UserId, ContentID), comments
// ("wikiComments") and favourites (the shared "favorites" table, TypeId 2, TargetId = ContentID).
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Wiki {

    /** favorites.TypeId of a wiki post. */
    static final int FAVORITE_TYPE = 2;
    /** How an inline image stands in the body the app sends: {ba$s#e@6*4Image<N>}. */
    private static final String PLACEHOLDER = "{ba$s#e@6*4Image";
    /** A post's page on the site (what a share links to). */
    static final String SHARE_PAGE = "http://www.travel-api.example/share/wiki.html?contentId=";
    private static final int HOT = 3;
    private static final int LATEST = 5;

    private Wiki() {
    }

    /** Knowledge.Encyclopedia: the carousel, the three most liked posts, the latest posts. */
    static Reply encyclopedia(Store store) {
        List<JsonObject> posts = new ArrayList<>(store.table("wikiPosts"));
        posts.sort(byLikes());
        List<Map<String, Object>> hot = new ArrayList<>();
        for (JsonObject post : posts.subList(0, Math.min(HOT, posts.size()))) {
            hot.add(listView(store, post));
        }
        posts.sort(byDate());
        List<Map<String, Object>> latest = new ArrayList<>();
        for (JsonObject post : posts.subList(0, Math.min(LATEST, posts.size()))) {
            latest.add(listView(store, post));
        }
        return Reply.ok(Store.map("Carousel", store.table("wikiCarousel"), "hotWiki", hot, "latestWiki", latest));
    }

    /**
     * Knowledge.WikiList: style 0 all posts, 1..3 one category; condition searches title and
     * summary; type 1 most liked first, else newest first; pageIndex / pageSize.
     */
    static Reply list(Store store, Map<String, Object> p) {
        int style = Params.num(p, "style", 0);
        String condition = Params.str(p, "condition", "").trim();
        List<JsonObject> posts = store.rows("wikiPosts", r -> (style == 0 || Store.num(r, "ClassID") == style)
                && (condition.isEmpty() || Store.str(r, "Title").contains(condition)
                || Store.str(r, "Summary").contains(condition)));
        posts.sort(Params.num(p, "type", 0) == 1 ? byLikes() : byDate());
        int size = Math.max(1, Params.num(p, "pageSize", 7));
        int from = Math.max(0, Params.num(p, "pageIndex", 1) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(posts.size(), from + size); i++) {
            page.add(listView(store, posts.get(i)));
        }
        return Reply.page(page, from + size < posts.size());
    }

    /** Knowledge.Details: the post, counted as one more view, with this user's like and favourite. */
    static Reply details(Store store, Map<String, Object> p) {
        JsonObject post = store.row("wikiPosts", "ContentID", Params.num(p, "contentId", 0));
        if (post == null) {
            return Reply.of(-1, "文章不存在");
        }
        post.addProperty("PvCount", Store.num(post, "PvCount") + 1);
        int userId = Params.num(p, "userId", 0);
        int id = Store.num(post, "ContentID");
        JsonObject author = store.row("users", "UserId", Store.num(post, "CreatedUserId"));
        return Reply.ok(Store.map("ContentID", id, "Title", Store.str(post, "Title"), "Content", Store.str(post, "Body"),
                "ImageUrl", Store.str(post, "ImageUrl"), "LastEditDate", Store.str(post, "CreatedDate"),
                "CreatedUserId", Store.num(post, "CreatedUserId"), "NickName", Store.str(author, "NickName"),
                "Gravatar", Store.str(author, "HeadImage"), "PvCount", Store.num(post, "PvCount"),
                "TotalSupport", Store.num(post, "TotalSupport"), "IsFavorite", favorite(store, userId, id) != null,
                "IsSupportUser", like(store, userId, id) != null,
                "NavigateUrl", SHARE_PAGE + id));
    }

    /**
     * Knowledge.Collection: requestType 1 toggles the user's favourite, 2 the like (and the
     * post's like count); the app reads the new state from SubMsg.
     */
    static Reply collection(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject post = store.row("wikiPosts", "ContentID", Params.num(p, "contentId", 0));
        if (post == null) {
            return Reply.of(-1, "文章不存在");
        }
        int userId = Store.num(user, "UserId");
        int id = Store.num(post, "ContentID");
        switch (Params.num(p, "requestType", 0)) {
            case 1: {
                JsonObject row = favorite(store, userId, id);
                if (row != null) {
                    store.remove("favorites", row);
                    return Reply.of(1, "已取消收藏");
                }
                store.insert("favorites", "FavoriteId", Store.obj("UserId", userId, "TypeId", FAVORITE_TYPE,
                        "TargetId", id, "CreatedDate", now()));
                return Reply.of(1, "收藏成功");
            }
            case 2: {
                JsonObject row = like(store, userId, id);
                if (row != null) {
                    store.remove("wikiLikes", row);
                    post.addProperty("TotalSupport", Store.num(post, "TotalSupport") - 1);
                    return Reply.of(1, "已取消点赞");
                }
                store.table("wikiLikes").add(Store.obj("UserId", userId, "ContentID", id));
                post.addProperty("TotalSupport", Store.num(post, "TotalSupport") + 1);
                return Reply.of(1, "点赞成功");
            }
            default:
                return Reply.of(-1, "请求类型有误");
        }
    }

    /** Knowledge.WikiComments: a post's comments, newest first, pageIndex / pageSize. */
    static Reply comments(Store store, Map<String, Object> p) {
        int id = Params.num(p, "contentId", 0);
        if (store.row("wikiPosts", "ContentID", id) == null) {
            return Reply.of(-1, "文章不存在");
        }
        List<JsonObject> rows = store.rows("wikiComments", r -> Store.num(r, "ContentID") == id);
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "CreatedDate"))
                .thenComparingInt(r -> Store.num(r, "CommentId")).reversed());
        int size = Math.max(1, Params.num(p, "pageSize", 10));
        int from = Math.max(0, Params.num(p, "pageIndex", 1) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject r = rows.get(i);
            page.add(Store.map("CreatedNickName", Store.str(r, "CreatedNickName"),
                    "CreatedDate", Store.str(r, "CreatedDate"), "Description", Store.str(r, "Description")));
        }
        return Reply.page(page, from + size < rows.size());
    }

    /** Knowledge.PublishComment: the user's comment on a post. */
    static Reply publishComment(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int id = Params.num(p, "contentId", 0);
        if (store.row("wikiPosts", "ContentID", id) == null) {
            return Reply.of(-1, "文章不存在");
        }
        String text = Params.str(p, "description", "").trim();
        if (text.isEmpty()) {
            return Reply.of(-1, "评论内容不能为空");
        }
        store.insert("wikiComments", "CommentId", Store.obj("ContentID", id, "UserId", Store.num(user, "UserId"),
                "CreatedNickName", Store.str(user, "NickName"), "Description", text, "CreatedDate", now()));
        return Reply.of(1, "评论成功");
    }

    /** Knowledge.ContentClass: the categories, in ClassID order (the app's popup reads 0..2). */
    static Reply contentClasses(Store store) {
        List<JsonObject> classes = new ArrayList<>(store.table("wikiClasses"));
        classes.sort(Comparator.comparingInt(r -> Store.num(r, "ClassID")));
        return Reply.page(classes, false);
    }

    /**
     * Knowledge.PublishWiki: stores the cover and the inline images (imageDatas, a JSON array of
     * Base64 strings in placeholder order) and a new post whose body has each placeholder
     * {ba$s#e@6*4Image<N>} replaced by an img tag with the stored image's relative path.
     */
    static Reply publish(Store store, Map<String, Object> p) throws IOException {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        String title = Params.str(p, "titleText", "").trim();
        if (title.isEmpty()) {
            return Reply.of(-1, "请输入标题");
        }
        String cover = Params.str(p, "coverImage", "");
        if (cover.trim().isEmpty()) {
            return Reply.of(-1, "请添加封面图");
        }
        int classId = Params.num(p, "classId", 0);
        if (store.row("wikiClasses", "ClassID", classId) == null) {
            return Reply.of(-1, "分类不存在");
        }
        Object images = p.get("imageDatas");
        List<?> datas = images instanceof List ? (List<?>) images : images == null ? List.of() : null;
        String body = Params.str(p, "contentText", "");
        if (datas == null || body.contains(PLACEHOLDER + datas.size() + "}")) {
            return Reply.of(-1, "图片数据有误");
        }
        for (int i = 0; i < datas.size(); i++) {
            body = body.replace(PLACEHOLDER + i + "}", "<img src='" + store.saveUpload(String.valueOf(datas.get(i))) + "' >");
        }
        JsonObject post = store.insert("wikiPosts", "ContentID", Store.obj("ClassID", classId, "Title", title,
                "Summary", Params.str(p, "summary", ""), "Body", body.replace("\n", "<br>"),
                "ImageUrl", store.saveUpload(cover), "CreatedUserId", Store.num(user, "UserId"),
                "CreatedDate", now(), "PvCount", 0, "TotalSupport", 0));
        return Reply.ok(Store.map("contentid", Store.num(post, "ContentID")));
    }

    /** A post as the lists show it (every field a string, as the app's list models read them). */
    private static Map<String, Object> listView(Store store, JsonObject post) {
        JsonObject author = store.row("users", "UserId", Store.num(post, "CreatedUserId"));
        JsonObject category = store.row("wikiClasses", "ClassID", Store.num(post, "ClassID"));
        return Store.map("ContentID", Store.str(post, "ContentID"), "Title", Store.str(post, "Title"),
                "Content", Store.str(post, "Summary"), "ClassName", Store.str(category, "ClassName"),
                "ImageUrl", Store.str(post, "ImageUrl"), "Gravatar", Store.str(author, "HeadImage"),
                "NickName", Store.str(author, "NickName"), "PvCount", Store.str(post, "PvCount"),
                "TotalSupport", Store.str(post, "TotalSupport"));
    }

    private static JsonObject favorite(Store store, int userId, int contentId) {
        List<JsonObject> rows = store.rows("favorites", r -> Store.num(r, "UserId") == userId
                && Store.num(r, "TypeId") == FAVORITE_TYPE && Store.num(r, "TargetId") == contentId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject like(Store store, int userId, int contentId) {
        List<JsonObject> rows = store.rows("wikiLikes", r -> Store.num(r, "UserId") == userId
                && Store.num(r, "ContentID") == contentId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Comparator<JsonObject> byLikes() {
        return Comparator.comparingInt((JsonObject r) -> Store.num(r, "TotalSupport")).reversed().thenComparing(byDate());
    }

    private static Comparator<JsonObject> byDate() {
        return Comparator.comparing((JsonObject r) -> Store.str(r, "CreatedDate"))
                .thenComparingInt(r -> Store.num(r, "ContentID")).reversed();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
