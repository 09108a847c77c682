/*
 * Declares the appeal submission request, which takes seven String fields and returns a raw RxJava
 * Observable.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface AppealModel extends MvpModel {
    /**
     * 申诉提交
     */
    Observable submitAppeal(String appealContent, String mediaType, String phone, String mediaName, String pgcEmail, String contactsPhone, String contactsName);
}
