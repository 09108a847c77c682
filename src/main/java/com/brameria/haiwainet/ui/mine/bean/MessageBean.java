/*
 * Data holder for one message. It keeps an id, three integer type codes, a read flag, and nested
 * objects for the subject, the related posts and the sender.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;

public class MessageBean {

    private String messageId;
    /**
     * `bevType`, `targetType` and `subjectType` are raw ints; no constants for their values are
     * defined here.
     */
    private int bevType;
    private int targetType;
    private int subjectType;
    /**
     * The read state is a String, not a boolean, so checks must compare string values.
     */
    private String isRead;
    /**
     * The subject may be carried as news content or as a topic, each in its own field with its own
     * type.
     */
    private NewsBean subjectCmsContent;
    private DynamicBean subjectSnsTopic;
    /**
     * The original post and the sender's post share the `CommentBean` type.
     */
    private CommentBean snsPostOrigin;
    private CommentBean snsPostFromSender;
    /**
     * The sender is described with `SearchHaikeHaoBean`.
     */
    private SearchHaikeHaoBean memberMsgSender;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getBevType() {
        return bevType;
    }

    public void setBevType(int bevType) {
        this.bevType = bevType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public NewsBean getSubjectCmsContent() {
        return subjectCmsContent;
    }

    public void setSubjectCmsContent(NewsBean subjectCmsContent) {
        this.subjectCmsContent = subjectCmsContent;
    }

    public DynamicBean getSubjectSnsTopic() {
        return subjectSnsTopic;
    }

    public void setSubjectSnsTopic(DynamicBean subjectSnsTopic) {
        this.subjectSnsTopic = subjectSnsTopic;
    }

    public CommentBean getSnsPostOrigin() {
        return snsPostOrigin;
    }

    public void setSnsPostOrigin(CommentBean snsPostOrigin) {
        this.snsPostOrigin = snsPostOrigin;
    }

    public CommentBean getSnsPostFromSender() {
        return snsPostFromSender;
    }

    public void setSnsPostFromSender(CommentBean snsPostFromSender) {
        this.snsPostFromSender = snsPostFromSender;
    }

    public SearchHaikeHaoBean getMemberMsgSender() {
        return memberMsgSender;
    }

    public void setMemberMsgSender(SearchHaikeHaoBean memberMsgSender) {
        this.memberMsgSender = memberMsgSender;
    }

}
