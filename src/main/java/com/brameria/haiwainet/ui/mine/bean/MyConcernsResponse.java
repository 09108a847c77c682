/*
 * Network response whose `data` field is a list of `SearchHaikeHaoBean` entries.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;

import java.util.List;

public class MyConcernsResponse extends BaseResponse {

	private List<SearchHaikeHaoBean> data;

	public List<SearchHaikeHaoBean> getData() {
		return data;
	}

	public void setData(List<SearchHaikeHaoBean> data) {
		this.data = data;
	}
}
