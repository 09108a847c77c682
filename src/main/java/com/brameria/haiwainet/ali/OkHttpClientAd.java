/*
 * Sends blocking HTTP requests with OkHttp through static helpers, each of which builds its own
 * client per call. sendPost posts a byte array as JSON and returns the raw response bytes. sendGet
 * fetches a URL as text. sendVurls sends GET requests to a list of URLs and retries failures.
 * Errors are printed rather than thrown, so callers get null instead of an exception.
 */
package com.brameria.haiwainet.ali;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientAd {
    /**
     * Timeouts are in milliseconds, and SocketTimeOut is used for both the read and the write
     * timeout. The body bytes are returned whatever the HTTP status is, and an IOException yields
     * null.
     */
    public static byte[] sendPost(String url, byte[] byteRequest, int SocketTimeOut, int ConnectTimeOut, int ConnectionRequestTimeOut) {
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(ConnectTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(SocketTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(SocketTimeOut, TimeUnit.MILLISECONDS)
                .build();
        byte[] response = null;
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, byteRequest);
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // try-with-resources closes the response after its body has been read, which releases the
        // connection.
        try (Response httpResponse = client.newCall(request).execute()) {
            response = httpResponse.body().bytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Returns the body text only for a successful status. Any other status raises an IOException
     * that the catch below swallows, so the caller gets null, just as on a network failure.
     */
    public static String sendGet(String monitorUrl, int SocketTimeOut, int ConnectTimeOut) {
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(ConnectTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(SocketTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(SocketTimeOut, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(monitorUrl).build();
        String responseStr = null;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
            responseStr = response.body().string();
            Log.d("tag", "responseStr=" + responseStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseStr;
    }

    /**
     * Sends a GET to each URL in list order. A failed status is retried up to 10 more times, so
     * one URL can take at most 11 requests. An IOException ends work on the current URL only, and
     * the loop moves on to the next one. The method always returns null.
     */
    public static String sendVurls(List<String> vurls, int socketTimeOut, int connectTimeOut) {
        OkHttpClient client = new OkHttpClient();
        for (String url : vurls) {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    System.out.println("Feedback success for url: " + url);
                } else {
                    System.out.println("Feedback failed with code: " + response.code() + " for url: " + url);
                    // Retry up to 10 times
                    for (int i = 0; i < 10 && !response.isSuccessful(); i++) {
                        // The previous response is closed before each retry so that its connection
                        // is freed.
                        response.close();
                        response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            System.out.println("Retry success for url: " + url);
                            break;
                        } else {
                            System.out.println("Retry failed with code: " + response.code() + " for url: " + url);
                        }
                    }
                }
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
