/*
 * Downloads a url into a file over HttpURLConnection, blocking the calling thread. It reports
 * through FileDownloadListener in this order: fileSize once after a 200 response, downloadTotalof
 * per chunk when the length is known, and then succeed. Any failure instead ends in failed, with
 * the target file deleted first.
 */
package com.ralrobex.haike.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a url to a file on the calling thread, reporting size, progress and outcome. */
public class HttpBot {

    /**
     * Every callback runs on the thread that called download.
     */
    public interface FileDownloadListener {
        void succeed();

        void failed(Exception e);

        void fileSize(long fileSize);

        /** Fraction done, 0 to 1. */
        void downloadTotalof(float totalof);
    }

    public void download(String url, File target, FileDownloadListener listener) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 becomes an IOException, so it takes the same failure path
            // as a network error.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            // This is -1 when the server sends no length; that value still goes to fileSize, and
            // progress is then not reported.
            long size = conn.getContentLength();
            listener.fileSize(size);
            File dir = target.getParentFile();
            if (dir != null) {
                // Creates missing parent folders; the result is unchecked, so a failure shows up
                // when the output stream opens.
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (size > 0) {
                        // For example, 4096 of 16384 bytes gives 0.25.
                        listener.downloadTotalof((float) done / size);
                    }
                }
            } finally {
                // Both streams close before succeed is called, so the file is complete when the
                // listener hears of it.
                out.close();
                in.close();
            }
            listener.succeed();
        } catch (Exception e) {
            // Tries to remove a partial or empty file before the listener is told of the failure.
            target.delete();
            listener.failed(e);
        } finally {
            // conn stays null if building the URL or opening the connection throws.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
