/*
 * A serializable topic record made of Strings only. topicId and contentCount have only getters, so
 * they keep the values the object was built with. The other six fields have setters, so title,
 * cover, creation time, creator ids and share URL can be changed on a held instance.
 */
package com.brameria.haiwainet.ui.main.bean;

import java.io.Serializable;

/** A topic (huati): id, title, cover, how many posts discuss it, and who created it. */
public class HuatiBean implements Serializable {
    /**
     * topicId has no setter, so a topic's identity stays fixed.
     */
    private String topicId;
    private String title;
    private String cover;
    /**
     * The post count is text, for example "12", and must be parsed before doing arithmetic.
     */
    private String contentCount;
    /**
     * createTime is kept as text, and this class does not check its format.
     */
    private String createTime;
    /**
     * mediaId and pgcId are stored separately, and either may be null.
     */
    private String mediaId;
    private String pgcId;
    /**
     * shareUrl is stored as given, with no check on its form.
     */
    private String shareUrl;

    public String getTopicId() {
        return topicId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContentCount() {
        return contentCount;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
