/*
 * Hands pageNo and pageSize unchanged to the model's getMyCircle, which is the one request this
 * presenter for MyCircleView makes.
 */
package com.brameria.haiwainet.ui.circle.presenter

import com.brameria.haiwainet.ui.circle.model.MyCircleModel
import com.brameria.haiwainet.ui.circle.view.MyCircleView
import mvp.cn.rx.MvpRxPresenter

class MyCirclePresenter : MvpRxPresenter<MyCircleModel, MyCircleView>() {

    fun getMyCircle(pageNo: Int, pageSize: Int) {
        model.getMyCircle(pageNo, pageSize)
    }
}
