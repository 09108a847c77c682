/*
 * Declares a paged topic search by releasing user and viewer, plus a request taking an id, type
 * and status.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface DynamicModel extends MvpModel {

    Observable searchMyTopics(String releaseUserId, String userId, int pageNum,String relatedType);

    Observable dynamic(String id,String type,int status);
}
