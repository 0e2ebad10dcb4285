/*
 * Robolectric tests of the circle (social posts) screens, which drive the app through AppHost and
 * compare what it shows with the backend Store's circlePosts and circleComments rows. circle opens
 * the circle tab, logging in first only when a phone is given, and waits a second for the first
 * page. shownPosts reads only the list rows that are laid out on screen. rows reads the adapter's
 * item count, which includes the footer row, while lastRow reads the footer's text. post reaches a
 * post's detail screen by tapping its text in the hot list, so the post must be on that list's
 * first page. The tests cover paging, refresh, the same-hotel and same-city tabs, photos, sharing,
 * commenting and publishing, including the refusals.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.Store;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.FullscreenImageActivity;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.ResealeCircleActivity;
import ixterex.zhanyun.com.ixterex.activity.UbarDetailsActivity;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Circle jobs: browse the three lists, a post with photos and comments, share, comment, publish. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /** The circle tab, logged in as the phone's user when one is given. */
    private static AppHost circle(String phone) throws Exception {
        AppHost host = new AppHost().launch().openMain().loaded();
        if (phone != null) {
            host.logIn(phone, "123456");
        }
        host.tap("tab_circle");
        // The one-second pause lets the first page load before any test reads the list.
        host.waitSeconds(1);
        return host;
    }

    /** The texts of the posts shown on the current page of the circle. */
    private static List<String> shownPosts(AppHost host) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = (ViewGroup) host.find("circle_recycler");
        // Only attached children are visited, so this sees the visible rows rather than the whole
        // adapter; rows without the comment text view, such as the footer, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.circle_item_comment);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static String lastRow(AppHost host) {
        List<String> foot = host.rows("circle_recycler", "tv_foot");
        // Gives null when no footer row is laid out.
        return foot.isEmpty() ? null : foot.get(foot.size() - 1);
    }

    private static int rows(AppHost host, String id) {
        // The adapter's item count includes the footer, so ten posts count as 11.
        return ((RecyclerView) host.find(id)).getAdapter().getItemCount();
    }

    private static String content(int contentId) throws Exception {
        return Store.str(store().row("circlePosts", "ContentId", contentId), "Content");
    }

    /** A post's detail page, opened from the hot list. */
    private static AppHost post(String phone, int contentId) throws Exception {
        AppHost host = circle(phone);
        // Tapping by text finds the post only if its content is shown on the hot list's first
        // page.
        host.tap(content(contentId));
        host.loaded();
        assertTrue(host.top() instanceof UbarDetailsActivity);
        return host;
    }

    @Test
    public void browseTheHotListLoadMoreRefreshThenTheSameHotelList() throws Exception {
        AppHost host = circle("13800000001");
        assertEquals(content(3), shownPosts(host).get(0));          // three comments, the most
        assertEquals("3", host.text("circle_item_commentsize"));
        assertEquals(11, rows(host, "circle_recycler"));             // a page of 10 and the footer
        host.scroll("circle_recycler");
        assertTrue(host.waitFor(5, () -> rows(host, "circle_recycler") == 13));   // all 12 posts
        // The pull-to-refresh is made from the top of the list.
        host.scrollToTop("circle_recycler");
        host.pull("circle_swipe");
        assertTrue(host.waitFor(5, () -> rows(host, "circle_recycler") == 11));   // refreshed from page 1

        host.tap("同店");
        host.waitSeconds(1);
        // user 1's last stay was at hotel 1001, where posts 7, 2 and 1 were made
        assertEquals(4, rows(host, "circle_recycler"));
        assertEquals(content(7), shownPosts(host).get(0));
        // The first post's author avatar opens that author's profile, which here is user 1's own.
        host.tap("circle_item_ImageTitle");
        assertTrue(host.top() instanceof AddFriendsActivity);
        assertEquals(1, host.top().getIntent().getExtras().getInt("userId"));
    }

    @Test
    public void theSameCityTabListsOnlyTheCitysPosts() throws Exception {
        AppHost host = circle(null);
        host.tap("同城");
        host.waitSeconds(1);
        Set<String> seen = new LinkedHashSet<>();
        host.scroll("circle_recycler");
        // The list is scrolled until the footer reports there are no more results, so every page
        // of the tab has been loaded before the texts are gathered.
        assertTrue(host.waitFor(5, () -> "没有更多结果了".equals(lastRow(host))));
        // The sets ignore order and repeated texts, so only which posts appear is compared.
        seen.addAll(host.rows("circle_recycler", "circle_item_comment"));
        Set<String> city = new LinkedHashSet<>();
        // The expected posts are all the seeded posts with this city code.
        for (JsonObject post : store().rows("circlePosts", r -> "440100".equals(Store.str(r, "CityCode")))) {
            city.add(Store.str(post, "Content"));
        }
        assertEquals(city, seen);
        // At least one post lies outside the city, so the tab really filters.
        assertTrue(city.size() < store().table("circlePosts").size());
    }

    @Test
    public void viewAPostWithItsPhotosAndCommentsThenShareIt() throws Exception {
        AppHost host = post(null, 3);
        assertEquals("美食家小陈", host.text("iv_name"));
        // Post 3 has three comments, matching the three review rows.
        assertEquals("3", host.text("iv_number"));
        assertEquals(3, rows(host, "rc_ubar_detail_img"));
        assertEquals(3, rows(host, "rc_ubar_details_review"));
        assertEquals("收藏了", host.text("ubar_tv_message"));             // newest first

        host.tap("ubar_details_img");
        assertTrue(host.top() instanceof FullscreenImageActivity);
        // The first photo opens full screen with its stored image path.
        assertEquals("circle/p4.png", host.top().getIntent().getStringExtra("imageId"));
        host.back();

        host.tap("circle_detail_share");
        host.tap("share_weixin_friends");
        host.waitSeconds(0.5);
        // The link shared to WeChat carries the post's contentId, 3.
        assertEquals("http://www.travel-api.example/share/circle.html?contentId=3", host.weChatShared());
        assertFalse(host.screen().contains("popup:"));               // WeChat answered: sent
        host.tap("circle_detail_share");
        host.tap("share_QQ_space");
        host.waitSeconds(0.5);
        assertFalse(host.screen().contains("popup:"));               // QQ reported completion
    }

    @Test
    public void commentOnAPostAndItsCountGrowsByOne() throws Exception {
        AppHost host = post("13800000002", 3);
        host.type("circle_detail_tx", "下次一起去");
        // The enter key sends the comment.
        host.enter("circle_detail_tx");
        host.loaded();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment makes four rows once the list reloads.
        assertTrue(host.waitFor(10, () -> rows(host, "rc_ubar_details_review") == 4));
        assertEquals("下次一起去", host.text("ubar_tv_message"));
        assertEquals("背包客阿李", host.text("ubar_tv_name"));

        host.back();
        // Back on the circle, post 3 stays first on the hot list and its count has grown to four.
        host.waitSeconds(1);
        assertEquals(content(3), shownPosts(host).get(0));
        assertEquals("4", host.text("circle_item_commentsize"));
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        AppHost host = post("13800000002", 3);
        // Enter on an empty box is refused before anything is stored.
        host.enter("circle_detail_tx");
        host.loaded();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Post 3 still has its three seeded comments.
        assertEquals(3, store().rows("circleComments", r -> Store.num(r, "ContentId") == 3).size());
    }

    @Test
    public void publishAPostWithTwoPhotosAndItHeadsTheSameCityList() throws Exception {
        AppHost host = circle("13800000001");
        host.tap("img_release");
        assertTrue(host.top() instanceof ResealeCircleActivity);
        host.type("et_opinion", "珠江夜游，两岸灯火通明");
        // Each tap on a photo cell adds a photo.
        host.tapItem("rv_photos", 0);
        host.tapItem("rv_photos", 1);
        assertEquals(3, rows(host, "rv_photos"));                    // two photos and the add cell
        host.tap("tv_hotel_book_dialog_sure");                       // asks for storage first
        host.tap("tv_hotel_book_dialog_sure");
        // A successful publish returns to the main screen with a toast.
        assertTrue(host.waitFor(10, () -> host.top() instanceof MainActivity));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        host.loaded();

        JsonObject post = store().row("circlePosts", "Content", "珠江夜游，两岸灯火通明");
        assertEquals(1, Store.num(post, "UserId"));
        assertEquals("440100", Store.str(post, "CityCode"));
        // Both photos are stored on the new post, and the second one's thumbnail path lies under
        // Store.UPLOADS.
        JsonArray photos = Store.array(post, "PhotoInfo");
        assertEquals(2, photos.size());
        assertTrue(Store.str(photos.get(1).getAsJsonObject(), "Thumbnail").startsWith(Store.UPLOADS));
        host.tap("同城");
        host.waitSeconds(1);
        // The new post heads the same-city list, shown under user 1's nickname.
        assertEquals("珠江夜游，两岸灯火通明", shownPosts(host).get(0));
        assertEquals("旅行者小王", host.text("circle_item_name"));
    }

    @Test
    public void anEmptyPostIsRefusedByTheScreen() throws Exception {
        AppHost host = circle("13800000001");
        host.tap("img_release");
        // One tap is enough here: the emptiness check comes before the storage prompt that the
        // other publish tests answer with their first tap.
        host.tap("tv_hotel_book_dialog_sure");
        assertEquals("请写下你想要分享的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof ResealeCircleActivity);
    }

    @Test
    public void aBlankPostIsRefusedByTheServer() throws Exception {
        AppHost host = circle("13800000001");
        host.tap("img_release");
        // Spaces pass the screen's check, so the server's refusal is what is tested.
        host.type("et_opinion", "   ");
        host.tap("tv_hotel_book_dialog_sure");
        host.tap("tv_hotel_book_dialog_sure");
        host.loaded();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof ResealeCircleActivity);
        // No post was added: the table still has the 12 seeded posts.
        assertEquals(12, store().table("circlePosts").size());
        assertNull(store().row("circlePosts", "Content", "   "));
    }
}
