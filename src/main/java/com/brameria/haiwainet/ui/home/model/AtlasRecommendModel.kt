/*
 * Declares the model call that fetches recommendations for a content item.
 */
package com.brameria.haiwainet.ui.home.model

import mvp.cn.rx.MvpModel

import rx.Observable

/**
 * 图集和视频的推荐模块
 */
interface AtlasRecommendModel : MvpModel {
    fun getData(contentType: String, contentCode: String, size: Int): Observable<*>
}
