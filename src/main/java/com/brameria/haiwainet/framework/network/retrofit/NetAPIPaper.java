/*
 * Retrofit interface for the newspaper endpoints. Every call posts a form-encoded field map and
 * returns an Observable of a typed response. The trailing '?' in each path adds no query string,
 * because the map travels in the form body.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.ui.home.bean.newspapers.HWPaperDetailResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.PaperDetailResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDriectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface NetAPIPaper {
    /**
     * 已出日期
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/prepaper.php?")
    Observable<TitleResponse> getDate(@FieldMap Map<String, Object> map);
    /**
     * 目录
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<DirectoryResponse> getDirectorylist(@FieldMap Map<String, Object> map);
    /**
     * Same endpoint and same request shape as getDirectorylist. Only the type the reply is parsed
     * into differs, so the caller picks the variant that matches the reply it expects.
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<HWDriectoryResponse>getHWDirectorylist(@FieldMap Map<String, Object> map);

    /**
     * Shares the list endpoint with the directory calls but parses the reply as HWLayoutResponse.
     * The fields the caller puts in the map are what set these requests apart.
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<HWLayoutResponse> getHWLayoutlist(@FieldMap Map<String, Object> map);

    /**
     * Again the same list endpoint, this time parsed into LayoutResponse.
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<LayoutResponse>getLayoutlist(@FieldMap Map<String, Object> map);
    /**
     * 目录/电子报
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperdetail.php?")
    Observable<PaperDetailResponse> getdetail(@FieldMap Map<String, Object>map);
    /**
     * Same detail endpoint as getdetail, with the reply parsed into HWPaperDetailResponse.
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperdetail.php?")
    Observable<HWPaperDetailResponse>getHwdetail(@FieldMap Map<String, Object>map);

}
