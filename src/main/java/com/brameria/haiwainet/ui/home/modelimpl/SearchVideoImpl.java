package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SearchVideoModel;

import rx.Observable;

public class SearchVideoImpl implements SearchVideoModel {
    @Override
    public Observable searchVideos(String userId, String longitude, String latitude, String orderBy, int pageNo, int pageSize, String keyword) {
        // Video search and the uninterested call select the CMS instance before making the
        // request.
        RetrofitUtils.getCMSInstance();
        return RetrofitUtils.searchVideos(userId, longitude, latitude, orderBy, pageNo, pageSize, keyword);
    }

    @Override
    public Observable newUninterested(String memberId, String contentId, String ids, String keywords) {
        RetrofitUtils.getCMSInstance();
        return RetrofitUtils.newUninterested(memberId, contentId, ids, keywords);
    }

    @Override
    public Observable searchHistoryData(String userId, String type) {
        // The history read selects the base app instance, and the history delete below selects the
        // same instance. The two history calls therefore follow the same selection.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.searchHistoryData(userId, type);
    }

    @Override
    public Observable deleteHistoryData(String searchId, String memberId) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.deleteHistoryData(searchId, memberId);
    }

}
