/*
 * A serializable record of a user's study-abroad status. It holds the stage, the country and the
 * school, each as a code plus a display name, with plain getters and setters. LoginBean holds one
 * as its school field, and this type being Serializable lets that account record serialize as a
 * whole.
 */
package com.brameria.haiwainet.ui.login.bean;

import java.io.Serializable;

/**
 * Study-abroad status of a user: stage, country and school, each as code and name.
 */
public class AbroadStudyBean implements Serializable {
    /**
     * Each code and its name are separate fields with separate setters. Nothing here keeps a code
     * and its name consistent with each other.
     */
    private String stageCode;
    private String stageName;
    /**
     * The country code here is independent of LoginBean's own countryCode field.
     */
    private String countryCode;
    private String countryName;
    /**
     * Any of the six fields may stay null if it is never set or not present in the source data.
     */
    private String schoolCode;
    private String schoolName;

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
