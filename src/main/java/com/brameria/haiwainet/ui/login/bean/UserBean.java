/*
 * A serializable profile record made only of String fields. Six of them have setters: mediaId,
 * mediaType, name, icon, isIdentification and followType. The rest have only getters and keep the
 * values the object was built with. Several values exist in two forms (name and nickName, icon and
 * avatar, gender and sex). Each getter returns its own field with no fallback to the other form.
 */
package com.brameria.haiwainet.ui.login.bean;

import java.io.Serializable;

/**
 * Profile of a user or media account (media/ugc/{id}, media search). UserData keeps the current one
 * as JSON.
 */
public class UserBean implements Serializable {
    /**
     * mediaId and mediaType are settable, unlike memberId, which is read-only.
     */
    private String mediaId;
    private String mediaType;
    private String memberId;
    private String name;
    private String nickName;
    /**
     * icon and avatar are separate fields. getIcon never returns avatar when icon is null.
     */
    private String icon;
    private String avatar;
    /**
     * gender and sex are stored separately, and nothing here keeps them consistent.
     */
    private String gender;
    private String sex;
    /**
     * age is kept as text. Callers must parse it themselves and handle null.
     */
    private String age;
    private String address;
    private String signature;
    private String pseudonym;
    /**
     * isIdentification and followType can be changed after creation, so a held instance can be
     * updated in place.
     */
    private String isIdentification;
    private String followType;
    /**
     * The counts are Strings. For example, "12" must be parsed before doing arithmetic, and a
     * missing count stays null rather than 0.
     */
    private String followCount;
    private String beFollowedCount;
    private String freshCount;
    private String smallvideoCount;
    /**
     * The three third-party ids are read-only and may each be null.
     */
    private String qqUuid;
    private String weChatUuid;
    private String weiBoUuid;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getSignature() {
        return signature;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public String getIsIdentification() {
        return isIdentification;
    }

    public void setIsIdentification(String isIdentification) {
        this.isIdentification = isIdentification;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getBeFollowedCount() {
        return beFollowedCount;
    }

    public String getFreshCount() {
        return freshCount;
    }

    public String getSmallvideoCount() {
        return smallvideoCount;
    }

    public String getQqUuid() {
        return qqUuid;
    }

    public String getWeChatUuid() {
        return weChatUuid;
    }

    public String getWeiBoUuid() {
        return weiBoUuid;
    }
}
