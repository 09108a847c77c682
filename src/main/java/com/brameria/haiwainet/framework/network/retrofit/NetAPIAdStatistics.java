/*
 * Retrofit interface with four GET calls for ad statistics. Each call turns its map into URL query
 * parameters and returns an Observable of BaseResponse.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NetAPIAdStatistics {

    /**
     * 广告统计曝光量
     */
    @GET("/api/ad/read")
    Observable<BaseResponse> advertStatisticsRead(@QueryMap Map<String, Object> map);

    /**
     * 广告统计有效曝光量
     */
    @GET("/api/ad/valid/play")
    Observable<BaseResponse> advertStatisticsValidRead(@QueryMap Map<String, Object> map);

    /**
     * 广告统计播放量
     */
    @GET("/api/ad/play")
    Observable<BaseResponse> advertStatisticsPlay(@QueryMap Map<String, Object> map);

    /**
     * 广告统计点击量
     */
    @GET("/api/ad/click")
    Observable<BaseResponse> getAdVertStatisticsClick(@QueryMap Map<String, Object> map);
}
