package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SearchMembersModel;

import rx.Observable;

/**
 * The getter runs for its effect only, since its result is discarded. It has to stay ahead of the
 * RetrofitUtils request that follows it.
 */
public class SearchMembersImpl implements SearchMembersModel {

    @Override
    public Observable searchMembers(String userId, String longitude, String latitude, String orderBy, int pageNo, int pageSize, String keyword) {
        // Member search and both concern calls select the base instance.
        RetrofitUtils.getBaseInstance();
        Observable observer = RetrofitUtils.searchMembers(userId, longitude, latitude, orderBy, pageNo, pageSize, keyword);
        return observer;
    }

    @Override
    public Observable saveConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        Observable observable = RetrofitUtils.saveConcern(memberId, tomemberId);
        return observable;
    }

    @Override
    public Observable deleteConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        Observable observable = RetrofitUtils.deleteConcern(memberId, tomemberId);
        return observable;
    }

    @Override
    public Observable searchHistoryData(String userId, String type) {
        // Both history calls select the base app instance, not the base instance used above.
        RetrofitUtils.getBaseAppInstance();
        Observable observer = RetrofitUtils.searchHistoryData(userId, type);
        return observer;
    }

    @Override
    public Observable deleteHistoryData(String searchId, String memberId) {
        RetrofitUtils.getBaseAppInstance();
        Observable observer = RetrofitUtils.deleteHistoryData(searchId, memberId);
        return observer;
    }

}
