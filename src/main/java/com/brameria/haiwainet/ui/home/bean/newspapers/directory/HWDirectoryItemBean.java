/*
 * Holds one entry of an HWDirectoryBean's items list as a LitePal DataSupport model that is also
 * Serializable. Gson maps JSON by field name apart from the id key, which goes into myId, and the
 * bean field links the entry back to an HWDirectoryBean. Every value except rowNum and image is a
 * String stored unchanged, with no parsing or checks in any accessor.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.directory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 报纸目录 文章 item
 */
public class HWDirectoryItemBean extends DataSupport implements Serializable {

    /**
     * The JSON key is id while the Java field is myId, so this annotation must stay if the field
     * is renamed.
     */
    @SerializedName("id")
    private String myId;
    private String paperName;
    private String pjCode;
    private String sysCode;
    private String articleId;
    /**
     * Timestamp and datetime are separate Strings, and nothing here keeps them in step.
     */
    private String newsTimestamp;
    private String newsDatetime;
    private String title;
    /**
     * An int, so an entry with no value for it reads as 0 rather than null.
     */
    private int rowNum;
    private String viewType;
    private String categoryId;
    private String newsLink;
    /**
     * Null when absent; the getter returns this same list, so a caller's changes to it reach the
     * bean.
     */
    private ArrayList<String> image;
    private String periodNum;
    private String points;
    /**
     * Refers to an HWDirectoryBean whose items list holds HWDirectoryItemBean objects, so the two
     * can point at each other.
     */
    private HWDirectoryBean bean;
    private String authors;
    /**
     * The underscore name matches the JSON key directly, and the accessors keep that spelling, so
     * renaming the field changes which key is mapped.
     */
    private String comment_count;

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public HWDirectoryBean getBean() {
        return bean;
    }

    public void setBean(HWDirectoryBean bean) {
        this.bean = bean;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getNewsTimestamp() {
        return newsTimestamp;
    }

    public void setNewsTimestamp(String newsTimestamp) {
        this.newsTimestamp = newsTimestamp;
    }

    public String getNewsDatetime() {
        return newsDatetime;
    }

    public void setNewsDatetime(String newsDatetime) {
        this.newsDatetime = newsDatetime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }
}
