/*
 * A plain value holder: every field is stored and read back unchanged, with no checks. Unset
 * fields stay null, or 0 for createTime, and being Serializable the object can be kept in a Bundle
 * or an Intent.
 */
package com.brameria.haiwainet.framework.bean;

import java.io.Serializable;

/**
 * A comment as the server returns it after publishing.
 */
public class PublishCommentBean implements Serializable {

    private String address;
    private String content;
    /**
     * A long, so 0 means never set; nothing here converts its unit.
     */
    private long createTime;
    private String id;
    private String mediaId;
    private String mediaType;
    /**
     * Kept as the text that was set; any arithmetic on it needs the caller to parse it first.
     */
    private String upNum;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getUpNum() {
        return upNum;
    }

    public void setUpNum(String upNum) {
        this.upNum = upNum;
    }
}
