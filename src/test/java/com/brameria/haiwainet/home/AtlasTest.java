/*
 * Tests atlases, the picture sets that the recommend feed routes to ShowImagesActivity.
 * clickInFeed starts the home tab through HomeFeedTest, scrolls the feed until a row shows the
 * wanted title, and clicks that row's clickable area. open() builds the activity from the intent
 * that click started. freshServer runs before each test: it restarts the server, starts signed
 * out, and clears click guards through DetailJobsTest.unguard. Tests check the result on screen
 * and in the server's data.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.ScaleImageDetailAty;
import com.brameria.haiwainet.ui.home.activity.ShowImagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stubserver.StubServer;

/** Atlases (picture sets) opened from the recommend feed, as the feed routes them (contentDetailsType 4). */
@RunWith(RobolectricTestRunner.class)
public class AtlasTest extends WithServer {

    @Before
    public void freshServer() throws Exception {
        stopServer();
        startServer();
        // Clearing the token starts each test signed out; tests that need a user call signInAs.
        com.brameria.haiwainet.framework.spfs.UserData.setNowToken(null);
        DetailJobsTest.unguard();
    }

    /** Starts the home tab, clicks the feed item with the title and returns the Intent the app started. */
    static Intent clickInFeed(String title) {
        HomeFeedTest.startMain();
        RecyclerView list = HomeFeedTest.list();
        // Each position is scrolled to and the main looper idled, so its holder is bound before
        // its tree is searched. Positions not bound give null and are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && Screens.tree(h.itemView).contains(title)) { clickable(h.itemView).performClick(); break; }
        }
        // Pops the application's next started intent, which is null if no row matched or the click
        // started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The item's own click area as its holder binds it: the item itself, or its atlas/root/news row. */
    static View clickable(View item) {
        // Returns the item if it has its own listener. Otherwise it returns the first listed child
        // that has one, and falls back to the item itself.
        if (item.hasOnClickListeners()) return item;
        for (int id : new int[]{R.id.ll_atlas, R.id.lins_root, R.id.tv_specialname}) {
            View v = item.findViewById(id);
            if (v != null && v.hasOnClickListeners()) return v;
        }
        return item;
    }

    static ShowImagesActivity open() {
        Intent next = clickInFeed("图集：雪后的京都");
        assertEquals(ShowImagesActivity.class.getName(), next.getComponent().getClassName());
        // open() fails unless the atlas row started ShowImagesActivity.
        return Robolectric.buildActivity(ShowImagesActivity.class, next).setup().get();
    }

    @Test
    public void anAtlasInTheFeedShowsItsPicturesWithTheirCaptions() {
        ShowImagesActivity a = open();
        View root = a.getWindow().getDecorView();
        // The decor view's text tree is the assertion message, so a failed wait shows what was on
        // screen.
        assertTrue(Screens.tree(root), Screens.waitFor(() -> Screens.tree(root).contains("\"京都 1\""), 15000));
        // The counter's total reads /3 for the atlas's three pictures.
        assertTrue(Screens.tree(root).contains("\"/3\""));
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Index 2 is the third picture, so both its caption and the current number must read 3.
        pager.setCurrentItem(2);
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("\"京都 3\"") && Screens.tree(root).contains("\"3\""), 5000));
    }

    @Test
    public void anImageTappedInAnArticleOpensFullScreenAtThatImage() throws Exception {
        NewsDetailsActivity a = NewsDetailsTest.open();
        // the article page's script calls the bridge with the page's image addresses and the tapped one's index
        Object bridge = shadowOf((WebView) a.wvNewsContent).getJavascriptInterface("android");
        // scaleImg is looked up by reflection on the bridge object, and setAccessible allows the
        // call however the method is declared.
        Method scale = bridge.getClass().getDeclaredMethod("scaleImg", String.class, int.class);
        scale.setAccessible(true);
        String base = StubServer.address() + "files/";
        // Two image addresses and index 1, as the page's script would send for a tap on the second
        // image.
        scale.invoke(bridge, "[\"" + base + "c1_0.png\",\"" + base + "c1_1.png\"]", 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScaleImageDetailAty.class.getName(), next.getComponent().getClassName());
        ScaleImageDetailAty s = Robolectric.buildActivity(ScaleImageDetailAty.class, next).setup().get();
        ViewPager pager = s.findViewById(R.id.pager);
        // The full-screen pager holds both addresses and opens at index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theLastPageRecommendsOtherAtlases() {
        ShowImagesActivity a = open();
        // This atlas is added after the screen opened, so finding it on the last page shows that
        // the recommendation list reflects server data added after opening.
        server.list("contents").add(com.google.gson.JsonParser.parseString("{\"id\":\"c40\",\"contentType\":\"CT002\",\"title\":\"图集：初雪的札幌\",\"cover\":[\""
                + StubServer.address() + "files/c4_0.png\"]}"));
        View root = a.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("\"京都 1\""), 15000));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(3);
        assertTrue(Screens.tree(root), Screens.waitFor(() -> Screens.tree(root).contains("#tv_title \"图集：初雪的札幌\""), 15000));
    }

    @Test
    public void aCommentOnAnAtlasIsStoredAndListed() {
        ShowImagesActivity a = open();
        signInAs("u1001", "pgc");
        View root = a.getWindow().getDecorView();
        // The counter reads zero comments before this one is posted.
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("#tv_comment \"0条评论\""), 15000));
        a.findViewById(R.id.tv_publish_comment).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edit_text)).setText("雪景真美");
        d.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("雪景真美"), 15000));
        // The stored comment refers to atlas c4 with content type CT002 and carries the typed
        // text.
        assertTrue(data().contains("\"relatedId\":\"c4\",\"relatedType\":\"CT002\",\"content\":\"雪景真美\""));
    }

    @Test
    public void signedOutCommentingOnAnAtlasAsksToSignIn() {
        ShowImagesActivity a = open();
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("\"京都 1\""), 15000));
        a.findViewById(R.id.tv_publish_comment).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().contains(".ui.login."));
    }

    @Test
    public void likeAndCollectAnAtlasAreKeptByTheServer() {
        ShowImagesActivity a = open();
        signInAs("u1001", "pgc");
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("\"京都 1\""), 15000));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1)); // past the fast-click gap
        // iv_up likes and ll_favorite collects the atlas for the signed-in user.
        a.findViewById(R.id.iv_up).performClick();
        a.findViewById(R.id.ll_favorite).performClick();
        // The server keeps each as a single entry joining the user id and the content id with a
        // bar.
        assertTrue(Screens.waitFor(() -> data().contains("\"up\":[\"u1001|c4\"]") && data().contains("\"collect\":[\"u1001|c4\"]"), 15000));
    }

    @Test
    public void anAtlasTheServerNoLongerHasShowsNoPictures() {
        Intent next = clickInFeed("图集：雪后的京都");
        // The atlas is removed after the click but before the screen is built, so its detail
        // request finds nothing.
        server.list("contents").asList().removeIf(c -> "c4".equals(c.getAsJsonObject().get("id").getAsString()));
        ShowImagesActivity a = Robolectric.buildActivity(ShowImagesActivity.class, next).setup().get();
        assertTrue(Screens.waitFor(() -> server.log.contains("POST search/every/contentDetail"), 10000));
        // The condition is never true; the 1500 ms give the answer time to arrive and be handled.
        Screens.waitFor(() -> false, 1500); // the answer arrives and is handled
        // No adapter was set, so no pictures or captions are shown.
        assertEquals(null, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter());
        assertFalse(Screens.tree(a.getWindow().getDecorView()).contains("京都"));
    }
}
