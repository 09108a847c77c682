/*
 * Robolectric tests use article c1's comment list to check reply folding, the replies page and its
 * reply box, deleting by the author, and quick sign-in with a stored account. article resets the
 * server's comments to the seeded comment cm1 plus four replies. It then opens the article through
 * TransitIntent. reply builds one reply row straight from the list's adapter, and CircleListTest's
 * helpers do the clicking, dialog reading and intent capture.
 */
package com.brameria.haiwainet.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.attention.activity.MoreCommentActivity;
import com.brameria.haiwainet.ui.comment.CExpandableListView;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article's comment list (VisionCommentExpandAdp on ui/comment's CExpandableListView): replies, deleting, signing in again. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends Social {
    /**
     * Holds a copy of the first seeded comment, taken on the first call while it is still null.
     * Later calls rebuild the list from it even after a test has deleted cm1.
     */
    static com.google.gson.JsonObject seed;

    /** Four replies (r1..r4, by u1003) to the seeded comment cm1 on article c1, then the article as a list opens it. */
    static NewsDetailsActivity article() {
        // The comments array is changed in place on the server's data, so the server sees the new
        // list.
        com.google.gson.JsonArray all = server.data.getAsJsonArray("comments");
        if (seed == null) seed = all.get(0).getAsJsonObject().deepCopy();
        all.asList().clear(); // the seeded comment again (a test deletes it)
        all.add(seed.deepCopy());
        // Makes replies r1 to r4, all by u1003 with parentId cm1; the expected count of four
        // depends on this loop.
        for (int i = 1; i <= 4; i++)
            all.add(JsonParser.parseString("{\"id\":\"r" + i + "\",\"commentId\":\"r" + i + "\",\"parentId\":\"cm1\",\"relatedId\":\"c1\",\"relatedType\":\"CT001\","
                    + "\"content\":\"回复" + i + "\",\"mediaId\":\"u1003\",\"mediaName\":\"留学小站\",\"mediaType\":\"ugc\",\"createTimeStamp\":1797241900000,\"upCount\":0}"));
        TransitIntent.intentDetailsActivity("CT001", "c1", null);
        // The activity is built from the intent that TransitIntent started.
        return Robolectric.buildActivity(NewsDetailsActivity.class, CircleListTest.next()).setup().get();
    }

    static View comments(Activity a) { return a.findViewById(R.id.cel_comment); }

    /** The row the list shows for reply i of comment 0 (the list lays out only what fits on the screen). */
    static View reply(Activity a, int i) {
        CExpandableListView l = a.findViewById(R.id.cel_comment);
        // A null convertView makes the adapter build a fresh row each time.
        return l.getExpandableListAdapter().getChildView(0, i, false, null, l);
    }

    @Test
    public void repliesShowUpToThreeUnderTheCommentAndTheRestOnTheirOwnPage() {
        signIn("u1001");
        NewsDetailsActivity a = article();
        assertTrue(shows(a, "回复1"));
        CExpandableListView l = a.findViewById(R.id.cel_comment);
        // Comment 0 starts expanded, but only three of its four replies are its child rows.
        assertTrue(l.isGroupExpanded(0));
        assertEquals(3, l.getExpandableListAdapter().getChildrenCount(0));
        // Only the third row carries the link to all four replies; the second has none.
        assertFalse(Screens.tree(reply(a, 1)).contains("查看全部"));
        View third = reply(a, 2);
        assertTrue(Screens.tree(third).contains("回复3"));
        assertTrue(Screens.clickText(third, "查看全部4条回复 >"));
        Intent more = CircleListTest.next();
        // The replies page is opened for comment cm1.
        assertEquals("cm1", more.getStringExtra("parentId"));
        MoreCommentActivity m = Robolectric.buildActivity(MoreCommentActivity.class, more).setup().get();
        android.widget.ListView r = m.findViewById(R.id.sl_listview); // all four replies, each a row
        // The page lists all four replies after its header rows.
        assertTrue(Screens.waitFor(() -> r.getAdapter().getCount() == r.getHeaderViewsCount() + 4, 10000));
        // The first row after the headers shows reply 4.
        assertTrue(Screens.tree(r.getAdapter().getView(r.getHeaderViewsCount(), null, r)).contains("回复4"));
    }

    /** The replies page's reply box (ll_input, EditTextDialog with its emoticon pager): the reply reaches the server and is listed. */
    @Test
    public void aReplyTypedInTheRepliesPageReplyBoxReachesTheServerAndIsListed() {
        signIn("u1001");
        NewsDetailsActivity a = article();
        assertTrue(shows(a, "回复1"));
        assertTrue(Screens.clickText(reply(a, 2), "查看全部4条回复 >"));
        MoreCommentActivity m = Robolectric.buildActivity(MoreCommentActivity.class, CircleListTest.next()).setup().get();
        android.widget.ListView r = m.findViewById(R.id.sl_listview);
        assertTrue(Screens.waitFor(() -> r.getAdapter().getCount() == r.getHeaderViewsCount() + 4, 10000));
        // The input row opens the reply dialog; the newest dialog is read next.
        CircleListTest.click(m.findViewById(R.id.ll_input));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((android.view.ViewGroup) d.findViewById(R.id.pager)).getChildAt(0) instanceof android.widget.GridView); // the emoticon page
        ((android.widget.EditText) d.findViewById(R.id.edit_text)).setText("说得好");
        CircleListTest.click(d.findViewById(R.id.tv_send));
        assertTrue(Screens.waitFor(() -> data("comments").contains("说得好"), 10000));
        // The list grows from four replies to five once the reply is sent.
        assertTrue(Screens.waitFor(() -> r.getAdapter().getCount() == r.getHeaderViewsCount() + 5, 10000));
        boolean listed = false;
        // Every data row is scanned, because the test does not fix where the new reply appears.
        for (int i = r.getHeaderViewsCount(); i < r.getAdapter().getCount(); i++)
            listed |= Screens.tree(r.getAdapter().getView(i, null, r)).contains("说得好");
        assertTrue(listed);
    }

    @Test
    public void theAuthorDeletesTheCommentWithItsRepliesAfterConfirming() {
        // u1002 deletes cm1, so the delete button here acts on that user's own comment.
        signIn("u1002");
        NewsDetailsActivity a = article();
        assertTrue(shows(a, "回复1"));
        CircleListTest.click(comments(a).findViewById(R.id.tv_delete));
        assertTrue(CircleListTest.dialog().contains("删除评论后将无法恢复"));
        // The dialog's left button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLeftBtn).performClick();
        // Deleting the comment also removes its replies from the server.
        assertTrue(Screens.waitFor(() -> !data().contains("\"cm1\"") && !data().contains("回复1"), 10000));
        // With no comments left, the empty-state block shows.
        assertTrue(Screens.waitFor(() -> a.findViewById(R.id.ll_no_comment).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void signedOutWithAnEarlierAccountTheQuickLoginDialogSignsInAgainOnceTheTermsAreTicked() {
        signIn("u1003"); // an earlier sign-in left its account and refresh token; the current session is gone
        UserData.setUgcLoginInfo(GsonUtils.parse("{\"mediaId\":\"u1003\",\"mediaType\":\"ugc\",\"mediaName\":\"留学小站\",\"tokenInfo\":{\"token\":\"old\",\"refreshToken\":\"rold\"}}", LoginBean.class));
        NewsDetailsActivity a = article();
        assertTrue(shows(a, "回复1"));
        // Clearing the token and the user info leaves only the stored earlier account.
        UserData.setNowToken(null);
        UserData.setUserInfo(null);
        CircleListTest.click(comments(a).findViewById(R.id.tv_delete)); // a comment of another user: reporting needs a login
        assertTrue(CircleListTest.dialog().contains("留学小站"));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CircleListTest.click(d.findViewById(R.id.login_btn_fast));
        // The quick login refuses until the terms box is ticked.
        assertEquals("请先勾选同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        CircleListTest.click(d.findViewById(R.id.lin_protocol));
        CircleListTest.click(d.findViewById(R.id.login_btn_fast)); // a refresh token the server does not know: still signed out
        assertTrue(requested("token/refresh", 10000));
        // A short wait so the failed refresh cannot still close the dialog after the check.
        Screens.waitFor(() -> false, 300);
        assertTrue(UserData.getUserInfo() == null && ShadowDialog.getLatestDialog().isShowing());
        // Locks the server while it registers refresh token "rold" for u1003, creating the map if
        // needed, so the next attempt succeeds.
        synchronized (server) { if (!server.data.has("refresh")) server.data.add("refresh", new com.google.gson.JsonObject()); server.data.getAsJsonObject("refresh").addProperty("rold", "u1003"); }
        CircleListTest.click(d.findViewById(R.id.login_btn_fast));
        assertTrue(Screens.waitFor(() -> UserData.getUserInfo() != null, 10000));
        assertEquals("u1003", UserData.getUserInfo().getMediaId());
        // The new session has a token other than the stored "old" one, so it came from the
        // refresh.
        assertTrue(UserData.getNowToken() != null && !"old".equals(UserData.getNowToken().getToken()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
