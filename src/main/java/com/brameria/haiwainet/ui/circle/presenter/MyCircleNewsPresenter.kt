/*
 * Drives the my-circle news screen. Each method checks the view's nbtstat flag, asks
 * MyCircleNewsModel for one list and subscribes to it. It then routes the outcome to the matching
 * success or failure callback on MyCircleNewsView. The three circle lists use page sizes fixed
 * here, while getCircleLike takes its size from the caller. The view must be attached when any
 * method is called, because view!! throws otherwise.
 */
package com.brameria.haiwainet.ui.circle.presenter

import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.circle.model.MyCircleNewsModel
import com.brameria.haiwainet.ui.circle.view.MyCircleNewsView
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse
import mvp.cn.rx.MvpRxPresenter

class MyCircleNewsPresenter : MvpRxPresenter<MyCircleNewsModel, MyCircleNewsView>() {

    fun getMyCircle(pageNo: Int) {
        // When nbtstat returns false, no request is made and the view hears nothing, neither
        // success nor failure.
        if (!view!!.nbtstat()) {
            return
        }
        // Page size is fixed at 1, so getMyCircle(3) requests page 3, which holds a single circle.
        model.getMyCircle(pageNo, 1)?.subscribe(object : RxSubscriberCallBack<BaseDataResponse<List<CircleBean>?>>(view) {
            override fun onSuccess(t: BaseDataResponse<List<CircleBean>?>?) {
                // A null response calls neither getMyCircleSucc nor getMyCircleFail. Null data in a
                // response reaches the view as an empty list.
                if (t != null) {
                    view?.getMyCircleSucc(t.data ?: emptyList())
                }
            }

            override fun onFailed(message: String?) {
                view?.getMyCircleFail()
            }
        })
    }

    fun getHotCircle(pageNo: Int) {
        if (!view!!.nbtstat()) {
            return
        }
        // Page size is fixed at 3, so getHotCircle(2) requests page 2 with up to three circles.
        model.getHotCircle(pageNo, 3)?.subscribe(object : RxSubscriberCallBack<BaseDataResponse<List<CircleBean>?>>(view) {
            override fun onSuccess(t: BaseDataResponse<List<CircleBean>?>?) {
                if (t != null) {
                    view?.getHotCircleSucc(t.data ?: emptyList())
                }
            }

            override fun onFailed(message: String?) {
                view?.getHotCircleFail()
            }
        })
    }

    fun getAllCircle(pageNo: Int) {
        if (!view!!.nbtstat()) {
            return
        }
        // Each page holds ten circles. As in the other handlers, the view gets an empty list
        // rather than null when data is missing.
        model.getAllCircleNews(pageNo, 10)?.subscribe(object : RxSubscriberCallBack<BaseDataResponse<List<CircleBean>?>>(view) {
            override fun onSuccess(t: BaseDataResponse<List<CircleBean>?>?) {
                if (t != null) {
                    view?.getAllCircleNewsSucc(t.data ?: emptyList())
                }
            }

            override fun onFailed(message: String?) {
                view?.getAllCircleNewsFail()
            }
        })
    }

    fun getCircleLike(current: Int, size: Int, type: Int, sort: String?, contentType: String?) {
        if (!view!!.nbtstat()) {
            return
        }
        // Unlike the other three methods, this one accepts null sort and contentType and takes all
        // its paging from the caller.
        model.getCircleLike(current, size, type, sort, contentType)?.subscribe(object : RxSubscriberCallBack<BaseSearchResponse>(view) {
            override fun onFailed(message: String?) {
                view?.getCircleLikeFail()
            }

            override fun onSuccess(t: BaseSearchResponse?) {
                // A null response is dropped silently, while null data is passed on as an empty
                // list.
                t?.let {
                    view?.getCircleLikeSucc(it.data ?: emptyList())
                }
            }
        })


    }
}
