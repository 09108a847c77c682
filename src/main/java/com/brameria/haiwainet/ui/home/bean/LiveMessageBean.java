/*
 * Carries one live-stream barrage message as plain String fields: who sent it (the media fields),
 * whom and what it replies to (the to fields), and its audit and publish state. Every field is a
 * String, including flags and times, so nothing is parsed or checked here and any field may be
 * null. The getters and setters only pass references in and out. toString holds the only logic,
 * building a debug line from the non-null fields in a fixed order.
 */
package com.brameria.haiwainet.ui.home.bean;

/**
 * 直播弹幕消息
 */

public class LiveMessageBean {
    /**
     * Key of the message; toString prints it first, with no separator in front of it.
     */
    private String id; //弹幕id
    private String liveId;//直播id
    private String chatroomId;//直播对应的聊天室id
    /**
     * Stored and returned as given; no value set is enforced in this class.
     */
    private String productCode;//直播app唯一标识
    /**
     * Client type is free text here; the class neither restricts nor interprets its values.
     */
    private String sourceType;//客户端类型
    private String mediaId;//自媒体用户id
    private String pgcId;//自媒体id
    private String mediaType;//自媒体类型
    private String mediaName;//自媒体名称
    /**
     * Kept as a String, so whatever encoding the sender uses passes through unchanged.
     */
    private String mediaGender;//性别
    /**
     * Icon address held as a plain string; it is not validated or loaded here.
     */
    private String mediaIcon;//头像url
    private String mediaSignature;//签名
    /**
     * Flag kept as a String rather than a boolean, so callers must compare text values.
     */
    private String isAuthor;//是否为作者
    /**
     * 自媒体认证类型
     */
    private String mediaIdentificationType;
    /**
     * 是否认证
     */
    private String mediaIsIdentification;
    private String barrageType;//弹幕类型
    private String barrageContent;//评论的内容
    /**
     * Starts the to group, which mirrors the sender fields above for the user whose content this
     * message answers; toContent below holds that answered text.
     */
    private String toMediaId;
    private String toPgcId;
    private String toMediaType;//媒体类型
    private String toMediaName;
    private String toMediaGender;
    private String toMediaIcon;
    private String toMediaSignature;
    /**
     * Like isAuthor, a String flag, but describing the user being replied to.
     */
    private String toMediaIsAuthor;
    private String toMediaIdentificationType;//自媒体认证类型
    private String toMediaIsIdentification;//是否认证
    private String toContent;//被评论的内容
    private String parentId;//父审核ID
    private String auditor;//审核人
    private String auditMsg;//审核的说明
    /**
     * The audit state and the general status below are separate fields, and nothing in this class
     * keeps them consistent with each other.
     */
    private String auditStatus;//审核的状态
    private String status;//状态
    /**
     * A String flag like isAuthor; callers compare its text, since no boolean conversion happens
     * here.
     */
    private String onePublish;//是否只发布一次
    /**
     * Both timestamps are Strings in whatever format they arrive; this class does no date parsing
     * or ordering.
     */
    private String createTime;
    private String updateTime;
    /**
     * Reached through getflashCommentId and setflashCommentId, and not printed by toString.
     */
    private String flashCommentId;
    /**
     * Like flashCommentId, this field is not included in the toString output.
     */
    private String liveName; //直播名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor pair uses a lower-case f after get and set, so callers and any name-based bean
     * tooling must match that exact spelling.
     */
    public String getflashCommentId() {
        return flashCommentId;
    }

    public void setflashCommentId(String flashCommentId) {
        this.flashCommentId = flashCommentId;
    }

    /**
     * barrageType is declared far below liveId, but toString prints it right after id.
     */
    public String getBarrageType() {
        return barrageType;
    }

    public void setBarrageType(String barrageType) {
        this.barrageType = barrageType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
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

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaGender() {
        return mediaGender;
    }

    public void setMediaGender(String mediaGender) {
        this.mediaGender = mediaGender;
    }

    public String getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(String mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public String getMediaSignature() {
        return mediaSignature;
    }

    public void setMediaSignature(String mediaSignature) {
        this.mediaSignature = mediaSignature;
    }

    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getMediaIdentificationType() {
        return mediaIdentificationType;
    }

    public void setMediaIdentificationType(String mediaIdentificationType) {
        this.mediaIdentificationType = mediaIdentificationType;
    }

    public String getMediaIsIdentification() {
        return mediaIsIdentification;
    }

    public void setMediaIsIdentification(String mediaIsIdentification) {
        this.mediaIsIdentification = mediaIsIdentification;
    }

    /**
     * Returns the message text exactly as stored; no trimming or escaping is applied.
     */
    public String getBarrageContent() {
        return barrageContent;
    }

    public void setBarrageContent(String barrageContent) {
        this.barrageContent = barrageContent;
    }

    /**
     * The to accessors only read and write their fields; none of them checks that the reply fields
     * are filled together.
     */
    public String getToMediaId() {
        return toMediaId;
    }

    public void setToMediaId(String toMediaId) {
        this.toMediaId = toMediaId;
    }

    public String getToPgcId() {
        return toPgcId;
    }

    public void setToPgcId(String toPgcId) {
        this.toPgcId = toPgcId;
    }

    public String getToMediaType() {
        return toMediaType;
    }

    public void setToMediaType(String toMediaType) {
        this.toMediaType = toMediaType;
    }

    public String getToMediaName() {
        return toMediaName;
    }

    public void setToMediaName(String toMediaName) {
        this.toMediaName = toMediaName;
    }

    public String getToMediaGender() {
        return toMediaGender;
    }

    public void setToMediaGender(String toMediaGender) {
        this.toMediaGender = toMediaGender;
    }

    public String getToMediaIcon() {
        return toMediaIcon;
    }

    public void setToMediaIcon(String toMediaIcon) {
        this.toMediaIcon = toMediaIcon;
    }

    public String getToMediaSignature() {
        return toMediaSignature;
    }

    public void setToMediaSignature(String toMediaSignature) {
        this.toMediaSignature = toMediaSignature;
    }

    public String getToMediaIsAuthor() {
        return toMediaIsAuthor;
    }

    public void setToMediaIsAuthor(String toMediaIsAuthor) {
        this.toMediaIsAuthor = toMediaIsAuthor;
    }

    public String getToMediaIdentificationType() {
        return toMediaIdentificationType;
    }

    public void setToMediaIdentificationType(String toMediaIdentificationType) {
        this.toMediaIdentificationType = toMediaIdentificationType;
    }

    public String getToMediaIsIdentification() {
        return toMediaIsIdentification;
    }

    public void setToMediaIsIdentification(String toMediaIsIdentification) {
        this.toMediaIsIdentification = toMediaIsIdentification;
    }

    /**
     * Returns the text being replied to, which is null when the sender fields alone were set.
     */
    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    /**
     * Audit fields are plain strings; any workflow that moves them between states lives outside
     * this class.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOnePublish() {
        return onePublish;
    }

    public void setOnePublish(String onePublish) {
        this.onePublish = onePublish;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * liveName's setter and getter sit on single lines; with flashCommentId, it is one of the two
     * fields toString skips.
     */
    public void setLiveName(String liveName) {this.liveName = liveName;}

    public String getLiveName() {return liveName;}

    /**
     * Appends name='value' for each non-null field in a fixed order and skips null fields
     * entirely, so an unset field leaves no trace. For example, id "7" and barrageContent "hi"
     * with everything else null give LiveMessageBean{id='7', barrageContent='hi'}.
     */
    @Override
    public String toString() {
        // The opening brace is written once here and closed by the final append, so each branch in
        // between adds only its own name and value.
        StringBuilder sb = new StringBuilder("LiveMessageBean{");
        // Only id is written without a leading ", "; each later field adds that separator before
        // its own name.
        if (null != id) {
            sb.append("id='").append(id).append('\'');
        }
        // Printed second, ahead of liveId, unlike the declaration order.
        if (null != barrageType) {
            sb.append(", barrageType='").append(barrageType).append('\'');
        }
        if (null != liveId) {
            sb.append(", liveId='").append(liveId).append('\'');
        }
        if (null != chatroomId) {
            sb.append(", chatroomId='").append(chatroomId).append('\'');
        }
        if (null != productCode) {
            sb.append(", productCode='").append(productCode).append('\'');
        }
        if (null != sourceType) {
            sb.append(", sourceType='").append(sourceType).append('\'');
        }
        if (null != mediaId) {
            sb.append(", mediaId='").append(mediaId).append('\'');
        }
        if (null != pgcId) {
            sb.append(", pgcId='").append(pgcId).append('\'');
        }
        if (null != mediaType) {
            sb.append(", mediaType='").append(mediaType).append('\'');
        }
        if (null != mediaName) {
            sb.append(", mediaName='").append(mediaName).append('\'');
        }
        if (null != mediaGender) {
            sb.append(", mediaGender='").append(mediaGender).append('\'');
        }
        if (null != mediaIcon) {
            sb.append(", mediaIcon='").append(mediaIcon).append('\'');
        }
        if (null != mediaSignature) {
            sb.append(", mediaSignature='").append(mediaSignature).append('\'');
        }
        if (null != isAuthor) {
            sb.append(", isAuthor='").append(isAuthor).append('\'');
        }
        if (null != mediaIdentificationType) {
            sb.append(", mediaIdentificationType='").append(mediaIdentificationType).append('\'');
        }
        if (null != mediaIsIdentification) {
            sb.append(", mediaIsIdentification='").append(mediaIsIdentification).append('\'');
        }
        // Message text is appended raw: quotes or braces inside it are not escaped, so the result
        // is for reading rather than parsing back.
        if (null != barrageContent) {
            sb.append(", barrageContent='").append(barrageContent).append('\'');
        }
        // From here the to fields print in the same order as the matching sender fields above.
        if (null != toMediaId) {
            sb.append(", toMediaId='").append(toMediaId).append('\'');
        }
        if (null != toPgcId) {
            sb.append(", toPgcId='").append(toPgcId).append('\'');
        }
        if (null != toMediaType) {
            sb.append(", toMediaType='").append(toMediaType).append('\'');
        }
        if (null != toMediaName) {
            sb.append(", toMediaName='").append(toMediaName).append('\'');
        }
        if (null != toMediaGender) {
            sb.append(", toMediaGender='").append(toMediaGender).append('\'');
        }
        if (null != toMediaIcon) {
            sb.append(", toMediaIcon='").append(toMediaIcon).append('\'');
        }
        if (null != toMediaSignature) {
            sb.append(", toMediaSignature='").append(toMediaSignature).append('\'');
        }
        if (null != toMediaIsAuthor) {
            sb.append(", toMediaIsAuthor='").append(toMediaIsAuthor).append('\'');
        }
        if (null != toMediaIdentificationType) {
            sb.append(", toMediaIdentificationType='").append(toMediaIdentificationType).append('\'');
        }
        if (null != toMediaIsIdentification) {
            sb.append(", toMediaIsIdentification='").append(toMediaIsIdentification).append('\'');
        }
        if (null != toContent) {
            sb.append(", toContent='").append(toContent).append('\'');
        }
        // Parent and audit fields follow the replied-to content, then status and onePublish.
        if (null != parentId) {
            sb.append(", parentId='").append(parentId).append('\'');
        }
        if (null != auditor) {
            sb.append(", auditor='").append(auditor).append('\'');
        }
        if (null != auditMsg) {
            sb.append(", auditMsg='").append(auditMsg).append('\'');
        }
        if (null != auditStatus) {
            sb.append(", auditStatus='").append(auditStatus).append('\'');
        }
        if (null != status) {
            sb.append(", status='").append(status).append('\'');
        }
        if (null != onePublish) {
            sb.append(", onePublish='").append(onePublish).append('\'');
        }
        // The two timestamps are the last fields printed; flashCommentId and liveName never appear
        // in this output.
        if (null != createTime) {
            sb.append(", createTime='").append(createTime).append('\'');
        }
        if (null != updateTime) {
            sb.append(", updateTime='").append(updateTime).append('\'');
        }
        // The closing brace is appended even when every field is null, which yields just
        // LiveMessageBean{}.
        sb.append('}');
        return sb.toString();
    }
}
