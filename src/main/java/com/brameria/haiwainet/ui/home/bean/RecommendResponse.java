/*
 * Carries the recommendation reply on top of the common response fields: pinned news items, a list
 * of recommendation entries, nearby people, a nearby-topic count and an index id string. Each
 * field has a plain getter and setter with no checks. Nothing is initialised, so each field stays
 * null until its setter runs.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.List;

/**
 * 推荐
 */

public class RecommendResponse extends BaseResponse {

    private String indexIds;
    /**
     * Kept as a string, not a number, so callers must parse it.
     */
    private String nearTopicNum;
    private List<NewsBean> topList;
    private List<RecommendType> list;
    private List<AttentionUserBean> nearPeoples;

    public String getIndexIds() {
        return indexIds;
    }

    public void setIndexIds(String indexIds) {
        this.indexIds = indexIds;
    }

    public List<AttentionUserBean> getNearPeoples() {
        return nearPeoples;
    }

    public void setNearPeoples(List<AttentionUserBean> nearPeoples) {
        this.nearPeoples = nearPeoples;
    }

    public List<NewsBean> getTopList() {
        return topList;
    }

    public void setTopList(List<NewsBean> topList) {
        this.topList = topList;
    }

    public List<RecommendType> getList() {
        return list;
    }

    public void setList(List<RecommendType> list) {
        this.list = list;
    }

    public String getNearTopicNum() {
        return nearTopicNum;
    }

    public void setNearTopicNum(String nearTopicNum) {
        this.nearTopicNum = nearTopicNum;
    }
}
