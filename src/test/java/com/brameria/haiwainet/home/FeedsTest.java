/*
 * Drives the home screen's channel pages under Robolectric against the test server. Each test
 * edits the server's channel list so that one channel shows as a home tab with a chosen template,
 * then starts the main screen, selects that tab and checks the fragment built for it. tab marks
 * the channel, works out its tab index and waits for find to locate the page among the child
 * fragments of the main screen's added fragments. shows and hasRow then scroll the page's list row
 * by row and search the rendered view tree for a text.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.home.fragment.AbroadFragment;
import com.brameria.haiwainet.ui.home.fragment.ConsulFragment;
import com.brameria.haiwainet.ui.home.fragment.HomeAttentionFragment;
import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.home.fragment.StudyAbroadFragment;
import com.brameria.haiwainet.ui.home.fragment.WebFragment;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.nearbyNew.ConsulWebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The home tab's other channel pages, each picked by its channel's template as HomeFragment.addColumn picks it. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends WithServer {

    /**
     * Stops and restarts the shared server before every test and clears the stored token, so a
     * test is signed out unless it calls signInAs.
     */
    @Before
    public void freshServer() throws Exception {
        stopServer();
        startServer();
        UserData.setNowToken(null);
    }

    /** Shows the channel as a home tab (with the template, when given), selects it and returns its page. */
    static <T extends Fragment> T tab(String code, String template, Class<T> type) {
        // index counts only the channels flagged default before the matched one, since only those
        // get tabs. For example, with A and C default, B not, and the target D fourth, shown is 2
        // when D is reached, so D's tab index is 2.
        int index = 0, shown = 0;
        for (JsonElement e : server.list("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (code.equals(c.get("channelCode").getAsString())) {
                // The channel is flagged default before the count check below, so it also counts
                // as a tab for the channels after it.
                c.addProperty("isDefault", 1);
                // A null template leaves the channel's own templateType as the server has it;
                // otherwise the given JSON string replaces it.
                if (template != null) c.addProperty("templateType", template);
                index = shown;
            }
            if ("1".equals(c.get("isDefault").getAsString())) shown++;
        }
        // The main screen starts only after the edits, so its channel request sees the changed
        // list.
        MainActivity main = HomeFeedTest.startMain();
        ((ViewPager) main.findViewById(R.id.viewpage)).setCurrentItem(index);
        // The fragment and its view may appear only after the pager selects the tab, so the test
        // waits up to 10 seconds for both before returning the page.
        assertTrue(Screens.waitFor(() -> find(main, code, type) != null && find(main, code, type).getView() != null, 10000));
        return find(main, code, type);
    }

    /** The channel's page: the fragment of the type whose arguments name the channel. */
    static <T extends Fragment> T find(MainActivity main, String code, Class<T> type) {
        // Searches one level down, in the child fragments of each added top-level fragment. A page
        // matches by its type and by the channel code under either the columnId or the channelCode
        // argument key; the method returns null until such a page exists.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.isAdded()) for (Fragment g : f.getChildFragmentManager().getFragments())
                if (type.isInstance(g) && g.getArguments() != null
                        && (code.equals(g.getArguments().getString("columnId")) || code.equals(g.getArguments().getString("channelCode")))) return type.cast(g);
        return null;
    }

    /** Whether the page's list shows the text in one of its rows (scrolling to each row), waiting for it. */
    static boolean shows(Fragment f, String text) {
        return Screens.waitFor(() -> hasRow(f, text), 15000);
    }

    static boolean hasRow(Fragment f, String text) {
        // ConsulFragment keeps its list under rv_discover, while the other pages use recycler.
        RecyclerView list = f.getView().findViewById(f instanceof ConsulFragment ? R.id.rv_discover : R.id.recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and the main looper idled, so the row is bound before
            // its text is searched; a row that is never bound would not appear in the tree.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (Screens.tree(list).contains(text)) return true;
        }
        // Returns false at once without waiting, so a negative check sees only the rows present
        // right now.
        return false;
    }

    @Test
    public void aChannelWithoutTemplateListsItsOwnArticles() {
        OtherFragment page = tab("2", null, OtherFragment.class);
        assertTrue(shows(page, "海外华人社团举办新年联欢"));
        // This runs after shows succeeded, so the list has loaded and a missing row means the
        // channel's list leaves it out.
        assertFalse(hasRow(page, "冬季出行指南"));
    }

    @Test
    public void theSpecialsChannelListsOnlyItsSpecials() {
        OtherFragment page = tab("5", "{\"templateType\": \"specialIndex\"}", OtherFragment.class);
        assertTrue(shows(page, "专题：留学申请季"));
        assertFalse(hasRow(page, "留学生如何办理当地银行卡"));
    }

    @Test
    public void theFollowChannelListsTheFollowedAuthorsContents() {
        // Signs in as u1001 and records a follow mark from u1001 to u1003 on the server, so the
        // follow channel has an author to list.
        signInAs("u1001", "pgc");
        mark("follow", "u1001", "u1003");
        HomeAttentionFragment page = tab("4", "{\"templateType\": \"followIndex\"}", HomeAttentionFragment.class);
        assertTrue(shows(page, "今天在大英博物馆排队两小时"));
        assertTrue(shows(page, "留学生如何办理当地银行卡"));
        assertFalse(hasRow(page, "海外华人社团举办新年联欢"));
    }

    /** A row of the follow channel whose item came without its counts, liked and commented on from its bottom bar: each counts 1. */
    @Test
    public void aRowWithoutCountsCountsTheLikeAndCommentFromItsBar() throws Exception {
        signInAs("u1001", "pgc");
        mark("follow", "u1001", "u1003");
        HomeAttentionFragment page = tab("4", "{\"templateType\": \"followIndex\"}", HomeAttentionFragment.class);
        assertTrue(shows(page, "留学生如何办理当地银行卡"));
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        View row = null;
        // The loop has no bound; shows above has already proved that a row with this text exists.
        for (int i = 0; row == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (Screens.tree(list.findViewHolderForAdapterPosition(i).itemView).contains("留学生如何办理当地银行卡")) row = list.findViewHolderForAdapterPosition(i).itemView;
        }
        // Reads the holder's private newsInfo field by reflection to reach the item the row is
        // bound to, so that its counts can be cleared.
        java.lang.reflect.Field f = list.getChildViewHolder(row).getClass().getDeclaredField("newsInfo");
        f.setAccessible(true);
        com.brameria.haiwainet.ui.video.bean.BaseSearchBean item = (com.brameria.haiwainet.ui.video.bean.BaseSearchBean) f.get(list.getChildViewHolder(row));
        item.setCommentCount(null); // as a server that leaves the counts out sends them
        item.setUpCount(null);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1)); // past the fast-click gap
        row.findViewById(R.id.ll_bottom_function).findViewById(R.id.ll_like).performClick();
        // Waits for the server's up marks to record u1001 on c10 and for the item's up count to go
        // from null to "1".
        assertTrue(Screens.waitFor(() -> marks("up").contains("u1001|c10") && "1".equals(item.getUpCount()), 10000));
        row.findViewById(R.id.ll_bottom_function).findViewById(R.id.ll_comment).performClick();
        // The comment button opens a dialog; the latest dialog's window holds the text box and the
        // send button.
        View d = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) d.findViewById(R.id.edit_text)).setText("很实用");
        d.findViewById(R.id.tv_send).performClick();
        View bar = row.findViewById(R.id.ll_bottom_function);
        // Passes once the server's comments contain the text and the bar's tv_comment shows 1,
        // counted up from the cleared null.
        assertTrue(Screens.waitFor(() -> data("comments").contains("很实用") && Screens.tree(bar).contains("tv_comment \"1\""), 10000));
    }

    @Test
    public void signedOutTheFollowChannelAsksToFindAuthorsAndLoadsNothing() {
        // Without signInAs the token stays null from freshServer, so the page shows the no-follow
        // view, hides the data view and its adapter holds no rows.
        HomeAttentionFragment page = tab("4", "{\"templateType\": \"followIndex\"}", HomeAttentionFragment.class);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_noattention).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.rl_have_data).getVisibility());
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void theStudyAbroadChannelListsItsArticles() {
        StudyAbroadFragment page = tab("5", "{\"templateType\": \"liuxueIndex\"}", StudyAbroadFragment.class);
        assertTrue(shows(page, "留学生如何办理当地银行卡"));
    }

    @Test
    public void aRefreshOfTheStudyAbroadChannelKeepsItsHeadersAndReplacesItsArticles() {
        StudyAbroadFragment page = tab("5", "{\"templateType\": \"liuxueIndex\"}", StudyAbroadFragment.class);
        assertTrue(shows(page, "留学生如何办理当地银行卡"));
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout refresh = page.getView().findViewById(R.id.smart_refresh_layout);
        // Waits for the first load's refresh to finish before counting, so the count covers the
        // whole first load.
        assertTrue(Screens.waitFor(() -> !refresh.isRefreshing(), 10000));
        int rows = list.getAdapter().getItemCount();
        assertTrue(refresh.autoRefresh());
        assertTrue(Screens.waitFor(() -> !refresh.isRefreshing(), 10000));
        // An equal count shows the refresh replaced the articles instead of appending to them,
        // with the header rows kept.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void theConsularChannelListsItsArticles() {
        // Channel 4 is reused with the consular template, whose JSON also carries a data field;
        // the other channel's article must not appear.
        ConsulFragment page = tab("4", "{\"templateType\": \"lingshiIndex\", \"data\": \"1006\"}", ConsulFragment.class);
        assertTrue(shows(page, "冬季出行指南：欧洲圣诞市集"));
        assertFalse(hasRow(page, "海外华人社团举办新年联欢"));
    }

    @Test
    public void theConsularChannelShowsItsSafetyReminders() {
        ConsulFragment page = tab("4", "{\"templateType\": \"lingshiIndex\", \"data\": \"1006\"}", ConsulFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rv_discover);
        // Position 1 is scrolled into view on each poll, because the reminder list sits in that
        // row and a RecyclerView binds only rows it lays out.
        assertTrue(Screens.waitFor(() -> {
            list.scrollToPosition(1);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewById(R.id.rv_consul_safety_reminder);
            return row != null && Screens.tree(row).contains("冬季出行指南：欧洲圣诞市集");
        }, 15000));
    }

    @Test
    public void theSafetyReminderMoreOpensTheChannelsReminderPage() {
        // The reminder URL points at the server's share path and goes into the template as
        // tixingUrl; the test checks that the same URL reaches the web view.
        String url = StubServer.address() + "share/c2";
        ConsulFragment page = tab("4", "{\"templateType\": \"lingshiIndex\", \"data\": \"1006\", \"tixingUrl\": \"" + url + "\"}", ConsulFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rv_discover);
        assertTrue(Screens.waitFor(() -> {
            list.scrollToPosition(1);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewById(R.id.rv_consul_safety_reminder);
            return row != null && Screens.tree(row).contains("冬季出行指南：欧洲圣诞市集");
        }, 15000));
        ((View) list.findViewById(R.id.rv_consul_safety_reminder).getParent()).findViewById(R.id.tv_more).performClick();
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that intent by hand to check what its web view loads.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsulWebViewActivity.class.getName(), open.getComponent().getClassName());
        ConsulWebViewActivity web = Robolectric.buildActivity(ConsulWebViewActivity.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theForwardChannelAsksForItsOwnMixedList() {
        // AbroadAdapter hands RecommendAdapter no list (its rows no longer fit that adapter), so the page shows no rows
        tab("2", "{\"templateType\": \"forward\"}", AbroadFragment.class);
        // Passes once the server log shows the GET for channel 2's mixed list.
        assertTrue(Screens.waitFor(() -> server.log.contains("GET hk-service-news/channels/mixed/2"), 10000));
    }

    @Test
    public void theH5ChannelOpensItsLinkInTheWebView() {
        // The link comes from the channel's linkUrl, set before tab starts the main screen; the
        // html5 template makes the page a WebFragment.
        for (JsonElement e : server.list("channels"))
            if ("4".equals(e.getAsJsonObject().get("channelCode").getAsString())) e.getAsJsonObject().addProperty("linkUrl", StubServer.address() + "share/c2");
        WebFragment page = tab("4", "{\"templateType\": \"html5\"}", WebFragment.class);
        assertEquals(StubServer.address() + "share/c2", shadowOf((WebView) page.getView().findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
