/*
 * Holds one newspaper page (name, number, issue, picture) and its article items as a LitePal model
 * that is also Serializable. Its static parser reads the array under the top-level data key with
 * Gson, but it builds LayoutBean objects, not instances of this class.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.layout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class HWLayoutBean extends DataSupport implements Serializable {
	private String pageName;
	private String pageNum;
	private String periodNum;
	private String pagePic;
	private ArrayList<HWLayoutItemBean> items;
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

	public ArrayList<HWLayoutItemBean> getItems() {
		return items;
	}

	public void setItems(ArrayList<HWLayoutItemBean> items) {
		this.items = items;
	}

	/**
	 * Returns null when the text is not a JSON object, has no data key, or the array fails to map.
	 * For example, {"data":[{"pageNum":"1"}]} gives a list of one LayoutBean whose pageNum is "1".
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
