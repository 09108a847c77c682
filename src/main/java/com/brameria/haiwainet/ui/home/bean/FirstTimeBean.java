/*
 * Extends BaseResponse with a list of content items. Each item carries text, a content code and
 * type, link fields, cover images, a source name, a send time and target media ids. Values are
 * exposed through getters, and one flag can also be set.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class FirstTimeBean extends BaseResponse {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    /**
     * One content item. Flags such as isH5 are held as text, isPrimary is an int and sendTime a
     * long. When left unset, the numbers read 0.
     */
    public static class DataBean implements Serializable {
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
         * A second URL field next to materialUrl. The two are separate fields with separate
         * getters, and either may be null.
         */
        private String material_Url;
        public String getMaterial_Url() { return material_Url; }
        private List<String> cover;
        public List<String> getCover() { return cover; }
        private String posterUrl;
        public String getPosterUrl() { return posterUrl; }
        private String originName;
        public String getOriginName() { return originName; }
        private int isPrimary;
        public int getIsPrimary() { return isPrimary; }
        private long sendTime;
        public long getSendTime() { return sendTime; }
        private String toMediaId;
        public String getToMediaId() { return toMediaId; }
        private String toMediaType;
        public String getToMediaType() { return toMediaType; }
        private String toPgcId;
        public String getToPgcId() { return toPgcId; }
        /**
         * The only field with a setter; it starts false.
         */
        private boolean up;
        public boolean isUp() { return up; }
        public void setUp(boolean up) { this.up = up; }
    }
}
