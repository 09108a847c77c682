/*
 * Holds one post as a flat set of fields plus two nested parts: moreData, which wraps a NewsBean,
 * and sp, a list of CommentBean. Almost every field is read-only; only up and upNum have setters,
 * so those two can be changed on an instance that already exists. Counts such as upNum and
 * commentNum are kept as strings, so any arithmetic on them needs parsing first, and the result
 * must be written back as text.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import java.util.List;

/**
 * A post (topic) of a user: author, text, pictures (url, comma separated), place, likes and
 * comments (sp).
 */
public class DynamicBean {
    private String topicId;
    /**
     * topicType is a primitive int and reads 0 when never set.
     */
    private int topicType;
    private String memberId;
    private String umemberId;
    private String nickName;
    private String avatar;
    private String sex;
    private String anonymous;
    private String content;
    private String url;
    private String createTime;
    private String address;
    private String distance;
    /**
     * The coordinates are primitive doubles that read 0.0 when never set, while distance is kept
     * as text.
     */
    private double latitude;
    private double longitude;
    private String up;
    private String upNum;
    private String commentNum;
    private String concernType;
    private String outLink;
    /**
     * moreData is null when never set, so a caller reading getMoreData().getCmsContentData() has
     * to check it first.
     */
    private MoreDataBean moreData;
    /**
     * getSp returns this list itself, not a copy, so changing the returned list changes this post;
     * it is null when never set.
     */
    private List<CommentBean> sp;

    public String getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getUmemberId() {
        return umemberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public String getCommentNum() {
        return commentNum;
    }

    public String getConcernType() {
        return concernType;
    }

    public String getOutLink() {
        return outLink;
    }

    public MoreDataBean getMoreData() {
        return moreData;
    }

    public List<CommentBean> getSp() {
        return sp;
    }

    /** News item attached to a post. */
    public static class MoreDataBean {
        /**
         * cmsContentData is null when never set.
         */
        private NewsBean cmsContentData;

        public NewsBean getCmsContentData() {
            return cmsContentData;
        }
    }
}
