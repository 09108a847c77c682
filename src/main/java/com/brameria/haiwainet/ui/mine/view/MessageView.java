/*
 * Declares callbacks for a message screen. Like results report a list position, while read, delete
 * and delete-all results each hand back a MyMsgResponse.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.mine.bean.MyMsgResponse;

import mvp.cn.common.MvpView;

public interface MessageView extends MvpView {
    void getMsgSucc(MyMsgResponse response);

    void stopRefresh();

    void postSucc(int mPostion);

    void cancelLikeSucc(int mPostion);

    void commentSucc();

    void readMsgSucc(MyMsgResponse response);

    void deleteMsgSucc(MyMsgResponse response);

    void deleteAllMsgSucc(MyMsgResponse response);

    void newsCommentSucc();

    void newsCommentLikeSucc();
}
