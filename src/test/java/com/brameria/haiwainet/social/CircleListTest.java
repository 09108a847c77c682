/*
 * Robolectric tests cover a circle's page clicks, the topic and circle bottom sheets of the
 * publish screen, and the circle channel on the home tab. Static helpers are shared with other
 * test classes. next takes the next started activity intent. dialog dumps the showing dialog.
 * click moves the clock past the fast-click guards before clicking. showsIn waits and fails with a
 * dump. openCircleTab adds a circle channel to the server's data and then opens it on the main
 * screen. find searches nested fragment managers for the channel's fragment.
 */
package com.brameria.haiwainet.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.circle.activitiy.CircleDetailActivity;
import com.brameria.haiwainet.ui.circle.fragment.MyCircleNewsFragment;
import com.brameria.haiwainet.framework.widget.dialog.CircleBottomSheetDialog;
import com.brameria.haiwainet.framework.widget.dialog.HuatiBottomSheetDialog;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The circle list (a "friendsCircle" channel on the home tab) and the clicks of a circle's page. */
@RunWith(RobolectricTestRunner.class)
public class CircleListTest extends Social {
    /**
     * The one-slot array lets the lambda store the intent. getNextStartedActivity removes the
     * intent it returns, so each call takes a different start. The method returns null after 5 s.
     */
    static Intent next() {
        Intent[] i = new Intent[1];
        Screens.waitFor(() -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return i[0];
    }

    /**
     * Returns an empty string when no dialog exists or the newest one is hidden, so a contains
     * check fails cleanly instead of throwing.
     */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : Screens.tree(d.getWindow().getDecorView());
    }

    static void click(View v) {
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // the fast-click guards
        v.performClick();
        // The 100 ms wait lets work posted by the click run before the caller checks anything.
        Screens.waitFor(() -> false, 100);
    }

    @Test
    public void circlePageAvatarBriefNoticeAndPublishClicksDoTheirJobs() {
        signIn("u1001");
        CircleDetailActivity a = CircleTest.open("ci1");
        assertTrue(shows(a, "旅行的鱼  发起"));
        click(a.findViewById(R.id.iv_bg)); // the cover, large
        Intent big = next();
        assertTrue(big.getComponent().getClassName().endsWith("ScaleImageDetailAty"));
        // The cover opens the image viewer with the circle's image as the first url.
        assertTrue(big.getStringArrayListExtra("image_urls").get(0).endsWith("files/ci1.png"));
        click(a.findViewById(R.id.tv_sub));
        assertTrue(dialog().contains("分享旅途见闻"));
        // Closing each dialog keeps the next dialog() call from reading a dialog that is still
        // open.
        ShadowDialog.getLatestDialog().dismiss();
        click(a.findViewById(R.id.iv_notice));
        assertTrue(dialog().contains("欢迎加入"));
        ShadowDialog.getLatestDialog().dismiss();
        click(a.findViewById(R.id.tv_publish)); // the publish choices; a post goes to this circle
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_publish));
        Intent post = next();
        assertTrue(post.getComponent().getClassName().endsWith("PublishActivity"));
        // The post carries circle ci1 in its "circleBean" extra.
        assertEquals("ci1", ((com.brameria.haiwainet.ui.circle.bean.CircleBean) post.getSerializableExtra("circleBean")).getId());
        // Without a token, publishing opens the login screen instead of the publish choices.
        UserData.setNowToken(null);
        click(a.findViewById(R.id.tv_publish));
        assertTrue(next().getComponent().getClassName().endsWith("LoginRegisterActivity"));
    }

    @Test
    public void aPostFromTheCirclePagePicksItsTopicFromTheBottomSheet() {
        signIn("u1001");
        CircleDetailActivity a = CircleTest.open("ci1");
        assertTrue(shows(a, "旅行的鱼  发起"));
        click(a.findViewById(R.id.tv_publish));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_publish));
        PublishActivity p = Robolectric.buildActivity(PublishActivity.class, next()).setup().get();
        click(p.findViewById(R.id.lin_huati));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the sheet opens after 200 ms
        // The sheet is a fragment, so it is found in the fragment manager instead of through
        // ShadowDialog.
        View sheet = p.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HuatiBottomSheetDialog).findFirst().get().getView();
        RecyclerView topics = sheet.findViewById(R.id.lv_huati);
        assertTrue(showsIn(topics, "跨年去哪儿"));
        // The loop checks only the rows the RecyclerView has laid out, and it clicks the one whose
        // text holds the topic.
        for (int i = 0; i < topics.getChildCount(); i++)
            if (Screens.tree(topics.getChildAt(i)).contains("跨年去哪儿")) topics.getChildAt(i).findViewById(R.id.ll_huati).performClick();
        // Choosing a topic writes it into the post text with a leading "#".
        assertTrue(((android.widget.EditText) p.findViewById(R.id.et_content)).getText().toString().contains("#跨年去哪儿"));
    }

    /** The circle sheet of the publish screen that the system recreates (the screen turned) lists the circles again. */
    @Test
    public void aRecreatedCircleSheetListsTheCirclesAgain() {
        signIn("u1001");
        org.robolectric.android.controller.ActivityController<PublishActivity> c = Robolectric.buildActivity(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtras(new android.os.Bundle())).setup();
        click(c.get().findViewById(R.id.lin_circle));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the sheet opens after 200 ms
        // recreate destroys the activity and builds a new one. The fragment manager brings the
        // sheet back, so it is looked up in the new activity's fragments.
        c.recreate();
        View sheet = c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CircleBottomSheetDialog).findFirst().get().getView();
        assertTrue(showsIn(sheet.findViewById(R.id.lv_circle), "旅行圈"));
    }

    /** Starts the app with a circle channel on the home tab and opens it. */
    static MyCircleNewsFragment openCircleTab() {
        // templateType is a JSON text inside a JSON string, which is why its quotes are escaped
        // twice.
        server.data.getAsJsonArray("channels").add(JsonParser.parseString("{\"channelCode\":\"9\",\"channelName\":\"圈子\",\"isDefault\":1,\"templateType\":\"{\\\"templateType\\\": \\\"friendsCircle\\\"}\"}"));
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstLogin(); // else the first start signs out
        MainActivity main = Screens.openMain();
        assertTrue(shows(main, "圈子"));
        // The channel tab is clicked by its visible name.
        assertTrue(Screens.clickText(main.getWindow().getDecorView(), "圈子"));
        MyCircleNewsFragment[] f = new MyCircleNewsFragment[1];
        // Polls until the fragment exists and has made its view, since the tab loads it later.
        assertTrue(Screens.waitFor(() -> (f[0] = find(main)) != null && f[0].getView() != null, 10000));
        return f[0];
    }

    /**
     * Breadth-first search over the activity's fragments and their child fragments. It returns
     * null if none is a MyCircleNewsFragment.
     */
    static MyCircleNewsFragment find(FragmentActivity a) {
        java.util.ArrayDeque<Fragment> q = new java.util.ArrayDeque<>(a.getSupportFragmentManager().getFragments());
        while (!q.isEmpty()) {
            Fragment f = q.poll();
            if (f instanceof MyCircleNewsFragment) return (MyCircleNewsFragment) f;
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments are searched further.
            if (f.isAdded()) q.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /**
     * Unlike shows, a miss throws with the view dump and the server log, so the failure explains
     * itself.
     */
    static boolean showsIn(View v, String text) {
        if (Screens.waitFor(() -> Screens.tree(v).contains(text), 10000)) return true;
        throw new AssertionError(text + " not in\n" + Screens.tree(v) + server.log);
    }

    @Test
    public void circleTabListsTheCirclesWithTheirPostsAndLikesAndLeavesOne() {
        signIn("u1001");
        MyCircleNewsFragment f = openCircleTab();
        RecyclerView list = f.mRecyclerView;
        assertTrue(showsIn(list, "旅行圈"));
        assertTrue(showsIn(list, "冬季出行指南：欧洲圣诞市集")); // the circle's post
        // The like count text starts at 12 in the seeded data.
        assertTrue(showsIn(list, "等12人喜欢"));
        // The first row is the circle ci1; its like icon joins the circle.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like));
        assertTrue(Screens.waitFor(() -> data().contains("u1001|ci1"), 10000));
        // After the like the count goes from 12 to 13.
        assertTrue(showsIn(list, "等13人喜欢"));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like)); // leaving it
        assertTrue(Screens.waitFor(() -> !data().contains("u1001|ci1"), 10000));
    }

    @Test
    public void likedTabShowsThePostsOfTheLikedCirclesAndAsksSignedOutUsersToLogIn() {
        signIn("u1001");
        MyCircleNewsFragment f = openCircleTab();
        RecyclerView list = f.mRecyclerView;
        // Three rows are expected before the test scrolls to the one it needs.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so row 1 is
        // scrolled in first.
        list.scrollToPosition(1);
        assertTrue(showsIn(list, "留学生活"));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_like));
        assertTrue(Screens.waitFor(() -> data().contains("u1001|ci2"), 10000));
        // The liked tab should now hold the circle that was just liked.
        click(f.tvLikeCircle);
        assertTrue(showsIn(list, "circle_title \"留学生活\"")); // the top card: my liked circle, then the hot ones
        // The liked tab has two rows, and row 1 holds the posts of the liked circle only.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        list.scrollToPosition(1);
        assertTrue(showsIn(list, "今天在大英博物馆排队两小时，值得！"));
        // A post from a circle that is not liked must not show on this tab.
        assertFalse(Screens.tree(list).contains("冬季出行指南"));
        click(f.tvAllCircle);
        assertTrue(showsIn(list, "冬季出行指南：欧洲圣诞市集"));
        // Signed out, the liked tab opens the login screen instead of the list.
        UserData.setNowToken(null);
        click(f.tvLikeCircle);
        assertTrue(next().getComponent().getClassName().endsWith("LoginRegisterActivity"));
    }
}
