/*
 * Each MessageModel request is forwarded to the RetrofitUtils static method of the same name,
 * after a getBaseAppInstance call whose result is dropped. No argument is changed on the way, so
 * the template codes, read filter, page number, id lists and message type reach RetrofitUtils
 * exactly as the caller passed them.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.MessageModel;

import java.util.List;

import rx.Observable;

public class MessageImpl implements MessageModel {
    /**
     * 消息记录
     */
    @Override
    public Observable userMessages( String templateCodes) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.userMessages(templateCodes);
    }

    /**
     * 消息内容数据
     * @param messageType isRead pageNum
     */
    @Override
    public Observable messageContentsPage(String messageType, String isRead,int pageNum) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.messageContentsPage(messageType, isRead, pageNum);
    }

    @Override
    public Observable messageContents(List<String> ids) {
        // The ids list is handed on as the same reference; this method neither copies nor checks
        // it.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.messageContents(ids);
    }

    @Override
    public Observable deleteMessageContents(List<String> ids) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.deleteMessageContents(ids);
    }

    @Override
    public Observable deleteAllMessageContents(String messageType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.deleteAllMessageContents(messageType);
    }
}
