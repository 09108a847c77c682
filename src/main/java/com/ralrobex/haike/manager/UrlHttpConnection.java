/*
 * Checks connectivity first, then opens the connection, applies the timeout and headers, writes
 * the body as a form POST when one is given, and reads a 200 response fully into memory. cancel,
 * called from another thread, sets a flag and disconnects the shared conn, so a blocked read fails
 * and the failure then reports 10 instead of 5. Once opened, the connection is disconnected in the
 * finally block.
 */
package com.ralrobex.haike.manager;

import android.content.Context;

import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP exchange for ProtocolTask: GET, or POST when there is a body. The outcome is a Result
 * whose state is 4 (success), 5 (network error), 7 (no network) or 10 (cancelled).
 */
public class UrlHttpConnection {

    private final Context mContext;
    /**
     * volatile so the reading thread sees a cancel made on another thread.
     */
    private volatile boolean canceled;
    private HttpURLConnection conn;

    public UrlHttpConnection(Context context) {
        mContext = context;
    }

    public Result connect(String url, Map<String, String> headers, int timeOut) {
        return connect(url, null, headers, timeOut);
    }

    public Result connect(String url, byte[] content, Map<String, String> headers, int timeOut) {
        if (!NetworkUtil.isNetWorking(mContext)) {
            return new Result(7, null);
        }
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Zero or less keeps the platform defaults; a positive value, in milliseconds, bounds
            // both connecting and each read.
            if (timeOut > 0) {
                conn.setConnectTimeout(timeOut);
                conn.setReadTimeout(timeOut);
            }
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (content != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // Set after the caller's headers, so it replaces any Content-Type they gave.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = conn.getOutputStream();
                os.write(content);
                os.close();
            }
            // Any status but 200 counts as failure; 201 or 204, for example, gives state 5.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new Result(canceled ? 10 : 5, null);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The flag is checked before each read, so a cancel stops the copy within one
            // 4096-byte chunk and the partial data is dropped.
            for (int n; !canceled && (n = in.read(buf)) != -1; ) {
                bos.write(buf, 0, n);
            }
            in.close();
            return canceled ? new Result(10, null) : new Result(4, bos.toByteArray());
        } catch (Exception e) {
            MyLog.e(e);
            return new Result(canceled ? 10 : 5, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public void cancel() {
        canceled = true;
        // Read once into a local so the null check and the disconnect act on the same connection.
        HttpURLConnection c = conn;
        if (c != null) {
            c.disconnect();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public static class Result {
        private final int state;
        private final byte[] result;

        public Result(int state, byte[] result) {
            this.state = state;
            this.result = result;
        }

        public int getState() {
            return state;
        }

        public byte[] getResult() {
            return result;
        }
    }
}
