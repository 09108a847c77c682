/*
 * Declares message requests: records by template codes, a paged contents query filtered by read
 * state, and fetching or deleting contents by id list or by type.
 */
package com.brameria.haiwainet.ui.mine.model;

import java.util.List;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MessageModel extends MvpModel {
    /**
     * 查询消息记录
     */
    Observable userMessages(String templateCodes);

    /**
     * 消息内容
     * @param messageType isRead pageNum
     */
    Observable messageContentsPage(String messageType, String isRead,int pageNum);

    Observable messageContents(List<String> ids);

    Observable deleteMessageContents(List<String> ids);

    Observable deleteAllMessageContents(String messageType);
}
