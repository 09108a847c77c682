package com.brameria.haiwainet.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.attention.activity.DynamicDetailsActivity;
import com.brameria.haiwainet.ui.attention.activity.MoreCommentActivity;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A person's page (follow, unfollow) and a post's page with its comments, as the app's lists open them. */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest extends Social {
    /** u1002's page as u1001 sees it. */
    static PersonageActivity personPage() {
        signIn("u1001");
        Bundle b = new Bundle();
        b.putString("mediaId", "u1002");
        b.putString("mediaType", "ugc");
        PersonageActivity a = start(PersonageActivity.class, b);
        assertTrue(shows(a, "旅行的鱼"));
        return a;
    }

    @Test
    public void personPageFollowsAndUnfollows() {
        PersonageActivity a = personPage();
        a.findViewById(R.id.lins_attention).performClick();
        assertTrue(shows(a, "已关注"));
        assertTrue(data().contains("u1001|u1002"));
        a.findViewById(R.id.lins_attention).performClick();
        assertTrue(Screens.waitFor(() -> !data().contains("u1001|u1002"), 10000));
    }

    /** A follow the server refuses (the session ran out) shows its message and follows no one. */
    @Test
    public void aRefusedFollowChangesNothing() {
        PersonageActivity a = personPage();
        synchronized (server) { server.data.getAsJsonObject("sessions").remove("t-u1001"); }
        a.findViewById(R.id.lins_attention).performClick();
        assertTrue(Screens.waitFor(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(data().contains("u1001|u1002"));
        assertFalse(Screens.tree(a.getWindow().getDecorView()).contains("已关注"));
    }

    /** Signed in as u1002, opens u1003's post c7 and waits for it to show. */
    private DynamicDetailsActivity openStudyPost() {
        signIn("u1002");
        Bundle b = new Bundle();
        b.putString("topicId", "c7");
        b.putString("memberId", "u1003");
        DynamicDetailsActivity a = start(DynamicDetailsActivity.class, b);
        assertTrue(shows(a, "留学小站"));
        return a;
    }

    @Test
    public void dynamicDetailsSendsACommentAndRefusesAnEmptyOne() {
        DynamicDetailsActivity a = openStudyPost();
        ((EditText) a.findViewById(R.id.et_comment)).setText("  ");
        a.findViewById(R.id.tv_send).performClick();
        assertFalse(requested("comment/comments", 500)); // a blank comment is not sent
        ((EditText) a.findViewById(R.id.et_comment)).setText("排队值得");
        a.findViewById(R.id.tv_send).performClick();
        assertTrue(Screens.waitFor(() -> data().contains("排队值得"), 10000));
        assertTrue(shows(a, "tv_pl_num \"1\"")); // the comment count that the reloaded post shows
    }

    /** Tapping the comment input under a scrolled post keeps the shown rows in place when the keyboard shrinks the list. */
    @Test
    public void dynamicDetailsKeepsItsPlaceWhenTheKeyboardOpens() {
        DynamicDetailsActivity a = openStudyPost();
        a.getWindow().getDecorView().getViewRootImpl().touchModeChanged(true); // the window is in touch mode, as a finger leaves it
        android.widget.ListView lv = a.findViewById(R.id.sl_listview);
        lv.scrollListBy(100); // scrolled down into the post
        Screens.waitFor(() -> false, 100);
        int first = lv.getFirstVisiblePosition(), fromBottom = lv.getBottom() - lv.getChildAt(0).getTop();
        a.findViewById(R.id.et_comment).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        View page = ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        page.getLayoutParams().height = page.getHeight() - 200; // the keyboard takes the lower part of the window
        page.requestLayout();
        Screens.waitFor(() -> false, 100);
        assertEquals(first, lv.getFirstVisiblePosition());
        assertEquals(fromBottom, lv.getBottom() - lv.getChildAt(0).getTop());
    }

    @Test
    public void moreCommentShowsTheCommentAsTheArticlesCommentListOpensItAndLikesIt() {
        signIn("u1001");
        Bundle b = new Bundle();
        b.putString("contentType", "CT001");
        b.putString("commentContentType", "CT010");
        b.putString("parentId", "cm1");
        b.putString("relatedId", "c1");
        b.putString("relatedTitle", "各国央行年末议息会议前瞻");
        MoreCommentActivity a = start(MoreCommentActivity.class, b);
        assertTrue(shows(a, "分析得很到位。"));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // its fast-click guard counts from boot
        a.findViewById(R.id.ll_praise).performClick(); // liking it goes through ContentServiceBusiness and its LikeListener
        assertTrue(shows(a, "tv_praise_num \"3\""));
        assertTrue(data().contains("u1001|cm1"));
    }

    /** A row of the strip of people nearby shows the person's name and how far away they are. */
    @Test
    public void aNearbyPersonRowShowsTheNameAndDistance() {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        com.brameria.haiwainet.framework.spfs.SharedPrefHelper.getInstance(c).saveLatitude(35.68);
        com.brameria.haiwainet.framework.spfs.SharedPrefHelper.getInstance(c).saveLongitude(139.76);
        com.brameria.haiwainet.ui.attention.adapter.HlistviewAdapter ad = new com.brameria.haiwainet.ui.attention.adapter.HlistviewAdapter(c);
        ad.setItemList(java.util.Collections.singletonList(new com.google.gson.Gson().fromJson(
                "{\"memberId\":\"u1002\",\"nickName\":\"旅行的鱼\",\"latitude\":35.68,\"longitude\":139.76}", com.brameria.haiwainet.ui.mine.bean.AttentionUserBean.class)));
        String row = Screens.tree(ad.getView(0, null, new android.widget.FrameLayout(c)));
        assertTrue(row, row.contains("#tv_name \"旅行的鱼\"") && row.contains("#tv_distance \"0.00km\""));
    }
}
