/*
 * Declares the network operations for a paged list of nearby members by location, plus adding and
 * removing a concern toward one member.
 */
package com.brameria.haiwainet.ui.attention.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NearbyPersonModel extends MvpModel {
    Observable nearPeoples(String umemberId, String longitude, String latitude, String address, int pageNo);

    Observable saveConcern(String memberId, String tomemberId);

    Observable deleteConcern(String memberId, String tomemberId);
}
