// Stand-in for the app's backend server (the real one can't be had).
// Friends and chat profiles. "friends" rows: UserId, FriendId, Remark (one row per direction: the
// UserId's friend FriendId, with the UserId's remark for him). "friendRequests" rows: RequestId,
// UserId (who asks), FriendId (whom), CreatedDate: a request waiting for the other's answer. A
// profile also shows the user's hotel reviews ("hotelReviews") and circle posts ("circlePosts").
// Users without a phone (the hotels' chat accounts) are not travel users: no search finds them.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Friends {

    private Friends() {
    }

    /**
     * Chat.TravelUserInfo: targetId's profile as myId sees it: nickname, avatar, signature, his
     * hotel reviews and circle posts (newest first), whether he is myId's friend and myId's remark.
     */
    static Reply travelUserInfo(Store store, Map<String, Object> p) {
        JsonObject target = Account.user(store, p, "targetId");
        if (target == null) {
            return Reply.of(-1, "用户不存在");
        }
        int targetId = Store.num(target, "UserId");
        int myId = Params.num(p, "myId", 0);
        JsonObject friend = friendship(store, myId, targetId);

        List<JsonObject> reviews = store.rows("hotelReviews", r -> Store.num(r, "UserId") == targetId);
        reviews.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, "Time"))).reversed());
        List<Map<String, Object>> comments = new ArrayList<>();
        for (JsonObject r : reviews) {
            JsonObject hotel = store.row("hotels", "HotelCode", Store.str(r, "HotelCode"));
            comments.add(Store.map("HotelCode", Store.str(r, "HotelCode"), "HotelName", Store.str(hotel, "HotelName"),
                    "Star", Store.num(r, "StarNum"), "C_time", Store.str(r, "Time"), "Comment", Store.str(r, "Content")));
        }
        List<JsonObject> posts = store.rows("circlePosts", r -> Store.num(r, "UserId") == targetId);
        posts.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, "CreateOn"))).reversed());
        List<Map<String, Object>> album = new ArrayList<>();
        for (JsonObject post : posts) {
            album.add(Store.map("ContentId", Store.num(post, "ContentId"), "Content", Store.str(post, "Content"),
                    "M_time", Store.str(post, "CreateOn")));
        }
        String remark = friend == null ? null : Store.str(friend, "Remark");
        return Reply.ok(Store.map("HeadImage", Store.str(target, "HeadImage"), "NickName", Store.str(target, "NickName"),
                "Singature", Store.str(target, "Singature"), "Remark", remark == null ? "" : remark,
                "IsFriend", friend != null, "ArrHotelComment", comments, "ArrAlbumContent", album));
    }

    /**
     * Chat.FriendRelationAdd: userId asks friendUserId to be his friend (a pending request), or,
     * when friendUserId has asked him, accepts: both become friends (a row each way) and the
     * requests between them are gone. Refused for oneself and for one who is a friend already.
     */
    static Reply friendRelationAdd(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        JsonObject friend = Account.user(store, p, "friendUserId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        if (friend == null) {
            return Reply.of(-1, "用户不存在");
        }
        int userId = Store.num(user, "UserId");
        int friendId = Store.num(friend, "UserId");
        if (userId == friendId) {
            return Reply.of(-1, "不能添加自己为好友");
        }
        if (friendship(store, userId, friendId) != null) {
            return Reply.of(-1, "对方已经是你的好友");
        }
        if (request(store, friendId, userId) != null) {
            store.remove("friendRequests", request(store, friendId, userId));
            JsonObject mine = request(store, userId, friendId);
            if (mine != null) {
                store.remove("friendRequests", mine);
            }
            store.table("friends").add(Store.obj("UserId", userId, "FriendId", friendId, "Remark", ""));
            store.table("friends").add(Store.obj("UserId", friendId, "FriendId", userId, "Remark", ""));
            return Reply.of(1, "已添加好友");
        }
        JsonObject mine = request(store, userId, friendId);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (mine == null) {
            store.insert("friendRequests", "RequestId", Store.obj("UserId", userId, "FriendId", friendId, "CreatedDate", now));
        } else {
            mine.addProperty("CreatedDate", now);
        }
        return Reply.of(1, "好友请求已发送");
    }

    /**
     * Chat.FriendRelationDel: userId and friendUserId are friends no more, on both sides; a request
     * between them (one asked, the other declines) goes too. Refused when there is neither.
     */
    static Reply friendRelationDel(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        int userId = Store.num(user, "UserId");
        int friendId = Params.num(p, "friendUserId", 0);
        List<JsonObject> friends = store.rows("friends", r -> pair(r, userId, friendId));
        List<JsonObject> requests = store.rows("friendRequests", r -> pair(r, userId, friendId));
        if (friends.isEmpty() && requests.isEmpty()) {
            return Reply.of(-1, "对方不是你的好友");
        }
        friends.forEach(r -> store.remove("friends", r));
        requests.forEach(r -> store.remove("friendRequests", r));
        return Reply.of(1, "删除成功");
    }

    /** Chat.UpdataRemark: uid's remark for his friend fid (his own row only); only for a friend. */
    static Reply updataRemark(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "uid");
        if (user == null) {
            return Reply.of(-1, "请先登录");
        }
        JsonObject row = friendship(store, Store.num(user, "UserId"), Params.num(p, "fid", 0));
        if (row == null) {
            return Reply.of(-1, "只能给好友设置备注");
        }
        row.addProperty("Remark", Params.str(p, "remark", "").trim());
        return Reply.of(1, "修改成功");
    }

    /**
     * Chat.SearchTravelUser: the travel users (those with a phone) other than myId whose nickname or
     * phone contains the keyword, by id, each with whether he is myId's friend.
     */
    static Reply searchTravelUser(Store store, Map<String, Object> p) {
        String keyword = Params.str(p, "keyword", "").trim();
        if (keyword.isEmpty()) {
            return Reply.of(-1, "请输入账号或昵称");
        }
        int myId = Params.num(p, "myId", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject u : store.rows("users", u -> Store.str(u, "Phone") != null && !Store.str(u, "Phone").isEmpty()
                && Store.num(u, "UserId") != myId && (String.valueOf(Store.str(u, "NickName")).contains(keyword)
                || Store.str(u, "Phone").contains(keyword)))) {
            int id = Store.num(u, "UserId");
            found.add(Store.map("UserId", id, "HeadImage", Store.str(u, "HeadImage"), "NickName", Store.str(u, "NickName"),
                    "IsFriend", friendship(store, myId, id) != null));
        }
        found.sort(Comparator.comparing(m -> (Integer) m.get("UserId")));
        return Reply.page(found, false);
    }

    /** userId's waiting request to friendId, or null. */
    private static JsonObject request(Store store, int userId, int friendId) {
        List<JsonObject> rows = store.rows("friendRequests", r -> Store.num(r, "UserId") == userId
                && Store.num(r, "FriendId") == friendId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** True for a row between the two users, either way. */
    private static boolean pair(JsonObject r, int a, int b) {
        int u = Store.num(r, "UserId");
        int f = Store.num(r, "FriendId");
        return u == a && f == b || u == b && f == a;
    }

    /** The row that makes friendId userId's friend, or null. */
    static JsonObject friendship(Store store, int userId, int friendId) {
        List<JsonObject> rows = store.rows("friends", r -> Store.num(r, "UserId") == userId
                && Store.num(r, "FriendId") == friendId);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
