/*
 * Model contract for member search, following and unfollowing a member, and reading or deleting
 * search history; every operation returns an untyped Rx Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface SearchMembersModel extends MvpModel {
    Observable searchMembers(String userId, String longitude, String latitude, String orderBy, int pageNo, int pageSize, String keyword);

    Observable saveConcern(String memberId, String tomemberId);

    Observable deleteConcern(String memberId, String tomemberId);

    Observable searchHistoryData(String userId, String type);

    Observable deleteHistoryData(String searchId, String memberId);
}
