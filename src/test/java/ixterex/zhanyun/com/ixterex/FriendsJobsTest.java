/*
 * Robolectric tests of profiles, friend requests, search and QR scan, remarks, black list,
 * deletion and chat, which drive the app through AppHost. Each test checks three places: the
 * screen, the backend Store's friends and friendRequests rows, and the IM SDK's cached contacts
 * through YWAPI. Most start from the helpers, chained in order. app logs in, and contacts opens
 * the contact screen. switchTo logs out through the settings and back in as another user. request
 * has user 1 ask user 2 and opens user 2's request list, and friends adds the acceptance. The
 * tests expect no friends rows except the pair an accepted request creates.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Store;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity.ContactSystemMessageActivity;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.CommunicationActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailMapActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.MyCaptureActivity;
import ixterex.zhanyun.com.ixterex.activity.UbarDetailsActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Friends and chat jobs: a profile, friend requests, search and QR scan, remarks, delete and black list, chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {

    /** The app from its start, logged in with the phone. */
    private static AppHost app(String phone) throws Exception {
        // Every seeded user here shares the same password.
        return new AppHost().launch().openMain().logIn(phone, "123456");
    }

    /** From the main screen: the friend tab, then its list's friends button: the contacts. */
    private static void contacts(AppHost host) throws Exception {
        host.tap("tab_friend");
        // "#2" picks the second view with that id, the list's friends button.
        host.tap("img_friend#2");
        assertTrue(host.top() instanceof CommunicationActivity);
    }

    /** Back to the main screen, out through the settings, and in again with the phone. */
    private static void switchTo(AppHost host, String phone) throws Exception {
        // Activities are popped until the main screen, since logout is reached from its person
        // tab.
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
        host.tap("tab_person");
        host.tap("设置");
        host.tap("退出登录");
        host.logIn(phone, "123456");
    }

    /** A search for the text on the contacts' add screen. */
    private static void search(AppHost host, String text) throws Exception {
        host.tap("iv_add_friend");
        host.type("edt_find_contact_keyword", text);
        // The keyword is submitted from the keyboard, and loaded waits for the results.
        host.submit("edt_find_contact_keyword");
        host.loaded();
    }

    /** User 1 finds 背包客阿李 (user 2) and asks him; then user 2 logs in and opens the requests. */
    private static AppHost request() throws Exception {
        AppHost host = app("13800000001");
        contacts(host);
        search(host, "背包");
        // The first result is opened, and its profile's add button starts the request.
        host.tap("contact_indicator");
        host.loaded().tap("add_friend");
        // The request message is pre-filled from the sender's nickname.
        assertEquals("我是旅行者小王", host.text("edt_add_contact_message"));
        host.tap("btn_add_contact_send");
        host.loaded();
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
        switchTo(host, "13800000002");
        host.tap("tab_friend");
        // The one pending request shows as an unread count of 1 on the friend tab.
        assertEquals("1", host.text("unread"));
        host.tap("好友请求");
        assertTrue(host.top() instanceof ContactSystemMessageActivity);
        assertEquals("我是旅行者小王", host.text("tv_request_message"));
        return host;
    }

    /** ... and user 2 accepts: 1 and 2 are friends, user 2 on the main screen. */
    private static AppHost friends() throws Exception {
        AppHost host = request();
        host.tap("btn_request_accept");
        // Back after accepting leaves user 2 on the main screen, ready for contacts.
        host.loaded().back();
        return host;
    }

    private static List<String> friendIds(String userId) {
        List<String> ids = new ArrayList<>();
        // The IM SDK's contact cache for the account, keyed by user id and app key, is read, not
        // the backend, so both sides of a friendship can be checked.
        for (IYWContact c : YWAPI.findIMKit(userId, AliInitHelper.APP_KEY).getContactService().getContactsFromCache()) {
            ids.add(c.getUserId());
        }
        return ids;
    }

    /** The friends row that makes friendId userId's friend. */
    private static JsonObject friendship(int userId, int friendId) throws Exception {
        List<JsonObject> found = store().rows("friends", r -> Store.num(r, "UserId") == userId
                && Store.num(r, "FriendId") == friendId);
        // Gives null when no row matches, and the first match otherwise.
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> rows(String table) throws Exception {
        return store().table(table);
    }

    @Test
    public void viewAUsersProfileHisReviewsAndPostsButNoButtonsOnMine() throws Exception {
        AppHost host = app("13800000001");
        host.tap("tab_circle");
        host.waitSeconds(1);
        host.tap("circle_item_ImageTitle");   // the first hot post's author, user 3
        host.loaded();
        assertTrue(host.top() instanceof AddFriendsActivity);
        assertEquals("美食家小陈的详细资料", host.text("title"));
        assertEquals("吃在广州", host.text("personal_signature"));
        // A profile with no remark shows the placeholder text.
        assertEquals("备注:无(点击修改)", host.text("tv_remark"));
        assertEquals("添加好友", host.text("add_friend"));
        // A non-friend's profile offers adding but no chat button.
        assertNull(host.text("send_friend"));
        List<JsonObject> reviews = store().rows("hotelReviews", r -> Store.num(r, "UserId") == 3);
        // Reviews are sorted newest first by their time text, which the profile's first row is
        // expected to match.
        reviews.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "Time")).reversed());
        List<JsonObject> posts = store().rows("circlePosts", r -> Store.num(r, "UserId") == 3);
        posts.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "CreateOn")).reversed());
        assertEquals(Store.str(reviews.get(0), "Content"), host.rows("his_evaluation_recycler", "his_evaluation_content").get(0));
        // Every one of user 3's posts is listed.
        assertEquals(posts.size(), host.rows("his_circle_recycler", "his_evaluation_content").size());

        host.tap(Store.str(reviews.get(0), "Content"));
        assertTrue(host.top() instanceof HotelDetailsActivity);
        // Tapping a review opens its hotel, passing the hotel code as a string extra.
        assertEquals(Store.str(reviews.get(0), "HotelCode"), host.top().getIntent().getStringExtra("hotelid"));
        host.back();
        host.tap(Store.str(posts.get(0), "Content"));
        assertTrue(host.top() instanceof UbarDetailsActivity);
        // Tapping a post opens its detail, with its ContentId passed as a string.
        assertEquals(Store.str(posts.get(0), "ContentId"), host.top().getIntent().getStringExtra("contentId"));

        // Two backs return to the circle, where the same-hotel tab shows user 1's own post first.
        host.back();
        host.back();
        host.tap("同店");
        host.waitSeconds(1);
        host.tap("circle_item_ImageTitle");   // my own post
        host.loaded();
        assertEquals("旅行者小王的详细资料", host.text("title"));
        // One's own profile offers no add, chat or delete button.
        assertNull(host.text("add_friend"));
        assertNull(host.text("send_friend"));
        assertNull(host.text("delete_friend"));
    }

    @Test
    public void sendAFriendRequestAndAcceptIt() throws Exception {
        AppHost host = request();
        host.tap("btn_request_accept");
        host.loaded();
        assertEquals("已添加", host.text("tv_request_state"));
        assertNull(host.text("btn_request_accept"));
        // The ids add up to 3 only for users 1 and 2, so this counts one row each way, (1,2) and
        // (2,1).
        assertEquals(2, store().rows("friends", r -> Store.num(r, "UserId") + Store.num(r, "FriendId") == 3).size());
        // Accepting removes the request row.
        assertTrue(rows("friendRequests").isEmpty());
        // Both accounts' IM caches now hold each other.
        assertTrue(friendIds("2").contains("1"));
        assertTrue(friendIds("1").contains("2"));

        // his profile now offers chat and delete, and no second request
        host.back();
        contacts(host);
        // The new friend is opened from user 2's contact list by nickname.
        host.tap("旅行者小王");
        host.loaded();
        assertEquals("发消息", host.text("send_friend"));
        assertEquals("删除好友", host.text("delete_friend"));
        assertNull(host.text("add_friend"));
    }

    @Test
    public void aDeclinedRequestMakesNoFriends() throws Exception {
        AppHost host = request();
        host.tap("btn_request_deny");
        host.loaded();
        assertEquals("已拒绝", host.text("tv_request_state"));
        // Declining writes no friends rows and removes the request.
        assertTrue(rows("friends").isEmpty());
        assertTrue(rows("friendRequests").isEmpty());
        assertFalse(friendIds("2").contains("1"));
        assertFalse(friendIds("1").contains("2"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void findUsersBySearchOrByTheirQrCode() throws Exception {
        AppHost host = app("13800000001");
        host.tap("tab_person");
        host.tap("关于我们");
        host.tap("我的二维码");
        host.waitSeconds(1);
        // The screenshot of user 1's code is saved to a temp file and later added to the device's
        // photos for user 2.
        File code = File.createTempFile("qrcode", ".png");
        host.shot(code.getPath());   // a screenshot of my code
        switchTo(host, "13800000002");
        host.device().addPhoto(code);

        contacts(host);
        // The search matches every user with a phone except the searcher, listed in Store order.
        search(host, "1380000000");   // by phone: the travel users but me, by id
        List<String> others = new ArrayList<>();
        for (JsonObject u : store().rows("users", u -> Store.str(u, "Phone") != null && Store.num(u, "UserId") != 2)) {
            others.add(Store.str(u, "NickName"));
        }
        // The second result is user 3, which "#2" opens below.
        assertEquals("美食家小陈", others.get(1));
        assertEquals(others, host.rows("rv_find_contact", "contact_name"));
        host.tap("contact_indicator#2");
        host.loaded();
        assertEquals("美食家小陈的详细资料", host.text("title"));
        host.back();

        host.tap("tv_find_contact_scan");   // asks for the camera, then opens the scanner
        assertTrue(host.top() instanceof MyCaptureActivity);
        // Picking the saved screenshot from the album decodes user 1's code and opens his profile.
        host.tap("tv_album");
        host.loaded();
        assertTrue(host.top() instanceof AddFriendsActivity);
        assertEquals(1, host.top().getIntent().getExtras().getInt("userId"));
        assertEquals("旅行者小王的详细资料", host.text("title"));

        host.back();
        host.tap("tv_find_contact_scan");
        // The same picture is then fed to the scanner's camera, which also leads to user 1's
        // profile.
        assertTrue(host.device().camera(code));
        host.loaded();
        assertEquals("旅行者小王的详细资料", host.text("title"));
    }

    @Test
    public void aSearchFindsNeitherMeNorTheHotelsChatAccounts() throws Exception {
        AppHost host = app("13800000001");
        contacts(host);
        search(host, "旅行者");
        // A name only user 1 has finds nothing, since the searcher is left out.
        assertEquals("没有找到该用户", host.text("tv_find_contact_empty"));
        host.type("edt_find_contact_keyword", "酒店");
        // The search button gives the same result as the keyboard submit.
        host.tap("btn_find_contact_search");
        host.loaded();
        assertEquals("没有找到该用户", host.text("tv_find_contact_empty"));
        assertTrue(host.rows("rv_find_contact", "contact_name").isEmpty());
    }

    @Test
    public void setARemarkForAFriend() throws Exception {
        AppHost host = friends();
        contacts(host);
        host.tap("旅行者小王");
        host.loaded().tap("tv_remark");
        host.type("edt_user_remark", "小王同学");
        // Saves the remark typed in the remark editor.
        host.tap("tv_hotel_modify");
        host.loaded();
        assertEquals("修改备注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小王同学", host.text("tv_remark"));
        // The remark is stored on the row that makes user 1 user 2's friend; the reverse row keeps
        // an empty remark.
        assertEquals("小王同学", Store.str(friendship(2, 1), "Remark"));
        assertEquals("", Store.str(friendship(1, 2), "Remark"));
        host.back();
        // The contact list shows the remark in place of the nickname.
        assertNotNull(host.find("小王同学"));   // the contact list shows it
    }

    @Test
    public void aRemarkForOneWhoIsNoFriendIsRefused() throws Exception {
        AppHost host = app("13800000001");
        host.tap("tab_circle");
        host.waitSeconds(1);
        host.tap("circle_item_ImageTitle");
        host.loaded().tap("tv_remark");
        host.type("edt_user_remark", "小陈");
        host.tap("tv_hotel_modify");
        host.loaded();
        assertEquals("只能给好友设置备注", ShadowToast.getTextOfLatestToast());
        assertEquals("备注:无(点击修改)", host.text("tv_remark"));
        // The refused remark creates no friends row.
        assertTrue(rows("friends").isEmpty());
    }

    @Test
    public void blackListAContactTakeHimOffThenDeleteHimOnHisProfile() throws Exception {
        AppHost host = friends();
        contacts(host);
        // User 2's IM contact service holds the black list state checked below.
        IYWContactService im = YWAPI.findIMKit("2", AliInitHelper.APP_KEY).getContactService();
        host.longTap("旅行者小王");
        host.tap("加入黑名单");
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(im.isBlackContact("1", AliInitHelper.APP_KEY));
        // A black-listed contact is listed with a suffix, so the long tap uses the changed label.
        host.longTap("旅行者小王 (黑名单)");
        host.tap("移出黑名单");
        assertFalse(im.isBlackContact("1", AliInitHelper.APP_KEY));

        host.tap("旅行者小王");
        host.loaded().tap("delete_friend");
        // Confirms the delete dialog.
        host.tap("是的");
        host.loaded();
        // The profile's delete toast ends with a space, unlike the contact list's.
        assertEquals("删除好友成功 ", ShadowToast.getTextOfLatestToast());
        // Once deleted, the profile offers adding again.
        assertEquals("添加好友", host.text("add_friend"));
        assertTrue(rows("friends").isEmpty());
        host.back();
        assertFalse(host.screen().contains("旅行者小王"));
    }

    @Test
    public void aFriendDeletedFromTheContactsLeavesBothContactLists() throws Exception {
        AppHost host = friends();
        contacts(host);
        host.longTap("旅行者小王");
        host.tap("删除好友");
        host.loaded();
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screen().contains("旅行者小王"));
        assertTrue(rows("friends").isEmpty());

        switchTo(host, "13800000001");
        contacts(host);
        // User 1's IM contacts keep only the service account.
        assertEquals(List.of("云帆客服"), friendIds("1"));
        assertFalse(host.screen().contains("背包客阿李"));
    }

    @Test
    public void theContactsOpenAtOnceAndAConversationShowsTheFriendsName() throws Exception {
        AppHost host = friends();
        // Restarting gives a new process, so no friend profile has been fetched when the contacts
        // open.
        host.restart().openMain();   // a new process: no profile fetched yet
        contacts(host);
        assertTrue(host.shows("云帆旅行在线客服"));
        assertTrue(host.shows("旅行者小王"));
        host.tap("旅行者小王");
        host.loaded().tap("send_friend");
        // The message box is found by its hint text.
        host.type("输入消息", "周末有空吗？");
        host.tap("发送");
        switchTo(host, "13800000001");
        host.tap("tab_friend");
        // his row shows my name once the app has fetched it, without another visit
        assertTrue(host.waitFor(5, () -> host.shows("背包客阿李")));
    }

    @Test
    public void chatWithAFriendSendMyLocationAndHeReadsItAfterLoggingIn() throws Exception {
        AppHost host = friends();
        contacts(host);
        host.tap("旅行者小王");
        host.loaded().tap("send_friend");
        host.type("输入消息", "明天一起去白云山吗？");
        host.tap("发送");
        // The first tap answers the location permission; the second, after the device's position
        // is set, opens the map.
        host.tap("发送位置");   // asks for the location permission first
        host.device().position(23.1291, 113.2644);
        host.tap("发送位置");
        assertTrue(host.top() instanceof HotelDetailMapActivity);
        host.tap("tv_send_map");
        // The message shows the coordinates with six decimals: 23.1291 becomes 23.129100.
        String geo = "[位置] 我的位置 (23.129100, 113.264400)";
        assertNotNull(host.find("明天一起去白云山吗？"));
        assertNotNull(host.find(geo));

        switchTo(host, "13800000001");
        host.tap("tab_friend");
        assertNotNull(host.find(geo));   // his conversation with user 2, its latest message
        host.waitSeconds(1);   // the list asked the app for user 2's profile (Chat.TravelUserInfo)
        host.tap(geo);
        // The conversation's title is the friend's nickname.
        assertEquals("背包客阿李", host.text("title"));
        assertNotNull(host.find("明天一起去白云山吗？"));
    }
}
