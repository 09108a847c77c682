/*
 * Retrofit interface for token refresh. It returns a plain Call, so the caller executes or
 * enqueues it directly.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.ui.login.bean.TokenBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    @POST("authentication/token/refresh")
    Call<BaseDataResponse<TokenBean>> upgradeToken(@Body RequestBody body);
}
