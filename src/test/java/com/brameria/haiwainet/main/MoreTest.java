/*
 * Each test starts a "more" panel through WithServer's start with the extras its opener would
 * pass, then taps one control. It then checks what the stub server recorded, through marks() for
 * actions or data() for stored contents. The @Before step signs user u1001 in on both sides before
 * every test. The last test undoes the local half of that sign-in to reach the signed-out path.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.main.MyPostMoreActivity;
import com.brameria.haiwainet.ui.main.MyTopicMoreActivity;
import com.brameria.haiwainet.ui.main.NewsMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The "more" panels, started with the extras their openers (news list rows, DynamicDetailsActivity) put: not interested, follow the topic's author, delete one's own post. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends WithServer {
    @Before
    public void signIn() {
        // The server-side session and the locally saved user id must both be set. The marks
        // expected below, such as "u1001|c1", start with this id.
        signInAs("u1001", "pgc");
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveUserid("u1001");
    }

    @Test
    public void newsMoreSendsTheChosenReasons() {
        Bundle b = new Bundle();
        // x and y are the screen point of the tapped icon; the panel's placement depends on them,
        // as the next test's comment on y shows.
        b.putInt("x", 600);
        b.putInt("y", 300);
        b.putString("contentId", "c1");
        b.putString("words", "");
        b.putInt("position", 2);
        NewsMoreActivity a = start(NewsMoreActivity.class, b);
        a.findViewById(R.id.bt_cause1).performClick(); // 内容太水
        a.findViewById(R.id.bt_confirm).performClick();
        // The panel closes after confirming, and the marks are read only once it has.
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        // Marks are written as user|target, so "u1001|c1" is the signed-in user's mark on content
        // c1.
        assertTrue(marks("uninterested"), marks("uninterested").contains("u1001|c1"));
    }

    @Test
    public void topicMoreFollowsTheAuthor() {
        Bundle b = new Bundle();
        b.putString("menberId", "u1002");
        b.putInt("x", 200);
        b.putInt("y", 50); // the upper half: the panel opens below the icon
        b.putString("id", "t2");
        // The author starts unfollowed, and the tap must add the mark "u1001|u1002", follower
        // first.
        b.putString("isAtt", "0");
        b.putString("anonymous", "0");
        MyTopicMoreActivity a = start(MyTopicMoreActivity.class, b);
        a.findViewById(R.id.tv_top_blue).performClick();
        assertTrue(marks("follow"), Screens.waitFor(() -> marks("follow").contains("u1001|u1002"), 10000));
    }

    @Test
    public void postMoreDeletesTheUsersOwnPost() {
        // The seeded post p1 belongs to u1001, the signed-in user, so the panel offers deletion.
        // Its title "旧帖" is what the final check looks for in the server's contents.
        server.list("contents").add(com.google.gson.JsonParser.parseString("{\"id\":\"p1\",\"contentType\":\"CT007\",\"mediaId\":\"u1001\",\"title\":\"旧帖\"}"));
        Bundle b = new Bundle(); // as DynamicDetailsActivity's more() puts them, for the signed-in user's own post
        b.putString("menberId", "u1001");
        b.putInt("x", 200);
        b.putInt("y", 50);
        b.putString("postId", "p1");
        b.putString("isAtt", "0");
        b.putString("topicId", "t1");
        b.putString("parentIds", "u1001");
        b.putString("topicMenberId", "u1003");
        MyPostMoreActivity a = start(MyPostMoreActivity.class, b);
        a.findViewById(R.id.tv_top_blue).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The post counts as deleted once its title no longer appears in the server's stored
        // contents.
        assertTrue(Screens.waitFor(() -> !data("contents").contains("旧帖"), 10000));
    }

    @Test
    public void signedOutNewsMoreOpensLogin() {
        // Only the local login flag is cleared; the server-side sign-in from @Before stays.
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveIsLogin(false);
        Bundle b = new Bundle();
        b.putString("contentId", "c1");
        NewsMoreActivity a = start(NewsMoreActivity.class, b);
        // No wait is needed because the panel is already finishing right after setup, having sent
        // the user to login.
        assertTrue(a.isFinishing());
        assertEquals("com.brameria.haiwainet.ui.login.LoginActivity",
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
