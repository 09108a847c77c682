/*
 * Holds one advertising or content item as plain properties and turns its content type code into a
 * numeric details view type. Nearly every value, including counts, sizes, lengths and dates, is
 * kept as a String exactly as set, and no setter checks or converts its input. The only derived
 * value is getContentDetailsType, which reads contentType each time it is called, so it follows
 * whatever setContentType last stored. toString renders most of the fields as one line of text.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.WrapContent;

import java.util.List;

/**
 * Implements WrapContent, so an AdBean can be passed wherever that interface type is expected; all
 * state lives in the fields below.
 */
public class AdBean implements WrapContent {

    /**
     * orderId and materialId are the only numeric identifiers; id further down is a separate
     * String, and none of them is checked for uniqueness here.
     */
    private long orderId;
    private int materialId;
    private String brief;
    private String likeCount;
    /**
     * A float that stays 0.0 until setRatio is called; nothing in this class reads it or checks
     * its range.
     */
    private float ratio;
    private String openType;
    private String viewCount;
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private String tagName;
    private String videoLength;
    private String participateNum;
    private String mediaName;
    private String templateType;
    private String collectType;
    private String videoUrl;//视频地址
    private String isH5;
    /**
     * Stays null until setChannelList is called, and the getter hands back this same list
     * reference, so changes a caller makes to it show up here.
     */
    private List<HotChannelBean> channelList;
    private String duration;
    private String id;
    private String fileCode;//图片code
    private String contentCode; //文章类
    private String accessUrl;//视频和图文文章地址
    private String title;//标题信息
    private String advertText;//图文类型
    /**
     * Width and height are Strings, so callers must parse them before any arithmetic and deal with
     * blank or non-numeric text themselves.
     */
    private String horizontal;//图宽
    private String vertical;//图高
    /**
     * The explicit 0 matches the Java default for long, so an item whose time was never set
     * reports 0 rather than a real time.
     */
    private long publishTime = 0;//发布时间
    private String materialType; //物料类型
    /**
     * The only field read by getContentDetailsType; the codes it recognises are the case labels in
     * that switch.
     */
    private String contentType; //资源类型
    private String overTime;//过期时间
    /**
     * The start and end dates and hours are kept as raw Strings, and this class never compares
     * them or checks their order.
     */
    private String startDate;//开始时间
    private String endDate; //结束时间
    private String startHour;
    private String endHour;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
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

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getParticipateNum() {
        return participateNum;
    }

    public void setParticipateNum(String participateNum) {
        this.participateNum = participateNum;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    // Maps the content type code to a details view type
    public int getContentDetailsType() {
        // The stored contentType goes through StringUtil.setStrText first, and the switch tests
        // that result, not the raw field.
        String strTemp = StringUtil.setStrText(this.contentType);
        // 17 is the fallback: any code with no case below, for example CT009, leaves this value
        // untouched and it is returned.
        int adverttype = 17;
        // A String switch matches with equals, so only the exact text of a label hits a case;
        // every case assigns one value and breaks, so none falls through into the next.
        switch (strTemp) {
            case "CT001"://图文
                adverttype = 2;
                break;
            case "CT002"://视频
                adverttype = 4;
                break;
            case "CT003"://全景视频
                adverttype = 3;
                break;
            case "CT004"://直播
                adverttype = 7;
                break;
            case "CT005"://投票
                adverttype = 6;
                break;
            case "CT006"://H5图文新闻
                adverttype = 16;
                break;
            case "CT007"://问政
                adverttype = 5;
                break;
            case "CT008"://频道
                adverttype = 8;
                break;
            // The labels are not in numeric order (CT017 comes before CT015 and CT014), but since
            // each label is distinct the order does not change any result; CT017 gives 18 and
            // CT014 gives 19.
            case "CT017":
                adverttype = 18;
                break;
            case "CT015"://栏目
                adverttype = 9;
                break;
            case "CT014":
                adverttype = 19;
                break;
        }

        // Results run from 2 to 19; no case assigns 17, so a result of 17 means the code was not
        // recognised, while for example CT002 gives 4.
        return adverttype;
    }

    public String getIsH5() {
        return isH5;
    }

    public void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    public List<HotChannelBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<HotChannelBean> channelList) {
        this.channelList = channelList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdvertText() {
        return advertText;
    }

    public void setAdvertText(String advertText) {
        this.advertText = advertText;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so null fields print as null and channelList prints
        // through the list's own toString; orderId, materialId and tagName are left out, so a
        // field added to the class must also be added here to appear.
        return "AdBean{" +
                "id='" + id + '\'' +
                ", fileCode='" + fileCode + '\'' +
                ", contentCode='" + contentCode + '\'' +
                ", accessUrl='" + accessUrl + '\'' +
                ", openType='" + openType + '\'' +
                ", title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", advertText='" + advertText + '\'' +
                ", horizontal='" + horizontal + '\'' +
                ", vertical='" + vertical + '\'' +
                ", publishTime=" + publishTime +
                ", materialType='" + materialType + '\'' +
                ", contentType='" + contentType + '\'' +
                ", overTime='" + overTime + '\'' +
                ", channelList=" + channelList +
                ", isH5='" + isH5 + '\'' +
                ", duration='" + duration + '\'' +
                ", collectType='" + collectType + '\'' +
                ", templateType='" + templateType + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", pgcId='" + pgcId + '\'' +
                ", ratio=" + ratio +
                ", mediaType='" + mediaType + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", participateNum='" + participateNum + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", startHour='" + startHour + '\'' +
                ", endHour='" + endHour + '\'' +
                '}';
    }
}
