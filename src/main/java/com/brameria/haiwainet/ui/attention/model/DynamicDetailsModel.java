/*
 * Declares one paged post-list request for the dynamic details screen, returned as an untyped
 * Observable.
 */
package com.brameria.haiwainet.ui.attention.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface DynamicDetailsModel extends MvpModel {

    Observable getNewsPost(String relatedType, String type, String relatedId, int page, int pageSize);


}
