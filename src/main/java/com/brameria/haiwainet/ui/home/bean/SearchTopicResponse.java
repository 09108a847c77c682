/*
 * Reply for a topic search, holding the matching entries as a list of DynamicBean under data.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.util.List;

public class SearchTopicResponse extends BaseResponse {
    private List<DynamicBean> data;

    public List<DynamicBean> getData() {
        return data;
    }

    public void setData(List<DynamicBean> data) {
        this.data = data;
    }
}
