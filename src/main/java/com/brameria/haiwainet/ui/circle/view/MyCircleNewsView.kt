package com.brameria.haiwainet.ui.circle.view

import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

/**
 * Adds success and fail pairs for three more circle lists on top of MyCircleView; no list is
 * null.
 */
interface MyCircleNewsView : MyCircleView {
    fun getAllCircleNewsSucc(circleBean: List<CircleBean>)
    fun getAllCircleNewsFail()
    fun getCircleLikeSucc(circleList: List<BaseSearchBean>)
    fun getCircleLikeFail()
    fun getHotCircleSucc(circleBean: List<CircleBean>)
    fun getHotCircleFail()
}
