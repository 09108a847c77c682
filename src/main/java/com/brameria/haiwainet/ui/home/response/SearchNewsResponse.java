/*
 * BaseResponse whose data holds a list of search results.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import java.util.List;

public class SearchNewsResponse extends BaseResponse {
    private List<BaseSearchBean> data;
    public List<BaseSearchBean> getData() { return data; }
}
