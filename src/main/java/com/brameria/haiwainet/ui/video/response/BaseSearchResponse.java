package com.brameria.haiwainet.ui.video.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

/** A page of content items (news, videos, posts...) as returned by the search and list endpoints. */
public class BaseSearchResponse extends BaseResponse {
    private List<BaseSearchBean> data;

    public List<BaseSearchBean> getData() {
        return data;
    }

    public void setData(List<BaseSearchBean> data) {
        this.data = data;
    }
}
