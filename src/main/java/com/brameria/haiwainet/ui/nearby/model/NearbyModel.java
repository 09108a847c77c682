/*
 * Declares the paged nearby people and topics queries, each returning an untyped Observable for a
 * presenter to subscribe to.
 */
package com.brameria.haiwainet.ui.nearby.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NearbyModel extends MvpModel {

    Observable nearPeoples(String memberId, String longitude, String latitude, String location, int pageNo);

    Observable nearTopics(String memberId, String longitude, String latitude, int pageNo);
}
