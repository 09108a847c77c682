/*
 * Lazy singleton: the first getInstance call builds one Retrofit Api over an OkHttpClient with a
 * 60-second read timeout, and later calls return the same object.
 */
package com.brameria.haiwainet.ui.update.api;

import com.brameria.haiwainet.framework.application.SoftApplication;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.concurrent.TimeUnit;

/** Retrofit client for downloading the app update from the address the update check gave. */
public class Network {
    private static Network instance;
    private final Api api;

    public interface Api {
        @Streaming
        @GET
        Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
    }

    private Network() {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
        // Retrofit requires a base URL, but a full address passed through @Url takes its place.
        api = new Retrofit.Builder().baseUrl(SoftApplication.BASE_URL).client(client).build().create(Api.class);
    }

    /**
     * Synchronized, so two threads making the first call at once cannot build two instances.
     */
    public static synchronized Network getInstance() {
        if (instance == null) {
            instance = new Network();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
