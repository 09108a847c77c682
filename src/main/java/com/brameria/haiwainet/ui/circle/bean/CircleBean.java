/*
 * Holds one circle's data in a serializable bean: names, images, notice, share link, flags,
 * counts, the users who liked it, banners and content items. Most flags and counts are strings,
 * and isLike alone is an int. Only id, circleName, cover, isConcern, isLike, likeCount and clockIn
 * have setters; every other field is read through its getter.
 */
package com.brameria.haiwainet.ui.circle.bean;

import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子: detail, list row and card data. isLike is 1 when the user likes the circle; counts are strings.
 */
public class CircleBean implements Serializable {
    private String id;
    private String circleName;
    private String cover;
    private String background;
    private String brief;
    private String notice;
    private String noticeSwitch;
    private String shareUrl;
    private String isIdentification;
    private String isConcern;
    private String mediaId;
    private String mediaType;
    private String mediaName;
    private String pgcId;
    /**
     * An int, unlike the string flags around it; when left unset it reads 0.
     */
    private int isLike;
    /**
     * Held as text, like discussNum, so any arithmetic on it needs parsing first and the result
     * has to be written back as a string.
     */
    private String likeCount;
    private String discussNum;
    private String clockIn;
    /**
     * Starts as an empty list, so a bean built with new returns a list rather than null. banners
     * and contents have no such start and can be null.
     */
    private List<UserBean> likeUser = new ArrayList<>();
    private List<BannerBean> banners;
    private List<BaseSearchBean> contents;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCircleName() { return circleName; }
    public void setCircleName(String circleName) { this.circleName = circleName; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getBackground() { return background; }
    public String getBrief() { return brief; }
    public String getNotice() { return notice; }
    public String getNoticeSwitch() { return noticeSwitch; }
    public String getShareUrl() { return shareUrl; }
    public String getIsIdentification() { return isIdentification; }
    public String getIsConcern() { return isConcern; }
    public void setIsConcern(String isConcern) { this.isConcern = isConcern; }
    public String getMediaId() { return mediaId; }
    public String getMediaType() { return mediaType; }
    public String getMediaName() { return mediaName; }
    public String getPgcId() { return pgcId; }
    public int getIsLike() { return isLike; }
    public void setIsLike(int isLike) { this.isLike = isLike; }
    public String getLikeCount() { return likeCount; }
    public void setLikeCount(String likeCount) { this.likeCount = likeCount; }
    public String getDiscussNum() { return discussNum; }
    public String getClockIn() { return clockIn; }
    public void setClockIn(String clockIn) { this.clockIn = clockIn; }
    public List<UserBean> getLikeUser() { return likeUser; }
    public List<BannerBean> getBanners() { return banners; }
    public List<BaseSearchBean> getContents() { return contents; }
}
