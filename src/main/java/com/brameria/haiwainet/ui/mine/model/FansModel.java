/*
 * Declares the fans list request and a save and delete pair, each keyed by two member ids.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface FansModel extends MvpModel {
    /**
     * @desc  获取粉丝列表
     **/
    Observable getFans(String mediaId, String pgcId, String pgcType,int status);

    Observable saveConcern(String memberId, String tomemberId);

    Observable deleteConcern(String memberId, String tomemberId);

}
