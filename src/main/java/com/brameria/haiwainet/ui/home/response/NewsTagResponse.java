/*
 * Extends BaseResponse with a list of NewsTagBean items and declares Serializable.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.NewsTagBean;

import java.io.Serializable;
import java.util.List;

public class NewsTagResponse extends BaseResponse implements Serializable {
    /**
     * Stored and returned by reference with no copy, so a caller that changes the returned list
     * changes this response.
     */
    private List<NewsTagBean> data;

    public List<NewsTagBean> getData() {
        return data;
    }

    public void setData(List<NewsTagBean> data) {
        this.data = data;
    }
}
