/*
 * End-to-end checks of the wiki for a visitor and for user 1. wikiTab and openPost bring the app
 * to the wiki tab or to one post. titles, comments and body read the list rows, the comment rows
 * and the HTML given to the post's web view. views walks the view tree. Assertions compare the
 * screen against the store's seed posts, and check what likes, favourites, comments and publishing
 * write to the store and to its upload folder.
 */
package ixterex.zhanyun.com.ixterex;

import static ixterex.zhanyun.com.ixterex.host.AppHost.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.PublishMessageActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.TravelNotesActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.activity.WikipediaMessageList;
import ixterex.zhanyun.com.ixterex.host.AppHost;

/** Wiki jobs: the tab, category lists and search, a post, like and favourite, share, comments, publishing. */
@RunWith(RobolectricTestRunner.class)
public class WikiJobsTest {

    private static JsonObject post(int id) throws Exception {
        // The post's store row, read after actions to see the counts the backend keeps.
        return store().row("wikiPosts", "ContentID", id);
    }

    /** The wiki tab, logged in as user 1 or not. */
    private static AppHost wikiTab(boolean loggedIn) throws Exception {
        // The main screen is allowed to finish loading before the login and the tab tap.
        AppHost host = new AppHost().launch().openMain().loaded();
        if (loggedIn) {
            host.logIn("13800000001", "123456");
        }
        host.tap("tab_wiki");
        return host.loaded();
    }

    /** A post opened from the wiki tab's hot posts by its title. */
    private static AppHost openPost(boolean loggedIn, String title) throws Exception {
        AppHost host = wikiTab(loggedIn);
        host.tap(title);
        assertTrue(host.top() instanceof TravelNotesActivity);
        return host.loaded();
    }

    private static List<View> views(View root) {
        // Collects the root, then each child's subtree in order, giving a depth-first list of
        // every view.
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    /** The titles of the posts in the list a person sees (the shown page of a pager), top to bottom. */
    private static List<String> titles(AppHost host) {
        try {
            return host.rows("wiki_list", "wiki_item_title");
        } catch (IllegalArgumentException loading) {   // a progress dialog over the list
            // An empty list lets waitFor keep polling while the list is covered, instead of
            // failing.
            return List.of();
        }
    }

    private static List<String> comments(AppHost host) {
        return host.rows("wiki_comments", "wiki_comment_text");
    }

    /** The HTML a post's web view was given. */
    private static String body(AppHost host) {
        for (View v : views(host.top().getWindow().getDecorView())) {
            if (v instanceof android.webkit.WebView) {
                // Robolectric's shadow returns the data of the last loadData call on that web
                // view.
                return shadowOf((android.webkit.WebView) v).getLastLoadData().data;
            }
        }
        // Without a web view on screen the body is "".
        return "";
    }

    @Test
    public void browseTheWikiTabAndItsCarousel() throws Exception {
        AppHost host = wikiTab(false);
        // Order is judged by where each title appears in the screen dump.
        String tab = host.screen();
        // the three most liked posts, then the latest ones
        assertTrue(tab.indexOf("长隆野生动物世界攻略") < tab.indexOf("三天两夜广州美食游记"));
        assertTrue(tab.indexOf("三天两夜广州美食游记") < tab.indexOf("广州塔下的江景酒店入住体验"));
        assertTrue(tab.indexOf("最新") < tab.indexOf("骑行珠江边：从海心沙到琶洲"));

        host.tap("main_carousel");
        assertTrue(host.top() instanceof TravelNotesActivity);
        assertEquals("6", host.top().getIntent().getStringExtra("contentId"));
        host.back();
        // Six seconds move the carousel on a slide. The three slides lead to post 6, hotel 1001
        // and a web page.
        host.waitSeconds(6);
        host.tap("main_carousel");
        assertTrue(host.top() instanceof HotelDetailsActivity);
        assertEquals("1001", host.top().getIntent().getStringExtra("hotelId"));
        host.back();
        host.waitSeconds(6);
        host.tap("main_carousel");
        assertTrue(host.top() instanceof WebView);
        assertEquals("http://www.travel-api.example/wiki/guide.html", host.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void browseACategoryAndSearchAllPosts() throws Exception {
        AppHost host = wikiTab(false);
        host.tap("游记");
        assertTrue(host.top() instanceof WikipediaMessageList);
        assertEquals(List.of("三天两夜广州美食游记", "带父母逛越秀公园", "骑行珠江边：从海心沙到琶洲"), titles(host));
        // "最近" reorders the category by date, newest first.
        host.tap("最近");
        host.waitSeconds(1);
        assertEquals(List.of("骑行珠江边：从海心沙到琶洲", "三天两夜广州美食游记", "带父母逛越秀公园"), titles(host));
        host.back();

        host.type("wiki_search", "广州");
        host.enter("wiki_search");
        host.loaded();
        assertEquals(List.of("三天两夜广州美食游记", "广州塔下的江景酒店入住体验"), titles(host));
        host.tap("三天两夜广州美食游记");
        assertTrue(host.top() instanceof TravelNotesActivity);
        assertEquals("2", host.top().getIntent().getStringExtra("contentId"));
        host.back();

        // all posts: 7 a page, the rest at the list's end; a pull reloads the first page
        host.type("wiki_list_search", "");
        assertTrue(host.waitFor(5, () -> titles(host).size() == 7));
        host.scroll("wiki_list");
        assertTrue(host.waitFor(5, () -> titles(host).size() == 9));
        assertEquals("亲子酒店推荐：番禺篇", titles(host).get(8));
        // A 2099 creation date makes the new post the newest, so after a reload it heads the first
        // page.
        store().insert("wikiPosts", "ContentID", Store.obj("ClassID", 3, "Title", "白云山看日落", "Summary", "",
                "Body", "", "ImageUrl", "images/wiki/cover3.png", "CreatedUserId", 2,
                "CreatedDate", "2099-01-01 00:00:00", "PvCount", 0, "TotalSupport", 0));
        // The list is scrolled back to its start before the pull.
        host.scrollToTop("wiki_list");
        host.pull("wiki_swipe");
        assertTrue(host.waitFor(5, () -> titles(host).size() == 7));
        assertEquals("白云山看日落", titles(host).get(0));
        // the list's own box searches from the keyboard's action key
        host.type("wiki_list_search", "广州");
        // submit sends the keyboard's action key, not the search button.
        host.submit("wiki_list_search");
        assertTrue(host.waitFor(5, () -> titles(host).equals(List.of("三天两夜广州美食游记", "广州塔下的江景酒店入住体验"))));
    }

    @Test
    public void aSearchWithNoMatchShowsAnEmptyList() throws Exception {
        AppHost host = wikiTab(false);
        host.type("wiki_search", "没有这样的文章");
        host.enter("wiki_search");
        assertTrue(host.top() instanceof WikipediaMessageList);
        host.loaded();
        assertEquals(List.of(), titles(host));
    }

    @Test
    public void readAPostAndOpenItsAuthor() throws Exception {
        AppHost host = openPost(true, "三天两夜广州美食游记");
        String shown = host.screen();
        for (String text : new String[] {"三天两夜广州美食游记", "美食家小陈", "2025-04-18 09:00:00", "521", "66"}) {
            assertTrue(text, shown.contains(text));
        }
        // The view count shown, 521, matches the store row.
        assertEquals(521, Store.num(post(2), "PvCount"));
        // The body's image path is made absolute with the server's base address.
        assertTrue(body(host).contains("<img src='http://www.travel-api.example/images/wiki/body2.png' >"));

        host.tap("iv_travel_notes_author");
        assertTrue(host.top() instanceof AddFriendsActivity);
        // The author's avatar opens AddFriendsActivity for user 3.
        assertEquals(3, host.top().getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void likeAndFavouriteAPost() throws Exception {
        AppHost host = openPost(true, "三天两夜广州美食游记");
        host.tap("点赞");
        assertTrue(host.waitFor(5, () -> host.find("iv_travel_notes_like").isSelected()));
        // The like raises TotalSupport from 66 to 67.
        assertEquals(67, Store.num(post(2), "TotalSupport"));
        host.tap("收藏");
        assertTrue(host.waitFor(5, () -> host.find("iv_travel_notes_favorite").isSelected()));
        // Exactly one favourite row exists for user 1 with TypeId 2 and TargetId 2, the post
        // opened.
        assertEquals(1, store().rows("favorites", r -> Store.num(r, "UserId") == 1 && Store.num(r, "TypeId") == 2
                && Store.num(r, "TargetId") == 2).size());
    }

    @Test
    public void likingTwiceLeavesThePostUnlikedWithItsCountBack() throws Exception {
        AppHost host = openPost(true, "三天两夜广州美食游记");
        host.tap("点赞");
        assertTrue(host.waitFor(5, () -> host.find("iv_travel_notes_like").isSelected()));
        host.tap("点赞");
        assertTrue(host.waitFor(5, () -> !host.find("iv_travel_notes_like").isSelected()));
        // The second like undoes the first. The count is back to 66 and user 1 has no like rows.
        assertEquals(66, Store.num(post(2), "TotalSupport"));
        assertTrue(store().rows("wikiLikes", r -> Store.num(r, "UserId") == 1).isEmpty());
    }

    @Test
    public void aRefusedLikeIsToldNotCrashed() throws Exception {
        AppHost host = openPost(true, "三天两夜广州美食游记");
        // The post is removed while it is open, so the like call is refused by the backend.
        store().remove("wikiPosts", post(2));
        host.tap("点赞");
        assertTrue(host.waitFor(5, () -> "文章不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof TravelNotesActivity);
        // After the refusal the screen stays open and the like icon stays unselected.
        assertFalse(host.find("iv_travel_notes_like").isSelected());
    }

    @Test
    public void shareAPostToWeChatAndQq() throws Exception {
        AppHost host = openPost(false, "三天两夜广州美食游记");
        host.tap("分享");
        host.tap("微信好友");
        // weChatShared returns the link handed to WeChat, which carries the post's contentId.
        assertEquals("http://www.travel-api.example/share/wiki.html?contentId=2", host.weChatShared());
        host.back();
        host.tap("分享");
        host.tap("QQ好友");
        // Half a second gives the QQ callback time to close the share sheet.
        host.waitSeconds(0.5);
        // the QQ service reports the share done and the sheet closes
        assertFalse(host.screen().contains("QQ好友"));
    }

    @Test
    public void readAndWriteComments() throws Exception {
        AppHost host = openPost(true, "长隆野生动物世界攻略");
        host.tap("评论");
        assertTrue(host.top() instanceof WikiListCommentActivity);
        host.loaded();
        // Comments run newest first, so a new comment lands at index 0.
        assertEquals(List.of("夜间动物世界也值得一看。", "熊猫太可爱了，下次早点去。"), comments(host));

        host.type("et_comment_content", "周末人多，建议工作日去");
        host.tap("发送");
        assertTrue(host.waitFor(5, () -> comments(host).size() == 3));
        assertEquals("周末人多，建议工作日去", comments(host).get(0));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The backend stores the nickname of user 1, not one sent by the app.
        assertEquals("旅行者小王", Store.str(store().row("wikiComments", "Description", "周末人多，建议工作日去"),
                "CreatedNickName"));
        // once these are scrolled to their end, another post's comments start at their first page
        for (int i = 0; i < 10; i++) {
            // Ten more comments give post 6 thirteen, so the first page shows ten and a scroll
            // shows thirteen.
            store().insert("wikiComments", "CommentId", Store.obj("ContentID", 6, "UserId", 2, "CreatedNickName", "背包客阿李",
                    "Description", "第" + i + "条", "CreatedDate", "2025-06-04 10:0" + i + ":00"));
        }
        host.back();
        host.tap("评论");
        assertTrue(host.waitFor(5, () -> comments(host).size() == 10));
        host.scroll("wiki_comments");
        assertTrue(host.waitFor(5, () -> comments(host).size() == 13));
        host.back();
        host.back();
        host.tap("三天两夜广州美食游记");
        host.loaded().tap("评论");
        // Post 2 has one comment. Seeing exactly one shows that its list began at page 1 rather
        // than carrying on from post 6's paging.
        assertTrue(host.waitFor(5, () -> comments(host).size() == 1));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        AppHost host = openPost(true, "长隆野生动物世界攻略");
        host.tap("评论");
        host.loaded();
        host.tap("发送");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The store still holds post 6's two seed comments, so nothing was sent.
        assertEquals(2, store().rows("wikiComments", r -> Store.num(r, "ContentID") == 6).size());
    }

    @Test
    public void aFailedCommentLoadStopsTheSpinner() throws Exception {
        AppHost host = openPost(true, "长隆野生动物世界攻略");
        store().remove("wikiPosts", post(6));   // taken down while it is open
        host.tap("评论");
        host.loaded();
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        // The comment list sits inside a SwipeRefreshLayout, whose spinner must be off after the
        // error.
        assertFalse(((SwipeRefreshLayout) host.find("wiki_comments").getParent()).isRefreshing());
    }

    @Test
    public void publishAPostWithACoverAndTwoInlineImages() throws Exception {
        AppHost host = wikiTab(true);
        host.tap("发布");
        assertTrue(host.top() instanceof PublishMessageActivity);
        // The cover comes from the phone album, and so does each inline image below.
        host.tap("添加封面图片");
        host.tap("手机相册");
        host.type("ed_title", "周末逛沙面");
        host.type("ed_summary", "两张照片看沙面");
        for (int i = 0; i < 2; i++) {
            host.tap("添加图片");
            host.tap("手机相册");
        }
        host.tap("确定");
        // Choosing the 游记 category stores ClassID 2, and the app opens the new post.
        host.tap("游记");
        assertTrue(host.waitFor(10, () -> host.top() instanceof TravelNotesActivity));
        host.loaded();

        JsonObject post = store().row("wikiPosts", "Title", "周末逛沙面");
        assertEquals(2, Store.num(post, "ClassID"));
        assertEquals(String.valueOf(Store.num(post, "ContentID")), host.top().getIntent().getStringExtra("contentId"));
        assertTrue(host.screen().contains("周末逛沙面"));
        // The group captures the path after the base, starting at uploads/.
        Matcher img = Pattern.compile("<img src='http://www.travel-api.example/(uploads/[^']+)' >").matcher(body(host));
        int images = 0;
        while (img.find()) {
            // Each image the body points to exists as a file in the store's upload folder.
            assertTrue(Files.exists(store().uploadDir().resolve(img.group(1).substring("uploads/".length()))));
            images++;
        }
        // Only the two inline images appear in the body, not the cover.
        assertEquals(2, images);
    }
}
