/*
 * Extends BaseResponse with a list of NewsInfoBean results.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.NewsInfoBean;

import java.util.List;

public class SearchVideoResponse extends BaseResponse {

	/**
	 * Public, so code may bypass getData and setData; both paths reach the same list.
	 */
	public List<NewsInfoBean> data;

	public List<NewsInfoBean> getData() {
		return data;
	}

	public void setData(List<NewsInfoBean> data) {
		this.data = data;
	}

}
