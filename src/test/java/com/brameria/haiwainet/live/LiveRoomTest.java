/*
 * Opens LiveRoomActivity the way a live message does, through TransitIntent with content type
 * CT017. It checks that the room title and a seeded barrage show. It also checks that a signed-in
 * user's barrage, typed into the comment dialog, reaches the server's barrages. Finally, it checks
 * that a signed-out tap on comment opens the login screen.
 */
package com.brameria.haiwainet.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.home.activity.LiveRoomActivity;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live room as a live message opens it: the room and its barrage history, then a barrage sent by the signed-in user (a pgc user: the server keeps it, the list adds only ugc senders' own). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends Account {
    /**
     * Fills the bundle that TransitIntent.intentLiveDetailsActivity reads and lets it start the
     * room. It then builds the real activity from the intent that was started.
     */
    static LiveRoomActivity open(String id) {
        Bundle b = new Bundle();
        b.putString("contentCode", id);
        b.putString("contentType", "CT017");
        TransitIntent.intentLiveDetailsActivity(b);
        // TransitIntent starts the screen from the application context, so the intent is taken
        // from the application's queue of started activities.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The room's answer comes after the first frame, as on a device (the pager's pages exist by then).
        synchronized (server) { return Robolectric.buildActivity(LiveRoomActivity.class, i).setup().get(); }
    }

    @Test
    public void roomShowsHistoryAndSendsABarrage() {
        // The seed is added while holding the server's lock, the same object that open() and the
        // other tests synchronize on.
        synchronized (server) {
            JsonObject old = new JsonObject();
            old.addProperty("liveId", "c9");
            old.addProperty("barrageContent", "新年快乐");
            old.addProperty("barrageType", "1");
            old.addProperty("mediaName", "环球新闻台");
            // The seeded barrage has liveId c9, matching the room opened below. Its row is
            // expected to read as mediaName, a colon, then barrageContent.
            server.list("barrages").add(old);
        }
        signIn("u1001");
        LiveRoomActivity room = open("c9");
        assertTrue(shows(room, "直播：跨年倒计时"));
        ListView lv = room.findViewById(R.id.listview);
        // Exactly one row is expected, the seeded history item, once the room's data has loaded.
        assertTrue(Screens.waitFor(() -> lv.getAdapter().getCount() == 1, 10000));
        // Passing a null convertView makes the adapter build a fresh row, whose text tree is then
        // searched.
        assertTrue(Screens.tree(lv.getAdapter().getView(0, null, lv)).contains("环球新闻台: 新年快乐"));
        room.findViewById(R.id.tv_send_comment).performClick();
        // The condition never holds, so waitFor only lets 300 ms pass, giving the comment dialog
        // time to be added.
        Screens.waitFor(() -> false, 300);
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("custom");
        ((EditText) d.getDialog().findViewById(R.id.edit_text)).setText("倒计时开始");
        d.getDialog().findViewById(R.id.tv_send).performClick();
        // The server log is the failure message, so a missing barrage shows which requests were
        // made.
        assertTrue(server.log.toString(), Screens.waitFor(() -> data("barrages").contains("倒计时开始"), 10000));
    }

    @Test
    public void signedOutCommentOpensTheLogin() {
        // There is no signIn here, so the @Before setup leaves token, login info and user all
        // null.
        LiveRoomActivity room = open("c9");
        assertTrue(shows(room, "直播：跨年倒计时"));
        room.findViewById(R.id.tv_send_comment).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("LoginRegisterActivity"));
    }
}
