/*
 * Holds the fields of a report request, filled one by one by the caller after getInstance(). All
 * seven fields are Strings that default to null; none is required or checked here, so an unset
 * field stays null in the finished object. Getters return exactly what was last set, and being
 * Serializable the object can be put into a Bundle or an Intent.
 */
package com.brameria.haiwainet.framework.bean;

import java.io.Serializable;

/**
 * Request body that its callers fill in; getInstance() gives a fresh one each time.
 */
public class ReportRequestBean implements Serializable {

    /**
     * Each call returns a new object, so a report built for one item never carries fields into the
     * next.
     */
    public static ReportRequestBean getInstance() {
        return new ReportRequestBean();
    }

    private String materialType;
    private String contentId;
    private String contentType;
    /**
     * Free text stored as given, with no length or content check.
     */
    private String reportReason;
    private String reportedMediaId;
    private String reportedMediaType;
    private String reportedPgcId;

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    public String getReportedMediaId() {
        return reportedMediaId;
    }

    public void setReportedMediaId(String reportedMediaId) {
        this.reportedMediaId = reportedMediaId;
    }

    public String getReportedMediaType() {
        return reportedMediaType;
    }

    public void setReportedMediaType(String reportedMediaType) {
        this.reportedMediaType = reportedMediaType;
    }

    public String getReportedPgcId() {
        return reportedPgcId;
    }

    public void setReportedPgcId(String reportedPgcId) {
        this.reportedPgcId = reportedPgcId;
    }
}
