/*
 * BaseResponse whose data holds a list of news items.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import java.util.List;

public class NewsResponse extends BaseResponse {
    private List<NewsBean> data;
    public List<NewsBean> getData() { return data; }
}
