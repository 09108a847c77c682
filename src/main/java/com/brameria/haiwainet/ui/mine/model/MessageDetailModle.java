/*
 * Declares fetching message detail by user code and type, and deleting by an ids string.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MessageDetailModle extends MvpModel {
    Observable messageDetail(String userCode,String messagetype);
    Observable delete(String ids);
}
