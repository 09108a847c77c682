/*
 * Response for a comment reply: BaseResponse supplies the shared envelope, and data holds one
 * reply record. Almost every field is read-only, so values reach it through reflection-based
 * deserialization, not through code.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import java.io.Serializable;

public class ReplyCommentBean extends BaseResponse {
    private DataBean data;
    public DataBean getData() { return data; }
    /**
     * Reply record made of ids and a parent id, text, address and time, the writer's media fields,
     * and a second media profile in the to-prefixed fields plus an author flag.
     */
    public static class DataBean implements Serializable {
        private String id;
        public String getId() { return id; }
        private String parentId;
        public String getParentId() { return parentId; }
        private String content;
        public String getContent() { return content; }
        private String address;
        public String getAddress() { return address; }
        private long createTime;
        public long getCreateTime() { return createTime; }
        private String mediaId;
        public String getMediaId() { return mediaId; }
        private String mediaName;
        public String getMediaName() { return mediaName; }
        private String mediaType;
        public String getMediaType() { return mediaType; }
        private String pgcId;
        public String getPgcId() { return pgcId; }
        /**
         * upNum is a String, so any counting code must parse it and handle null or non-numeric
         * text.
         */
        private String upNum;
        public String getUpNum() { return upNum; }
        private String toMediaId;
        public String getToMediaId() { return toMediaId; }
        private String toMediaName;
        public String getToMediaName() { return toMediaName; }
        private String toMediaType;
        public String getToMediaType() { return toMediaType; }
        private String toMediaIcon;
        public String getToMediaIcon() { return toMediaIcon; }
        private String toMediaIsAuthor;
        public String getToMediaIsAuthor() { return toMediaIsAuthor; }
        /**
         * position and auditStatus are the only writable fields; auditStatus has no getter, so
         * this class never reads back what is set.
         */
        private int position;
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }
        private String auditStatus;
        public void setAuditStatus(String auditStatus) { this.auditStatus = auditStatus; }
    }
}
