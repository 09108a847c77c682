/*
 * Read-only search hit for one media account, with two parallel field sets: plain ones (name,
 * icon, signature, isIdentification) and media-prefixed ones. Callers read whichever set the
 * response filled. Only followType can change after parsing.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import java.io.Serializable;

public class SearchHaikeHaoBean implements Serializable {
    private String mediaId;
    public String getMediaId() { return mediaId; }
    private String pgcId;
    public String getPgcId() { return pgcId; }
    private String mediaType;
    public String getMediaType() { return mediaType; }
    private String mediaName;
    public String getMediaName() { return mediaName; }
    private String name;
    public String getName() { return name; }
    private String icon;
    public String getIcon() { return icon; }
    private String mediaIcon;
    public String getMediaIcon() { return mediaIcon; }
    private String signature;
    public String getSignature() { return signature; }
    private String mediaSignature;
    public String getMediaSignature() { return mediaSignature; }
    /**
     * The identification and partner flags are Strings rather than booleans, so checks compare
     * text, and null means unset.
     */
    private String isIdentification;
    public String getIsIdentification() { return isIdentification; }
    private String mediaIsIdentification;
    public String getMediaIsIdentification() { return mediaIsIdentification; }
    private String mediaIsPartner;
    public String getMediaIsPartner() { return mediaIsPartner; }
    private String followType;
    public String getFollowType() { return followType; }
    public void setFollowType(String followType) { this.followType = followType; }
    /**
     * black is a primitive boolean, so it reads false when the response omits it; its getter is
     * getBlack, not isBlack.
     */
    private boolean black;
    public boolean getBlack() { return black; }
    private BaseSearchBean.Origin origin;
    public BaseSearchBean.Origin getOrigin() { return origin; }
}
