/*
 * Builds the body of a like request, either empty through getInstance() or filled from a
 * BaseSearchBean and its list position. The filled form copies the item's channels, category,
 * title, content type and ids, derives type from the item's isUp flag and sets likeType to "icon".
 * Any field it does not touch keeps its default of null or 0. The channel and category lists are
 * stored as the getters return them, without a copy made here.
 */
package com.brameria.haiwainet.framework.bean;

import java.util.List;
import com.brameria.haiwainet.ui.video.bean.CategoryBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.io.Serializable;

/**
 * Request body that its callers fill in; getInstance() gives a fresh one each time.
 */
public class LikeRequestBean implements Serializable {

    /**
     * Each call allocates a new object, with type and position both 0 until set.
     */
    public static LikeRequestBean getInstance() {
        return new LikeRequestBean();
    }

    /** A like (or, when the item is liked already, an unlike) of a content item at a list position. */
    public static LikeRequestBean getInstance(BaseSearchBean bean, int position) {
        // bean must be non-null; a null bean throws a NullPointerException at the first getter.
        LikeRequestBean r = new LikeRequestBean();
        r.channel_id = bean.getChannel();
        r.channel_name = bean.getChannelTitle();
        r.category = bean.getCategory();
        // The title goes into both content and contentTitle.
        r.content = bean.getTitle();
        r.contentTitle = bean.getTitle();
        r.contentType = bean.getContentType();
        // The item's id goes to relationId; relatedId is a separate field that this method leaves
        // null.
        r.relationId = bean.getId();
        // The item's media fields fill the related* fields, while this request's own mediaId,
        // mediaType and pgcId stay null.
        r.relatedMediaId = bean.getMediaId();
        r.relatedMediaType = bean.getMediaType();
        r.relatedPgcId = bean.getPgcId();
        // Copied as given, with no bounds check against any list.
        r.position = position;
        // Boolean.TRUE.equals treats a null isUp like false. Example: isUp TRUE gives type 0; isUp
        // FALSE or null gives type 1.
        r.type = Boolean.TRUE.equals(bean.isUp) ? 0 : 1;
        r.likeType = "icon";
        return r;
    }

    private int position;
    private String relatedId;
    private int type;
    private List<CategoryBean> category;
    private List<String> channel_id;
    private List<String> channel_name;
    private String content;
    private String contentTitle;
    private String contentType;
    private String likeType;
    private String mediaId;
    private String mediaNam;
    private String mediaType;
    private String pgcId;
    /**
     * A long defaulting to 0, and the factory leaves it so; a caller must set it if it is needed.
     */
    private long publishTime;
    private String relatedMediaId;
    private String relatedMediaName;
    private String relatedMediaType;
    private String relatedPgcId;
    private String relationId;
    private String sensorType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<String> getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(List<String> channel_id) {
        this.channel_id = channel_id;
    }

    public List<String> getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(List<String> channel_name) {
        this.channel_name = channel_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaNam() {
        return mediaNam;
    }

    public void setMediaNam(String mediaNam) {
        this.mediaNam = mediaNam;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getRelatedMediaId() {
        return relatedMediaId;
    }

    public void setRelatedMediaId(String relatedMediaId) {
        this.relatedMediaId = relatedMediaId;
    }

    public String getRelatedMediaName() {
        return relatedMediaName;
    }

    public void setRelatedMediaName(String relatedMediaName) {
        this.relatedMediaName = relatedMediaName;
    }

    public String getRelatedMediaType() {
        return relatedMediaType;
    }

    public void setRelatedMediaType(String relatedMediaType) {
        this.relatedMediaType = relatedMediaType;
    }

    public String getRelatedPgcId() {
        return relatedPgcId;
    }

    public void setRelatedPgcId(String relatedPgcId) {
        this.relatedPgcId = relatedPgcId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }
}
