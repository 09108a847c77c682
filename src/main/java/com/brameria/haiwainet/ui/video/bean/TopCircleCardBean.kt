/*
 * A serializable bundle of a liked circle, all circles and live entries, which start as an empty
 * bean and empty lists.
 */
package com.brameria.haiwainet.ui.video.bean

import com.brameria.haiwainet.ui.circle.bean.CircleBean

import java.io.Serializable

/**
 * 圈子与直播数据
 */
class TopCircleCardBean : Serializable {
    var likeCircle: CircleBean? = CircleBean()//喜欢圈子
    var circle: MutableList<CircleBean> = ArrayList()//全部圈子
    var live: MutableList<BaseSearchBean> = ArrayList()//直播
}
