/*
 * Serializable bean for an account in follow lists and for the reply to a follow action. It has
 * nine String fields, each with a plain getter and setter and no checks. Any field the reply
 * leaves out stays null, so readers must allow for null on every getter.
 */
package com.brameria.haiwainet.ui.video.response;

import java.io.Serializable;

/** A followed or following account (media): ids, name, avatar, signature and the follow state. Also the reply to a follow. */
public class AttentionBean implements Serializable {
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private String name;
    private String icon;
    private String signature;
    /**
     * Follow state kept as raw text; the values come from the server and are not checked or mapped
     * here.
     */
    private String attentionType;
    /**
     * Held as a String rather than a boolean, so it carries whatever text the reply sends.
     */
    private String isIdentification;
    /**
     * A separate String from attentionType; nothing here links the two or limits its values.
     */
    private String status;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }

    public String getIsIdentification() {
        return isIdentification;
    }

    public void setIsIdentification(String isIdentification) {
        this.isIdentification = isIdentification;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
