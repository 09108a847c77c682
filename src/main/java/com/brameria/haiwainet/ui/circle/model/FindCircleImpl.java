/*
 * Implements FindCircleModel by passing each request to RetrofitUtils and returning the Observable
 * without subscribing. The presenter subscribes to it and handles the results.
 */
package com.brameria.haiwainet.ui.circle.model;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;

import java.util.List;

import rx.Observable;

public class FindCircleImpl implements FindCircleModel {
    @Override
    public Observable<BaseDataResponse<List<CircleBean>>> getMyCircle(int pageNo, int pageSize) {
        return RetrofitUtils.getBaseAppInstance().getMyCircle(pageNo, pageSize);
    }

    @Override
    public Observable getCircle(int pageNo, int pageSize, String parentId) {
        // Unlike the other methods here, this one calls a static RetrofitUtils helper instead of
        // the base app service instance.
        return RetrofitUtils.getCircle(pageNo, pageSize, parentId);
    }

    @Override
    public Observable getAllCircle(String searchName, int current) {
        // The page size is fixed at 20, so callers choose only the search text and the page
        // number.
        return RetrofitUtils.getBaseAppInstance().getAllCircle(searchName, current, 20);
    }

    @Override
    public Observable newsCollection(String contentCode, String contentType, int behaviorValue, String relatedMediaId, String relatedMediaType, String relatedPgcId) {
        return RetrofitUtils.getBaseAppInstance().newsCollection(contentCode, contentType, behaviorValue, relatedMediaId, relatedMediaType, relatedPgcId);
    }
}
