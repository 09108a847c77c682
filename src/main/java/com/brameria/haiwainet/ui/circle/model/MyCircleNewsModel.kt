/*
 * Extends MyCircleModel with hot-circle, all-circle and liked-content queries, giving
 * MyCircleNewsPresenter one model type for all four requests. The first two page by pageNo and
 * pageSize, while getCircleLike pages by current and size.
 */
package com.brameria.haiwainet.ui.circle.model

import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse
import rx.Observable

interface MyCircleNewsModel : MyCircleModel {
    //热门推荐
    fun getHotCircle(pageNo: Int, pageSize: Int): Observable<BaseDataResponse<List<CircleBean>?>?>

    //全部圈子
    fun getAllCircleNews(pageNo: Int, pageSize: Int): Observable<BaseDataResponse<List<CircleBean>?>?>

    fun getCircleLike(current: Int, size: Int, type: Int, sort: String?, contentType: String?): Observable<BaseSearchResponse>

}
