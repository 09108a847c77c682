/*
 * Fetches a page of the user's circles through the Retrofit base app instance. The class is open
 * so that MyCircleNewsImpl inherits getMyCircle instead of repeating it.
 */
package com.brameria.haiwainet.ui.circle.model

import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import rx.Observable

open class MyCircleImpl : MyCircleModel {

    override fun getMyCircle(pageNo: Int, pageSize: Int): Observable<BaseDataResponse<List<CircleBean>?>?> {
        return RetrofitUtils.getBaseAppInstance().getMyCircle(pageNo, pageSize)
    }
}
