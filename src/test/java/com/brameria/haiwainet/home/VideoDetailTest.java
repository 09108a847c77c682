/*
 * Tests the vertical video detail page and the audio page it links to, with playback provided by
 * Robolectric's ShadowMediaPlayer. Before each test the server is restarted, the c5 and c11 video
 * addresses are registered as playable media lasting 95000 ms with no preparation delay, and a
 * connected wifi network is set. fromFeed, openPage and comment are shared helpers: fromFeed
 * clicks a titled feed row, openPage builds the started page and waits for its data, and comment
 * seeds extra comments. Results are read from the user's history, the server's marks and stored
 * data, and the PlayService state.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.home.activity.AudioDetailActivity;
import com.brameria.haiwainet.ui.home.activity.VideoDetailActivity;
import com.brameria.haiwainet.ui.main.audio.PlayService;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** Video detail (opened from the home feed's video item): playback, comments, like and collect, and its audio page. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends WithServer {

    @Before
    public void freshServer() throws Exception {
        stopServer();
        startServer();
        DetailJobsTest.unguard();
        // the shadowed MediaPlayer plays what it is told it can play (no decoding), on wifi (no mobile-data warning)
        for (String v : new String[]{"c5", "c11"}) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.address() + "files/" + v + ".mp4"), new ShadowMediaPlayer.MediaInfo(95000, 0));
        // The shadowed ConnectivityManager is given an active, connected wifi network, so any
        // network-type check in the page sees wifi.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Clicks the view clickId (the item itself when 0) of the home feed's item titled title; returns the started Intent. */
    static Intent fromFeed(String title, int clickId) {
        // Each row is scrolled to and the looper idled before its holder is read, since a row not
        // yet bound has no holder; a title found in no row leaves the loop without any click.
        HomeFeedTest.startMain();
        RecyclerView list = HomeFeedTest.list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            // clickId 0 clicks the whole row; any other id clicks that child, which must exist in
            // the row or the call fails on null.
            if (Screens.tree(v).contains(title)) { (clickId == 0 ? v : v.findViewById(clickId)).performClick(); break; }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static VideoDetailActivity open() {
        return openPage().get();
    }

    static ActivityController<VideoDetailActivity> openPage() {
        Intent next = fromFeed("视频：极光下的特罗姆瑟", R.id.lins_root);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // Returns the controller rather than the activity so callers can drive the page's later
        // lifecycle steps, as the countdown test does.
        ActivityController<VideoDetailActivity> c = Robolectric.buildActivity(VideoDetailActivity.class, next);
        synchronized (server) { c.setup(); } // the server answers after the page's first layout, as over a network
        VideoDetailActivity a = c.get();
        // Waiting for the seeded commenter's name means the detail data has been shown before the
        // controller is returned.
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("旅行的鱼"), 15000));
        return c;
    }

    /** A comment by 旅行的鱼 on the content on (a copy of the seed's comment). */
    static com.google.gson.JsonObject comment(String id, String on, String text) {
        // A deep copy of the first stored comment keeps its author fields while the edits leave
        // the seed unchanged; id and commentId both take the new id. The comments list must not be
        // empty.
        com.google.gson.JsonObject c = server.list("comments").get(0).getAsJsonObject().deepCopy();
        c.addProperty("id", id);
        c.addProperty("commentId", id);
        c.addProperty("relatedId", on);
        c.addProperty("content", text);
        server.list("comments").add(c);
        return c;
    }

    static boolean inHistory(String id) {
        // The history list is null-checked first because it can be null before anything is saved,
        // and entries match on getId alone.
        return UserData.getMyHistoryList() != null && UserData.getMyHistoryList().stream().anyMatch(b -> id.equals(b.getId()));
    }

    @Test
    public void theVideoStartsPlayingItsAddressAndGoesIntoTheHistory() {
        // Playback is not asserted directly; a history entry for c5 is the observable sign that
        // the player reached playing.
        open();
        // the player reports "playing" once the shadowed MediaPlayer is prepared: the page then keeps the video as seen
        assertTrue(Screens.waitFor(() -> inHistory("c5"), 15000));
    }

    @Test
    public void commentsAreReadAndAWrittenOneIsStoredAndShown() {
        // The comment is seeded before the page opens, so the popup's first list request already
        // includes it.
        comment("cm900", "c5", "极光太美了");
        VideoDetailActivity a = open();
        signInAs("u1001", "ugc");
        a.findViewById(R.id.ll_comment).performClick();
        // The comment list is a PopupWindow; the latest one the application shadow recorded is
        // taken, and its content view is laid out through DetailJobsTest.laidOut each time its
        // tree is read.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View p = pop.getContentView();
        assertTrue(Screens.waitFor(() -> Screens.tree(DetailJobsTest.laidOut(p)).contains("极光太美了"), 15000));
        p.findViewById(R.id.tv_publish_comment).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edit_text)).setText("想去看极光");
        d.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(DetailJobsTest.laidOut(p)).contains("想去看极光"), 15000));
        // The stored comment must be tied to c5 with relatedType CT003 directly before its
        // content.
        assertTrue(data().contains("\"relatedId\":\"c5\",\"relatedType\":\"CT003\",\"content\":\"想去看极光\""));
    }

    @Test
    public void aVideoWithCommentsOffOpensNoCommentList() {
        // Setting commentSwitch to "0" on the stored c5 before opening makes the comment button
        // show a toast; the null popup check proves no list was opened.
        DetailJobsTest.content("c5").addProperty("commentSwitch", "0");
        VideoDetailActivity a = open();
        a.findViewById(R.id.ll_comment).performClick();
        assertEquals("当前内容不支持评论", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void likeAndCollectAreKeptByTheServer() {
        VideoDetailActivity a = open();
        signInAs("u1001", "ugc");
        a.findViewById(R.id.rl_favorite).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        a.findViewById(R.id.ll_collect).performClick();
        assertTrue(Screens.waitFor(() -> marks("up").contains("u1001|c5") && marks("collect").contains("u1001|c5"), 15000));
    }

    static ActivityController<AudioDetailActivity> openAudio() {
        // The audio button on the video page must start AudioDetailActivity, and the controller
        // returned is already set up so callers can move it through its lifecycle.
        open().findViewById(R.id.iv_audio).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AudioDetailActivity.class, next).setup();
    }

    @Test
    public void theAudioPageLikesItsItem() {
        AudioDetailActivity a = openAudio().get();
        signInAs("u1001", "ugc");
        a.findViewById(R.id.lin_like).performClick();
        assertTrue(Screens.waitFor(() -> marks("up").contains("u1001|c5"), 15000));
    }

    @Test
    public void theAudioPageHandsItsItemToThePlayServiceWhichKeepsPlayAndPause() {
        ActivityController<AudioDetailActivity> c = openAudio();
        assertTrue(Screens.tree(c.get().getWindow().getDecorView()).contains("#tv_title \"视频：极光下的特罗姆瑟\""));
        // leaving the page: the service goes on with the same item
        c.pause();
        // After pause the application-wide PlayService must still hold c5 as its current item.
        PlayService s = SoftApplication.getPlayService();
        assertEquals("c5", s.getNowBaseSearchBean().getId());
        assertTrue(Screens.waitFor(s::isPlaying, 5000)); // the audio buffers off the main thread
        // playPause toggles: the first call leaves it paused (isPlaying false, isPause true) and
        // the second resumes playing.
        s.playPause();
        assertFalse(s.isPlaying());
        assertTrue(s.isPause());
        s.playPause();
        assertTrue(s.isPlaying());
    }

    @Test
    public void aVotesCountdownStopsWhenThePageCloses() throws Exception {
        // Adds one vote to c5 with endDate 3600000 before opening, so the page has a countdown to
        // run.
        DetailJobsTest.content("c5").add("votes", com.google.gson.JsonParser.parseString("[{\"id\":\"v1\",\"endDate\":3600000}]"));
        ActivityController<VideoDetailActivity> c = openPage();
        // The page's private videoBeanList is read by reflection to reach the very vote object the
        // countdown changes.
        java.lang.reflect.Field f = VideoDetailActivity.class.getDeclaredField("videoBeanList");
        f.setAccessible(true);
        BaseSearchBean.RelatedVoteBean vote = ((java.util.List<BaseSearchBean>) f.get(c.get())).get(0).getVotes().get(0);
        // After destroy, endDate is read, the thread sleeps 2.5 seconds, and the value must be
        // unchanged; a countdown still running would have changed it.
        c.pause().stop().destroy();
        long left = vote.getEndDate();
        Thread.sleep(2500);
        assertEquals(left, (long) vote.getEndDate());
    }

    @Test
    public void swipingToTheNextVideoPlaysIt() {
        VideoDetailActivity a = open();
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vertical_viewpager)).setCurrentItem(1);
        // Moving the vertical pager to item 1 must play c11, seen as its entry in the history.
        assertTrue(Screens.waitFor(() -> inHistory("c11"), 15000));
    }
}
