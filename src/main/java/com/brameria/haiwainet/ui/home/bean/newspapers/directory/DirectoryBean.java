/*
 * Groups a page name, number, period and picture with a list of DirectoryItemBean items, as a
 * LitePal DataSupport model that is also Serializable. The static fromJsonByObj parses a JSON
 * response and uses Gson to build a list of these beans from its data value.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.directory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class DirectoryBean extends DataSupport implements Serializable {
    /**
     * Null until set or filled by Gson; each DirectoryItemBean can also refer back here through
     * its bean field.
     */
    private ArrayList<DirectoryItemBean> items;
    private String pageName;
    private String pageNum;
    private String periodNum;
    private String pagePic;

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

    public ArrayList<DirectoryItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<DirectoryItemBean> items) {
        this.items = items;

    }

    /**
     * @Description:从json字符串中解析出对象
     */
    public static ArrayList<DirectoryBean> fromJsonByObj(String jsonString) {

        try {
            // Malformed JSON throws here and is caught below, so the method returns null instead
            // of failing.
            JSONObject object = new JSONObject(jsonString);
            Gson gson = new Gson();
            // A response with no data key also returns null, so null covers both bad input and a
            // missing key.
            if (object.has("data")) {
                // The anonymous TypeToken keeps the generic element type at runtime so Gson builds
                // DirectoryBean objects for each element.
                ArrayList<DirectoryBean> allList = gson.fromJson(object.getString("data"), new TypeToken<ArrayList<DirectoryBean>>() {
                }.getType());
                return allList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
