/*
 * Extends BaseResponse with a list of SearchHaikeHaoBean results.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;

import java.util.List;

public class SearchHaikeHaoResponse extends BaseResponse {

	/**
	 * Public as well as wrapped by getData and setData, so code can read or replace the list
	 * directly without the accessors.
	 */
	public List<SearchHaikeHaoBean> data;

	public List<SearchHaikeHaoBean> getData() {
		return data;
	}

	public void setData(List<SearchHaikeHaoBean> data) {
		this.data = data;
	}

}
