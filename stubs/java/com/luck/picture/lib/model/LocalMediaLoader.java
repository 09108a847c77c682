// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, newest first, off the main thread: the first
 * folder holds all of them ("相机胶卷"), then one folder per album.
 */
public class LocalMediaLoader {

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    private final Activity activity;
    private final int type;
    private final boolean isGif;

    public LocalMediaLoader(Activity activity, int type, boolean isGif, long videoMaxS, long videoMinS) {
        this.activity = activity;
        // videoMaxS and videoMinS are ignored here, while the library uses them to filter videos
        // by duration.
        this.type = type;
        this.isGif = isGif;
    }

    public void loadAllMedia(boolean newestFirst, final LocalMediaLoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> folders = load();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(folders);
                    }
                });
            }
        }).start();
    }

    private List<LocalMediaFolder> load() {
        List<LocalMediaFolder> folders = new ArrayList<>();
        LocalMediaFolder all = new LocalMediaFolder();
        all.setName("相机胶卷");
        Map<String, LocalMediaFolder> albums = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = isGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = isGif ? null : new String[]{"image/gif"};
        // Only the images table is queried, so ofAll and ofVideo list no videos, unlike the
        // library, which also reads videos for those types.
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                LocalMedia media = new LocalMedia(path, 0, type == PictureMimeType.ofAll() ? PictureMimeType.ofImage() : type, c.getString(1));
                all.getImages().add(media);
                String bucket = c.getString(2) == null ? "" : c.getString(2);
                LocalMediaFolder folder = albums.get(bucket);
                if (folder == null) {
                    folder = new LocalMediaFolder();
                    folder.setName(bucket);
                    folder.setPath(path.substring(0, Math.max(0, path.lastIndexOf('/'))));
                    folder.setFirstImagePath(path);
                    albums.put(bucket, folder);
                }
                folder.getImages().add(media);
                folder.setImageNum(folder.getImages().size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (all.getImages().size() > 0) {
            all.setFirstImagePath(all.getImages().get(0).getPath());
            all.setImageNum(all.getImages().size());
            folders.add(all);
            folders.addAll(albums.values());
        }
        return folders;
    }
}
