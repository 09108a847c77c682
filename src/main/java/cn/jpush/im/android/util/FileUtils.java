/*
 * Builds and manages the on-disk layout of the IM module: a private root under the app's files
 * directory, fixed data and cache folders beneath it, and per-user, per-conversation folders made
 * by buildPath. The static block must fill strings before the paths that index into it, and it
 * reads the app context, so that context must be set before the class is first used. Around these
 * paths sit helpers that save bitmaps and copy, read and recursively delete files. Save, read and
 * delete failures are logged or turned into null rather than thrown, while copyFile lets
 * IOException reach the caller.
 */
package cn.jpush.im.android.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.enums.ConversationType;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    /**
     * Table of fixed strings used as folder names and log text; index 7 is the folder segment
     * shared by the cache and data paths.
     */
    private static final String[] strings;

    public static final String filesRoot;

    private static final String cachePath;

    private static final String dataPath;
    /**
     * sd卡根目录
     */
    public static String externalRoot;

    static {
        strings = new String[]{
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")
        };
        // Absolute path of the app's private files directory; every path this class builds starts
        // here.
        filesRoot = ImConfig.context.getFilesDir().getAbsolutePath();
        cachePath = filesRoot + File.separator + strings[7] + File.separator + decode("");
        dataPath = filesRoot + File.separator + strings[7] + File.separator + decode("");
        // Concatenating with an empty string turns the File into its path string.
        externalRoot = Environment.getExternalStorageDirectory() + "";
    }

    // 解码混淆过的字符串
    private static String decode(String encoded) {
        // XORs each char with a key that repeats every five positions; since XOR is its own
        // inverse, running the result through again restores the input. Interning makes equal
        // results share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 38 : k == 1 ? 6 : k == 2 ? 67 : k == 3 ? 118 : 62));
        }
        return new String(chars).intern();
    }

        /**
     * 把bitmap保存到指定目录
     *
     * @param bitmap
     * @param dir
     */
    public static File saveBitmap(Bitmap bitmap, String dir) {
        // With no bitmap or no target path, nothing is written and null is returned.
        if (bitmap == null || dir == null)
            return null;

        // dir is used as the output file itself, not as a folder; only its parent folders are
        // created.
        File result = new File(dir);
        BufferedOutputStream bos = null;
        try {
            if (!result.exists()) {
                result.getParentFile().mkdirs();
            }
            bos = new BufferedOutputStream(new FileOutputStream(result));
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (IOException e) {
            Logger.w(strings[1], strings[9], e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ex) {
                    Logger.e(strings[1], ex.getMessage(), ex);
                }
            }
        }
        // The File is returned even when writing failed, so this value alone does not show
        // success.
        return result;
    }

    /**
     * 如果有文件夹，就直接返回filename(path和filname组成的文件)，否则创建文件夹
     * @param path 文件夹
     * @param filename 文件名
     * @return 返回包含path和filename的儿子路径，文件不会被创建
     */
    public static File getOrCreateFile(String path, String filename) {

        // Only the folder is created; the returned File for filename is not created on disk.
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return new File(path, filename);
    }



    /**
     * app的文件缓存目录
     */
    public static String getDataPath() {
        return dataPath;
    }
    /**
     * app的文件缓存目录
     */
    public static String getCachePath() {
        return cachePath;
    }



    private static String buildPath(String... paths) {
        // Each path starts at filesRoot/strings[0]/the current user name from DbManager, then gets
        // every non-empty segment appended; for example segments ("bob", null, "x") add /bob/x and
        // skip the null.
        String root = filesRoot +  File.separator + strings[0] + File.separator + DbManager.getUserName();
        for (String p : paths)
            if (!TextUtils.isEmpty(p))
                root += (File.separator + p);
        return root;
    }

    public static void clearConversationFiles(ConversationType conversationType, String id, String userName) {
        if (TextUtils.isEmpty(id) || conversationType == null) {
            deleteRecursively(new File(""));
            return;
        }

        // The folder name joins the type's string form with the id, so the same id under two types
        // maps to two folders.
        String conversationPath = buildPath(userName, conversationType + id);
        deleteRecursively(new File(conversationPath));
    }

    private static void deleteRecursively(File file) {
        // Children go first because a directory can only be deleted once it is empty; a failed
        // delete is logged and not retried.
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursively(child);
        if (!file.delete())
            Logger.e(strings[1], strings[2] + file);
    }


    /**
     * 复制文件
     *
     * @param srcFile
     * @param desFile
     * @throws IOException
     */
    public static void copyFile(File srcFile, File desFile) throws IOException {
        Logger.e(strings[1], strings[4] + srcFile + strings[3] + desFile);
        // Parent folders are made only when the target is missing; an existing target is
        // overwritten by the FileOutputStream.
        if (!desFile.exists()) {
            desFile.getParentFile().mkdirs();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(desFile);
            int length = -1;
            byte[] buff = new byte[1024];// 文件较大时同时也需要判断读取文件是否结束
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
        } finally {
            // Both streams are closed even if the copy throws, and the exception still reaches the
            // caller.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }


    /**
     * 读取文件字节码
     *
     * @param filepath
     * @return 字节的数组
     */
    public static byte[] readFileBytes(String filepath) {

        File file;
        FileInputStream inputStream;
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            file = new File(filepath);
            inputStream = new FileInputStream(file);
            byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] bytes = new byte[1024];
            int bytesRead = 0;

            // Reads the whole file into memory in 1 KB chunks; a missing file or read error falls
            // through to return null.
            while ((bytesRead = inputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, bytesRead);
            }

            inputStream.close();
            byteArrayOutputStream.close();

            return byteArrayOutputStream.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 获取会话数据文件的路径
     * @param conversationType  会话的类型
     * @param id
     * @param userName
     * @return
     */
    public static String getConversationFilePath(ConversationType conversationType, String id, String userName) {
        String filePath = "";
        // Without an id or type an empty string is returned, so callers must check for it before
        // using the path.
        if (!TextUtils.isEmpty(id) && conversationType != null) {
            String conversationId = conversationType + id;
            // Places the file at <user>/<type+id>/strings[7]/strings[6] under the root; the
            // thumbnail path differs only in its last segment.
            filePath = buildPath(userName, conversationId, strings[7], strings[6]);
        }
        return filePath;
    }

    public static String getDataFilePath(String id) {
        String path = "";
        String fileName = StringUtils2.getLastSegment(id);
        // Data and cache files are keyed only by the last segment of id, so ids sharing that
        // segment map to the same file.
        path = dataPath + File.separator + fileName;
        return path;
    }


    /**
     * 获取会话图片文件的路径
     * @param conversationType  会话的类型
     * @param id
     * @param userName
     * @return
     */
    public static String getConversationThumbPath(ConversationType conversationType, String id, String userName) {
        String filePath = "";
        if (!TextUtils.isEmpty(id) && conversationType != null) {
            String conversationId = conversationType + id;
            filePath = buildPath(userName, conversationId, strings[7], strings[8]);
        }
        return filePath;
    }

    public static String getCacheFilePath(String id) {
        String path = "";
        String fileName = StringUtils2.getLastSegment(id);
        path = cachePath + File.separator + fileName;
        return path;
    }

        /**
         * Data and cache dirs sit directly under the conversation folder, one level above the
         * paths from getConversationFilePath.
         */
        public static String getConversationDataDir(ConversationType conversationType, String id, String userName) {
        String dirName = "";
        if (!TextUtils.isEmpty(id) && conversationType != null) {
            String conversationId = conversationType + id;
            dirName = buildPath(userName, conversationId, strings[10]);
        }
        return dirName;
    }

    public static String getConversationCacheDir(ConversationType conversationType, String id, String userName) {
        String dirName = "";
        if (!TextUtils.isEmpty(id) && conversationType != null) {
            String conversationId = conversationType + id;
            dirName = buildPath(userName, conversationId, strings[5]);
        }
        return dirName;
    }
}
