/*
 * Holds one feed entry as a plain serializable bean: text, media links, author, location,
 * counters, the comments shown under it and its origin. Every field is private, with a getter and
 * (outside Origin) a setter that only reads or replaces it; nothing validates, copies or derives
 * values. Lists and nested beans are stored and returned as the same references, so a caller that
 * changes a returned list changes this bean. Origin is nested and Serializable so that serializing
 * a NewsBean can also write its origin.
 */
package com.brameria.haiwainet.cache.bean;

import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.home.bean.AtlasBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.io.Serializable;
import java.util.List;

/**
 * A news item as kept in the cache.
 */
public class NewsBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * adding, removing or retyping a field changes it, and bytes written before the change then
     * fail to read back. String fields stay null until they are set.
     */
    private String address;
    private String anonymous;
    /**
     * For Java serialization to succeed, AtlasBean, CommentBean and DynamicBean.MoreDataBean must
     * also be Serializable whenever these fields are non-null.
     */
    private List<AtlasBean> atlasContent;
    private String attachmentIds;
    private String avatar;
    private String categoryId;
    /**
     * The count fields commentNum, upNum and newsPostCounts are Strings, while topicCounts is an
     * int; a caller doing arithmetic must parse the Strings and handle null.
     */
    private String commentNum;
    private String concernType;
    private String content;
    private String contentId;
    private String contenttypeId;
    /**
     * distance, latitude and longitude are primitive doubles, so an unset value reads as 0.0 and
     * cannot be told apart from a real zero.
     */
    private double distance;
    private String keywordIds;
    private double latitude;
    private String linkUrl;
    private String location;
    private double longitude;
    private String memberId;
    private DynamicBean.MoreDataBean moreData;
    private String newsPostCounts;
    private String nickName;
    private Origin origin;
    /**
     * Defaults to 0 when never set.
     */
    private long releaseTime;
    /**
     * Comments attached to the entry, as CommentBean objects; null when never set.
     */
    private List<CommentBean> snsPostVoList;
    private String summary;
    private String tagIds;
    private String thumbUrl;
    private String title;
    /**
     * topicCounts and topicType are ints and default to 0.
     */
    private int topicCounts;
    private String topicId;
    private int topicType;
    private String up;
    private String upNum;
    private String url;
    private String vedioUrl;
    /**
     * Defaults to false; its getter is isCollectionFlag, following the bean naming rule for
     * booleans.
     */
    private boolean collectionFlag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<AtlasBean> getAtlasContent() {
        return atlasContent;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list also
     * change this bean.
     */
    public void setAtlasContent(List<AtlasBean> atlasContent) {
        this.atlasContent = atlasContent;
    }

    public String getAttachmentIds() {
        return attachmentIds;
    }

    public void setAttachmentIds(String attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getConcernType() {
        return concernType;
    }

    public void setConcernType(String concernType) {
        this.concernType = concernType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContenttypeId() {
        return contenttypeId;
    }

    public void setContenttypeId(String contenttypeId) {
        this.contenttypeId = contenttypeId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getKeywordIds() {
        return keywordIds;
    }

    public void setKeywordIds(String keywordIds) {
        this.keywordIds = keywordIds;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public DynamicBean.MoreDataBean getMoreData() {
        return moreData;
    }

    public void setMoreData(DynamicBean.MoreDataBean moreData) {
        this.moreData = moreData;
    }

    public String getNewsPostCounts() {
        return newsPostCounts;
    }

    public void setNewsPostCounts(String newsPostCounts) {
        this.newsPostCounts = newsPostCounts;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Origin getOrigin() {
        return origin;
    }

    /**
     * Replaces the whole Origin; passing null clears it.
     */
    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public List<CommentBean> getSnsPostVoList() {
        return snsPostVoList;
    }

    public void setSnsPostVoList(List<CommentBean> snsPostVoList) {
        this.snsPostVoList = snsPostVoList;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicCounts() {
        return topicCounts;
    }

    public void setTopicCounts(int topicCounts) {
        this.topicCounts = topicCounts;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getUpNum() {
        return upNum;
    }

    public void setUpNum(String upNum) {
        this.upNum = upNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    /**
     * Origin has no setters and no constructor beyond the default, so no method here fills its two
     * fields, and a freshly created Origin returns null from both getters.
     */
    public static class Origin implements Serializable {
        private String originName;
        private String originUrl;

        public String getOriginName() {
            return originName;
        }

        public String getOriginUrl() {
            return originUrl;
        }
    }
}
