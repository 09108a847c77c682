package com.brameria.haiwainet.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.mine.activity.AddAttentionActivity;
import com.brameria.haiwainet.ui.mine.activity.MyHistoryActivity;
import com.brameria.haiwainet.ui.mine.activity.MyTracksActivity;
import com.brameria.haiwainet.ui.mine.activity.SearchAttentionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My content (history, tracks) and people (whom I follow, adding a follow). */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends Account {
    /** Signs in as u1002, who has viewed the server's content of that index; returns its title. */
    static String viewed(int index) {
        signIn("u1002");
        synchronized (server) {
            com.google.gson.JsonObject c = server.list("contents").get(index).getAsJsonObject();
            mark("history", "u1002", c.get("id").getAsString());
            return c.get("title").getAsString();
        }
    }

    /** MyHistoryActivity (MineFragment's history row, TransitIntent.intentHistorytActivity) lists what the user viewed. */
    @Test
    public void historyListsWhatTheUserViewed() {
        String title = viewed(1);
        assertTrue(shows(start(MyHistoryActivity.class, null), title));
    }

    /** A history refresh that fails (server down) says so and keeps the rows shown. */
    @Test
    public void aFailedHistoryRefreshKeepsTheList() throws Exception {
        String title = viewed(2);
        MyHistoryActivity h = start(MyHistoryActivity.class, null);
        assertTrue(shows(h, title));
        server.stop();
        try {
            ((com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout) h.findViewById(R.id.smart_refresh_layout)).autoRefresh();
            assertTrue(Screens.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 15000));
        } finally {
            server.start();
        }
        assertTrue(shows(h, title));
        assertEquals(android.view.View.GONE, h.findViewById(R.id.tv_no).getVisibility());
    }

    /** MyTracksActivity as SignInActivity opens it: the user's sign-ins of the last month. */
    @Test
    public void tracksListTheUsersSignIns() {
        signIn("u1002");
        synchronized (server) {
            server.list("signs").add(com.google.gson.JsonParser.parseString("{\"mediaId\":\"u1002\",\"address\":\"东京塔\",\"latitude\":\"35.65\",\"longitude\":\"139.74\",\"createTime\":"
                    + System.currentTimeMillis() + "}"));
        }
        MyTracksActivity t = start(MyTracksActivity.class, null);
        assertTrue(shows(t, "东京塔"));
        assertEquals("1", ((TextView) t.findViewById(R.id.tv_num)).getText().toString());
    }

    /** SearchAttentionActivity as MineFragment's follow count opens it (TransitIntent.intentSearchAttentionActivtiy). */
    @Test
    public void followListShowsWhomTheUserFollows() {
        signIn("u1002");
        mark("follow", "u1002", "u1003");
        Bundle b = new Bundle();
        b.putBoolean("isAttOnly", true);
        b.putString("mediaId", "u1002");
        b.putString("pgcId", "u1002");
        b.putString("mediaType", "ugc");
        String shown = MessagesTest.rows(start(SearchAttentionActivity.class, b).findViewById(R.id.list_view), 1);
        assertTrue(shown, shown.contains("留学小站"));
    }

    /** AddAttentionActivity (SearchAttentionActivity's title-bar button): a searched user is followed from the row. */
    @Test
    public void addAttentionFollowsASearchedUser() {
        signIn("u1001");
        AddAttentionActivity a = start(AddAttentionActivity.class, null);
        ((EditText) a.findViewById(R.id.et_serch)).setText("留学");
        android.widget.ListView list = a.findViewById(R.id.listView);
        String shown = MessagesTest.rows(list, 1);
        assertTrue(shown, shown.contains("留学小站"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_attention).performClick();
        assertTrue(server.log.toString(), Screens.waitFor(() -> { synchronized (server) { return server.data.getAsJsonObject("marks").getAsJsonArray("follow").toString().contains("u1001|u1003"); } }, 10000));
    }
}
