/*
 * Drives the avatar change on MyInfoActivity from end to end. A signed-in user taps the header,
 * and the test checks that the screen asks for a single image. It answers that request with a PNG
 * written to the app's external files folder, then waits for the upload and for the saved icon on
 * the server.
 */
package com.brameria.haiwainet.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.mine.activity.MyInfoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Picture picking (com.luck.picture) where the app picks: the avatar of my info. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest extends Account {

    /**
     * Walks the server's users list and returns the icon of the entry whose mediaId equals id, or
     * null when no entry matches.
     */
    static String icon(String id) {
        for (com.google.gson.JsonElement e : server.list("users"))
            if (id.equals(e.getAsJsonObject().get("mediaId").getAsString())) return e.getAsJsonObject().get("icon").getAsString();
        return null;
    }

    /** The gallery pick (one image) of a picture in the device's files: it is uploaded, and saving makes it the avatar. */
    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        signIn("u1002");
        // Storage permissions are granted before the header click, because the next activity
        // started for a result is expected to be the gallery pick itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyInfoActivity info = start(MyInfoActivity.class, null);
        assertTrue(shows(info, "旅行的鱼"));
        info.findViewById(R.id.rel_header).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The default of true means an intent that lacks the extra fails here; only an explicit
        // false passes.
        assertEquals(false, pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        File photo = new File(info.getExternalFilesDir(null), "me.png");
        // A 20x20 ARGB bitmap is compressed to PNG at quality 100. Try-with-resources closes the
        // stream before the file's URI is handed to the screen.
        try (FileOutputStream os = new FileOutputStream(photo)) { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os); }
        // The file count is taken before the result arrives, so that a count of 3 here must become
        // exactly 4 once the upload is done.
        int files = server.files.size();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Screens.waitFor(() -> "待审核".equals(((TextView) info.findViewById(R.id.tv_audit)).getText().toString()), 10000));
        assertEquals(files + 1, server.files.size());
        info.findViewById(R.id.tv_save).performClick();
        // The key at index files is taken as the new upload's name. For example, with 3 files
        // before, it is the fourth key, which relies on the key set's iteration order.
        String name = server.files.keySet().toArray(new String[0])[files];
        // Saving is done only when the user's stored icon ends with files/ followed by the
        // uploaded name.
        assertTrue(Screens.waitFor(() -> icon("u1002").endsWith("files/" + name), 10000));
    }
}
