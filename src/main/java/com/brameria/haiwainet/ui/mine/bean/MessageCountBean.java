/*
 * Flat holder for one message: the from* fields describe the sender, the to* fields the target,
 * the source* fields the item the message refers to, and the rest its own text, title and time.
 * Almost every field is read-only; followType and select have setters, and isUp is a public field,
 * so these three can change on an item after it is built. That lets a list keep its follow,
 * selection and like state on the items it already holds, without building new ones.
 */
package com.brameria.haiwainet.ui.mine.bean;

/**
 * A message of the message centre (comment, reply, praise, follow, activity and notices): who
 * sent it, what it is about, and its selection and like state in the lists.
 */
public class MessageCountBean {
    private String messageId;
    private String messageType;
    private String templateCode;
    private String messageTitle;
    private String title;
    private String content;
    private String commentContent;
    private String contentCode;
    private String location;
    /**
     * sendTime is a long, while the other times in these beans are strings; it reads 0 when never
     * set.
     */
    private long sendTime;
    private String fromMediaId;
    private String fromMediaType;
    private String fromPgcId;
    private String fromPgcName;
    private String fromPgcAvatar;
    private String fromUserName;
    private String fromUserAvatar;
    /**
     * fromIsIdentification is a String, not a boolean, so any check on it has to compare text.
     */
    private String fromIsIdentification;
    private String toMediaId;
    private String toMediaType;
    private String toPgcId;
    private String followType;
    private String sourceContent;
    private String sourceContentCode;
    private String sourceContentType;
    private String sourceCover;
    private String sourceMediaId;
    private String sourceMediaName;
    private String sourceMediaType;
    private String sourcePgcId;
    private String sourceTitle;
    /**
     * select starts as false for each new instance and changes only through setSelect.
     */
    private boolean select;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getLocation() {
        return location;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getFromMediaId() {
        return fromMediaId;
    }

    public String getFromMediaType() {
        return fromMediaType;
    }

    public String getFromPgcId() {
        return fromPgcId;
    }

    public String getFromPgcName() {
        return fromPgcName;
    }

    public String getFromPgcAvatar() {
        return fromPgcAvatar;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getFromIsIdentification() {
        return fromIsIdentification;
    }

    public String getToMediaId() {
        return toMediaId;
    }

    public String getToMediaType() {
        return toMediaType;
    }

    public String getToPgcId() {
        return toPgcId;
    }

    public String getFollowType() {
        return followType;
    }

    /**
     * One of the few mutable fields, so a new follow state can be written into an item that is
     * already shown.
     */
    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public String getSourceContentCode() {
        return sourceContentCode;
    }

    public String getSourceContentType() {
        return sourceContentType;
    }

    public String getSourceCover() {
        return sourceCover;
    }

    public String getSourceMediaId() {
        return sourceMediaId;
    }

    public String getSourceMediaName() {
        return sourceMediaName;
    }

    public String getSourceMediaType() {
        return sourceMediaType;
    }

    public String getSourcePgcId() {
        return sourcePgcId;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * isUp is a public int with no getter or setter, so it is read and written directly, and it
     * reads 0 until it is assigned.
     */
    public int isUp;
}
