/*
 * Describes one article on a page parsed into LayoutBean, with the same fields as HWLayoutItemBean
 * plus an isHw flag string. Gson fills it from the page's items array, LitePal's DataSupport lets
 * it be stored, and bean links back to the owning LayoutBean.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.layout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class LayoutItemBean extends DataSupport implements Serializable{
	/**
	 * Gson reads this from the JSON key isHw, which matches the field name, while the accessors
	 * are named getHw and setHw. The value stays a string, not a boolean.
	 */
	private String isHw;
	/**
	 * The JSON key id is stored in myId and read back through getMyId.
	 */
	@SerializedName("id")
	private String myId;
	private String sysCode;
	private String articleId;
	private String newsTimestamp;
	private String newsDatetime;
	private String title;
	/**
	 * Defaults to 0 when the JSON omits rowNum; string fields default to null.
	 */
	private int rowNum;
	private String viewType;
	private String paperName;
	private String pjCode;
	/**
	 * Back link to the page, assigned only through setBean. It stays null after a plain Gson parse
	 * of a page unless the JSON item itself carries a bean object.
	 */
	private LayoutBean bean;
	private String categoryId;
	private String newsLink;
	/**
	 * Null, not an empty list, when the item has no image array.
	 */
	private ArrayList<String> image;
	private String periodNum;
	/**
	 * Keeps the underscore so that Gson's default field-name matching reads the JSON key
	 * comment_count.
	 */
	private String comment_count;
	private String points;
	private String authors;
	private String contentCode;

	public String getHw() {
		return isHw;
	}

	public void setHw(String hw) {
		isHw = hw;
	}

	public String getContentCode() {
		return contentCode;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}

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

	public LayoutBean getBean() {
		return bean;
	}

	public void setBean(LayoutBean bean) {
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
