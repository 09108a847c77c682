/*
 * Read-only ad material record: position and order ids, tag, title and summary, jump link and open
 * type, the material's type, URL, image and proportion, and its scheduling and play fields. With
 * no setters, values come only from reflection-based deserialization.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import java.io.Serializable;

public class AdVertBean implements Serializable {
    private String positionId;
    public String getPositionId() { return positionId; }
    private String jumpUrl;
    public String getJumpUrl() { return jumpUrl; }
    private String tagName;
    public String getTagName() { return tagName; }
    private String openType;
    public String getOpenType() { return openType; }
    private String title;
    public String getTitle() { return title; }
    private String summary;
    public String getSummary() { return summary; }
    private long orderId;
    public long getOrderId() { return orderId; }
    private int materialContentId;
    public int getMaterialContentId() { return materialContentId; }
    private int materialType;
    public int getMaterialType() { return materialType; }
    private String materialUrl;
    public String getMaterialUrl() { return materialUrl; }
    private String materialImg;
    public String getMaterialImg() { return materialImg; }
    private String proportion;
    public String getProportion() { return proportion; }
    /**
     * publishTime is a long, while the date and hour bounds below stay Strings; nothing here
     * parses or compares them, so schedule checks belong to callers.
     */
    private long publishTime;
    public long getPublishTime() { return publishTime; }
    private String startDate;
    public String getStartDate() { return startDate; }
    private String endDate;
    public String getEndDate() { return endDate; }
    private String startHour;
    public String getStartHour() { return startHour; }
    private String endHour;
    public String getEndHour() { return endHour; }
    /**
     * Numeric primitives such as displayDuration and flowLocation read 0 when the response omits
     * them, while playNum and materialDuration are Strings that stay null.
     */
    private int displayDuration;
    public int getDisplayDuration() { return displayDuration; }
    private String playNum;
    public String getPlayNum() { return playNum; }
    private String materialDuration;
    public String getMaterialDuration() { return materialDuration; }
    private int flowLocation;
    public int getFlowLocation() { return flowLocation; }
}
