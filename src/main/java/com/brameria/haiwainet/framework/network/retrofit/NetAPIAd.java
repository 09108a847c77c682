/*
 * Retrofit interface with two POST calls about an ad. Each sends a request body that the caller
 * builds and emits the server's BaseResponse as an RxJava Observable.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.framework.network.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface NetAPIAd {
    /**
     * app 广告 不喜欢
     */
    @POST("search//advert/noInterested")
    Observable<BaseResponse> uninterestAd(@Body RequestBody body);

    /**
     * 举报广告接口
     */
    @POST("search/advert/reportAdd")
    Observable<BaseResponse> reportAd(@Body RequestBody body);
}
