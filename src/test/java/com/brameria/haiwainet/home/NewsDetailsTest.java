/*
 * Drives the article detail screen under Robolectric against the stub server that WithServer
 * starts, each test on a freshly restarted server. Most tests open the article by clicking the
 * second row of the home feed, build the started activity from that Intent, and poll the rendered
 * view tree until the server's data shows. Reads are checked as text in Screens.tree, and writes
 * through the server's stored data or its marks lists. Tests that write sign in only after the
 * page has started, since starting it may drop an earlier session.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.WithServer;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Article detail, opened from the recommend feed as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest extends WithServer {

    @Before
    public void freshServer() throws Exception {
        // Stopping and then starting means each test talks to a newly started server rather than
        // one left running by the test before.
        stopServer();
        startServer();
        DetailJobsTest.unguard();
    }

    /**
     * Opens the article the way a user does: it clicks adapter position 1 of the home feed, takes
     * the Intent that click started, checks that it targets NewsDetailsActivity, and builds the
     * activity from that same Intent so its extras are the ones the feed set. If position 1 holds
     * anything other than an article, the class-name assertion fails.
     */
    static NewsDetailsActivity open() {
        HomeFeedTest.startMain();
        HomeFeedTest.list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, so its requests are
        // already issued on return; answers come later, which is why every test polls with
        // Screens.waitFor.
        return Robolectric.buildActivity(NewsDetailsActivity.class, next).setup().get();
    }

    @Test
    public void showsTheArticleFromTheServer() {
        NewsDetailsActivity a = open();
        View root = a.getWindow().getDecorView();
        // the article's author and its comment count, as the server computed them (the body is a WebView)
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("#tv_comment_num \"1\""), 15000));
        assertTrue(Screens.tree(root).contains("#tv_author \"环球新闻台\""));
        // Either request path counts as the detail load, so the check holds whichever endpoint the
        // screen uses for the article.
        assertTrue(server.log.stream().anyMatch(l -> l.contains("contentDetail") || l.contains("news/publish/c1")));
    }

    @Test
    public void readsTheCommentsFromTheServer() {
        View root = open().getWindow().getDecorView();
        // Waits up to 15 seconds for a seeded comment's text, then expects its commenter's name in
        // the same tree.
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("分析得很到位。"), 15000));
        assertTrue(Screens.tree(root).contains("旅行的鱼"));
    }

    @Test
    public void writesACommentTheServerStoresAndTheScreenShows() {
        NewsDetailsActivity a = open();
        signInAs("u1001", "ugc"); // after the start, which may drop a session that earlier tests left
        View root = a.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("分析得很到位。"), 15000));
        // Tapping the publish field opens a dialog, and the test fills and sends through the
        // latest dialog's decor view, so no other dialog may open between these steps.
        a.findViewById(R.id.tv_publish_comment).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edit_text)).setText("写得好");
        d.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("写得好"), 15000));
        // Checks the server's stored data, so the text must have been saved and not only echoed on
        // screen.
        assertTrue(data().contains("\"content\":\"写得好\""));
    }

    @Test
    public void likeAndCollectAreKeptByTheServer() {
        NewsDetailsActivity a = open();
        signInAs("u1001", "ugc"); // after the start, which may drop a session that earlier tests left
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("#tv_author \"环球新闻台\""), 15000));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1)); // past the fast-click gap that earlier tests' clicks set
        // The top-bar like and the collect button are clicked back to back, and the poll below
        // needs the pair u1001|c1 in both marks lists, so both requests must reach the server.
        a.findViewById(R.id.rl_favorite).performClick();
        a.findViewById(R.id.ll_collect).performClick();
        assertTrue(Screens.waitFor(() -> marks("up").contains("u1001|c1") && marks("collect").contains("u1001|c1"), 15000));
    }

    @Test
    public void anArticleWithoutACreateTimeCanBeLiked() {
        // Removing createTimeStamp from the stored c1 before opening makes the server send the
        // article without that field, so the like below runs with it absent.
        for (com.google.gson.JsonElement c : server.list("contents"))
            if ("c1".equals(c.getAsJsonObject().get("id").getAsString())) c.getAsJsonObject().remove("createTimeStamp");
        NewsDetailsActivity a = open();
        signInAs("u1001", "ugc");
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("#tv_author \"环球新闻台\""), 15000));
        a.findViewById(R.id.ll_like).performClick(); // the centre like, which has no fast-click gap
        assertTrue(Screens.waitFor(() -> marks("up").contains("u1001|c1"), 15000));
    }

    @Test
    public void videoDetailShowsTheVideoFromTheServer() {
        // Scans every feed row, scrolling it into place and idling the main looper so its holder
        // is bound before being read. It then clicks lins_root on the first row whose text holds
        // the video title; with no match, nothing is clicked.
        HomeFeedTest.startMain();
        androidx.recyclerview.widget.RecyclerView list = HomeFeedTest.list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (Screens.tree(v).contains("视频：极光下的特罗姆瑟")) { v.findViewById(R.id.lins_root).performClick(); break; }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        View root = Robolectric.buildActivity(VideoDetailActivity.class, next).setup().get().getWindow().getDecorView();
        // Both the video's title and the seeded commenter's name have to appear before the test
        // passes.
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("视频：极光下的特罗姆瑟"), 15000));
        assertTrue(Screens.tree(root).contains("旅行的鱼"));
    }
}
