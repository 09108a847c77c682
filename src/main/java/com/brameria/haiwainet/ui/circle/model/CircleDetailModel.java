/*
 * Declares the two circle-detail requests: loading a circle's detail, and joining it with a follow
 * type.
 */
package com.brameria.haiwainet.ui.circle.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface CircleDetailModel extends MvpModel {
    Observable getCircleDetail(String circleId);

    Observable joinCircle(String circleId, String followType);
}
