/*
 * Robolectric tests that drive the haike screens reached from MainActivity's menu and title bar,
 * against a shared server whose lists (users, threads, favourites, likes, apps, mails, files) the
 * tests seed and then inspect. Each test opens MainActivity through HaikeTest's static helpers,
 * follows clicks into the next activity, and checks both the screen (texts, toasts, started
 * intents) and the server's lists. The helpers here seed and look up server records, save a
 * signed-in account into SharedPref, synthesise touch events, and search a view tree. Server
 * records and the static overlay field persist across steps within a test, so the order of clicks
 * and waits matters.
 */
package com.brameria.haiwainet.haike;

import static com.brameria.haiwainet.haike.HaikeTest.main;
import static com.brameria.haiwainet.haike.HaikeTest.next;
import static com.brameria.haiwainet.haike.HaikeTest.shows;
import static com.brameria.haiwainet.haike.HaikeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.google.gson.JsonObject;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.AskQuestionsActivity;
import com.ralrobex.haike.activity.AskReplyActivity;
import com.ralrobex.haike.activity.CommonActivity;
import com.ralrobex.haike.activity.DuZheActivity;
import com.ralrobex.haike.activity.FavoriteActivity;
import com.ralrobex.haike.activity.MainActivity;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.activity.SettingActivity;
import com.ralrobex.haike.activity.SubscibeActivity;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.activity.ZhuanTiAct;
import com.ralrobex.haike.bean.AppInfo;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.fragment.AccountManagerFragment;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.engin.DingYueEngin;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.widget.TitleBar;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The older haike screens that its MainActivity's menu and title bar open, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HaikeMoreTest extends WithServer {

    /** The screens' dimming overlay is one static view; the window it was added to goes with each test's application. */
    @Before public void noOverlay() throws Exception {
        // Reads the static field reflectively; getDeclaredField finds it whatever its access
        // modifier, and setAccessible lets the write go through.
        java.lang.reflect.Field f = com.ralrobex.haike.activity.BaseActivity.class.getDeclaredField("myView");
        f.setAccessible(true);
        // A null target is accepted because the field is static; setting it to null means a
        // night-mode screen in this test creates a fresh overlay instead of reusing one tied to an
        // earlier application's window.
        f.set(null, null);
    }

    /** A saved account of the server's, as a login leaves it. */
    static UserInfo signIn(String uid, String name) {
        // The server record and the saved UserInfo carry the same uid, name, email, password and
        // province, so server-side lookups by uid or email match what the app sends. Map.of
        // rejects null values, so every argument must be non-null.
        server.list("haikeUsers").add(server.gson.toJsonTree(Map.of("uid", uid, "username", name, "email", name + "@example.com",
                "password", "pw123456", "province", "北京")));
        UserInfo u = new UserInfo();
        u.uid = uid; u.username = name; u.email = name + "@example.com"; u.password = "pw123456"; u.province = "北京";
        // The account is saved to preferences before any activity starts, which is how the app
        // finds a signed-in user at launch.
        SharedPref.saveUser(RuntimeEnvironment.getApplication(), u);
        // Clears the in-memory user so the only account left is the one just saved; calling signIn
        // again mid-test switches the acting user, as askAQuestionThenReplyToIt does.
        App.getInstance().setUserInfo(null);
        return u;
    }

    /**
     * Linear scan of the server's users for the first record whose uid matches; returns null when
     * none does. A record without a uid field would make get return null and the chained
     * getAsString throw.
     */
    static JsonObject user(String uid) {
        // The returned object is the server list's own element, not a copy, so a later call sees
        // whatever the server has written into it.
        for (var e : server.list("haikeUsers")) if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /**
     * Same first-match scan over threads, keyed by subject; null when no thread has that subject.
     */
    static JsonObject thread(String subject) {
        for (var e : server.list("haikeThreads")) if (subject.equals(e.getAsJsonObject().get("subject").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /**
     * The condition is never true, so waitFor runs for its full 400 timeout; tests call this to
     * give queued work time to finish before the next click or assertion.
     */
    static void settle() { Screens.waitFor(() -> false, 400); }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both the current uptime and the meta state is 0, so each
        // call is a standalone event; a gesture is built from several calls in order (down, moves,
        // up).
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Depth-first, pre-order search that returns the first view of type c, checking the root
     * itself before its children; returns null if no view in the tree matches.
     */
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            // Each child subtree is searched fully before the next child, so the earliest match in
            // layout order wins.
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * A news item with id 1 and type 1 whose detail and share links are built from the server's
     * address, so the detail screen loads its content from the server the tests control.
     */
    static NewsInfo news1() {
        NewsInfo n = new NewsInfo();
        n.newsID = 1; n.newsType = 1; n.newsTitle = "各国央行年末议息会议前瞻"; n.newsLink = StubServer.address() + "share/c1";
        n.newsLinkJson = StubServer.address() + "haike/getNewsContent?newsID=1";
        return n;
    }

    static NewsActivity openNews(MainActivity main) {
        // Calls the main screen's own navigation method directly instead of tapping a list row, so
        // the test does not depend on where this item sits in any list.
        main.toDetailActivity(news1());
        return next(main, NewsActivity.class);
    }

    @Test
    public void favouriteFromTheDetailIsListedThenRemoved() {
        signIn("21", "fav");
        MainActivity main = main();
        NewsActivity detail = openNews(main);
        // Waits until the detail has requested the user's favourites; clicking the star earlier
        // could race with that response.
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("haike/getUserFavorite")), 10000));
        settle();
        detail.findViewById(R.id.iv_right).performClick();
        assertTrue(Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The first favourite on the server carries the signed-in uid 21, showing the request was
        // made on behalf of the saved account.
        assertEquals("21", server.list("haikeFavorites").get(0).getAsJsonObject().get("uid").getAsString());

        main.findViewById(R.id.lay_favorite).performClick();
        FavoriteActivity favs = next(main, FavoriteActivity.class);
        assertTrue(shows(favs, "各国央行年末议息会议前瞻"));
        // swipe the row open, then tap its uncovered delete button
        ListView list = favs.findViewById(R.id.lv_favorite);
        // getChildAt counts visible children including headers, so the header count is the index
        // of the first real row.
        View row = list.getChildAt(list.getHeaderViewsCount());
        // y is the row's vertical centre and w the list's width; the swipe runs along that line
        // from the right edge toward the left.
        float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
        // Down at w-10, a move to w-200, then to x=10 drags the row almost its full width left;
        // the intermediate move gives the list a distance past its touch slop before the long
        // move.
        touch(list, MotionEvent.ACTION_DOWN, w - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, w - 200, y);
        touch(list, MotionEvent.ACTION_MOVE, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        // A fresh tap near the right edge (w-5) lands on the delete button the swipe uncovered.
        touch(list, MotionEvent.ACTION_DOWN, w - 5, y);
        touch(list, MotionEvent.ACTION_UP, w - 5, y);
        // Deletion is checked both on the server (the favourites list empties) and on screen (the
        // empty-state layout becomes visible).
        assertTrue(Screens.waitFor(() -> server.list("haikeFavorites").isEmpty(), 10000));
        assertTrue(Screens.waitFor(() -> favs.findViewById(R.id.lay_no_favorite).getVisibility() == View.VISIBLE, 10000));
    }

    /** The detail's comment toolbar (com.sohu.cyan): a like counts on the server and shows; share hands the news to SharedActivity. */
    @Test
    public void detailToolbarLikesAndShares() {
        // One like is seeded before the detail opens, so the count the toolbar shows can be
        // compared with the server list's size.
        server.list("haikeLikes").add(new com.google.gson.JsonPrimitive("1"));
        MainActivity main = main();
        NewsActivity detail = openNews(main);
        // The view with id 9005 is expected to show "1" once loaded, matching the single seeded
        // like.
        assertTrue(Screens.waitFor(() -> "1".equals(((android.widget.TextView) detail.findViewById(9005)).getText().toString()), 10000));
        detail.findViewById(9005).performClick();
        assertTrue(Screens.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the click the server list holds 2 entries and the same view reads "2", so the
        // displayed number follows the server count.
        assertEquals(2, server.list("haikeLikes").size());
        assertEquals("2", ((android.widget.TextView) detail.findViewById(9005)).getText().toString());
        // The share button is located by type in the whole decor view, since its id is not
        // referenced here.
        find(detail.getWindow().getDecorView(), com.sohu.cyan.android.sdk.ui.cmttoolbar.ShareButton.class).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share is observed as the next activity started on the application, checked by class
        // name and by the news title passed in the "title" extra.
        assertEquals(com.ralrobex.haike.SharedActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("各国央行年末议息会议前瞻", share.getStringExtra("title"));
    }

    @Test
    public void askAQuestionThenReplyToIt() {
        // Signed in as uid 22 with username "asker", which is the value the thread's author field
        // is checked against below.
        signIn("22", "asker");
        MainActivity main = main();
        main.findViewById(R.id.iv_right).performClick();
        AskQuestionsActivity ask = next(main, AskQuestionsActivity.class);
        ask.findViewById(R.id.rtl_user_ask).performClick();
        CommonActivity form = next(ask, CommonActivity.class);
        type(form, R.id.title, "签证续签要多久");
        type(form, R.id.message, "学生签证续签一般需要几周？");
        form.findViewById(R.id.submit).performClick();
        // The form finishing is the signal that the submit round trip completed; only then is the
        // server's thread looked up.
        assertTrue(Screens.waitFor(form::isFinishing, 10000));
        JsonObject t = thread("签证续签要多久");
        // t is kept and read again after the reply without being fetched anew, so the later
        // asserts rely on the server updating this same object.
        assertEquals("asker", t.get("author").getAsString());

        // Switches the ask screen to its newest-questions list before checking that the new
        // subject is shown.
        ask.findViewById(R.id.new_question).performClick();
        assertTrue(shows(ask, "签证续签要多久"));
        ListView list = ask.findViewById(R.id.listview);
        int pos = list.getHeaderViewsCount();
        // The first child is the list's pull header, which is closed (height 0), so the first
        // question row sits at the header count.
        assertEquals(0, list.getChildAt(0).getHeight()); // the closed pull header
        list.performItemClick(list.getChildAt(pos), pos, 0);
        AskReplyActivity thread = next(ask, AskReplyActivity.class);
        assertTrue(shows(thread, "学生签证续签一般需要几周？"));
        // A second sign-in makes uid 23 "helper" the acting user for the reply, distinct from the
        // asker.
        signIn("23", "helper");
        Screens.clickText(thread.getWindow().getDecorView(), "评论");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.reply_msg)).setText("一般四到六周。");
        d.findViewById(R.id.yes).performClick();
        assertTrue(Screens.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The thread's posts grow to 2 and lastposter becomes the helper, showing the reply was
        // appended to the same thread.
        assertEquals(2, t.getAsJsonArray("posts").size());
        assertEquals("helper", t.get("lastposter").getAsString());
        // the helper's answers list it
        ask.findViewById(R.id.my_answer).performClick();
        // The helper's own-answers tab lists the question they replied to.
        assertTrue(shows(ask, "签证续签要多久"));
    }

    @Test
    public void askingAndReplyingNeedALoginAndText() {
        // No signIn here, so the app starts without a saved account.
        MainActivity main = main();
        main.findViewById(R.id.iv_right).performClick();
        AskQuestionsActivity ask = next(main, AskQuestionsActivity.class);
        // Without a login, the my_question entry is hidden and starting a question shows a login
        // prompt toast instead of opening the form.
        assertEquals(View.GONE, ask.findViewById(R.id.my_question).getVisibility());
        ask.findViewById(R.id.rtl_user_ask).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ask).getNextStartedActivity());

        // The thread is seeded with lenient JSON (single quotes, unquoted keys), which
        // JsonParser.parseString accepts; posts starts empty so its size can show whether anything
        // was added.
        server.list("haikeThreads").add(com.google.gson.JsonParser.parseString("{tid:'90',subject:'问',message:'答',posts:[]}"));
        // Only tid is filled in; the reply screen is given just enough to identify the thread on
        // the server.
        com.ralrobex.haike.bean.ThreadInfo t = new com.ralrobex.haike.bean.ThreadInfo();
        t.tid = "90";
        // The reply screen is built directly with that thread as an extra, instead of navigating
        // to it from a list.
        AskReplyActivity thread = Robolectric.buildActivity(AskReplyActivity.class,
                new Intent(ask, AskReplyActivity.class).putExtra("extra_thread_info", t)).setup().get();
        Screens.clickText(thread.getWindow().getDecorView(), "评论");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After signing in, the reply dialog opens; its text is only spaces.
        signIn("24", "blank");
        Screens.clickText(thread.getWindow().getDecorView(), "评论");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.reply_msg)).setText("   ");
        d.findViewById(R.id.yes).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A whitespace-only reply is rejected locally with a toast and the dialog stays open.
        assertTrue(d.isShowing());
        settle();
        // After settling, the server thread still has 0 posts, so nothing was sent.
        assertEquals(0, thread("问").getAsJsonArray("posts").size());
    }

    /** A special in a channel's list opens its own page (ZhuanTiAct) with the special's news. */
    @Test
    public void aSpecialInTheListOpensItsPage() {
        MainActivity main = main();
        assertTrue(shows(main, "留学申请季"));
        ListView list = null;
        // Each view-pager page is searched for the special's title; the page that shows it
        // supplies the list to tap.
        for (int n = 0; n < main.home_viewpager.getChildCount(); n++)
            if (Screens.tree(main.home_viewpager.getChildAt(n)).contains("留学申请季")) list = main.home_viewpager.getChildAt(n).findViewById(R.id.listview);
        int pos = 0;
        while (!String.valueOf(list.getItemAtPosition(pos)).contains("留学申请季")) pos++;
        // performItemClick is given a null view because only the position matters to the click
        // handler.
        list.performItemClick(null, pos, 0);
        ZhuanTiAct special = next(main, ZhuanTiAct.class);
        assertTrue(shows(special, "从选校到签证"));
        ListView news = special.findViewById(R.id.listview);
        // The special's news list fills asynchronously, so its items' string forms are joined and
        // polled until the expected headline appears.
        assertTrue(Screens.waitFor(() -> {
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < news.getCount(); i++) items.append(news.getItemAtPosition(i));
            return items.toString().contains("留学生如何办理当地银行卡"); }, 10000));
        // The channel passed to the special's page has channelType 9.
        assertEquals(9, ((ChannelInfo) special.getIntent().getSerializableExtra("extra_basenews")).channelType);
        // Subscribing from the special's title bar stores it; DingYueEngin's findAlll(2) then
        // returns it as its first entry, and the subscriptions screen lists it.
        special.findViewById(R.id.title_layout).findViewById(R.id.btn_dy).performClick();
        assertEquals("留学申请季", new DingYueEngin(special).findAlll(2).get(0).title);
        main.findViewById(R.id.tv_menu_subscribe).performClick();
        assertTrue(shows(next(main, SubscibeActivity.class), "留学申请季"));
        // The title bar's back button finishes the special's page.
        special.findViewById(R.id.title_layout).findViewById(R.id.iv_back).performClick();
        assertTrue(special.isFinishing());
    }

    @Test
    public void readerServiceListsItsChannel() {
        // The seeded content belongs to channel 1001; the reader-service screen is expected to
        // list it.
        server.list("contents").add(com.google.gson.JsonParser.parseString(
                "{id:'c901',title:'读者来信：如何寄送包裹',summary:'s',releaseTimeStamp:'1797238800000',shareUrl:'u',channel:['1001']}"));
        MainActivity main = main();
        main.findViewById(R.id.iv_right).performClick();
        AskQuestionsActivity ask = next(main, AskQuestionsActivity.class);
        ask.findViewById(R.id.rtl_reader_server).performClick();
        DuZheActivity reader = next(ask, DuZheActivity.class);
        assertTrue(shows(reader, "读者来信：如何寄送包裹"));
    }

    /** The settings' strip lists the server's apps (a tap opens one's download); the font size reaches the detail; night mode is kept. */
    @Test
    public void settingsStripFontSizeReachesTheDetailAndNightModeIsKept() {
        // A single app is seeded; the settings strip is considered loaded once its child count
        // equals the size of the server's app list.
        server.list("haikeApps").add(server.gson.toJsonTree(Map.of("appName", "海外地图", "appLogo", StubServer.address() + "files/app.png",
                "appDownLoadUrl", "http://example.com/map.apk")));
        MainActivity main = main();
        main.findViewById(R.id.lay_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        android.widget.AdapterView<?> strip = settings.findViewById(R.id.hlv_app);
        assertTrue(Screens.waitFor(() -> strip.getChildCount() == server.list("haikeApps").size(), 10000));
        assertTrue(shows(settings, "海外地图"));
        // Tapping the first strip item starts an activity whose data is the app's download URL.
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        assertEquals("http://example.com/map.apk", shadowOf(settings).getNextStartedActivity().getDataString());
        // Choosing the large font and switching night mode on are settings that must outlast this
        // screen: night mode is checked via isShadow, and the font via the detail's WebView.
        settings.findViewById(R.id.tv_font_big).performClick();
        settings.findViewById(R.id.iv_night_switch).performClick();
        assertTrue(settings.isShadow());
        NewsActivity detail = openNews(main);
        WebView web = find(detail.getWindow().getDecorView(), WebView.class);
        // The detail opened afterwards applies the large font as a WebView text zoom of 120.
        assertTrue(Screens.waitFor(() -> web.getSettings().getTextZoom() == 120, 10000));
    }

    /** Night mode turned on in the settings dims the screen with a window of the screen itself (an application window, which needs no permission). */
    @Test
    public void settingsNightModeOverlayIsAWindowOfTheScreen() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.lay_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.iv_night_switch).performClick();
        assertTrue(settings.isShadow());
        java.lang.reflect.Field f = com.ralrobex.haike.activity.BaseActivity.class.getDeclaredField("myView");
        f.setAccessible(true);
        // The overlay is read from the same static field that the @Before method clears, so it is
        // the view created by this test's switch.
        View overlay = (View) f.get(null);
        assertNotNull(overlay);
        // Idling the main looper lets the posted window-add run before the attachment check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(overlay.isAttachedToWindow());
        android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) overlay.getLayoutParams();
        // The layout type must fall between FIRST_APPLICATION_WINDOW and LAST_APPLICATION_WINDOW;
        // the message shows the actual type on failure.
        assertTrue(String.valueOf(lp.type), lp.type >= android.view.WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW
                && lp.type <= android.view.WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);
        // The overlay's window token equals the settings window's token, so it is attached to that
        // screen's window.
        assertEquals(settings.getWindow().getAttributes().token, lp.token);
    }

    @Test
    public void settingsChannelEditorDropsAChannelFromTheTabs() {
        MainActivity main = main();
        // the tabs are bound once the channels the server sent are saved (the menu may show "旅游" before)
        assertTrue(Screens.waitFor(() -> main.home_viewpager.getAdapter() != null && main.home_viewpager.getAdapter().getCount() > 0, 10000));
        assertTrue(shows(main, "旅游"));
        main.findViewById(R.id.lay_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.lay_reset_naviget).performClick();
        // The editor's start intent is captured and then built with a controller, so the test can
        // later pause, stop and destroy it.
        Intent open = shadowOf(settings).getNextStartedActivity();
        ActivityController<CommonActivity> ec = Robolectric.buildActivity(CommonActivity.class, open).setup().visible();
        CommonActivity editor = ec.get();
        GridView selected = editor.findViewById(R.id.select_gridview);
        int pos = 0;
        while (!"旅游".equals(((ChannelInfo) selected.getAdapter().getItem(pos)).channelName)) pos++;
        selected.performItemClick(null, pos, 0);
        // Clicking a selected channel moves it to the head of the unselected grid.
        assertEquals("旅游", ((ChannelInfo) ((GridView) editor.findViewById(R.id.unselect_gridview)).getItemAtPosition(0)).channelName);
        // the installed version is past 15, the one whose start drops the saved channels (this build's manifest says 1)
        SharedPref.setInt(editor, "versionCode", 15);
        // Backing out of the editor finishes both it and the main screen, and starts a fresh main
        // screen.
        editor.onBackPressed();
        assertTrue(main.isFinishing() && editor.isFinishing());
        // The editor is taken through pause, stop and destroy before the new main screen is read,
        // matching what a real back press leads to.
        ec.pause().stop().destroy();
        MainActivity fresh = next(editor, MainActivity.class);
        assertTrue(Screens.waitFor(() -> fresh.home_viewpager.getAdapter() != null && fresh.home_viewpager.getAdapter().getCount() > 0, 10000));
        // No page title of the fresh main screen equals the dropped channel.
        for (int i = 0; i < fresh.home_viewpager.getAdapter().getCount(); i++)
            assertFalse("旅游".equals(String.valueOf(fresh.home_viewpager.getAdapter().getPageTitle(i))));
    }

    @Test
    public void recommendedAppsListTheServersApps() {
        // This seeded app has a description, which is the text used to find it on the
        // recommended-apps screen.
        server.list("haikeApps").add(server.gson.toJsonTree(Map.of("appName", "海外地图", "versidesc", "出行查路线",
                "appLogo", StubServer.address() + "files/app.png", "appDownLoadUrl", "http://example.com/map.apk")));
        MainActivity main = main();
        main.findViewById(R.id.lay_app_recommend).performClick();
        CommonActivity apps = next(main, CommonActivity.class);
        assertTrue(shows(apps, "出行查路线"));
        ListView list = apps.findViewById(R.id.listview);
        // The first app row is at the header count; its click starts an activity carrying the
        // app's download URL as data.
        int pos = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(pos), pos, 0);
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals("http://example.com/map.apk", open.getDataString());
    }

    /** A recommended app with a secure download link opens it, from the list and from the settings' strip. */
    @Test
    public void recommendedAppsOpenSecureLinks() {
        // The app is kept in a variable so the same element can be removed from the server's list
        // at the end of the test.
        com.google.gson.JsonElement app = server.gson.toJsonTree(Map.of("appName", "安全地图", "versidesc", "加密下载",
                "appLogo", StubServer.address() + "files/app.png", "appDownLoadUrl", "https://example.com/map.apk"));
        server.list("haikeApps").add(app);
        MainActivity main = main();
        main.findViewById(R.id.lay_app_recommend).performClick();
        CommonActivity apps = next(main, CommonActivity.class);
        assertTrue(shows(apps, "加密下载"));
        ListView list = apps.findViewById(R.id.listview);
        int pos = list.getHeaderViewsCount();
        while (!(list.getItemAtPosition(pos) instanceof AppInfo) || !"安全地图".equals(((AppInfo) list.getItemAtPosition(pos)).appName)) pos++;
        // getChildAt indexes visible children, so the adapter position is shifted by the first
        // visible position to reach the matching row view.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, 0);
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertNotNull(open);
        assertEquals("https://example.com/map.apk", open.getDataString());

        main.findViewById(R.id.lay_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        android.widget.AdapterView<?> strip = settings.findViewById(R.id.hlv_app);
        // The strip is read only after it shows as many children as the server lists apps.
        assertTrue(Screens.waitFor(() -> strip.getChildCount() == server.list("haikeApps").size(), 10000));
        int at = 0;
        while (!"安全地图".equals(((AppInfo) strip.getItemAtPosition(at)).appName)) at++;
        strip.performItemClick(strip.getChildAt(at), at, 0);
        open = shadowOf(settings).getNextStartedActivity();
        assertNotNull(open);
        assertEquals("https://example.com/map.apk", open.getDataString());
        // the other tests tap the first app the server lists
        server.list("haikeApps").remove(app);
    }

    @Test
    public void forgetPasswordMailsKnownEmailsOnly() {
        signIn("25", "forgot");
        SharedPref.clearUser(RuntimeEnvironment.getApplication());
        MainActivity main = main();
        settle();
        Screens.clickText(main.getWindow().getDecorView(), "登录/注册");
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.tv_forget_pwd).performClick();
        settle();
        type(user, R.id.et_email, "nobody@example.com");
        user.findViewById(R.id.btn_find_pwd).performClick();
        // An email the server does not know produces a failure toast and no mail.
        assertTrue(Screens.waitFor(() -> "邮件发送失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        type(user, R.id.et_email, "forgot@example.com");
        user.findViewById(R.id.btn_find_pwd).performClick();
        assertTrue(Screens.waitFor(() -> "找回密码成功,登录邮箱修改".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A known email produces exactly one mail on the server, addressed to that email.
        assertEquals(1, server.list("haikeMails").size());
        assertEquals("forgot@example.com", server.list("haikeMails").get(0).getAsJsonObject().get("to").getAsString());
    }

    /** The account screen: a province picked and a nickname typed are stored; a cropped picture (as the crop screen returns its path) is uploaded. */
    @Test
    public void accountEditsProvinceAndNicknameAndUploadsTheCroppedAvatar() throws Exception {
        signIn("26", "acct");
        MainActivity main = main();
        settle();
        // Clicking the signed-in username on the main screen opens the account page.
        Screens.clickText(main.getWindow().getDecorView(), "acct");
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.lay_province).performClick();
        settle();
        ListView provinces = user.findViewById(R.id.lv_province);
        int pos = 0;
        while (!"上海市".equals(provinces.getItemAtPosition(pos))) pos++;
        provinces.performItemClick(null, pos, 0);
        assertTrue(Screens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The province change is stored both on the server record and in the app's in-memory user.
        assertEquals("上海市", user("26").get("province").getAsString());
        assertEquals("上海市", App.getInstance().getUserInfo().province);

        settle();
        user.findViewById(R.id.lay_nickname).performClick();
        settle();
        type(user, R.id.et_common, "小海");
        user.findViewById(R.id.btn_commit).performClick();
        // Polls until the server record has a nickname and the in-memory user shows it, since the
        // two update asynchronously.
        assertTrue(Screens.waitFor(() -> user("26").has("nickname") && "小海".equals(App.getInstance().getUserInfo().nickname), 10000));
        assertEquals("小海", user("26").get("nickname").getAsString());

        settle();
        user.findViewById(R.id.lay_update_head_icon).performClick();
        settle();
        // The head-icon click shows a chooser whose album entry must be on screen before it is
        // tapped.
        assertNotNull(Screens.onScreen(user.findViewById(R.id.tv_album)));
        user.findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(user).getNextStartedActivity();
        // The album choice starts a pick intent; the test does not answer it and feeds the crop
        // result directly instead.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(user.getCacheDir(), "cut.png");
        // Writes an 8 by 8 PNG into the cache directory; PNG is lossless, so the quality value 100
        // does not alter the bytes.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        androidx.fragment.app.Fragment account = null;
        // Takes the last AccountManagerFragment among the activity's fragments, which is the one
        // that handles the crop result.
        for (androidx.fragment.app.Fragment f : user.getSupportFragmentManager().getFragments()) if (f instanceof AccountManagerFragment) account = f;
        // Delivers a successful crop result carrying the file's path in the "image-path" extra, as
        // the crop screen returns it.
        account.onActivityResult(AccountManagerFragment.REQUEST_CUTRESULT, Activity.RESULT_OK, new Intent().putExtra("image-path", png.getAbsolutePath()));
        assertTrue(Screens.waitFor(() -> user("26").has("head_icon"), 10000));
        String url = user("26").get("head_icon").getAsString();
        // The file name after the last slash of the stored head_icon URL keys the server's
        // uploaded files, and those bytes must equal the PNG written above.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(png.toPath()), server.files.get(url.substring(url.lastIndexOf('/') + 1))));
    }

    /** An album picture whose address gives no file path (as a documents provider hands it) opens no crop and closes nothing. */
    @Test
    public void anAlbumPictureWithoutAFilePathOpensNoCrop() {
        signIn("28", "pick");
        MainActivity main = main();
        settle();
        Screens.clickText(main.getWindow().getDecorView(), "pick");
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.lay_update_head_icon).performClick();
        settle();
        user.findViewById(R.id.tv_album).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(user).getNextStartedActivity().getAction());
        androidx.fragment.app.Fragment account = null;
        for (androidx.fragment.app.Fragment f : user.getSupportFragmentManager().getFragments()) if (f instanceof AccountManagerFragment) account = f;
        // A content URI from the documents provider carries no file path; the fragment is handed
        // it as a successful album pick.
        account.onActivityResult(AccountManagerFragment.REQUEST_PHOTOS, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A12")));
        // No crop activity is started and the account page stays open.
        assertNull(shadowOf(user).getNextStartedActivity());
        assertFalse(user.isFinishing());
    }

    /** A special's page made again (as turning the device does) holds one list, not the restored one and a second. */
    @Test
    public void aRecreatedSpecialPageHoldsOneList() {
        ChannelInfo info = new ChannelInfo();
        info.channelID = 1; info.channelType = 9; info.channelName = "留学申请季";
        // The special's page is built directly from a ChannelInfo with type 9, the same type the
        // special list passes.
        ActivityController<ZhuanTiAct> c = Robolectric.buildActivity(ZhuanTiAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhuanTiAct.class).putExtra("extra_basenews", info)).setup().visible();
        assertTrue(shows(c.get(), "从选校到签证"));
        // recreate tears the activity down and rebuilds it with its saved state, as a
        // configuration change does.
        c.recreate();
        assertTrue(shows(c.get(), "从选校到签证"));
        int lists = 0;
        for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof com.ralrobex.haike.fragment.NewsListFragment) lists++;
        // After recreation exactly one NewsListFragment is attached, not the restored one plus a
        // newly added one.
        assertEquals(1, lists);
    }

    /** A new password needs the old one; logging out forgets the account and shows the login. */
    @Test
    public void passwordChangeNeedsTheOldOneAndLogoutForgetsTheAccount() {
        UserActivity user = passwordPage("27", "pwd");
        type(user, R.id.et_common, "wrong999");
        type(user, R.id.et_new_pwd, "new12345");
        type(user, R.id.et_new_comfirm_pwd, "new12345");
        user.findViewById(R.id.btn_commit).performClick();
        // The wrong old password is rejected with a toast checked right after the click, with no
        // wait.
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        type(user, R.id.et_common, "pw123456");
        user.findViewById(R.id.btn_commit).performClick();
        assertTrue(Screens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // With the right old password, the new one is stored on the server record and in the
        // in-memory user.
        assertEquals("new12345", user("27").get("password").getAsString());
        assertEquals("new12345", App.getInstance().getUserInfo().password);

        settle();
        user.findViewById(R.id.btn_logout).performClick();
        settle();
        // Logout clears both the in-memory user and the saved one, and the login button is shown
        // again.
        assertNull(App.getInstance().getUserInfo());
        assertNull(SharedPref.getUser(user));
        assertTrue(user.findViewById(R.id.btn_login).isShown());
    }

    /** Signs that user in and opens the password change from the account page. */
    private UserActivity passwordPage(String id, String name) {
        // Shared setup for the password tests: signs in, opens the account page by clicking the
        // username, and opens the password form.
        signIn(id, name);
        MainActivity main = main();
        settle();
        Screens.clickText(main.getWindow().getDecorView(), name);
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.lay_update_pwd).performClick();
        settle();
        return user;
    }

    /** A new password typed twice differently is not sent. */
    @Test
    public void passwordChangeNeedsTheNewOneTwice() {
        // Uses uid 28, also used by the album test; each test gets a fresh application, so the
        // records do not clash.
        UserActivity user = passwordPage("28", "twice");
        type(user, R.id.et_common, "pw123456");
        type(user, R.id.et_new_pwd, "new12345");
        type(user, R.id.et_new_comfirm_pwd, "new54321");
        user.findViewById(R.id.btn_commit).performClick();
        settle();
        // Mismatched new passwords leave the server and in-memory password at the one signIn
        // stored.
        assertEquals("pw123456", user("28").get("password").getAsString());
        assertEquals("pw123456", App.getInstance().getUserInfo().password);
    }

    /** A nickname change keeps the account's gender; the email form types text. */
    @Test
    public void nicknameChangeKeepsTheGenderAndTheEmailFormTypesText() {
        UserInfo u = signIn("29", "gend");
        // The gender is added to the saved account after signIn, so the app starts with it set.
        u.gender = "男";
        SharedPref.saveUser(RuntimeEnvironment.getApplication(), u);
        MainActivity main = main();
        settle();
        Screens.clickText(main.getWindow().getDecorView(), "gend");
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.lay_nickname).performClick();
        settle();
        type(user, R.id.et_common, "小海");
        user.findViewById(R.id.btn_commit).performClick();
        assertTrue(Screens.waitFor(() -> "小海".equals(App.getInstance().getUserInfo().nickname), 10000));
        // After the nickname change, the gender is still present in both the in-memory user and
        // the saved user.
        assertEquals("男", App.getInstance().getUserInfo().gender);
        assertEquals("男", SharedPref.getUser(user).gender);

        settle();
        user.findViewById(R.id.lay_common_email).performClick();
        settle();
        int input = ((EditText) user.findViewById(R.id.et_common)).getInputType();
        // Only the class bits of the input type are compared, so variation flags on the email
        // field do not affect the check.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, input & android.text.InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void subscriptionsOpenTheSubscribedChannel() {
        // The main screen is built with a controller and a launcher intent so the test can later
        // deliver a new intent to this same instance.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().visible();
        MainActivity main = mc.get();
        assertTrue(shows(main, "留学"));
        CommonActivity channel = HaikeTest.channel(main, "留学");
        assertTrue(shows(channel, "订阅"));
        // Subscribes to the channel from its own screen.
        channel.findViewById(R.id.btn_dy).performClick();

        main.findViewById(R.id.tv_menu_subscribe).performClick();
        SubscibeActivity subs = next(main, SubscibeActivity.class);
        assertTrue(shows(subs, "留学"));
        TitleBar bar = subs.findViewById(R.id.lay_sbuscibe_title_bar); // its title bar takes a middle image
        // Setting a middle image on the subscriptions title bar gives its middle icon view a
        // drawable.
        bar.setMiddleImageResource(R.drawable.icon_back);
        assertTrue(((ImageView) bar.findViewById(R.id.iv_middle_icon)).getDrawable() != null);
        ((GridView) subs.findViewById(R.id.gv_part)).performItemClick(null, 0, 0);
        // Tapping the first subscription starts MainActivity rather than the channel directly.
        Intent back = shadowOf(subs).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // That intent is handed to the existing main screen through newIntent, which then opens
        // the channel screen with the channel in its args bundle.
        mc.newIntent(back);
        CommonActivity again = next(main, CommonActivity.class);
        assertEquals("留学", ((ChannelInfo) again.getIntent().getBundleExtra("args").getSerializable("key_channel_info")).channelName);
    }
}
