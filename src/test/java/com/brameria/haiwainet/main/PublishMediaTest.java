package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;
import com.brameria.haiwainet.ui.main.activity.PublishVideoActivity;
import com.brameria.haiwainet.ui.main.bean.PublishVideoParams;
import com.brameria.haiwainet.ui.main.bean.TagTopicVideo;
import com.brameria.haiwainet.ui.main.bean.TagUserVideo;
import com.brameria.haiwainet.ui.main.bean.VideoInfoBean;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import stubserver.StubServer;

/** Publishing with pictures (PublishActivity, its picker and PublishPicAdapter: the picture picked in the picker is shown, uploaded, and the post stored with its pictures; a failed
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

    /** The publish screen with one picture picked in its picker (storage granted, the media store holding one picture: its cell's check mark picks it). */
    static PublishActivity withPicture() throws Exception { return withPicture(null); }

    /** The same, the picture's file holding the bytes given (null: a small PNG). */
    static PublishActivity withPicture(byte[] bytes) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues picture = new ContentValues(); // one picture in the media store (its provider names the file: Pictures/pick.png on the external storage)
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Cursor row = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        File f = new File(row.moveToFirst() ? row.getString(0) : ""); row.close(); f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { if (bytes != null) o.write(bytes); else Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        PublishActivity a = PublishTest.publishScreen(); // its picker opens at once
        RecyclerView picker = a.findViewById(R.id.picture_recycler);
        assertTrue(Screens.waitFor(() -> picker.getChildCount() == 2 && Screens.onScreen(picker.getChildAt(1)) != null, 5000)); // the camera cell and the picture
        ((ViewGroup) picker.getChildAt(1)).getChildAt(1).performClick(); // the picture's check mark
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

    /** A large picture that cannot be compressed (its file does not decode) is still handed over, as it is, and posted. */
    @Test
    public void pictureThatFailsToCompressIsPostedAsItIs() throws Exception {
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // as Android's decoder: no picture from bytes that are none
        PublishActivity a = withPicture(new byte[200 * 1024]);
        a.findViewById(2131298335).performClick();
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        assertEquals("雪后的公园", server.data.getAsJsonArray("contents").get(0).getAsJsonObject().get("content").getAsString());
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

    /** Publish tapped a second time while the video uploads: it is published once. */
    @Test
    public void aSecondTapOnPublishPublishesTheVideoOnce() throws Exception {
        PublishVideoActivity a = videoScreen(StubServer.address().replace("127.0.0.1", "localhost"));
        a.findViewById(R.id.tv_publish_publish).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        a.findViewById(R.id.tv_publish_publish).performClick();
        assertTrue(Screens.waitFor(a::isFinishing, 20000));
        Screens.waitFor(() -> false, 1000); // time for a second upload and publish
        assertEquals(1, data("contents").split("泰晤士河的早晨", -1).length - 1);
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

    /** A video's publish parameters with its material, a mentioned account and a topic serialize (as an extra or a saved copy would) and read back. */
    @Test
    public void videoParamsWithTheirListsSerialize() throws Exception {
        PublishVideoParams p = new PublishVideoParams();
        p.materialList = Collections.singletonList(new VideoInfoBean());
        p.materialList.get(0).materialUrl = "hk60/rec.mp4";
        p.atList = Collections.singletonList(new TagUserVideo());
        p.articleList = Collections.singletonList(new TagTopicVideo());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(p);
        PublishVideoParams back = (PublishVideoParams) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("hk60/rec.mp4", back.materialList.get(0).materialUrl);
    }
}
