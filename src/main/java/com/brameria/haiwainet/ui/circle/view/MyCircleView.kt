package com.brameria.haiwainet.ui.circle.view

import com.brameria.haiwainet.ui.circle.bean.CircleBean
import mvp.cn.common.DoClickRefreshMvpView

/**
 * Success and fail pair for a circle list; the list is never null.
 */
interface MyCircleView : DoClickRefreshMvpView {
    fun getMyCircleSucc(circleBean: List<CircleBean>)
    fun getMyCircleFail()
}
