/*
 * Two operations that return raw RxJava Observables: one sends a single comment string, and the
 * other pages history by pageNum and pageSize.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface LiveCommentModel extends MvpModel {

    Observable sendLiveMessage(String comment);

    Observable getLiveHistoryMessage(int pageNum, String eventId, int pageSize, String messageType);

}
