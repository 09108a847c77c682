/*
 * Implements the recommendation model by handing the request straight to the base app Retrofit
 * service.
 */
package com.brameria.haiwainet.ui.home.modelimpl

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.ui.home.model.AtlasRecommendModel

import rx.Observable

/**
 * 视频/图集详情的推荐
 */
class AtlasRecommendImpl : AtlasRecommendModel {
    override fun getData(
        contentType: String,
        contentCode: String,
        size: Int,
    ): Observable<*> {
        // The arguments pass through unchanged, including the size the presenter picks.
        return RetrofitUtils.getBaseAppInstance().getRecommendAtlasOrVideoData(contentType, contentCode, size)
    }
}
