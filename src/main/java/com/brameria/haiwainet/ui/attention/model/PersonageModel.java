/*
 * Declares person-detail and channel-content lookups, each returned as an untyped Observable for a
 * presenter to subscribe to.
 */
package com.brameria.haiwainet.ui.attention.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface PersonageModel extends MvpModel {

    Observable personDetail(String entityType,String entityId);
    Observable channelContent(String memberId,String mediaId);


}
