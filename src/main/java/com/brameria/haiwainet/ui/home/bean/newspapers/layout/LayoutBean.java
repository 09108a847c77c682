/*
 * Holds one newspaper page with its paper name, poster image and article items as a LitePal model
 * that is also Serializable. fromJsonByObj turns a response whose data key holds an array of pages
 * into a list of these objects, and each nested items entry becomes a LayoutItemBean.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.layout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class LayoutBean extends DataSupport implements Serializable {
	private String pageName;
	private String pageNum;
	private String periodNum;
	private String pagePic;
	private String paperName;
	private String posterUrl;
	/**
	 * Null, not empty, when the page JSON has no items array.
	 */
	private ArrayList<LayoutItemBean> items;

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPeriodNum() {
		return periodNum;
	}

	public void setPeriodNum(String periodNum) {
		this.periodNum = periodNum;
	}

	public String getPagePic() {
		return pagePic;
	}

	public void setPagePic(String pagePic) {
		this.pagePic = pagePic;
	}

	public ArrayList<LayoutItemBean> getItems() {
		return items;
	}

	public void setItems(ArrayList<LayoutItemBean> items) {
		this.items = items;
	}

	/**
	 * Reads the data value as text and lets Gson decode it. Any parse error is printed and, like a
	 * missing data key, yields null, so callers must check for null.
	 */
	public static ArrayList<LayoutBean> fromJsonByObj(String json) {
		try {
			JSONObject o = new JSONObject(json);
			Gson gson = new Gson();
			if (o.has("data")) {
				String sub = o.getString("data");
				return gson.fromJson(sub,
						new TypeToken<ArrayList<LayoutBean>>() {
						}.getType());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
