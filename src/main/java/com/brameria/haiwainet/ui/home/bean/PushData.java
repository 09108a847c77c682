/*
 * Holds one push message: its id, title, text, summary, content code and type, link fields, cover
 * images, send time and polling time. Every field has a getter and no setter.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class PushData implements Serializable {
    private String messageId;
    public String getMessageId() { return messageId; }
    private String title;
    public String getTitle() { return title; }
    private String content;
    public String getContent() { return content; }
    private String summary;
    public String getSummary() { return summary; }
    private String contentCode;
    public String getContentCode() { return contentCode; }
    private String contentType;
    public String getContentType() { return contentType; }
    private String isH5;
    public String getIsH5() { return isH5; }
    private String linkUrl;
    public String getLinkUrl() { return linkUrl; }
    private String outlink;
    public String getOutlink() { return outlink; }
    private String materialUrl;
    public String getMaterialUrl() { return materialUrl; }
    /**
     * Kept apart from materialUrl as its own field and getter, and either may be null.
     */
    private String material_Url;
    public String getMaterial_Url() { return material_Url; }
    private List<String> cover;
    public List<String> getCover() { return cover; }
    /**
     * sendTime is a long and pollingTime an int; both read 0 when unset.
     */
    private long sendTime;
    public long getSendTime() { return sendTime; }
    private int pollingTime;
    public int getPollingTime() { return pollingTime; }
}
