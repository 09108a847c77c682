/*
 * Covers the article detail's side features on a NewsDetailsActivity opened through
 * NewsDetailsTest, with the server restarted before each test. content() returns a record in
 * server data that a test edits before opening. openWithComments opens the article signed in or
 * out and waits for its comments and its author. unguard, laidOut and shownDialog let clicks go
 * through, force list rows to be made, and reach the latest dialog. Each test then clicks its way
 * through a job and checks the screen, the server's stored data, the recorded share, the saved
 * font or the playing service.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** The article detail's other jobs: reply, share, font size, flash comments. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest extends WithServer {

    @Before
    public void freshServer() throws Exception {
        stopServer();
        startServer();
        unguard();
    }

    /** Clears the app's fast-click gap and ButterKnife's one-click-per-frame flag that earlier clicks leave set. */
    static void unguard() throws Exception {
        // Moving the clock a day forward puts any time-based gap since the last click far behind.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1));
        // enabled is a static field, so null stands for the object. Setting it true lets the next
        // ButterKnife-bound click run.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    static JsonObject content(String id) {
        // Returns the object held in server data, so edits to it change what the server has.
        // Returns null when no id matches.
        for (JsonElement e : NewsDetailsTest.server.data.getAsJsonArray("contents")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** v laid out on a phone-sized window (lists in popups and dialogs make their rows in a layout pass). */
    static View laidOut(View v) {
        // Measures at an exact width of 1080 and a height of at most 1920, then lays the view out
        // at its measured height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    static View shownDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    NewsDetailsActivity openWithComments(boolean signedIn) {
        NewsDetailsActivity a = NewsDetailsTest.open();
        // Signed-out runs clear the token explicitly rather than depending on earlier state.
        if (signedIn) signInAs("u1001", "ugc"); else com.brameria.haiwainet.framework.spfs.UserData.setNowToken(null);
        // the comments and the article's details (its author) are answered
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("分析得很到位。") && Screens.tree(a.getWindow().getDecorView()).contains("#tv_author \"环球新闻台\""), 15000));
        return a;
    }

    @Test
    public void aReplyToACommentIsStoredUnderItAndShownBelowIt() {
        NewsDetailsActivity a = openWithComments(true);
        View root = a.getWindow().getDecorView();
        // The first tv_reply in the tree belongs to a shown comment, and it opens the reply
        // dialog.
        root.findViewById(R.id.tv_reply).performClick();
        View d = shownDialog();
        ((EditText) d.findViewById(R.id.edit_text)).setText("同意楼上");
        d.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("同意楼上"), 15000));
        // The reply is found in the server's comments by its text. It must refer to article c1 and
        // carry a parentId.
        JsonObject reply = null;
        for (JsonElement e : server.data.getAsJsonArray("comments")) if ("同意楼上".equals(e.getAsJsonObject().get("content").getAsString())) reply = e.getAsJsonObject();
        assertEquals("c1", reply.get("relatedId").getAsString());
        assertTrue(reply.has("parentId"));
    }

    @Test
    public void aReplyToAReplyGoesUnderTheCommentAddressedToThatReplysAuthor() {
        // A reply cm902 to cm1 by u1003 is stored before the article opens, so it appears in the
        // comment list.
        JsonObject r = VideoDetailTest.comment("cm902", "c1", "我也这么看");
        r.addProperty("parentId", "cm1");
        r.addProperty("mediaId", "u1003");
        r.addProperty("mediaName", "留学小站");
        NewsDetailsActivity a = openWithComments(true);
        android.view.ViewGroup list = a.findViewById(R.id.cel_comment);
        // A one-element array lets the lambda record the row it found.
        View[] row = {null};
        assertTrue(Screens.waitFor(() -> { for (int i = 0; i < list.getChildCount(); i++) if (Screens.tree(list.getChildAt(i)).contains("我也这么看")) row[0] = list.getChildAt(i); return row[0] != null; }, 10000));
        row[0].findViewById(R.id.tv_reply).performClick();
        View d = shownDialog();
        ((EditText) d.findViewById(R.id.edit_text)).setText("说得对");
        d.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("说得对"), 15000));
        // The newest stored comment is the last one in the list.
        JsonObject stored = server.list("comments").get(server.list("comments").size() - 1).getAsJsonObject();
        assertEquals("说得对", stored.get("content").getAsString());
        // The answer goes under top comment cm1, not under the reply, and is addressed to the
        // reply's author by name.
        assertEquals("cm1", stored.get("parentId").getAsString());
        assertEquals("留学小站", stored.get("toMediaName").getAsString());
    }

    @Test
    public void aReplyToACommentDeletedMeanwhileIsRefusedAndNotShown() {
        NewsDetailsActivity a = openWithComments(true);
        // The first stored comment is removed under the server's lock after the list was shown, so
        // the reply's target no longer exists.
        synchronized (server) { server.list("comments").remove(0); }
        a.findViewById(R.id.tv_reply).performClick();
        View d = shownDialog();
        ((EditText) d.findViewById(R.id.edit_text)).setText("还在吗");
        d.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The refused reply is neither shown nor stored.
        assertTrue(!Screens.tree(a.getWindow().getDecorView()).contains("还在吗") && !data().contains("还在吗"));
    }

    @Test
    public void replyingSignedOutOpensTheLoginScreen() {
        NewsDetailsActivity a = openWithComments(false);
        // Earlier starts are cleared so the check reads the intent this click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(R.id.tv_reply).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().contains("Login"));
    }

    @Test
    public void shareHandsTheArticleToTheShareSdk() {
        NewsDetailsActivity a = openWithComments(false);
        // shown is reset so a value from an earlier share cannot pass the check.
        OnekeyShare.shown = null;
        a.findViewById(R.id.ll_share).performClick();
        shownDialog().findViewById(R.id.tv_wx).performClick();
        Map<String, Object> s = OnekeyShare.shown;
        assertEquals(Wechat.NAME, s.get("platform"));
        assertEquals("各国央行年末议息会议前瞻", s.get("title"));
        // The shared link ends with the article's share path.
        assertTrue(String.valueOf(s.get("url")).endsWith("share/c1"));
    }

    @Test
    public void contentAwaitingReviewIsNotShared() {
        // AUDIT-00 marks c1 as awaiting review before the detail opens.
        content("c1").addProperty("auditStatus", "AUDIT-00");
        NewsDetailsActivity a = openWithComments(false);
        OnekeyShare.shown = null;
        a.findViewById(R.id.ll_share).performClick();
        shownDialog().findViewById(R.id.tv_wx).performClick();
        // Nothing reaches the share SDK, and a toast explains why.
        assertEquals(null, OnekeyShare.shown);
        assertEquals("信息待审核，无法分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenFontSizeIsSavedAndSentToTheArticlePage() {
        NewsDetailsActivity a = openWithComments(false);
        a.findViewById(R.id.img_more).performClick();
        shownDialog().findViewById(R.id.tv_font).performClick();
        // rl_big is the large size. It is saved as size_large and sent to the page through
        // hk.method noticeWeb.
        shownDialog().findViewById(R.id.rl_big).performClick();
        assertEquals("size_large", SharedPrefHelper.getInstance(a).getFontMode());
        String js = shadowOf((android.webkit.WebView) a.findViewById(R.id.wv_news_content)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:hk.method('noticeWeb',") && js.contains("large"));
    }

    @Test
    public void theSavedFontSizeIsSentToTheArticleOnceItsPageHasLoaded() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFontMode("size_small");
        NewsDetailsActivity a = openWithComments(false);
        android.webkit.WebView wv = a.findViewById(R.id.wv_news_content);
        // The article page itself is loaded from the share path.
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("share/c1"));
        // onPageFinished is called by hand with the loaded URL, as the WebView would report it.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl()); // as the WebView reports it
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        // The saved small size is sent to the page without any new choice in the dialog.
        assertTrue(js, js.startsWith("javascript:hk.method('noticeWeb',") && js.contains("small"));
    }

    @Test
    public void theArticlePagesPlayControlPlaysAndPausesTheArticlesAudio() throws Exception {
        String audio = content("c1").get("audioUrl").getAsString();
        // Registers a 60000 ms duration for the audio URL so ShadowMediaPlayer can prepare and
        // play it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(audio), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsDetailsActivity a = openWithComments(false);
        // what the page hands the android bridge when its play control is tapped
        Object bridge = shadowOf(a.wvNewsContent).getJavascriptInterface("android");
        // appAudioPlayer is reached by reflection on the bridge, like scaleImg in AtlasTest.
        java.lang.reflect.Method play = bridge.getClass().getDeclaredMethod("appAudioPlayer", String.class);
        play.setAccessible(true);
        play.invoke(bridge, "{\"audioId\":\"c1\",\"audioStatus\":\"play\",\"audioUrl\":\"" + audio + "\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Playback goes through the application-wide PlayService, which reports the id of the
        // audio it plays.
        com.brameria.haiwainet.ui.main.audio.PlayService s = com.brameria.haiwainet.framework.application.SoftApplication.getPlayService();
        assertTrue(Screens.waitFor(s::isPlaying, 5000));
        assertEquals("c1", s.getAudioId());
        // The same audio with status pause must stop the service.
        play.invoke(bridge, "{\"audioId\":\"c1\",\"audioStatus\":\"pause\",\"audioUrl\":\"" + audio + "\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!s.isPlaying());
    }

    @Test
    public void aFlashPhrasePickedInTheDialogIsPostedAsAComment() {
        // flashSwitch 1 turns flash comments on for c1 before it opens.
        content("c1").addProperty("flashSwitch", "1");
        NewsDetailsActivity a = openWithComments(true);
        View root = a.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> a.findViewById(R.id.iv_flash_comment).isShown(), 10000));
        a.findViewById(R.id.iv_flash_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The phrase dialog is a fragment tagged flash_comment; its view holds the phrases.
        View d = a.getSupportFragmentManager().findFragmentByTag("flash_comment").getView();
        assertTrue(Screens.clickText(d, "学习了"));
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("学习了"), 15000));
        // The picked phrase is stored as an ordinary comment.
        assertTrue(data().contains("\"content\":\"学习了\""));
    }

    /** The flash dialog that the system recreates (the screen turned) lists the phrases again. */
    @Test
    public void aRecreatedFlashDialogStillListsThePhrases() {
        content("c1").addProperty("flashSwitch", "1");
        HomeFeedTest.startMain();
        // Clicks the feed row at position 1 and builds the detail from the started intent. The
        // controller is kept so the activity can be recreated.
        HomeFeedTest.list().findViewHolderForAdapterPosition(1).itemView.performClick();
        org.robolectric.android.controller.ActivityController<NewsDetailsActivity> c = org.robolectric.Robolectric.buildActivity(NewsDetailsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertTrue(Screens.waitFor(() -> c.get().findViewById(R.id.iv_flash_comment).isShown(), 10000));
        c.get().findViewById(R.id.iv_flash_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds it again from saved state. The restored
        // flash_comment fragment must list the phrases again.
        c.recreate();
        assertTrue(Screens.tree(c.get().getSupportFragmentManager().findFragmentByTag("flash_comment").getView()).contains("学习了"));
    }

    @Test
    public void theFlashButtonStaysHiddenWhenTheArticleHasFlashCommentsOff() {
        NewsDetailsActivity a = openWithComments(false);
        // Waits until the phrases were requested, so the hidden button reflects their answer
        // rather than an early check.
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("search/comment/every/flashComment")), 10000));
        Screens.waitFor(() -> false, 500); // the phrases come, but the article has them off
        // With flashSwitch left unset, the button stays hidden.
        assertTrue(!a.findViewById(R.id.iv_flash_comment).isShown());
    }

    @Test
    public void aFlashPhrasePickedInTheLiveRoomIsSentAsABarrage() {
        signInAs("u1001", "ugc");
        android.os.Bundle b = new android.os.Bundle();
        b.putString("contentCode", "c9");
        b.putString("contentType", "CT017");
        // TransitIntent starts the live room from the bundle; the intent is then popped and built.
        com.brameria.haiwainet.ui.utils.TransitIntent.intentLiveDetailsActivity(b);
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.brameria.haiwainet.ui.home.activity.LiveRoomActivity room;
        synchronized (server) { room = org.robolectric.Robolectric.buildActivity(com.brameria.haiwainet.ui.home.activity.LiveRoomActivity.class, i).setup().get(); }
        assertTrue(Screens.waitFor(() -> Screens.tree(room.getWindow().getDecorView()).contains("直播：跨年倒计时"), 15000));
        room.findViewById(R.id.iv_flash_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // In the live room, the phrase dialog is the fragment tagged shop_list.
        View d = room.getSupportFragmentManager().findFragmentByTag("shop_list").getView();
        // laidOut forces a layout pass so the dialog's list makes its rows.
        assertTrue(Screens.waitFor(() -> Screens.tree(laidOut(d)).contains("说得好"), 10000));
        assertTrue(Screens.clickText(d, "说得好"));
        // The phrase is stored among the server's barrages rather than its comments.
        assertTrue(Screens.waitFor(() -> data("barrages").contains("说得好"), 10000));
    }
}
