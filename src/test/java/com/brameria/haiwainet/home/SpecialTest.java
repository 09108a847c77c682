/*
 * Covers the special pages reached from the recommend feed: the native scrolling page with its
 * header and article list, the H5 page whose WebView loads the server's share address, and the
 * webkit bridge calls that page makes back into the app. Each test restarts the stub server, and
 * most reach the page by clicking the special's feed row through AtlasTest.clickInFeed and
 * building the started activity from its Intent. A test that needs other data edits the server's
 * lists before the page is built, because the page asks for them during setup.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.home.activity.H5SpecialActivity;
import com.brameria.haiwainet.ui.home.activity.SpecialScrollingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Specials opened from the recommend feed (contentDetailsType 6): the native page, or the H5 page when isH5 is "1". */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest extends WithServer {

    @Before
    public void freshServer() throws Exception {
        // Restarting before each test gives it a newly started server.
        stopServer();
        startServer();
    }

    @Test
    public void aSpecialInTheFeedShowsItsHeadAndItsArticles() {
        // With isH5 left as seeded on c6, the special's row is expected to start the native
        // SpecialScrollingActivity.
        Intent next = AtlasTest.clickInFeed("专题：留学申请季");
        assertEquals(SpecialScrollingActivity.class.getName(), next.getComponent().getClassName());
        View root = Robolectric.buildActivity(SpecialScrollingActivity.class, next).setup().get().getWindow().getDecorView();
        // Waiting on an article title first means the list answer has arrived, so the header
        // checks that follow read a tree already holding the page's data.
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("留学生如何办理当地银行卡"), 15000));
        String shown = Screens.tree(root);
        // The failure message is the whole rendered tree, so a mismatch shows what was actually on
        // screen.
        assertTrue(shown, shown.contains("#tv_name \"留学申请季\"") && shown.contains("\"从选校到签证\""));
        assertTrue(shown.contains("各国央行年末议息会议前瞻"));
    }

    @Test
    public void anH5SpecialOpensItsPageInTheWebView() {
        // Setting isH5 to "1" on the stored c6 before the click is what sends the same feed row to
        // H5SpecialActivity.
        for (com.google.gson.JsonElement c : server.list("contents"))
            if ("c6".equals(c.getAsJsonObject().get("id").getAsString())) c.getAsJsonObject().addProperty("isH5", "1");
        Intent next = AtlasTest.clickInFeed("专题：留学申请季");
        assertEquals(H5SpecialActivity.class.getName(), next.getComponent().getClassName());
        H5SpecialActivity a = Robolectric.buildActivity(H5SpecialActivity.class, next).setup().get();
        // ShadowWebView records the last loaded URL instead of rendering it; only the prefix up to
        // the platform parameter is asserted, so anything after it is not checked.
        String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServer.address() + "share/c6&haike_news_platform=android"));
        // a content that the page lists, tapped (the page hands the webkit bridge its fields), opens in the article screen
        ((H5SpecialActivity.JsStoneInterface) shadowOf((WebView) a.findViewById(R.id.web_view)).getJavascriptInterface("webkit"))
                .pushNewsDetail("c10", "CT001", "", "", "留学生如何办理当地银行卡", "准备材料与注意事项。", StubServer.address() + "files/c10_0.png");
        // The bridge call above runs on the test thread and must start NewsDetailsActivity with
        // c10, the first pushed field, in the id extra.
        Intent detail = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c10", detail.getStringExtra("id"));
    }

    /** The page's share (the webkit bridge's shareSc, which a WebView calls on its own thread) opens the share sheet. */
    @Test
    public void anH5SpecialsShareOpensTheShareSheet() throws Exception {
        // Starts the H5 page directly through WithServer.start with an outLinkUrl extra, without
        // going through the feed.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("outLinkUrl", StubServer.address() + "share/c6");
        H5SpecialActivity a = start(H5SpecialActivity.class, extras);
        H5SpecialActivity.JsStoneInterface bridge = (H5SpecialActivity.JsStoneInterface) shadowOf((WebView) a.findViewById(R.id.web_view)).getJavascriptInterface("webkit");
        // A one-slot array carries any Throwable out of the lambda, since a lambda can capture
        // only effectively final locals.
        Throwable[] thrown = new Throwable[1];
        // shareSc runs on its own thread, as bridge calls from a WebView do; join() before the
        // assertion makes sure the slot holds the thread's outcome.
        Thread js = new Thread(() -> { try { bridge.shareSc("留学申请季", "", StubServer.address() + "share/c6", "", "c6", "", new String[0], "", "", "CT006"); } catch (Throwable t) { thrown[0] = t; } });
        js.start();
        js.join();
        assertTrue(String.valueOf(thrown[0]), thrown[0] == null);
        // Idling the main looper runs whatever the bridge posted to the UI thread; only after that
        // can the latest dialog be checked as the shown share sheet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.brameria.haiwainet.framework.widget.share.MoreShareDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSpecialsMoreButtonAppendsItsNextPage() {
        Intent next = AtlasTest.clickInFeed("专题：留学申请季");
        for (int i = 1; i <= 4; i++) // with c1 and c10, six items: a first page of five and one more
            server.list("contents").add(com.google.gson.JsonParser.parseString("{\"id\":\"s1a" + i + "\",\"contentType\":\"CT001\",\"title\":\"申请季问答" + i + "\",\"inSpecial\":\"s1\"}"));
        // The four items are added after the feed click but before the page is built, so the
        // page's first list request already includes them.
        SpecialScrollingActivity a = Robolectric.buildActivity(SpecialScrollingActivity.class, next).setup().get();
        View root = a.getWindow().getDecorView();
        // Items 1 to 3 shown and item 4 not shows the first page stopped at five; the more click
        // must then fetch the sixth, after which tv_more is no longer in the tree.
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("申请季问答3"), 15000));
        assertFalse(Screens.tree(root).contains("申请季问答4"));
        a.findViewById(R.id.tv_more).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("申请季问答4"), 15000));
        assertFalse(Screens.tree(root).contains("#tv_more"));
    }

    @Test
    public void aNotInterestedReloadShowsTheOpenedSpecialAgain() {
        Intent next = AtlasTest.clickInFeed("专题：留学申请季");
        SpecialScrollingActivity a = Robolectric.buildActivity(SpecialScrollingActivity.class, next).setup().get();
        View root = a.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("留学生如何办理当地银行卡"), 15000));
        // The extra item is added after the first load has shown, so finding it later proves the
        // page asked for its list again.
        server.list("contents").add(com.google.gson.JsonParser.parseString("{\"id\":\"s1a1\",\"contentType\":\"CT001\",\"title\":\"申请季问答1\",\"inSpecial\":\"s1\"}"));
        // as the news list's "not interested" posts it: the page reloads its own special
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.brameria.haiwainet.receiver.MessageEvent(1039, "0", "c10"));
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("申请季问答1"), 15000));
        assertTrue(Screens.tree(root).contains("#tv_name \"留学申请季\""));
    }

    @Test
    public void aSpecialTheServerNoLongerHasLeavesThePageWithoutItsHead() {
        Intent next = AtlasTest.clickInFeed("专题：留学申请季");
        // Emptying the stored specials before the page is built makes its detail request find no
        // special.
        server.list("specials").asList().clear();
        View root = Robolectric.buildActivity(SpecialScrollingActivity.class, next).setup().get().getWindow().getDecorView();
        // First waits for the server to log the detail request; the 1.5-second wait after it gives
        // the answer time to be handled, since no visible change can be polled for.
        assertTrue(Screens.waitFor(() -> server.log.contains("GET hk-service-special/6.0.0/special/client/every/detail"), 10000));
        Screens.waitFor(() -> false, 1500); // the answer arrives and is handled
        // Neither the special's name nor the lv_content list may be in the tree once the empty
        // answer is handled.
        assertFalse(Screens.tree(root).contains("留学申请季"));
        assertFalse(Screens.tree(root).contains("#lv_content"));
    }
}
