/*
 * Serializable network response whose public `data` field holds a list of `NewsInfoBean` entries.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.NewsInfoBean;

import java.io.Serializable;
import java.util.List;

public class MyCollectionResponse extends BaseResponse implements Serializable{
    public List<NewsInfoBean> data;

    public List<NewsInfoBean> getData() {
        return data;
    }

    public void setData(List<NewsInfoBean> data) {
        this.data = data;
    }
}
