package com.brameria.haiwainet.ui.circle.view

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean
import mvp.cn.common.MvpView

/**
 * Callback pair for loading a list of search beans; the list is never null.
 */
interface CommonView : MvpView {
    fun loadDataSuccess(circleList: List<BaseSearchBean>)
    fun loadDataFail()
}
