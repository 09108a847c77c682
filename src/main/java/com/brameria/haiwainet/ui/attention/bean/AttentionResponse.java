/*
 * Holds a response with a list of DynamicBean in data and a list of AttentionUserBean in peoples,
 * plus two strings, concern and concernCount, on top of BaseResponse. The accessors only read and
 * write the fields, so a list that was never set stays null.
 */
package com.brameria.haiwainet.ui.attention.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.util.List;

public class AttentionResponse extends BaseResponse {


    private String concern;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String concernCount;
    private List<DynamicBean> data;
    private List<AttentionUserBean> peoples;


    public String getConcern() {
        return concern;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public List<AttentionUserBean> getPeoples() {
        return peoples;
    }

    public void setPeoples(List<AttentionUserBean> peoples) {
        this.peoples = peoples;
    }

    public List<DynamicBean> getData() {
        return data;
    }

    public void setData(List<DynamicBean> data) {
        this.data = data;
    }

    public String getConcernCount() {
        return concernCount;
    }

    public void setConcernCount(String concernCount) {
        this.concernCount = concernCount;
    }
}
