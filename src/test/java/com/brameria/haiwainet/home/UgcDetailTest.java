/*
 * Exercises the user-post detail screen, opened from the home feed by clicking the ll_all view of
 * the post's row through VideoDetailTest.fromFeed. Before every test the server is restarted and a
 * comment with id cm901 is added on c7, so open can wait for that comment's text as the sign that
 * comments loaded. open sets the session only after the page has started, either signing in as
 * u1001 or clearing the token, and each test then checks rendering, a stored comment, the login
 * redirect or a like mark.
 */
package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.home.activity.UGCDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A user post's detail, opened from the home feed: the post, its comments, commenting and liking. */
@RunWith(RobolectricTestRunner.class)
public class UgcDetailTest extends WithServer {

    @Before
    public void freshServer() throws Exception {
        stopServer();
        startServer();
        DetailJobsTest.unguard();
        // Seeding this comment before any page opens lets open treat its text as proof that the
        // page's comment list arrived.
        VideoDetailTest.comment("cm901", "c7", "排队值得吗？");
    }

    static View open(boolean signedIn) {
        Intent next = VideoDetailTest.fromFeed("今天在大英博物馆排队两小时，值得！", R.id.ll_all);
        assertEquals(UGCDetailsActivity.class.getName(), next.getComponent().getClassName());
        View root = Robolectric.buildActivity(UGCDetailsActivity.class, next).setup().get().getWindow().getDecorView();
        // Setting the token to null makes the page act signed out, which the login-redirect test
        // relies on.
        if (signedIn) signInAs("u1001", "ugc"); else UserData.setNowToken(null);
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("排队值得吗？") && Screens.tree(root).contains("今天在大英博物馆排队两小时，值得！"), 15000));
        return root;
    }

    @Test
    public void showsThePostWithItsAuthorAndComments() {
        String shown = Screens.tree(open(false));
        assertTrue(shown, shown.contains("今天在大英博物馆排队两小时，值得！"));
        assertTrue(shown.contains("旅行的鱼"));
    }

    @Test
    public void aWrittenCommentIsStoredAndShown() {
        View root = open(true);
        root.findViewById(R.id.tv_publish_comment).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edit_text)).setText("下次早点去");
        d.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("下次早点去"), 15000));
        // The stored JSON must hold relatedId c7 and relatedType CT007 directly before the
        // content, in that key order, for this substring check to match.
        assertTrue(data().contains("\"relatedId\":\"c7\",\"relatedType\":\"CT007\",\"content\":\"下次早点去\""));
    }

    @Test
    public void commentingSignedOutOpensTheLoginScreen() {
        View root = open(false);
        // Clearing earlier started activities makes the next one read the one started by the
        // comment tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        root.findViewById(R.id.tv_publish_comment).performClick();
        // Only a class name containing Login is required, so any login activity passes.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().contains("Login"));
    }

    @Test
    public void aLikeIsKeptByTheServer() {
        open(true).findViewById(R.id.ll_like).performClick();
        assertTrue(Screens.waitFor(() -> marks("up").contains("u1001|c7"), 15000));
    }
}
