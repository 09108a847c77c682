/*
 * Declares three paged requests keyed by media ids, each returned as a raw Observable whose items
 * callers must cast.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface AttentionModel extends MvpModel {

    /**
     * @desc  点击按钮取消关注/粉丝
     **/
    Observable getAttention(String  mediaId, String pgcId, String followedMediaType, int pageNo);

    /**
     * 获取粉丝列表
     *
     */
    Observable searchFans(String mediaId,String pgcId, int pageNo);

    /**
     * 获取关注列表
     *
     */
    Observable searchMedia(String type,String mediaId,int pageNum);
}
