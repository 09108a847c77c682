// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.config;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/** The media kinds (all, image, video, audio) and mime type helpers. */
public class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    private static String extension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** "image/" plus the file's extension ("image/jpeg" when it has none). */
    public static String createImageType(String path) {
        String ext = extension(path);
        return "image/" + (TextUtils.isEmpty(ext) || ext.equals("jpg") ? "jpeg" : ext);
    }

    public static String createVideoType(String path) {
        String ext = extension(path);
        return "video/" + (TextUtils.isEmpty(ext) ? "mp4" : ext);
    }

    public static String fileToType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file.getName()));
        return type == null ? "image/jpeg" : type;
    }

    /** The file extension with its dot, ".png" by default. */
    public static String getLastImgType(String path) {
        String ext = extension(path);
        return TextUtils.isEmpty(ext) || ext.length() > 4 ? ".png" : "." + ext;
    }

    /** The duration in milliseconds, 0 when it cannot be read. */
    public static int getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The kind (ofImage, ofVideo, ofAudio) of a mime type. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    /** Whether two mime types are of the same kind (both images, say). */
    public static boolean mimeToEqual(String p1, String p2) {
        return isPictureType(p1) == isPictureType(p2);
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }
}
