package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** Publishing with pictures (PublishActivity, PublishPicAdapter): the picker's result is shown, uploaded, and the post stored with its pictures; a failed upload leaves the screen open to retry. */
@RunWith(RobolectricTestRunner.class)
public class PublishMediaTest {
    @BeforeClass
    public static void startServer() throws Exception { PublishTest.server = new StubServer(); PublishTest.server.start(); }

    @AfterClass
    public static void stopServer() { PublishTest.server.stop(); }

    /** The publish screen with one picture picked (the picker's result Intent, request 188, as the screen reads it). */
    static PublishActivity withPicture() throws Exception {
        PublishActivity a = PublishTest.publishScreen();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream o = new FileOutputStream(f)) { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        shadowOf(a).callOnActivityResult(188, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        GridView grid = a.findViewById(R.id.gv_pic);
        assertTrue(Screens.waitFor(() -> grid.getAdapter().getCount() == 2, 5000)); // the picture and the add cell
        ((EditText) a.findViewById(R.id.et_content)).setText("雪后的公园");
        return a;
    }

    @Test
    public void picturePostIsUploadedAndStored() throws Exception {
        PublishActivity a = withPicture();
        a.findViewById(2131298335).performClick();
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        JsonObject c = PublishTest.server.data.getAsJsonArray("contents").get(0).getAsJsonObject();
        assertEquals("雪后的公园", c.get("content").getAsString());
        String url = c.getAsJsonArray("cover").get(0).getAsString();
        assertTrue(url, url.contains("/files/") && PublishTest.server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void failedUploadKeepsTheScreenToRetry() throws Exception {
        PublishActivity a = withPicture();
        PublishTest.server.stop();
        try {
            a.findViewById(2131298335).performClick();
            assertTrue(Screens.waitFor(() -> a.findViewById(2131298335).isClickable(), 10000));
            assertFalse(a.isFinishing());
        } finally { PublishTest.server = new StubServer(); PublishTest.server.start(); }
    }
}
