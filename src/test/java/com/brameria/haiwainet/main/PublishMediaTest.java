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
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;
import com.brameria.haiwainet.ui.main.activity.PublishVideoActivity;
import com.brameria.haiwainet.ui.utils.OSSManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** Publishing with pictures (PublishActivity, PublishPicAdapter: the picker's result is shown, uploaded, and the post stored with its pictures; a failed
 *  upload leaves the screen open to retry) and a short video (PublishVideoActivity: uploaded to object storage, then stored). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishMediaTest.NumericAddresses.class)
public class PublishMediaTest extends WithServer {
    /** Robolectric takes any name that resolves for a numeric address; the storage SDK then addresses "localhost" as a bare IP. */
    @Implements(android.net.InetAddresses.class)
    public static class NumericAddresses {
        @Implementation
        public static boolean isNumericAddress(String address) { return address.matches("[0-9.]+|.*:.*"); }
    }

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
        JsonObject c = server.data.getAsJsonArray("contents").get(0).getAsJsonObject();
        assertEquals("雪后的公园", c.get("content").getAsString());
        String url = c.getAsJsonArray("cover").get(0).getAsString();
        assertTrue(url, url.contains("/files/") && server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** The video publish screen as the recorder opens it (its Intent), titled, with the "oss" upload type the app loads at start. */
    static PublishVideoActivity videoScreen(String endpoint) throws Exception {
        // an "oss" region, its endpoint named by host as storage endpoints are (for a bare IP the SDK wants a Host header the app never sets)
        JsonObject region = server.data.getAsJsonObject("oss").getAsJsonArray("regionList").get(0).getAsJsonObject();
        region.addProperty("uploadType", "oss");
        region.addProperty("endpoint", endpoint);
        Screens.openMain();
        assertTrue(Screens.waitFor(() -> OSSManager.getOSSInfo() != null, 15000));
        signInAs("u1001", "pgc");
        File dir = RuntimeEnvironment.getApplication().getCacheDir(), video = new File(dir, "rec.mp4"), cover = new File(dir, "rec.png");
        java.nio.file.Files.write(video.toPath(), "a recorded video".getBytes());
        try (FileOutputStream o = new FileOutputStream(cover)) { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        PublishVideoActivity a = Robolectric.buildActivity(PublishVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)
                .putExtra("path", video.getPath()).putExtra("coverpath", cover.getPath()).putExtra("duration", 15000L).putExtra("width", 720).putExtra("height", 1280)).setup().get();
        ((EditText) a.findViewById(R.id.et_publish_title)).setText("泰晤士河的早晨");
        return a;
    }

    /** A recorded video: uploaded to object storage with STS credentials, then published and listed in the small-video column. */
    @Test
    public void videoIsUploadedToObjectStorageAndPublished() throws Exception {
        PublishVideoActivity a = videoScreen(StubServer.address().replace("127.0.0.1", "localhost"));
        a.findViewById(R.id.tv_publish_publish).performClick();
        assertTrue(Screens.waitFor(a::isFinishing, 20000));
        JsonObject c = server.data.getAsJsonArray("contents").get(0).getAsJsonObject();
        assertEquals("泰晤士河的早晨", c.get("title").getAsString());
        assertEquals("CT008", c.get("contentType").getAsString());
        String key = c.getAsJsonArray("video").get(0).getAsJsonObject().get("materialCode").getAsString();
        assertArrayEquals(key, "a recorded video".getBytes(), server.files.get(key));
        assertTrue(server.log.contains("GET material/oss/sts"));
        assertTrue(VideoTabTest.pageShows(VideoTabTest.videoTab(), com.brameria.haiwainet.ui.video.fragment.SmallVideoFragment.class, 1, "泰晤士河的早晨")); // the small-video column lists it
    }

    @Test
    public void failedUploadKeepsTheScreenToRetry() throws Exception {
        PublishActivity a = withPicture();
        server.stop();
        try {
            a.findViewById(2131298335).performClick();
            assertTrue(Screens.waitFor(() -> a.findViewById(2131298335).isClickable(), 10000));
            assertFalse(a.isFinishing());
        } finally { server = new StubServer(); server.start(); }
    }

    /** The object storage unreachable (nothing listens at its endpoint): the screen says the upload failed, stays open to retry, and nothing is published. */
    @Test
    public void failedVideoUploadKeepsTheScreen() throws Exception {
        PublishVideoActivity a = videoScreen("http://localhost:1/");
        a.findViewById(R.id.tv_publish_publish).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("上传失败"), 20000));
        assertFalse(a.isFinishing());
        assertFalse(data("contents").contains("泰晤士河的早晨"));
    }
}
