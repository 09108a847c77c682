/*
 * Loads circle-related search results for a CommonView. It shows a progress dialog, subscribes to
 * the model's Observable, and reports either success with the response data or failure through
 * loadDataFail.
 */
package com.brameria.haiwainet.ui.circle.presenter

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.ui.circle.model.CommonModel
import com.brameria.haiwainet.ui.circle.view.CommonView
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse
import mvp.cn.rx.MvpRxPresenter

class CommonPresenter : MvpRxPresenter<CommonModel, CommonView>() {

    fun getCircleRelate(current: Int, size: Int, type: Int, isTop: Int, sort: String, contentType: String, circleId: String) {

        view?.showProgressDialog()
        model.getCircleRelate(current, size, type, isTop, sort, contentType, circleId)?.subscribe(object : RxSubscriberCallBack<BaseSearchResponse>(view) {
            override fun onFailed(message: String) {
                view?.loadDataFail()
            }

            override fun onSuccess(mResponse: BaseSearchResponse) {
                // If the view is detached before the response arrives, it gets no callback at all.
                if(null == view)
                    return
                // A response without data counts as a failure, so loadDataSuccess never receives
                // null.
                mResponse.data?.let { view?.loadDataSuccess(it) } ?: view?.loadDataFail()

            }
        })


    }


}
