// Stand-in for the app's backend server (the real one can't be had).
// Friends and chat profiles. "friends" rows: UserId, FriendId, Remark (one row per direction: the
// UserId's friend FriendId, with the UserId's remark for him). A profile also shows the user's
// hotel reviews ("hotelReviews") and circle posts ("circlePosts").
package backend;

import com.google.gson.JsonObject;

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

    /** The row that makes friendId userId's friend, or null. */
    static JsonObject friendship(Store store, int userId, int friendId) {
        List<JsonObject> rows = store.rows("friends", r -> Store.num(r, "UserId") == userId
                && Store.num(r, "FriendId") == friendId);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
