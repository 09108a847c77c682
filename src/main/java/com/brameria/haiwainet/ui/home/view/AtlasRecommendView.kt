/*
 * Declares the view callbacks that receive recommendation results or a failure.
 */
package com.brameria.haiwainet.ui.home.view

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

import mvp.cn.common.MvpView

interface AtlasRecommendView : MvpView {
    fun setData(data: List<BaseSearchBean>)

    fun onError()
}
