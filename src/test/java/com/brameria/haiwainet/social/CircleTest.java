/*
 * Robolectric tests open a circle's page through open, which first marks the first-visit notice as
 * seen. They check what the page shows, joining and liking while signed in, joining while signed
 * out, and an unknown circle id. The find-circle screen is opened with the recommended id and with
 * no extras. The server's stored data is the proof that a join or a like was kept.
 */
package com.brameria.haiwainet.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.circle.activitiy.CircleDetailActivity;
import com.brameria.haiwainet.ui.circle.activitiy.FindCircleActivtiy;
import com.brameria.haiwainet.ui.circle.fragment.CommonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A circle's page as TransitIntent.intentCircleDetailActivtiy opens it: the circle, its posts, joining. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends Social {
    static CircleDetailActivity open(String id) {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstInCircle(); // the first-visit notice animates forever
        Bundle b = new Bundle();
        b.putString(CircleDetailActivity.CIRCLE_ID, id);
        return start(CircleDetailActivity.class, b);
    }

    @Test
    public void circleDetailShowsTheCircleAndItsPostsAndJoins() {
        signIn("u1001");
        CircleDetailActivity a = open("ci1");
        assertTrue(shows(a, "旅行圈"));
        assertTrue(shows(a, "旅行的鱼  发起"));
        // The page's CommonFragment holds the circle's posts; at least one post must load.
        CommonFragment all = (CommonFragment) a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CommonFragment).findFirst().get();
        assertTrue(Screens.waitFor(() -> all.getNewsInfoAdapter().getItemCount() > 0, 10000));
        // Joining updates the count text on the page and stores the user and circle pair on the
        // server.
        a.findViewById(R.id.tv_status).performClick();
        assertTrue(shows(a, "1打卡"));
        assertTrue(data().contains("u1001|ci1"));
    }

    @Test
    public void joiningSignedOutOpensLoginAndAMissingCircleShowsNothing() {
        // With no user info, joining opens the login screen.
        com.brameria.haiwainet.framework.spfs.UserData.setUserInfo(null);
        CircleDetailActivity a = open("ci2");
        assertTrue(shows(a, "留学生活"));
        a.findViewById(R.id.tv_status).performClick();
        // peekNextStartedActivity does not remove the intent, so the check can be repeated while
        // polling.
        assertTrue(Screens.waitFor(() -> { android.content.Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().endsWith("LoginRegisterActivity"); }, 5000));
        CircleDetailActivity none = open("nope");
        // Waiting for the request means the empty page is checked after the server has answered
        // for the unknown id.
        assertTrue(requested("sns/circles/every/nope", 10000));
        assertFalse(Screens.tree(none.getWindow().getDecorView()).contains("发起"));
    }

    @Test
    public void likingACircleIsKeptByTheServer() {
        signIn("u1001");
        CircleDetailActivity a = open("ci2");
        assertTrue(shows(a, "留学生活"));
        a.findViewById(R.id.tv_like).performClick();
        // The collect array must hold exactly this one pair.
        assertTrue(Screens.waitFor(() -> data().contains("\"collect\":[\"u1001|ci2\"]"), 10000));
    }

    @Test
    public void findCircleListsAllCirclesAndSaysWhenNoneAreMine() { // as HorCircleHodler and DiscoverPopularCircleHolder open it
        com.brameria.haiwainet.framework.spfs.UserData.setUserInfo(null);
        Bundle b = new Bundle();
        // With the recommended circle id the screen lists every circle. With no extras and no user
        // it shows the "none followed" message.
        b.putString(CircleDetailActivity.CIRCLE_ID, FindCircleActivtiy.commendCirlceId);
        assertTrue(shows(start(FindCircleActivtiy.class, b), "旅行圈"));
        assertTrue(shows(start(FindCircleActivtiy.class, null), "还没有关注圈子"));
    }
}
