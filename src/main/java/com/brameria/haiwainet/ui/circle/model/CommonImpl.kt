/*
 * Implements CommonModel by passing every circle-related query parameter unchanged to the Retrofit
 * base app instance and returning its Observable without subscribing to it.
 */
package com.brameria.haiwainet.ui.circle.model

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse
import rx.Observable

class CommonImpl : CommonModel {
    override fun getCircleRelate(current: Int, size: Int, type: Int, isTop: Int, sort: String?, contentType: String?, circleId: String?): Observable<BaseSearchResponse> {
        return RetrofitUtils.getBaseAppInstance().getCircleRelate(current, size, type, isTop, sort, contentType, circleId)
    }
}
