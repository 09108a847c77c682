/*
 * Extends BaseResponse with a list of TopicsBean entries taken from the nearby package, exposed
 * through getData and setData and returned without copying.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.util.List;

public class SearchTopicResponse extends BaseResponse {
    private List<TopicsBean> data;

    public List<TopicsBean> getData() {
        return data;
    }

    public void setData(List<TopicsBean> data) {
        this.data = data;
    }
}
