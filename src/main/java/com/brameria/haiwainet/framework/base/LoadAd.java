/*
 * Fetches a list of adverts from the server as soon as an instance is built. The constructor calls
 * ad(), which builds a Retrofit client on the shared OkHttp client, posts a JSON body made by
 * jsonRequest, and runs the call on a new single-thread executor. The parsed AdResponse is stored
 * in adResponse, which getAdResponse returns. That field stays null until the background call has
 * finished, and it also stays null when the body is missing or an IOException is thrown.
 */
package com.brameria.haiwainet.framework.base;

import com.google.gson.Gson;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.bean.AdResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class LoadAd {
    public AdResponse adResponse;

    public LoadAd(){

        ad();

    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    private void ad(){

        Retrofit retrofit = new Retrofit.Builder().baseUrl(SoftApplication.BASE_URL)//设置服务器路径
                .client(RetrofitUtils.getOkHttpClient()) //设置okhttp
                .build();

        AdRequest adRequest = retrofit.create(AdRequest.class);


        // These request fields are fixed, so every instance asks for the same sourceType, size and
        // advertCode.
        Map<String, Object> map = new HashMap<>();
        map.put("sourceType", "SUT02");
        map.put("size",5);
        map.put("advertCode",3);

        Call<ResponseBody> requ = adRequest.requ(jsonRequest(map));


        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        // execute() blocks, so it runs off the constructor's thread, and the constructor returns
        // before any response arrives.
        singleThreadExecutor.execute(() -> {
            try {
                Response<ResponseBody> response = requ.execute();
                ResponseBody body = response.body();
                if (body != null) {
                    String ad = body.string();

                    adResponse = new Gson().fromJson(ad, AdResponse.class);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });


    }

    private interface AdRequest {

        @POST("column/adverts/positions/every/materials")
        Call<ResponseBody> requ(@Body RequestBody requestBody);


    }

    /**
     * Gson serialises the map into a JSON object body such as
     * {"sourceType":"SUT02","size":5,"advertCode":3}, with keys in whatever order the HashMap
     * yields them.
     */
    private static RequestBody jsonRequest(Map<String, Object> map) {
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(map));
    }

}
