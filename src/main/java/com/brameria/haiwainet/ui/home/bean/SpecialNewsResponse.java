/*
 * Envelope from BaseResponse whose data is a list of NewsBean; data stays null unless the response
 * fills it.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import java.util.List;

public class SpecialNewsResponse extends BaseResponse {
    private List<NewsBean> data;
    public List<NewsBean> getData() { return data; }
}
