/*
 * Carries the fields of a video publish as public members, with no accessors. It is Serializable,
 * and so are its element types from this package: TagUserVideo, TagTopicVideo and VideoInfoBean.
 * Serializing an instance therefore also depends on BaseCircleBean and on the runtime list
 * classes.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.ui.circle.bean.BaseCircleBean;

import java.io.Serializable;
import java.util.List;

public class PublishVideoParams implements Serializable{

    public String mVideoPath;
    public List<VideoInfoBean> materialList;
    public List<String> coverList;

    public String etPublisTitle;
    public String mMentionEditString;
    public String contentType;
    public String productCode;
    public String onePublish;


    public long releaseTime;
    public String contentCode;
    /**
     * Boxed, so it is null until set, and unboxing a null value throws.
     */
    public Boolean isPublish;
    public List<TagUserVideo> atList;
    public List<TagTopicVideo> articleList;
    public List<BaseCircleBean> circle;
    public String auditStatus;
    /**
     * Primitive coordinates default to 0.0, so an unset location looks the same as a real point at
     * 0,0.
     */
    public double longitude;
    public double latitude;



    /**
     * Lists every field and quotes the string fields. Lists print through their own toString, and
     * the element beans here do not override it, so each element prints as class name and hash.
     */
    @Override
    public String toString() {
        return "PublishVideoParams{" +
                "mVideoPath='" + mVideoPath + '\'' +
                ", materialList=" + materialList +
                ", coverList=" + coverList +
                ", etPublisTitle='" + etPublisTitle + '\'' +
                ", mMentionEditString='" + mMentionEditString + '\'' +
                ", contentType='" + contentType + '\'' +
                ", productCode='" + productCode + '\'' +
                ", onePublish='" + onePublish + '\'' +
                ", releaseTime=" + releaseTime +
                ", contentCode='" + contentCode + '\'' +
                ", isPublish=" + isPublish +
                ", atList=" + atList +
                ", articleList=" + articleList +
                ", circle=" + circle +
                ", auditStatus='" + auditStatus + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }
}
