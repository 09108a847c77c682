/*
 * A plain mutable holder for the fields of a comment request. getInstance() returns a new, empty
 * object, and callers set only the fields they need. The rest keep Java defaults: null for the
 * strings, 0 for isAuthor and 0.0 for the coordinates. Getters return exactly what was last set,
 * with no checks or conversion, and being Serializable the whole object can be put into a Bundle
 * or an Intent.
 */
package com.brameria.haiwainet.framework.bean;

import java.io.Serializable;

/**
 * Request body that its callers fill in; getInstance() gives a fresh one each time.
 */
public class CommentRequestBean implements Serializable {

    /**
     * No shared instance: each call allocates, so two requests built one after another never
     * overwrite each other's fields.
     */
    public static CommentRequestBean getInstance() {
        return new CommentRequestBean();
    }

    /**
     * Free text set on its own; nothing here keeps it consistent with latitude and longitude.
     */
    private String address;
    /**
     * Every id field here is an opaque String, stored and returned unchanged, with no format
     * check.
     */
    private String commentId;
    private String content;
    private String contentType;
    private String flashCommentId;
    /**
     * An int defaulting to 0, while toMediaIsAuthor below is a String defaulting to null, so the
     * two are set and compared differently.
     */
    private int isAuthor;
    /**
     * Primitive doubles default to 0.0, so an unset location cannot be told apart by value from a
     * real point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String mediaId;
    private String mediaType;
    private String parentId;
    private String productCode;
    /**
     * The related* group is filled field by field by the caller; any of them left unset stays
     * null.
     */
    private String relatedCover;
    private String relatedId;
    private String relatedMediaId;
    private String relatedMediaType;
    private String relatedPgcId;
    private String relatedTitle;
    private String relatedType;
    private String sourceType;
    /**
     * The to* group likewise holds only what the caller sets, each field on its own and with no
     * link to the related* fields.
     */
    private String toContent;
    private String toMediaIcon;
    private String toMediaId;
    private String toMediaIsAuthor;
    private String toMediaName;
    private String toMediaType;
    private String toPgcId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFlashCommentId() {
        return flashCommentId;
    }

    public void setFlashCommentId(String flashCommentId) {
        this.flashCommentId = flashCommentId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    /**
     * Any int is accepted; nothing limits it to particular values.
     */
    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * No range check: any double, NaN included, is stored as given; the same holds for
     * setLongitude.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getRelatedCover() {
        return relatedCover;
    }

    public void setRelatedCover(String relatedCover) {
        this.relatedCover = relatedCover;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedMediaId() {
        return relatedMediaId;
    }

    public void setRelatedMediaId(String relatedMediaId) {
        this.relatedMediaId = relatedMediaId;
    }

    public String getRelatedMediaType() {
        return relatedMediaType;
    }

    public void setRelatedMediaType(String relatedMediaType) {
        this.relatedMediaType = relatedMediaType;
    }

    public String getRelatedPgcId() {
        return relatedPgcId;
    }

    public void setRelatedPgcId(String relatedPgcId) {
        this.relatedPgcId = relatedPgcId;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public String getToMediaIcon() {
        return toMediaIcon;
    }

    public void setToMediaIcon(String toMediaIcon) {
        this.toMediaIcon = toMediaIcon;
    }

    public String getToMediaId() {
        return toMediaId;
    }

    public void setToMediaId(String toMediaId) {
        this.toMediaId = toMediaId;
    }

    public String getToMediaIsAuthor() {
        return toMediaIsAuthor;
    }

    public void setToMediaIsAuthor(String toMediaIsAuthor) {
        this.toMediaIsAuthor = toMediaIsAuthor;
    }

    public String getToMediaName() {
        return toMediaName;
    }

    public void setToMediaName(String toMediaName) {
        this.toMediaName = toMediaName;
    }

    public String getToMediaType() {
        return toMediaType;
    }

    public void setToMediaType(String toMediaType) {
        this.toMediaType = toMediaType;
    }

    public String getToPgcId() {
        return toPgcId;
    }

    public void setToPgcId(String toPgcId) {
        this.toPgcId = toPgcId;
    }
}
