/*
 * Groups a channel's news list with its top-picture entries. Both lists start empty, so they are
 * not null unless reassigned.
 */
package com.ralrobex.haike.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：频道信息--新闻信息集合
 */
public class NewsItem {
    public List<NewsInfo> newsList = new ArrayList<NewsInfo>();
    public List<TopInfo> topPic = new ArrayList<TopInfo>();

    @Override
    public String toString() {
        return "NewsItem{" +
                "newsList=" + newsList +
                ", topPic=" + topPic +
                '}';
    }
}
