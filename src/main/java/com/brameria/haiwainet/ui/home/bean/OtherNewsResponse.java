/*
 * Extends BaseResponse with a single data list of NewsInfoBean items, null until set; setData
 * stores the given reference.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class OtherNewsResponse extends BaseResponse implements Serializable {

    private List<NewsInfoBean> data;

    public List<NewsInfoBean> getData() {
        return data;
    }

    public void setData(List<NewsInfoBean> data) {
        this.data = data;
    }
}
