/*
 * Read-only template entry holding type strings (templateType, style, contentType, rootType),
 * display text and links, a list of cover URL strings and a list of VideoBean.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateTypeBean implements Serializable {
    private String templateType;
    public String getTemplateType() { return templateType; }
    private String style;
    public String getStyle() { return style; }
    private String imgUrl;
    public String getImgUrl() { return imgUrl; }
    /**
     * data is a raw String, so callers parse any structure inside it; nothing here does.
     */
    private String data;
    public String getData() { return data; }
    private String tixingUrl;
    public String getTixingUrl() { return tixingUrl; }
    private String contentType;
    public String getContentType() { return contentType; }
    private String rootType;
    public String getRootType() { return rootType; }
    private String sosPhone;
    public String getSosPhone() { return sosPhone; }
    private String id;
    public String getId() { return id; }
    private String title;
    public String getTitle() { return title; }
    private String summary;
    public String getSummary() { return summary; }
    private String icon;
    public String getIcon() { return icon; }
    private String url;
    public String getUrl() { return url; }
    /**
     * isH5 is a String flag, so checks compare text, and a missing value is null.
     */
    private String isH5;
    public String getIsH5() { return isH5; }
    private List<String> cover;
    public List<String> getCover() { return cover; }
    private List<VideoBean> video;
    public List<VideoBean> getVideo() { return video; }
}
