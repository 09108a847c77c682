/*
 * Forwards history paging and deletion to same-named RetrofitUtils static methods, keeping the
 * argument order currentPage, pageSize, relatedType.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.MyHistoryModel;

import rx.Observable;

public class MyHistoryimpl implements MyHistoryModel {

    @Override
    public Observable getMyHistoryData(int currentPage, int pageSize,String relatedType) {
        // Its result is dropped; getMyHistoryData below returns the Observable.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getMyHistoryData(currentPage, pageSize, relatedType);
    }

    @Override
    public Observable deleteMyHistoryData(String ids) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.deleteMyHistoryData(ids);
    }
}
