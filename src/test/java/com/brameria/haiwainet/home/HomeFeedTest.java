/*
 * Checks the home screen's channel tabs and its first, recommend channel page against the test
 * server under Robolectric. startMain opens the main screen, waits until the recommend list holds
 * its first 10 rows and stores the activity in the static main. page, list, refresh, shows and
 * rowShows all read main, so startMain must run before them; FeedsTest reuses it. Tests that edit
 * the server's contents hold the server's lock and undo the edit in finally.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.activity.ChannelActivity;
import com.brameria.haiwainet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: channel tabs and the recommend feed (refresh, load more) from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends WithServer {

    /**
     * Static so that FeedsTest.tab can start the screen through startMain and then reach it here.
     */
    static MainActivity main;

    static MainActivity startMain() {
        main = Screens.openMain();
        // Waiting for this title first means the feed has answered before the row count is
        // checked.
        assertTrue(shows("各国央行年末议息会议前瞻"));
        // banner, the pinned item, the first batch of 6 and the two adverts
        assertTrue(Screens.waitFor(() -> list().getAdapter().getItemCount() == 10, 10000));
        return main;
    }

    static boolean shows(String text) {
        return Screens.waitFor(() -> Screens.tree(main.getWindow().getDecorView()).contains(text), 20000);
    }

    /** The recommend page (the first channel's page) and its list and refresh layout. */
    static View page() {
        // Re-read on each call, so list() and refresh() always follow the pager's current first
        // child view.
        return ((ViewPager) main.findViewById(R.id.viewpage)).getChildAt(0);
    }

    static RecyclerView list() {
        return page().findViewById(R.id.recycler);
    }

    static CustomSmartRefreshLayout refresh() {
        return page().findViewById(R.id.smart_refresh_layout);
    }

    /** Whether a row of the list shows the text (scrolling to each row), waiting for it. */
    static boolean rowShows(String text) {
        return Screens.waitFor(() -> {
            // Re-reads list() and its item count on every pass, so rows added while waiting are
            // scanned too.
            for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
                list().scrollToPosition(i);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                if (Screens.tree(list()).contains(text)) return true;
            }
            return false;
        }, 10000);
    }

    static long requests(String path) {
        // Matches by the end of each logged line; for example, recommendSearch counts every line
        // ending in that word.
        return server.log.stream().filter(l -> l.endsWith(path)).count();
    }

    @Test
    public void channelTabsComeFromTheServer() {
        startMain();
        assertTrue(shows("推荐"));
        assertTrue(shows("要闻"));
        // The channel named 旅游 has no tab at start; anAddedChannelShowsAsAHomeTab adds it through
        // the channel editor.
        assertFalse(Screens.tree(main.getWindow().getDecorView()).contains("旅游"));
        org.junit.Assert.assertNotNull(Screens.onScreen(main.findViewById(R.id.img_qr_code))); // the scan control sits in the top bar
    }

    @Test
    public void anAddedChannelShowsAsAHomeTab() {
        startMain();
        main.findViewById(R.id.ll_more).performClick();
        // The more button starts ChannelActivity; Robolectric only records the intent, so the
        // editor is built from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        ChannelActivity editor = Robolectric.buildActivity(ChannelActivity.class, next).setup().get();
        View root = editor.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("旅游"), 10000));
        assertTrue(Screens.clickText(root, "旅游"));
        // Closing the editor finishes it. After that the home tabs show the added channel, and the
        // subscription save is requested exactly once.
        editor.findViewById(R.id.iv_close).performClick();
        assertTrue(editor.isFinishing());
        assertTrue(shows("旅游"));
        assertTrue(Screens.waitFor(() -> requests("subscribes/every/save") == 1, 10000));
    }

    @Test
    public void loadMoreAppendsTheNextBatchUntilTheServerHasNoMore() {
        startMain();
        int before = list().getAdapter().getItemCount();
        assertTrue(refresh().autoLoadMore());
        // One load more adds 3 rows, so 10 rows become 13; the server log serves as the failure
        // message.
        assertTrue(server.log.toString(), Screens.waitFor(() -> list().getAdapter().getItemCount() == before + 3, 10000));
        // Position before + 2 is the last new row, so scrolling there renders its title.
        list().scrollToPosition(before + 2);
        assertTrue(shows("留学生如何办理当地银行卡"));
        // the next batch is empty: the list stops loading more
        assertTrue(refresh().autoLoadMore());
        assertTrue(Screens.waitFor(() -> !refresh().isLoading(), 10000));
        // After the server returns an empty batch, the layout refuses a further load, so
        // autoLoadMore returns false and the count stays at before + 3.
        assertFalse(refresh().autoLoadMore());
        assertEquals(before + 3, list().getAdapter().getItemCount());
    }

    @Test
    public void tappingHomeAgainRefreshesAndPutsTheNewBatchFirst() {
        startMain();
        // Counts recommendSearch requests so that the tap can be shown to make exactly one more.
        long calls = requests("recommendSearch");
        main.findViewById(R.id.bt_home).performClick();
        assertTrue(server.log.toString() + Screens.tree(main.getWindow().getDecorView()), shows("已为您加载了3条新信息"));
        assertEquals(calls + 1, requests("recommendSearch"));
        // banner, the pinned item, then the new batch
        assertTrue(Screens.waitFor(() -> {
            list().scrollToPosition(3);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(3);
            return row != null && Screens.tree(row.itemView).contains("视频：伦敦跨年烟花彩排");
        }, 10000));
    }

    /** The server's content with the given id. */
    private com.google.gson.JsonObject article(String id) {
        // Walks the contents list while holding the server's lock; the edits below take the same
        // lock.
        synchronized (server) {
            for (com.google.gson.JsonElement e : server.list("contents"))
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void anArticleWithABreakingPostShowsThePostUnderIt() {
        com.google.gson.JsonObject article = article("c3");
        synchronized (server) {
            // Adds a breakingList with one post to article c3; the finally removes it, so later
            // tests get the article without it.
            article.add("breakingList", com.google.gson.JsonParser.parseString(
                    "[{\"id\":\"c7\",\"mediaName\":\"留学小站\",\"mediaType\":\"ugc\",\"content\":\"联欢会现场座无虚席\"}]"));
        }
        try {
            startMain();
            assertTrue(rowShows("联欢会现场座无虚席"));
        } finally {
            synchronized (server) { article.remove("breakingList"); }
        }
    }

    @Test
    public void anArticleWithAnEmptyCreationTimeIsListed() {
        com.google.gson.JsonObject article = article("c3");
        synchronized (server) {
            // An empty createTimeStamp must not keep c3 out of the list; the finally writes a
            // fixed timestamp back.
            article.addProperty("createTimeStamp", "");
        }
        try {
            startMain();
            assertTrue(rowShows("海外华人社团举办新年联欢"));
        } finally {
            synchronized (server) { article.addProperty("createTimeStamp", "1797231600000"); }
        }
    }

    @Test
    public void theFirstTimeRequestGetsThePushList() throws Exception {
        // Calls RetrofitUtils' private static api() by reflection to get the NetAPI, then posts
        // the JSON body {"page":1} to firstTime directly, without going through the screen.
        java.lang.reflect.Method api = com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils.class.getDeclaredMethod("api");
        api.setAccessible(true);
        java.util.List<com.brameria.haiwainet.ui.home.bean.FirstTimeBean> got = new java.util.ArrayList<>();
        ((com.brameria.haiwainet.framework.network.retrofit.NetAPI) api.invoke(null))
                .firstTime(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"page\":1}")).subscribe(got::add);
        assertTrue(Screens.waitFor(() -> !got.isEmpty(), 10000));
        // The first push entry carries the same title that startMain waits for.
        assertEquals("各国央行年末议息会议前瞻", got.get(0).getData().get(0).getTitle());
    }

    @Test
    public void aFailedRefreshKeepsTheListAndStopsRefreshing() {
        startMain();
        int before = list().getAdapter().getItemCount();
        // Stopping the server makes the refresh request fail; the finally restarts it even when
        // the wait fails, so later tests still have a server.
        server.stop();
        try {
            refresh().autoRefresh();
            assertTrue(Screens.waitFor(() -> !refresh().isRefreshing(), 15000));
        } finally {
            try { server.start(); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        // The failed refresh must leave the rows already loaded in place.
        assertEquals(before, list().getAdapter().getItemCount());
    }
}
