/*
 * Holds one trajectory event as plain serializable data: its identity and text, priority and
 * weight, start and end time and place, one longitude/latitude pair, the track path URL, the
 * timeline points and the attached news, topic and post data. Each field has a getter and a setter
 * that store or return the value directly, with no validation, defaulting or copying. Any rule on
 * values such as level or collectionStatus is therefore kept by the code that fills or reads the
 * object.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets instances go through Java serialization, but that only succeeds when every
 * non-null list holds serializable elements, so Points, NewsBean and DynamicBean entries must stay
 * serializable.
 */
public class TrajectoryData implements Serializable {

    //事件id
    private long eventId;

    //事件标题
    private String title;

    //摘要
    private String summary;

    //事件描述
    private String description;

    //事件缩略图
    private String thumbUrls;

    //事件优先级
    private int priority;

    //事件权重
    private int weight;

    //事件开始时间
    private long startTime;

    //事件结束时间
    private long endTime;

    //开始地址
    private String startLocation;

    //结束地址
    private String endLocation;

    //经度
    private double longitude;

    //纬度
    private double latitude;

    //动线地址json文件
    private String trackPathUrl;

    //动线时间轴
    private List<Points> contentPoints;

    // 评论数量
    private String posts;

    //资讯信息
    private List<NewsBean> contents;

    //圈子信息
    private List<DynamicBean> topics;

    //圈子总数
    private int topicNum;

    //动线时长，单位（天）
    private int duration;

    //动线收藏状态 1已收藏 0未收藏
    private int collectionStatus;

    //一级菜单 0北京频道 1厦门频道 2香港频道
    private int level;

    /**
     * Returns the stored channel code as set; nothing limits it to the documented 0 to 2 range, so
     * an unexpected value passes through unchanged.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumbUrls(String thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    public String getThumbUrls() {
        return thumbUrls;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setTrackPathUrl(String trackPathUrl) {
        this.trackPathUrl = trackPathUrl;
    }

    public String getTrackPathUrl() {
        return trackPathUrl;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * object, and the getter hands the same list back out.
     */
    public void setContentPoints(List<Points> contentPoints) {
        this.contentPoints = contentPoints;
    }

    public List<Points> getContentPoints() {
        return contentPoints;
    }

    public void setContents(List<NewsBean> contents) {
        this.contents = contents;
    }

    public List<NewsBean> getContents() {
        return contents;
    }

    /**
     * contents and topics are null until set and are returned as the same list instances. topicNum
     * is kept separately and is not derived from the size of topics.
     */
    public void setTopics(List<DynamicBean> topics) {
        this.topics = topics;
    }

    public List<DynamicBean> getTopics() {
        return topics;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getTopicNum() {
        return topicNum;
    }

    /**
     * Duration is a whole number of days, stored independently of startTime and endTime; nothing
     * here computes one from the others.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    /**
     * Any int is accepted, though only 1 and 0 carry a documented meaning.
     */
    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * The post count is kept as a String, so callers must parse it before doing arithmetic and
     * must handle null or non-numeric text.
     */
    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }
}
