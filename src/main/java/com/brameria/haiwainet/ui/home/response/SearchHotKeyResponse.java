/*
 * BaseResponse whose data holds the list of search words.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SearchWordBean;
import java.util.List;

public class SearchHotKeyResponse extends BaseResponse {
    private List<SearchWordBean> data;
    public List<SearchWordBean> getData() { return data; }
}
