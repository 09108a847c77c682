/*
 * Declares one request, taking a member id and a topic id, as an Observable.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface AloneModel extends MvpModel {
    Observable upTopic(String memberId, String topicId);

}
