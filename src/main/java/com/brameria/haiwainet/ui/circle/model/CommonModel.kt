/*
 * Declares the model contract that CommonPresenter calls to fetch circle-related content as an
 * Observable of BaseSearchResponse.
 */
package com.brameria.haiwainet.ui.circle.model

import com.brameria.haiwainet.ui.video.response.BaseSearchResponse
import mvp.cn.rx.MvpModel
import rx.Observable

interface CommonModel : MvpModel {

    fun getCircleRelate(current: Int, size: Int, type: Int, isTop: Int, sort: String?, contentType: String?, circleId: String?): Observable<BaseSearchResponse>

}
