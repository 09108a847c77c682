/*
 * Has the same shape as NewsDetailResponse: a BaseResponse subclass holding one NewsDetailBean
 * field with its getter and setter.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.NewsDetailBean;

public class NewsDetailsResponse extends BaseResponse{
    private NewsDetailBean data;

    public NewsDetailBean getData() {
        return data;
    }

    public void setData(NewsDetailBean data) {
        this.data = data;
    }
}
