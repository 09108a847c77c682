package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;

import java.util.List;

/**
 * Response wrapper holding SearchHaikeHaoBean results. Data is null until set, so check it before
 * use.
 */
public class PersonResponse extends BaseResponse {
	private List<SearchHaikeHaoBean> data;

	public List<SearchHaikeHaoBean> getData() {
		return data;
	}

	public void setData(List<SearchHaikeHaoBean> data) {
		this.data = data;
	}
}
