/*
 * Drives the haike screens under Robolectric against the test server from WithServer, most tests
 * starting from a launcher MainActivity built by main(). The static helpers chain one flow. main()
 * launches the app, shows() polls the screen's text tree, and next() checks and then builds
 * whatever activity the last one started. paperPages() and channel() walk to the paper tab or to a
 * menu channel. Assertions look both at the views and at what the server kept in its log or its
 * data lists. Tests that stop the server or change server.data put it back in a finally block, so
 * later tests still see the usual answers.
 */
package com.brameria.haiwainet.haike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import androidx.viewpager.widget.ViewPager;
import cn.jpush.android.api.JPushInterface;
import com.brameria.haiwainet.WithServer;
import com.ralrobex.haike.activity.CommonActivity;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.bean.DingYueInfo;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.engin.DingYueEngin;
import com.ralrobex.haike.fragment.NewsListFragment;
import com.ralrobex.haike.receiver.JPushReceiver;
import com.ralrobex.haike.widget.DuBaoView;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.MainActivity;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.engin.NewsDBHelp;
import com.ralrobex.haike.engin.PdfDBHelp;
import com.ralrobex.haike.utility.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The older haike screens, from their own MainActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HaikeTest extends WithServer {

    /**
     * Builds MainActivity from a launcher intent and takes it through setup and visible, so its
     * views are attached and can be found, clicked and measured.
     */
    static MainActivity main() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
    }

    /**
     * Polls the text tree of a's decor view for up to 10000 ms and returns whatever waitFor
     * returns, so callers wrap it in assertTrue.
     */
    static boolean shows(Activity a, String text) {
        return Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains(text), 10000);
    }

    /**
     * Pops the next intent that from started and checks that it targets c. It then builds c with
     * that same intent, so the extras reach the new activity. If from started nothing, the intent
     * is null and getComponent throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().visible().get();
    }

    @Test
    public void channelNewsListAndDetail() {
        MainActivity main = main();
        // The home list is filled from haike/getChannelNews, and the next line checks that the
        // server log recorded that route.
        assertTrue(shows(main, "各国央行年末议息会议前瞻"));
        assertTrue(server.log.stream().anyMatch(l -> l.contains("haike/getChannelNews")));
        // The view pager can keep several pages alive at once, so the page whose tree holds the
        // headline supplies the list. If no page matches, list stays null and the search below
        // throws.
        ListView list = null;
        for (int n = 0; n < main.home_viewpager.getChildCount(); n++)
            if (Screens.tree(main.home_viewpager.getChildAt(n)).contains("各国央行年末议息会议前瞻")) list = main.home_viewpager.getChildAt(n).findViewById(R.id.listview);
        int pos = 0;
        while (!String.valueOf(list.getItemAtPosition(pos)).contains("各国央行年末议息会议前瞻")) pos++;
        list.performItemClick(null, pos, 0);
        // next() fails unless the click started NewsActivity.
        NewsActivity detail = next(main, NewsActivity.class);
        // Passes only once NewsDBHelp holds, under id 1, an entry whose text contains the article
        // body. This shows the detail was fetched and stored, not just opened.
        assertTrue(Screens.waitFor(() -> String.valueOf(NewsDBHelp.getInstance().findById("1")).contains("多家央行将在本周公布利率决定"), 10000));
    }

    @Test
    public void registerThenLogIn() {
        // register() only taps the button, so the outcome is awaited here.
        UserActivity user = register("li@example.com", "li");
        // getUserInfo becomes non-null once the answer is handled. After that, the saved email is
        // read back from SharedPref and the register screen must be finishing.
        assertTrue(Screens.waitFor(() -> App.getInstance().getUserInfo() != null, 10000));
        assertEquals("li@example.com", SharedPref.getUser(user).email);
        assertTrue(user.isFinishing());
    }

    /** Leaving the register screen before its answer comes: the registration still ends as a success. */
    @Test
    public void registerAnsweredAfterLeavingTheScreen() {
        UserActivity user = register("sun@example.com", "sun");
        user.onBackPressed(); // back to the login screen before the answer, which waits on the main looper
        // The e key is read through the App instance rather than the finished screen, so the check
        // still holds after the screen has left.
        assertTrue(Screens.waitFor(() -> "sun@example.com".equals(SharedPref.getString(App.getInstance(), "e", "")), 10000));
        // The success toast must still appear even though the screen that sent the request is
        // gone.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the register form from the main screen, fills it for the given account and taps register. */
    private UserActivity register(String email, String username) {
        // The same login-entry steps as the login tests, followed by the registration form.
        MainActivity main = main();
        // The condition is never true, so this call only lets time pass while the main screen
        // finishes its first loads. The same holds for the other waitFor calls on false.
        Screens.waitFor(() -> false, 500);
        assertTrue(Screens.clickText(main.getWindow().getDecorView(), "登录/注册"));
        UserActivity user = next(main, UserActivity.class);
        // Regist switches the user screen to its registration form, and the short wait after it
        // lets the form's fields appear before they are filled.
        assertTrue(Screens.clickText(user.getWindow().getDecorView(), "Regist"));
        Screens.waitFor(() -> false, 300);
        type(user, R.id.et_email, email);
        type(user, R.id.et_username, username);
        type(user, R.id.et_password, "secret12");
        // The password and its confirmation match, so the form's own checks let the request
        // through.
        type(user, R.id.et_confirm_password, "secret12");
        ((CheckBox) user.findViewById(R.id.cb_agree)).setChecked(true);
        // The click only sends the request; each caller waits for the answer in its own way.
        user.findViewById(R.id.btn_regist).performClick();
        return user;
    }

    @Test
    public void paperPagesOpenTheirArticles() {
        MainActivity main = main();
        // paperPages turns to the last tab and returns the paper's inner pager once it has an
        // adapter.
        ViewPager pages = paperPages(main);
        // The paper's data gives exactly two pages for the day shown.
        assertEquals(2, pages.getAdapter().getCount());
        DuBaoView page = (DuBaoView) ((ViewGroup) pages).getChildAt(0);
        // A down and an up at the same point (50, 50) form a tap on the first page, and the
        // article under that point opens.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        // NewsActivity is not built here; the started intent is enough to read the article extra.
        Intent open = shadowOf(main).getNextStartedActivity();
        NewsInfo news = (NewsInfo) open.getSerializableExtra("extra_basenews");
        assertEquals("要闻 新闻 1", news.newsTitle);
        // The article link is built on the same server's address with the getdetail.json route and
        // its query.
        assertTrue(news.newsLinkJson.startsWith(StubServer.address() + "i/haiwai/getdetail.json?"));
        assertTrue(server.log.contains("GET i/haiwai/getnews.json"));
        // the directory lists each page's articles in full, and a tapped one opens
        main.findViewById(R.id.container_2).performClick();
        ListView editions = main.findViewById(R.id.directoryView);
        // getCount includes header and footer rows, so the directory has editions only when the
        // count is larger than both together.
        assertTrue(Screens.waitFor(() -> editions.getCount() > editions.getHeaderViewsCount() + editions.getFooterViewsCount(), 10000));
        Screens.waitFor(() -> false, 300);
        // The first row after the headers is an edition, and it holds its own ListView of that
        // edition's articles.
        ListView articles = editions.getChildAt(editions.getHeaderViewsCount()).findViewById(R.id.lv_directory);
        assertTrue(articles.getCount() > 1);
        // Equal item count and child count means every article row was made, so the inner list is
        // shown in full rather than cut to a screenful.
        assertEquals(articles.getCount(), articles.getChildCount());
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        assertEquals("要闻 新闻 1", ((NewsInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("extra_basenews")).newsTitle);
        // 往期: a past day downloads (each article kept) and shows 已下载, then opens, and its page opens its article
        main.findViewById(R.id.container_1).performClick();
        main.findViewById(R.id.container_3).performClick();
        // The grid needs more than one cell, because cell 1 is downloaded and cell 2 is tried
        // below.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.select_pdf_gridview)).getChildCount() > 1, 10000));
        View day = ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.select_pdf_gridview)).getChildAt(1);
        day.findViewById(R.id.down_icon).performClick();
        // Both must hold: the row shows its downloaded label, and PdfDBHelp marks that day as
        // downloaded.
        assertTrue(Screens.waitFor(() -> day.findViewById(R.id.download_txt).isShown() && PdfDBHelp.getInstance().findBy("2026-12-13").isDown(), 10000));
        // A second-page article of that day is kept in NewsDBHelp, so the download stored more
        // than the first page.
        assertTrue(NewsDBHelp.getInstance().findById("2026121322").contains("国际 新闻 2"));
        // a day with one page is refused, and its row stays not downloaded
        View oneDay = ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.select_pdf_gridview)).getChildAt(2);
        // Cell 2's day has one page, so its download ends with the failure toast.
        oneDay.findViewById(R.id.down_icon).performClick();
        assertTrue(Screens.waitFor(() -> "加载失败或当天没有发版".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The download icon shows again, so the row is back to its not-downloaded state.
        assertTrue(Screens.waitFor(() -> oneDay.findViewById(R.id.down_icon).isShown(), 10000));
        // Picking the downloaded day replaces the pager's pages, so its first child must be a
        // different object from the earlier page.
        day.findViewById(R.id.select_pdf_popup_text).performClick();
        assertTrue(Screens.waitFor(() -> pages.getChildCount() > 0 && pages.getChildAt(0) != page, 10000));
        Screens.waitFor(() -> false, 300);
        // The same tap as before, now on the new day's first page.
        pages.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pages.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        // The article that opens comes from the chosen day, which its id shows.
        assertEquals(2026121311L, ((NewsInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("extra_basenews")).newsID);
    }

    /** A touch on a paper page's article that is cancelled (the system takes the gesture) opens no article. */
    @Test
    public void cancelledTouchOnAPaperPageOpensNoArticle() {
        MainActivity main = main();
        // The first child of the paper pager is the page shown first.
        DuBaoView page = (DuBaoView) ((ViewGroup) paperPages(main)).getChildAt(0);
        // Earlier starts are cleared so the null check below sees only this gesture.
        shadowOf(main).clearNextStartedActivities();
        HaikeMoreTest.touch(page, MotionEvent.ACTION_DOWN, 100, 100);
        HaikeMoreTest.touch(page, MotionEvent.ACTION_CANCEL, 100, 100);
        // A down followed by a cancel must start nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        HaikeMoreTest.touch(page, MotionEvent.ACTION_DOWN, 100, 100);
        // A full tap at the same point opens the article, so the quiet half above was not a missed
        // touch point.
        HaikeMoreTest.touch(page, MotionEvent.ACTION_UP, 100, 100);
        assertEquals("要闻 新闻 1", ((NewsInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("extra_basenews")).newsTitle);
    }

    /** The paper's directory, first asked for while the network was down, loads when a day is picked once it is back. */
    @Test
    public void paperDirectoryLoadsAfterAFailedLoad() throws Exception {
        MainActivity main = main();
        // Waits for the tab list to show the paper tab before the network goes down.
        assertTrue(shows(main, "读报"));
        // With the server stopped, the paper tab's load fails. The finally block restarts the
        // server even if the toast wait throws, so later steps and tests have a server.
        server.stop();
        try {
            // The paper is the last tab.
            main.home_viewpager.setCurrentItem(main.home_viewpager.getAdapter().getCount() - 1);
            assertTrue(Screens.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        } finally {
            server.start();
        }
        // With the server back, the past-days picker must open and show at least two days.
        main.findViewById(R.id.container_3).performClick();
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.select_pdf_gridview) != null
                && ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.select_pdf_gridview)).getChildCount() > 1, 10000));
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.select_pdf_gridview)).getChildAt(1).findViewById(R.id.select_pdf_popup_text).performClick();
        // After a day was picked, the directory must load even though its first request failed.
        main.findViewById(R.id.container_2).performClick();
        ListView editions = main.findViewById(R.id.directoryView);
        assertTrue(Screens.waitFor(() -> editions.getCount() > editions.getHeaderViewsCount() + editions.getFooterViewsCount(), 10000));
    }

    /** The directory screen (DirectoryFragment, started here as nothing opens it) lists each edition once after the user asks for more at its end, and closes cleanly. */
    @Test
    public void directoryListsEachEditionOnceAndClosesCleanly() {
        MainActivity main = main();
        com.ralrobex.haike.fragment.DirectoryFragment dir = new com.ralrobex.haike.fragment.DirectoryFragment();
        // commitNow adds the fragment at once, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dir).commitNow();
        ListView list = dir.getView().findViewById(R.id.listview);
        assertTrue(Screens.waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10000));
        // The edition count before asking for more, with header and footer rows left out.
        int editions = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        // Scrolling to the last row brings the load-more footer into view so clickText can find
        // it.
        list.setSelection(list.getCount() - 1);
        Screens.waitFor(() -> false, 300);
        Screens.clickText(list, "查看更多"); // the load-more footer, where the list shows one
        Screens.waitFor(() -> false, 1000);
        // Asking for more must not repeat editions already listed, so the count stays the same.
        assertEquals(editions, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        main.getSupportFragmentManager().beginTransaction().remove(dir).commitNow(); // closing it ends it without a crash
        assertTrue(!dir.isAdded());
    }

    @Test
    public void subscribingAMenuChannelIsSaved() {
        MainActivity main = main();
        // The menu grid must show the channel before it is clicked.
        assertTrue(shows(main, "旅游"));
        CommonActivity channel = channel(main, "旅游");
        assertTrue(shows(channel, "订阅"));
        // btn_dy toggles the subscription for this channel.
        channel.findViewById(R.id.btn_dy).performClick();
        // The subscription is read back through DingYueEngin's store, so the save itself is
        // checked, not only the button text.
        List<DingYueInfo> saved = new DingYueEngin(channel).findAlll(1);
        assertEquals(1, saved.size());
        assertEquals("旅游", saved.get(0).title);
        assertTrue(shows(channel, "已订阅"));
        // A second click on the same button removes the subscription, leaving the store empty.
        channel.findViewById(R.id.btn_dy).performClick();
        assertTrue(new DingYueEngin(channel).findAlll(1).isEmpty());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnUnknownUser() {
        MainActivity main = main();
        Screens.waitFor(() -> false, 500);
        Screens.clickText(main.getWindow().getDecorView(), "登录/注册");
        UserActivity user = next(main, UserActivity.class);
        // The account is added straight into the server's haikeUsers data after the login screen
        // opens. The password typed below does not match it.
        server.list("haikeUsers").add(server.gson.toJsonTree(java.util.Map.of("uid", "7", "username", "wang", "email", "wang@example.com", "password", "right123")));
        type(user, R.id.et_email, "wang@example.com");
        type(user, R.id.et_password, "wrong123");
        // Login sends the email and the wrong password; the answer must be the bad-credentials
        // toast.
        user.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(() -> "用户名或密码错".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Only the email changes; the wrong password stays in its field, and the answer now
        // reports an unknown user.
        type(user, R.id.et_email, "nobody@example.com");
        user.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Neither attempt may leave a signed-in user behind.
        assertEquals(null, App.getInstance().getUserInfo());
    }

    @Test
    public void registerRefusesATakenEmail() {
        MainActivity main = main();
        Screens.waitFor(() -> false, 500);
        Screens.clickText(main.getWindow().getDecorView(), "登录/注册");
        UserActivity user = next(main, UserActivity.class);
        // A registered account with the email that the form below reuses.
        server.list("haikeUsers").add(server.gson.toJsonTree(java.util.Map.of("uid", "8", "username", "zhao", "email", "zhao@example.com", "password", "right123")));
        Screens.clickText(user.getWindow().getDecorView(), "Regist");
        Screens.waitFor(() -> false, 300);
        type(user, R.id.et_email, "zhao@example.com");
        type(user, R.id.et_username, "zhao2");
        type(user, R.id.et_password, "secret12");
        type(user, R.id.et_confirm_password, "secret12");
        // The agreement box is still unchecked, so the form refuses right away with a toast, and
        // no wait is needed.
        user.findViewById(R.id.btn_regist).performClick();
        assertEquals("必须统一用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) user.findViewById(R.id.cb_agree)).setChecked(true);
        // With the box checked, the request goes out, and the server refuses the taken email.
        user.findViewById(R.id.btn_regist).performClick();
        assertTrue(Screens.waitFor(() -> "该 Email 已经被注册".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Only the pre-added account is in haikeUsers, so the refused registration stored nothing.
        assertEquals(1, server.list("haikeUsers").size());
    }

    @Test
    public void openedPushOpensItsNews() {
        Application app = RuntimeEnvironment.getApplication();
        // Two forms of the extras: data as a JSON object, and data as a string holding escaped
        // JSON. Each must produce a NewsActivity intent.
        for (String extras : new String[]{"{\"data\":{\"newsID\":3,\"newsTitle\":\"推送\",\"newsUrl\":\"u\",\"newsType\":1}}",
                "{\"data\":\"{\\\"newsID\\\":4,\\\"newsTitle\\\":\\\"转义\\\"}\"}"}) {
            // The receiver is called directly with the notification-opened action and the extras
            // under JPush's extra key.
            new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras));
            // The receiver starts the activity from the application context, so the intent is
            // popped from the application's queue.
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
            NewsInfo n = (NewsInfo) open.getSerializableExtra("extra_basenews");
            // One assertion serves both loop rounds, so either id and title pair passes.
            assertTrue(n.newsID == 3 && "推送".equals(n.newsTitle) || n.newsID == 4 && "转义".equals(n.newsTitle));
        }
    }

    @Test
    public void threePictureNewsAndPictureChannelList() {
        // A picture channel (picchannel 1) and one item in it with two images are added before the
        // activity starts, so the first loads include them.
        server.list("channels").add(com.google.gson.JsonParser.parseString("{channelCode:'7',channelName:'图片',picchannel:1}"));
        server.list("contents").add(com.google.gson.JsonParser.parseString("{id:'c903',title:'海边日落',summary:'s',releaseTimeStamp:'1797238800000',"
                + "shareUrl:'u',channel:['7'],cover:['" + StubServer.address() + "files/c903_0.png'],imgList:[{url:'a'},{url:'b'}]}"));
        MainActivity main = main();
        assertTrue(shows(main, "各国央行年末议息会议前瞻"));
        ListView list = main.home_viewpager.getChildAt(0).findViewById(R.id.listview);
        // Waits until the first page's list has rows besides its headers and footers.
        assertTrue(Screens.waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10000));
        int at = 0;
        while (!String.valueOf(list.getItemAtPosition(at)).contains("冬季出行指南")) at++;
        // The travel-guide item must use the many-pictures view type.
        assertEquals(NewsListFragment.ITEM_DUOTU, list.getAdapter().getItemViewType(at));
        // The row view the adapter makes for it must contain a view with the id icon3.
        assertTrue(Screens.tree(list.getAdapter().getView(at, null, list)).contains("#icon3"));
        CommonActivity channel = channel(main, "图片");
        // The picture channel's list shows the item's title, and its count reads 2, matching the
        // two imgList entries.
        assertTrue(shows(channel, "#tv_pic_desc \"海边日落\""));
        assertTrue(shows(channel, "#tv_pic_count \"2\""));
    }

    /** Pulling the list down asks for its news again. */
    @Test
    public void pullingTheListDownRefreshesIt() {
        MainActivity main = main();
        assertTrue(shows(main, "各国央行年末议息会议前瞻"));
        ListView list = main.home_viewpager.getChildAt(0).findViewById(R.id.listview);
        // Earlier requests are counted first, so only a new one after the drag passes the wait.
        long asked = server.log.stream().filter(l -> l.contains("haike/getChannelNews")).count();
        HaikeMoreTest.touch(list, MotionEvent.ACTION_DOWN, 100, 100);
        // Moves from y=100 to y=400 in steps of 50, a 300-pixel downward drag, then lifts at 400.
        for (int y = 150; y <= 400; y += 50) HaikeMoreTest.touch(list, MotionEvent.ACTION_MOVE, 100, y);
        HaikeMoreTest.touch(list, MotionEvent.ACTION_UP, 100, 400);
        assertTrue(Screens.waitFor(() -> server.log.stream().filter(l -> l.contains("haike/getChannelNews")).count() > asked, 10000));
    }

    /** An error answer to the channel list (no data) shows the tabs saved at the last start. */
    @Test
    public void aChannelListErrorShowsTheSavedTabs() {
        SharedPref.setInt(RuntimeEnvironment.getApplication(), "versionCode", 15); // as an install past version 15 keeps it: saved tabs stay
        // A first start with the working channel list saves the tabs.
        assertTrue(shows(main(), "读报"));
        // The working channels value is kept so the finally block can put it back.
        com.google.gson.JsonElement channels = server.data.get("channels");
        server.data.add("channels", new com.google.gson.JsonPrimitive("down")); // the list's route answers an error envelope
        long asked = server.log.stream().filter(l -> l.contains("haike/getCustChannel")).count();
        try {
            // A second start must ask for the channel list again, get the error, and still build
            // its tabs.
            MainActivity main = main();
            assertTrue(Screens.waitFor(() -> server.log.stream().filter(l -> l.contains("haike/getCustChannel")).count() > asked, 10000));
            // The tabs come from what the first start saved, six of them, and the paper tab is
            // among them.
            assertTrue(Screens.waitFor(() -> main.home_viewpager.getAdapter() != null && main.home_viewpager.getAdapter().getCount() == 6, 10000));
            assertTrue(shows(main, "读报"));
        } finally {
            server.data.add("channels", channels);
        }
    }

    /** Turns to the paper's tab (the last) and waits for its pages to be laid out. */
    static ViewPager paperPages(MainActivity main) {
        assertTrue(shows(main, "读报"));
        main.home_viewpager.setCurrentItem(main.home_viewpager.getAdapter().getCount() - 1);
        // Waits until the paper's inner pager exists and has an adapter. The extra 300 ms lets its
        // pages be laid out.
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.viewpager) != null
                && ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter() != null, 10000));
        Screens.waitFor(() -> false, 300);
        return main.findViewById(R.id.viewpager);
    }

    /** Opens the menu grid's channel of that name. */
    static CommonActivity channel(MainActivity main, String name) {
        GridView grid = main.findViewById(R.id.gridview);
        // Starts at position 1, skipping the grid's first cell. No name check guards the end, so
        // an absent name runs off the grid.
        int pos = 1;
        while (!name.equals(((ChannelInfo) grid.getItemAtPosition(pos)).channelName)) pos++;
        grid.performItemClick(null, pos, 0);
        return next(main, CommonActivity.class);
    }

    /**
     * Sets the EditText with that id in a to the given text.
     */
    static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }
}
