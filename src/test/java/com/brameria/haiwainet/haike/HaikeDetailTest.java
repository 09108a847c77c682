/*
 * Tests the older app's news detail, menu and question screens against the class's server. A test
 * seeds server lists such as haikeComments, opens MainActivity with HaikeTest.main, and follows
 * each started Intent with next. Under Robolectric the detail's WebView never runs its page.
 * template therefore reports the page's load to the WebViewClient itself, and page calls the
 * methods of the object registered as `haike` by reflection, as the page's script would. What the
 * detail hands back to the page is read from the last javascript: URL the WebView loaded.
 */
package com.brameria.haiwainet.haike;

import static com.brameria.haiwainet.haike.HaikeMoreTest.find;
import static com.brameria.haiwainet.haike.HaikeMoreTest.news1;
import static com.brameria.haiwainet.haike.HaikeMoreTest.openNews;
import static com.brameria.haiwainet.haike.HaikeMoreTest.settle;
import static com.brameria.haiwainet.haike.HaikeTest.main;
import static com.brameria.haiwainet.haike.HaikeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.AskQuestionsActivity;
import com.ralrobex.haike.activity.MainActivity;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.activity.SettingActivity;
import com.ralrobex.haike.activity.ShowImageAct;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.activity.VideoViewActivity;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.engin.NewsDBHelp;
import com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** A news detail's comments, pictures and video (handed to and from its WebView), the menu's night switch, the
 * third-party login and a failed question list, from the older app's MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HaikeDetailTest extends WithServer {
    /**
     * The asset page the detail loads into its WebView. template waits for this exact URL.
     */
    static final String TEMPLATE = "file:///android_asset/haike/index.html";

    /**
     * Runs HaikeMoreTest's noOverlay setup on a new instance of that class before each test here.
     */
    @Before public void noOverlay() throws Exception { new HaikeMoreTest().noOverlay(); }

    /** The detail with its template page loaded (as the WebView would report it). */
    /** Calls the page's `haike` interface as the page's script does. */
    static void page(Object js, String method, String... args) throws Exception {
        // The signature has one String parameter per argument. For example, page(js, "comment",
        // id, "甲") looks up comment(String, String), and four arguments, even null ones, look up
        // four String parameters.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // getMethod finds only public methods. setAccessible lets the call through when the class
        // holding them is not public.
        java.lang.reflect.Method m = js.getClass().getMethod(method, types);
        m.setAccessible(true);
        // The cast spreads the array so that each element becomes one argument, rather than the
        // whole array being a single argument.
        m.invoke(js, (Object[]) args);
    }

    static WebView template(NewsActivity detail) {
        // find returns the WebView from the detail's view tree.
        WebView web = find(detail.getWindow().getDecorView(), WebView.class);
        ShadowWebView sw = shadowOf(web);
        assertTrue(Screens.waitFor(() -> TEMPLATE.equals(sw.getLastLoadedUrl()), 10000));
        WebViewClient c = sw.getWebViewClient();
        // Robolectric does not run the page, so the client is told of its start and finish as the
        // WebView would tell it. The detail's work after the load depends on this.
        c.onPageStarted(web, TEMPLATE, null);
        c.onPageFinished(web, TEMPLATE);
        return web;
    }

    @Test
    public void detailHandsItsPageTheTopicsNewestComments() {
        // Two comments go under this news's link, oldest first, and one under another topic, which
        // must not reach the page.
        String link = news1().newsLink;
        for (String text : new String[]{"旧评论", "新评论"})
            server.list("haikeComments").add(server.gson.toJsonTree(java.util.Map.of("topic_url", link, "content", text)));
        server.list("haikeComments").add(server.gson.toJsonTree(java.util.Map.of("topic_url", "other", "content", "别处")));
        WebView web = template(openNews(main()));
        // The detail hands the comments to the page by loading a javascript:getComment(...) URL.
        assertTrue(Screens.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:getComment("), 10000));
        String js = shadowOf(web).getLastLoadedUrl();
        // The later comment must come first, the count must be 2, and the other topic's comment
        // must be left out. The URL is the failure message.
        assertTrue(js, js.indexOf("新评论") < js.indexOf("旧评论") && js.contains("\"cmt_sum\":2") && !js.contains("别处"));
        // The comments are also kept in the local database under news id "1".
        assertTrue(NewsDBHelp.getInstance().findCommentByNewsId("1").contains("新评论"));
    }

    /** The page's like on a comment is counted; its reply opens the editor, which refuses an empty text and posts one under
     * the news; the next loadTopic lists the reply and the like. */
    @Test
    public void pageReplyAndLikeReachTheTopic() throws Exception {
        NewsInfo n = news1();
        // Id 2 and a link on the server keep this topic apart from the other tests' news1.
        n.newsID = 2; n.newsLink = StubServer.address() + "share/c2";
        server.list("haikeComments").add(server.gson.toJsonTree(java.util.Map.of("topic_url", n.newsLink, "content", "评论", "nickname", "甲")));
        // The test takes the new comment's id to be the list's size after the add.
        String id = String.valueOf(server.list("haikeComments").size());
        MainActivity main = main();
        main.toDetailActivity(n);
        NewsActivity detail = next(main, NewsActivity.class);
        Object js = shadowOf(template(detail)).getJavascriptInterface("haike");
        // commentAction is the page's like on that comment.
        page(js, "commentAction", id);
        assertTrue(Screens.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // comment with the id and nickname opens the reply editor.
        page(js, "comment", id, "甲");
        CyanPostCommentActivity editor = next(detail, CyanPostCommentActivity.class);
        // The first post is made with empty text and must be refused with a toast.
        find(editor.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        find(editor.getWindow().getDecorView(), EditText.class).setText("回复甲");
        find(editor.getWindow().getDecorView(), Button.class).performClick();
        // A post that succeeds finishes the editor.
        assertTrue(Screens.waitFor(editor::isFinishing, 10000));

        // A second detail of the same news loads the topic again, so the reply and the like must
        // come from the server.
        main.toDetailActivity(n);
        WebView web = template(next(main, NewsActivity.class));
        assertTrue(Screens.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:getComment("), 10000));
        String js2 = shadowOf(web).getLastLoadedUrl();
        // Cuts the JSON argument out of javascript:getComment(...): from after the first '(' up to
        // the last character, which must be ')'.
        JsonArray cs = JsonParser.parseString(js2.substring(js2.indexOf('(') + 1, js2.length() - 1)).getAsJsonObject().getAsJsonArray("comments");
        assertEquals(2, cs.size());
        // Newest first, so index 0 is the reply, pointing at the liked comment through reply_id.
        assertEquals("回复甲", cs.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(id, cs.get(0).getAsJsonObject().get("reply_id").getAsString());
        assertEquals(id, cs.get(1).getAsJsonObject().get("comment_id").getAsString());
        assertEquals("甲", cs.get(1).getAsJsonObject().getAsJsonObject("passport").get("nickname").getAsString());
        // The one like from commentAction.
        assertEquals(1, cs.get(1).getAsJsonObject().get("support_count").getAsInt());
    }

    @Test
    public void pagePicturesAndVideoOpenTheirScreens() throws Exception {
        NewsActivity detail = openNews(main());
        // The right-hand button of the title bar must lie within the 360x640 dp screen.
        assertNotNull(Screens.onScreen(detail.findViewById(R.id.title_layout).findViewById(R.id.iv_right)));
        WebView web = template(detail);
        String png = StubServer.address() + "files/p1.png";
        // A picture link is taken over by the detail, which returns true and opens ShowImageAct
        // instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, png));
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowImageAct.class.getName(), open.getComponent().getClassName());
        assertEquals(png, open.getStringExtra("imgurl"));
        Robolectric.buildActivity(ShowImageAct.class, open).setup();
        // Building the viewer fetches the picture. The log line must match exactly.
        assertTrue(Screens.waitFor(() -> server.log.contains("GET files/p1.png"), 10000));

        Object js = shadowOf(web).getJavascriptInterface("haike");
        // showVideo takes the address and the title, and the player screen shows both.
        page(js, "showVideo", "http://example.com/v.mp4", "视频新闻");
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("视频新闻", player.getTitle().toString());
        assertEquals("http://example.com/v.mp4", shadowOf(find(player.getWindow().getDecorView(), VideoView.class)).getVideoURIString());
        // the first of the detail's relations (the server's other news of its channel) opens as a detail
        page(js, "refreshNews", null, null, "1", "0");
        Intent rel = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), rel.getComponent().getClassName());
        // The started detail carries the related news as a serialized extra.
        assertEquals(2, ((com.ralrobex.haike.bean.BaseNews) rel.getSerializableExtra("extra_basenews")).newsID);
        detail.findViewById(R.id.title_layout).findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    /** The menu's night switch turns the overlay on and off, and the other screens read what it saved. */
    @Test
    public void menuNightSwitchTogglesAndIsKept() {
        MainActivity main = main();
        // The menu is laid out and shown, with its subscribe entry's text.
        assertTrue(Screens.tree(main.getWindow().getDecorView()).contains("#tv_menu_subscribe \"订阅\""));
        main.findViewById(R.id.lay_night_mode).performClick();
        // The night switch shows the shadow_view overlay.
        assertEquals(View.VISIBLE, main.shadow_view.getVisibility());
        main.findViewById(R.id.lay_setting).performClick();
        // SettingActivity reads the saved switch.
        assertTrue(next(main, SettingActivity.class).isShadow());
        main.findViewById(R.id.lay_night_mode).performClick();
        // A second tap hides the overlay and clears the saved state.
        assertEquals(View.GONE, main.shadow_view.getVisibility());
        assertFalse(main.isShadow());
    }

    /** The share SDK's stand-in refuses the sign-in (no client app): no account, nothing asked of the server. */
    @Test
    public void refusedThirdPartyLoginLeavesNoAccount() {
        MainActivity main = main();
        // settle lets the screen finish its start before the login entry is searched for by its
        // text.
        settle();
        Screens.clickText(main.getWindow().getDecorView(), "登录/注册");
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.tv_login_qq).performClick();
        settle();
        assertNull(App.getInstance().getUserInfo());
        // The user screen stays open and no bindUser request reaches the server.
        assertFalse(user.isFinishing() || server.log.stream().anyMatch(l -> l.contains("bindUser")));
    }

    /** A question list whose request fails stays empty and its loading dialog goes. */
    @Test
    public void failedQuestionListStaysEmpty() {
        // Gson's parser is lenient, so single quotes and bare keys parse. The server has a thread
        // to list, so an empty list can only come from the failed request.
        server.list("haikeThreads").add(com.google.gson.JsonParser.parseString("{tid:'91',subject:'问',message:'答',posts:[]}"));
        MainActivity main = main();
        String base = SoftApplication.BASE_URL;
        // Nothing listens on port 1 here, so the app's requests fail to connect. BASE_URL is
        // static, so the finally block must restore it for the tests that follow.
        SoftApplication.BASE_URL = "http://127.0.0.1:1/";
        try {
            main.findViewById(R.id.iv_right).performClick();
            AskQuestionsActivity ask = next(main, AskQuestionsActivity.class);
            ask.findViewById(R.id.new_question).performClick();
            // Waits for the latest dialog to belong to this screen and to no longer be showing,
            // meaning it was shown and then dismissed after the failure.
            assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getOwnerActivity() == ask
                    && !ShadowDialog.getLatestDialog().isShowing(), 20000));
            ListView list = ask.findViewById(R.id.listview);
            // ListView.getCount includes header and footer views, so equality means no rows of
            // data.
            assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
        } finally { SoftApplication.BASE_URL = base; }
    }
}
