/*
 * Collects what a post being published carries: text content and summary, type, mentioned users,
 * topics, file entries, the chosen circle, an Android Location, and a related item's type, id,
 * title and cover. Besides the ordinary per-instance accessors, the class keeps one static
 * instance, so one screen can store a request and another can read it back. That slot is shared
 * across the whole process and holds only the last instance set. It stays null until
 * setPublishRequestBean is called. Nothing in this class sets or clears it by itself.
 */
package com.brameria.haiwainet.ui.main.bean;

import android.location.Location;

import com.brameria.haiwainet.ui.circle.bean.CircleBean;

import java.util.List;

public class PublishRequestBean {

    private String content;
    private String freshType;
    /**
     * Mentioned users use the same serializable type as the video publish parameters.
     */
    private List<TagUserVideo> atList;
    private List<TagTopicPublish> topicList;
    /**
     * File entries are kept by reference. The setter stores the given list itself, so later
     * changes to it show through here.
     */
    private List<String> fileList;
    private CircleBean circleBean;
    private Location location;
    private String summary;
    private String relatedType;
    private String relatedId;
    private String relatedTitle;
    private String relatedCover;
    /**
     * Single shared slot. Setting a new bean replaces the previous one whole rather than merging
     * fields.
     */
    private static PublishRequestBean publishRequestBean;

    /**
     * Returns whatever was last stored, or null if nothing was. The same instance is returned, so
     * changes made through it are seen by every later reader.
     */
    public static PublishRequestBean getPublishRequestBean() {
        return publishRequestBean;
    }

    public static void setPublishRequestBean(PublishRequestBean publishRequestBean) {
        PublishRequestBean.publishRequestBean = publishRequestBean;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    public String getRelatedCover() {
        return relatedCover;
    }

    public void setRelatedCover(String relatedCover) {
        this.relatedCover = relatedCover;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFreshType() {
        return freshType;
    }

    public void setFreshType(String freshType) {
        this.freshType = freshType;
    }

    public List<TagUserVideo> getAtList() {
        return atList;
    }

    public void setAtList(List<TagUserVideo> atList) {
        this.atList = atList;
    }

    public List<TagTopicPublish> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TagTopicPublish> topicList) {
        this.topicList = topicList;
    }

    public List<String> getFileList() {
        return fileList;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public CircleBean getCircleBean() {
        return circleBean;
    }

    public void setCircleBean(CircleBean circleBean) {
        this.circleBean = circleBean;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
