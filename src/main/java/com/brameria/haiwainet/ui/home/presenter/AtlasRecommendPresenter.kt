/*
 * Asks the model for six recommendations for one content item and passes the result list or an
 * error to the view.
 */
package com.brameria.haiwainet.ui.home.presenter

import com.brameria.haiwainet.ui.home.model.AtlasRecommendModel
import com.brameria.haiwainet.ui.home.view.AtlasRecommendView
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse

import mvp.cn.rx.MvpRxPresenter

import rx.Subscriber

/**
 * 视频/图集详情的推荐
 */
class AtlasRecommendPresenter : MvpRxPresenter<AtlasRecommendModel?, AtlasRecommendView?>() {

    fun getRecommend(contentType: String, contentCode: String) {

        // Nothing is requested when no model is attached, and the count is fixed at 6.
        model?.getData(contentType, contentCode, 6)?.subscribe(object : Subscriber<Any>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                view?.onError()
            }

            override fun onNext(t: Any?) {
                // Assumes each emission is a BaseSearchResponse; its data list goes to the view as
                // is.
                val dataBean = t as BaseSearchResponse
                view?.setData(dataBean.data)
            }
        })
    }
}
