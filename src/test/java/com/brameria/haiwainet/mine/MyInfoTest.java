/*
 * Edits user u1002's profile in MyInfoActivity and checks that each change reaches the test
 * server's stored user. next builds a screen that its opener started for a result, and keeps that
 * record in a one-slot array. back, called for the innermost screen first, hands the finished
 * child's result to its opener. tap, tapRow and find locate views by exact text. save taps the
 * save button and polls MineTest.user for the field.
 */
package com.brameria.haiwainet.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.mine.activity.MyInfoActivity;
import com.brameria.haiwainet.ui.mine.activity.SignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** MyInfoActivity (TransitIntent.intentEditInfoActivity): signature, place and avatar, each saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest extends Account {
    /**
     * Waiting for the nickname "旅行的鱼" ensures the profile has loaded before any edit.
     */
    static MyInfoActivity info() {
        signIn("u1002");
        MyInfoActivity info = start(MyInfoActivity.class, null);
        assertTrue(shows(info, "旅行的鱼"));
        return info;
    }

    /** Starts the screen that from opened for a result; back() hands its result to from. */
    static Activity next(Activity from, ShadowActivity.IntentForResult[] slot) {
        slot[0] = shadowOf(from).getNextStartedActivityForResult();
        return Robolectric.buildActivity(MessagesTest.classOf(slot[0].intent), slot[0].intent).setup().get();
    }

    static void back(Activity from, ShadowActivity.IntentForResult open, Activity child) {
        // The child reports it is done by finishing; one still open means its save was refused.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(open.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // A short pause so the opener handles the result.
        Screens.waitFor(() -> false, 50);
    }

    /** Clicks the last shown view with the text, through its row's list or its nearest view that takes clicks. */
    static void tap(Activity a, String text) {
        assertTrue(shows(a, text));
        android.view.View[] hit = {null};
        // the text may first show inside a longer one, before the row of its own is laid out
        assertTrue(Screens.waitFor(() -> { find(a.getWindow().getDecorView(), text, hit); return hit[0] != null; }, 10000));
        android.view.View v = hit[0];
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView)) v = (android.view.View) v.getParent();
        if (v.hasOnClickListeners()) v.performClick();
        else { android.widget.AdapterView<?> l = (android.widget.AdapterView<?>) v.getParent(); int p = l.getPositionForView(v); l.performItemClick(v, p, p); }
    }

    /** Clicks, in the list's row that shows the text (as its adapter makes it), the nearest view that takes clicks. */
    static void tapRow(Activity a, String text) {
        android.widget.ListView l = a.findViewById(R.id.lv_content);
        // The list must hold exactly two rows, and only those two are searched.
        assertTrue(MessagesTest.rows(l, 2).contains(text));
        for (int i = 0; i < 2; i++) {
            android.view.View[] hit = {null};
            find(l.getAdapter().getView(i, null, l), text, hit);
            // Rows are built detached from the list, so the climb ends at the row's root when
            // nothing in it takes clicks.
            for (android.view.View v = hit[0]; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
                if (v.hasOnClickListeners()) { v.performClick(); return; }
        }
        throw new AssertionError("no row takes a click on " + text);
    }

    static void find(android.view.View v, String text, android.view.View[] hit) {
        // Hidden views and everything under them are skipped.
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // Only an exact text match counts, and a later match overwrites an earlier one, so the
        // last in tree order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) hit[0] = v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), text, hit);
    }

    static void save(MyInfoActivity info, String field, String value) {
        info.findViewById(R.id.tv_save).performClick();
        // Polls the server's stored user for up to 10 seconds until the field equals value.
        assertTrue(Screens.waitFor(() -> value.equals(MineTest.user("u1002", field)), 10000));
    }

    @Test
    public void signatureIsSaved() {
        MyInfoActivity info = info();
        ShadowActivity.IntentForResult[] o = {null};
        info.findViewById(R.id.ll_signature).performClick();
        SignatureActivity s = (SignatureActivity) next(info, o);
        // The screen opens filled with the current signature.
        assertEquals("走遍世界", ((EditText) s.findViewById(R.id.et_say)).getText().toString());
        ((EditText) s.findViewById(R.id.et_say)).setText("");
        s.findViewById(R.id.tv_save).performClick();
        // An empty signature is refused: the screen stays open.
        assertTrue(!s.isFinishing());
        ((EditText) s.findViewById(R.id.et_say)).setText("世界很大");
        s.findViewById(R.id.tv_save).performClick();
        back(info, o[0], s);
        // The new text shows on the info screen before it is saved.
        assertEquals("世界很大", ((TextView) info.findViewById(R.id.tv_signature)).getText().toString());
        save(info, "aboutAuthor", "世界很大");
    }

    /** The place: CountryActivity (中国), ProvinceActivity, CityActivity; their picks come back as "province·city". */
    @Test
    public void placeIsPickedDownToTheCityAndSaved() {
        MyInfoActivity info = info();
        ShadowActivity.IntentForResult[] o1 = {null}, o2 = {null}, o3 = {null};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        info.findViewById(R.id.rl_address).performClick();
        Activity country = next(info, o1);
        tap(country, "中国");
        Activity province = next(country, o2);
        tapRow(province, "CN省1");
        Activity city = next(province, o3);
        tapRow(city, "CN01市2");
        // Results are handed back in reverse order of opening: city to province, province to
        // country, country to the info screen; the picks "CN省1" and "CN01市2" come back joined by
        // "·".
        back(province, o3[0], city);
        back(country, o2[0], province);
        back(info, o1[0], country);
        assertEquals("CN省1·CN01市2", ((TextView) info.findViewById(R.id.tv_address_co)).getText().toString());
        save(info, "address", "CN省1·CN01市2");
    }

    /** Study abroad (MyInfoActivity's edit-study row): a stage (MyAbroadStudyActivity), a country (MyAbroadCountryActivity), a school (MyAbroadSchoolActivity). */
    @Test
    public void studyAbroadIsPickedAndSaved() {
        MyInfoActivity info = info();
        info.findViewById(R.id.tv_edit_study).performClick();
        // Each of these screens is built from the intent the previous tap started.
        Activity stage = Robolectric.buildActivity(com.brameria.haiwainet.ui.mine.activity.MyAbroadStudyActivity.class, started()).setup().get();
        stage.findViewById(R.id.iv1).performClick();
        Activity country = Robolectric.buildActivity(com.brameria.haiwainet.ui.mine.activity.MyAbroadCountryActivity.class, started()).setup().get();
        tap(country, "英国");
        Activity school = Robolectric.buildActivity(com.brameria.haiwainet.ui.mine.activity.MyAbroadSchoolActivity.class, started()).setup().get();
        tap(school, "旅行圈");
        Screens.waitFor(() -> false, 50);
        school.findViewById(R.id.tv_yes).performClick();
        assertEquals("正在留学", ((TextView) info.findViewById(R.id.tv_liuxue_status)).getText().toString());
        assertEquals("英国", ((TextView) info.findViewById(R.id.tv_country)).getText().toString());
        info.findViewById(R.id.tv_save).performClick();
        // school is stored as an object, so user returns its JSON; String.valueOf turns a missing
        // one into "null" while polling.
        assertTrue(Screens.waitFor(() -> String.valueOf(MineTest.user("u1002", "school")).contains("\"countryCode\":\"GBR\""), 10000));
        assertTrue(MineTest.user("u1002", "school").contains("ci1"));
    }

    /** The avatar: the picker's answer (a picked file, as PictureSelector reads it) is uploaded, then saved as the icon. */
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        MyInfoActivity info = info();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        info.findViewById(R.id.rel_header).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // The avatar row must ask the picker with request code 188.
        assertEquals(188, pick.requestCode);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out); }
        // An 8 by 8 PNG file is returned as the picked picture.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The text "待审核" must appear after the pick, before the icon is saved.
        assertTrue(shows(info, "待审核"));
        info.findViewById(R.id.tv_save).performClick();
        // The saved icon must be a server path ending in /files/f, digits and an extension, such
        // as ".../files/f12.png".
        assertTrue(Screens.waitFor(() -> String.valueOf(MineTest.user("u1002", "icon")).matches(".*/files/f\\d+\\.\\w+"), 10000));
    }
}
