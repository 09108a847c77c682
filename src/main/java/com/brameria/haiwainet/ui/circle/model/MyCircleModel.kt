/*
 * Model contract for paged circle lists. MyCircleNewsModel extends it, so its implementers must
 * also supply getMyCircle.
 */
package com.brameria.haiwainet.ui.circle.model

import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import mvp.cn.rx.MvpModel
import rx.Observable

interface MyCircleModel : MvpModel {
    //我的圈子
    fun getMyCircle(pageNo: Int, pageSize: Int): Observable<BaseDataResponse<List<CircleBean>?>?>

}
