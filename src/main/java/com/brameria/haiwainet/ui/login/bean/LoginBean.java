/*
 * A serializable account record made of String fields plus two nested records: school
 * (AbroadStudyBean) and tokenInfo (TokenBean). Both nested types are also Serializable, so the
 * whole object serializes together. The editable profile fields and the nested records have
 * setters. The ids, flags, status and third-party login ids have only getters, so they keep
 * whatever values the object was built with.
 */
package com.brameria.haiwainet.ui.login.bean;

import java.io.Serializable;

/**
 * Account returned by login, register and third-party login (data of BaseDataResponse) and sent
 * back to media/ugc/{id} for profile changes. UserData keeps it as JSON.
 */
public class LoginBean implements Serializable {
    /**
     * mediaId, mediaType and pgcId have no setters here, so they cannot be changed through this
     * class.
     */
    private String mediaId;
    private String mediaType;
    private String mediaName;
    private String pgcId;
    private String icon;
    private String gender;
    /**
     * Birthday, gender and the other profile values are stored as plain text. This class does not
     * check their format.
     */
    private String birthday;
    private String address;
    private String aboutAuthor;
    private String phone;
    /**
     * countryCode is kept as text next to phone. The two are set independently.
     */
    private String countryCode;
    /**
     * Latitude and longitude have setters but no getters in this class.
     */
    private String latitude;
    private String longitude;
    /**
     * The study-abroad record is held by reference. setSchool swaps the whole object rather than
     * copying its fields.
     */
    private AbroadStudyBean school;
    /**
     * setTokenInfo replaces the token and refreshToken together as one TokenBean.
     */
    private TokenBean tokenInfo;
    /**
     * These flags and status values are Strings, and this class gives no meaning to their values.
     */
    private String isGrant;
    private String isModIcon;
    private String status;
    /**
     * prohibitReason is only read, never set, through this class.
     */
    private String prohibitReason;
    private String loginType;
    /**
     * loginType, openId and unionId are read-only here, like the ids above.
     */
    private String openId;
    private String unionId;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getPgcId() {
        return pgcId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAboutAuthor() {
        return aboutAuthor;
    }

    public void setAboutAuthor(String aboutAuthor) {
        this.aboutAuthor = aboutAuthor;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public AbroadStudyBean getSchool() {
        return school;
    }

    public void setSchool(AbroadStudyBean school) {
        this.school = school;
    }

    public TokenBean getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenBean tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public String getIsGrant() {
        return isGrant;
    }

    public String getIsModIcon() {
        return isModIcon;
    }

    public String getStatus() {
        return status;
    }

    public String getProhibitReason() {
        return prohibitReason;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
