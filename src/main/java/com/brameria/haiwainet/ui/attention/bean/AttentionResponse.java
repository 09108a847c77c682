package com.brameria.haiwainet.ui.attention.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.util.List;

/**
 * Carries topics in data and people in peoples. concern and concernCount are strings, so callers
 * parse any number themselves.
 */
public class AttentionResponse extends BaseResponse {


    private String concern;
    private String concernCount;
    private List<TopicsBean> data;
    private List<SearchHaikeHaoBean> peoples;


    public String getConcern() {
        return concern;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public List<SearchHaikeHaoBean> getPeoples() {
        return peoples;
    }

    public void setPeoples(List<SearchHaikeHaoBean> peoples) {
        this.peoples = peoples;
    }

    public List<TopicsBean> getData() {
        return data;
    }

    public void setData(List<TopicsBean> data) {
        this.data = data;
    }

    public String getConcernCount() {
        return concernCount;
    }

    public void setConcernCount(String concernCount) {
        this.concernCount = concernCount;
    }
}
