/*
 * Feeds messages for user u1002 into the test server's "messages" list and checks the screens that
 * MyMessageActivity's rows open. message writes a record, open taps a row by its text and builds
 * the activity the tap started, and rows renders a ListView's rows once the list holds an exact
 * count. ContentTest and MyInfoTest reuse rows and classOf.
 */
package com.brameria.haiwainet.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.mine.activity.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MyMessageActivity's rows (MineFragment's messages row): each opens the list of its kind of message from the server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Account {
    /**
     * Adds one unread message from u1003 to u1002 under the server's lock, as other writers here
     * do; title fills messageTitle, content and commentContent alike, so whichever field a list
     * shows carries it.
     */
    static void message(String id, String type, String template, String title) {
        synchronized (server) {
            server.list("messages").add(com.google.gson.JsonParser.parseString("{\"messageId\":\"" + id + "\",\"messageType\":\"" + type + "\",\"templateCode\":\"" + template
                    + "\",\"toMediaId\":\"u1002\",\"isRead\":\"0\",\"sendTime\":1765700000000,\"fromMediaId\":\"u1003\",\"fromUserName\":\"留学小站\",\"fromMediaType\":\"ugc\","
                    + "\"messageTitle\":\"" + title + "\",\"content\":\"" + title + "\",\"commentContent\":\"" + title + "\"}"));
        }
    }

    static Activity open(String row) {
        MyMessageActivity m = start(MyMessageActivity.class, null);
        assertTrue(Screens.clickText(m.getWindow().getDecorView(), row));
        // Robolectric only records the started intent, so the target activity is built and set up
        // from it by class name.
        Intent i = shadowOf(m).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(i), i).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent i) {
        // A missing class becomes an AssertionError, so callers need not declare the checked
        // exception.
        try { return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName()); } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    /** What the list's rows show, once the list has count rows (each row as its adapter makes it). */
    static String rows(android.widget.ListView l, int count) {
        // The count must match exactly within 10 seconds: with count 1, a second row fails the
        // wait.
        assertTrue(Screens.waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() == count, 10000));
        StringBuilder sb = new StringBuilder();
        // Each row is made afresh, with no view to reuse.
        for (int i = 0; i < count; i++) sb.append(Screens.tree(l.getAdapter().getView(i, null, l)));
        return sb.toString();
    }

    /** CommentReplyAty lists the replies; "clear all" (edit, select all, confirm) deletes them on the server. */
    @Test
    public void commentRepliesAreListedAndCleared() {
        signIn("u1002");
        message("c1", "comment", "comment", "写得真好");
        Activity a = open("评论和回复");
        assertTrue(shows(a, "写得真好"));
        assertTrue(shows(a, "留学小站"));
        a.findViewById(R.id.tv_editor).performClick();
        Screens.waitFor(() -> false, 50); // ButterKnife takes one click a frame
        a.findViewById(R.id.tv_all_select).performClick();
        // The confirm step is the left button of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLeftBtn).performClick();
        assertTrue(server.log.toString(), Screens.waitFor(() -> !data("messages").contains("\"comment\""), 10000));
    }

    @Test
    public void receivedPraiseIsListed() {
        signIn("u1002");
        message("p1", "like", "like", "赞了你的动态");
        assertTrue(shows(open("收到的赞"), "赞了你的动态"));
    }

    /** "通知" opens HuodongActivity with the notices (HuodongAdapter's plain notice row). */
    @Test
    public void noticesAreListed() {
        signIn("u1002");
        message("n1", "system", "T_notice", "系统维护通知");
        // A comment message that must stay off the notice list, which rows below requires to hold
        // exactly one row.
        message("c2", "comment", "comment", "不是通知");
        String shown = rows(open("通知").findViewById(R.id.lv_content), 1);
        assertTrue(shown, shown.contains("系统维护通知"));
    }
}
