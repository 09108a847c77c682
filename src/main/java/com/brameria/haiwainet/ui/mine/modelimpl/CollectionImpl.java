/*
 * Forwards collection paging and deletion to RetrofitUtils; collection maps onto
 * RetrofitUtils.myCollection with the page index unchanged.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.CollectionModel;

import rx.Observable;

public class CollectionImpl implements CollectionModel {
    @Override
    public Observable collection(int pageIndex) {
        // Value discarded; myCollection below gives the returned Observable.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.myCollection(pageIndex);
    }

    @Override
    public Observable deleteCollections(String ids) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.deleteCollections(ids);
    }

}
