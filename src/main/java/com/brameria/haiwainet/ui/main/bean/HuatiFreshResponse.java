/*
 * Response wrapper that carries a list of topic beans from the nearby package as its data, on top
 * of the shared BaseResponse fields.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.util.List;

public class HuatiFreshResponse extends BaseResponse {
    public List<TopicsBean> data;

    public List<TopicsBean> getData() {
        return data;
    }

    public void setData(List<TopicsBean> data) {
        this.data = data;
    }
}
