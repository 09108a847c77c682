/*
 * Response wrapper that carries a list of topic search results as data, on top of the shared
 * BaseResponse fields.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class SearchHuatiResponse extends BaseResponse{
    public List<HuatiBean> data;

    public List<HuatiBean> getData() {
        return data;
    }

    public void setData(List<HuatiBean> data) {
        this.data = data;
    }
}
