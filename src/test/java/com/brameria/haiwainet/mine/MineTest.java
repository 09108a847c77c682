/*
 * Checks MineFragment and the screens it opens against the test server, signing in through Account
 * where a user is needed. user reads a field of a stored user, and mineTab opens MainActivity and
 * taps its bt_mine button. The tests drive each screen by clicks. Results of screens started for a
 * result are handed back by hand, since Robolectric only records starts. Assertions poll the
 * server's data or the shown view tree until the change appears.
 */
package com.brameria.haiwainet.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.mine.activity.FeedbackActivity;
import com.brameria.haiwainet.ui.mine.activity.FontSeetingAty;
import com.brameria.haiwainet.ui.mine.activity.MyCollectActivity;
import com.brameria.haiwainet.ui.mine.activity.MyFansActivity;
import com.brameria.haiwainet.ui.mine.activity.MyInfoActivity;
import com.brameria.haiwainet.ui.mine.activity.MyMessageActivity;
import com.brameria.haiwainet.ui.mine.activity.NewFocusedAty;
import com.brameria.haiwainet.ui.mine.activity.PetNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MineFragment, the fifth tab of MainActivity, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends Account {
    /**
     * Looks up a user by mediaId under the server's lock and returns the field as text: a
     * primitive's string, or an object's or array's JSON. It returns null when the user or the
     * field is missing; MyInfoTest matches the JSON of "school" this way.
     */
    static String user(String id, String field) {
        synchronized (server) {
            for (com.google.gson.JsonElement e : server.list("users")) if (id.equals(e.getAsJsonObject().get("mediaId").getAsString())) {
                com.google.gson.JsonElement v = e.getAsJsonObject().get(field);
                return v == null ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
        }
        return null;
    }

    static MainActivity mineTab() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstLogin(); // not the first start, which clears the login
        MainActivity main = Screens.openMain();
        // The never-true conditions only let 300 ms pass, before and after the tab switch.
        Screens.waitFor(() -> false, 300);
        main.findViewById(R.id.bt_mine).performClick();
        Screens.waitFor(() -> false, 300);
        return main;
    }

    @Test
    public void mineTabShowsTheSignedInUserWithCountsFromTheServer() {
        signIn("u1001");
        // Follows are marked from the first user to the second: u1003 and u1002 follow u1001,
        // giving the fans count 2, and u1001 follows u1003, giving the follow count 1.
        mark("follow", "u1003", "u1001");
        mark("follow", "u1002", "u1001");
        mark("follow", "u1001", "u1003");
        MainActivity main = mineTab();
        assertTrue(shows(main, "环球新闻台"));
        View root = main.getWindow().getDecorView();
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_attention)).getText().toString());
        assertEquals("每日新闻与评论", ((TextView) root.findViewById(R.id.tv_signature)).getText().toString());
    }

    @Test
    public void signedOutMineTabOffersLogin() {
        MainActivity main = mineTab();
        // Signed out, the login panel must show and the signed-in header must not.
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.ll_no_login) != null && main.findViewById(R.id.ll_no_login).isShown(), 10000));
        assertTrue(!main.findViewById(R.id.ll_login_top).isShown());
    }

    /** MyInfoActivity (TransitIntent.intentEditInfoActivity): the nickname from PetNameActivity, saved to the server. */
    @Test
    public void nicknameEditIsSavedOnTheServer() {
        signIn("u1002");
        MyInfoActivity info = start(MyInfoActivity.class, null);
        assertTrue(shows(info, "旅行的鱼"));
        info.findViewById(R.id.rl_nickname).performClick();
        // The nickname screen was started for a result; its intent is kept so the result can be
        // routed back.
        Intent open = shadowOf(info).getNextStartedActivityForResult().intent;
        PetNameActivity pet = Robolectric.buildActivity(PetNameActivity.class, open).setup().get();
        ((EditText) pet.findViewById(R.id.et_say)).setText("海边的旅人");
        pet.findViewById(R.id.tv_save).performClick();
        // Robolectric does not deliver results itself, so PetNameActivity's result is handed to
        // MyInfoActivity by hand before saving.
        shadowOf(info).receiveResult(open, shadowOf(pet).getResultCode(), shadowOf(pet).getResultIntent());
        Screens.waitFor(() -> false, 50);
        info.findViewById(R.id.tv_save).performClick();
        // The save counts only once the server's stored mediaName changes.
        assertTrue(Screens.waitFor(() -> "海边的旅人".equals(user("u1002", "mediaName")), 10000));
    }

    /** FontSeetingAty, opened from SettingActivity: the chosen size is kept and handed back. */
    @Test
    public void fontSizeChoiceIsKept() {
        FontSeetingAty font = start(FontSeetingAty.class, null);
        font.findViewById(R.id.ll_big).performClick();
        Screens.waitFor(() -> false, 50);
        font.findViewById(R.id.img_back).performClick();
        // Choosing ll_big stores "size_large" in the preferences and returns "大" under "font_mode"
        // when leaving by the back button.
        assertEquals("size_large", SharedPrefHelper.getInstance(font).getFontMode());
        assertEquals("大", shadowOf(font).getResultIntent().getStringExtra("font_mode"));
    }

    /** FeedbackActivity (TransitIntent.intentFeedBack): a question type, text and phone go to the server. */
    @Test
    public void feedbackReachesTheServer() {
        signIn("u1002");
        FeedbackActivity fb = start(FeedbackActivity.class, null);
        GridView types = fb.findViewById(R.id.gride_question);
        // The three question types arrive from the server before the grid can be used.
        assertTrue(Screens.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3, 10000));
        View next = fb.findViewById(R.id.tv_next);
        ((EditText) fb.findViewById(R.id.et_suggestion)).setText("字体太小");
        ((EditText) fb.findViewById(R.id.et_phone)).setText("13800000002");
        // With text and phone filled but no type chosen, sending stays disabled.
        assertTrue(!next.isEnabled());
        // Position 1 is the second type, which the server must store as "Q2".
        types.performItemClick(null, 1, 1);
        assertTrue(next.isEnabled());
        Screens.waitFor(() -> false, 50);
        next.performClick();
        assertTrue(server.log.toString(), Screens.waitFor(() -> data("feedback").contains("字体太小"), 10000));
        assertTrue(data("feedback").contains("Q2"));
    }

    /** FeedbackActivity's pictures: the picked picture joins the grid's list on the main thread, with the grid told, not from the worker behind its back. */
    @Test
    public void pickedFeedbackPictureJoinsTheGridOnTheMainThread() throws Exception {
        signIn("u1002");
        // Picture permissions are granted up front so the add cell can open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        FeedbackActivity fb = start(FeedbackActivity.class, null);
        GridView pics = fb.findViewById(R.id.grid_pic);
        // The grid starts with only its add cell at position 0.
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.iv_add).performClick();
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "fb.png");
        // An 8 by 8 PNG written to the cache is the file the picker returns.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        // The picker's request is answered with the file's Uri.
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        Thread.sleep(1000); // the worker is done; the main thread has not run yet
        // After the wait the grid still holds only the add cell, since the new picture must join
        // from the main thread.
        assertEquals(1, pics.getAdapter().getCount());
        // Once the main thread runs, the picture and the add cell make two.
        assertTrue(Screens.waitFor(() -> pics.getAdapter().getCount() == 2, 10000));
    }

    /** MyCollectActivity (TransitIntent.intentCollectActivity) lists what the user collected. */
    @Test
    public void collectionsListWhatTheUserCollected() {
        signIn("u1002");
        // The first stored content is collected, and its title must show in the list.
        String id = server.list("contents").get(0).getAsJsonObject().get("id").getAsString(), title = server.list("contents").get(0).getAsJsonObject().get("title").getAsString();
        mark("collect", "u1002", id);
        assertTrue(shows(start(MyCollectActivity.class, null), title));
    }

    /** MyFansActivity as MineFragment's fans count opens it (TransitIntent.intentFansActivity). */
    @Test
    public void fansListShowsWhoFollowsTheUser() {
        signIn("u1002");
        mark("follow", "u1003", "u1002");
        Bundle b = new Bundle();
        b.putString("mediaId", "u1002");
        b.putString("pgcId", "u1002");
        b.putString("mediaType", "ugc");
        android.widget.ListView list = start(MyFansActivity.class, b).findViewById(R.id.listView);
        // The list must hold exactly the one follower within 10 seconds; it is read back as an
        // AttentionBean.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        assertEquals("留学小站", ((com.brameria.haiwainet.ui.video.response.AttentionBean) list.getAdapter().getItem(0)).getName());
    }

    /** MyMessageActivity (MineFragment's messages row): "新增关注" opens the new followers that the server told of. */
    @Test
    public void newFollowerMessageIsListed() {
        signIn("u1002");
        synchronized (server) {
            // A follow message from u1003 to u1002 carrying the sender's names, added under the
            // server's lock.
            server.list("messages").add(com.google.gson.JsonParser.parseString("{\"messageId\":\"m1\",\"messageType\":\"follow\",\"templateCode\":\"follow\","
                    + "\"toMediaId\":\"u1002\",\"isRead\":\"0\",\"sendTime\":1765700000000,\"fromMediaId\":\"u1003\",\"fromUserName\":\"留学小站\",\"fromPgcName\":\"留学小站\",\"fromMediaType\":\"ugc\"}"));
        }
        MyMessageActivity m = start(MyMessageActivity.class, null);
        assertTrue(Screens.clickText(m.getWindow().getDecorView(), "新增关注"));
        // Tapping the row must start NewFocusedAty, which is then built from the recorded intent.
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(NewFocusedAty.class.getName(), open.getComponent().getClassName());
        assertTrue(shows(Robolectric.buildActivity(NewFocusedAty.class, open).setup().get(), "留学小站"));
    }
}
