/*
 * Model that forwards member search, follow and history requests to RetrofitUtils. Search,
 * saveConcern and deleteConcern call getBaseInstance before their request, while both history
 * calls use getBaseAppInstance. The getter's return value is not used, so only the call order
 * links it to the request that follows.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SearchMembersModel;

import rx.Observable;

public class SearchMembersImpl implements SearchMembersModel {

    @Override
    public Observable searchMembers(String userId, String longitude, String latitude, String orderBy, int pageNo, int pageSize, String keyword) {
        RetrofitUtils.getBaseInstance();
        return RetrofitUtils.searchMembers(userId, longitude, latitude, orderBy, pageNo, pageSize, keyword);
    }

    @Override
    public Observable saveConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        return RetrofitUtils.saveConcern(memberId, tomemberId);
    }

    @Override
    public Observable deleteConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        return RetrofitUtils.deleteConcern(memberId, tomemberId);
    }

    /**
     * Both history methods use the same getter, so a read and a delete of history follow the same
     * selection.
     */
    @Override
    public Observable searchHistoryData(String userId, String type) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.searchHistoryData(userId, type);
    }

    @Override
    public Observable deleteHistoryData(String searchId, String memberId) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.deleteHistoryData(searchId, memberId);
    }

}
