/*
 * Carries a single TopicsBean as the data of a BaseResponse. The field is public, and it can also
 * be reached through its getter and setter.
 */
package com.brameria.haiwainet.ui.attention.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

public class DynamicdetailsResponse extends BaseResponse {

    public TopicsBean data;

    public TopicsBean getData() {
        return data;
    }

    public void setData(TopicsBean data) {
        this.data = data;
    }
}
