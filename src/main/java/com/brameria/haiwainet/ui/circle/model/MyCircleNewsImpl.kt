/*
 * Adds hot-circle, all-circle and liked-content queries on top of MyCircleImpl, so one object
 * serves the whole MyCircleNewsModel contract. Each method passes its arguments unchanged to the
 * matching Retrofit call. Each returns the Observable for the presenter to subscribe to.
 */
package com.brameria.haiwainet.ui.circle.model

import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse
import rx.Observable

//我的圈子-资讯
class MyCircleNewsImpl : MyCircleImpl(), MyCircleNewsModel {
    override fun getHotCircle(pageNo: Int, pageSize: Int): Observable<BaseDataResponse<List<CircleBean>?>?> {
        return RetrofitUtils.getBaseAppInstance().getHotCircle(pageNo, pageSize)
    }

    override fun getAllCircleNews(pageNo: Int, pageSize: Int): Observable<BaseDataResponse<List<CircleBean>?>?> {
        return RetrofitUtils.getBaseAppInstance().getAllCircleNews(pageNo, pageSize)
    }

    override fun getCircleLike(current: Int, size: Int, type: Int, sort: String?, contentType: String?): Observable<BaseSearchResponse> {
        return RetrofitUtils.getBaseAppInstance().getCircleLike(current, size, type, sort, contentType)
    }
}
