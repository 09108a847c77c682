/*
 * Holds one listing page: the page count as text, a banner string, topic entries and content
 * entries. All of them are read-only through getters.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.ui.main.bean.HuatiDetailBean;
import java.io.Serializable;
import java.util.List;

public class AbordListBean implements Serializable {
    private String pages;
    public String getPages() { return pages; }
    private String banner;
    public String getBanner() { return banner; }
    private List<HuatiDetailBean> topics;
    public List<HuatiDetailBean> getTopics() { return topics; }
    private List<ContentListBean> infos;
    public List<ContentListBean> getInfos() { return infos; }
}
