/*
 * Extends BaseResponse with one private data field, a list of IndexMapBean entries, read and
 * replaced through a plain getter and setter; it is null until set.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.IndexMapBean;

import java.util.List;

public class IndexMapResponse extends BaseResponse {
	private List<IndexMapBean> data;

	public List<IndexMapBean> getData() {
		return data;
	}

	public void setData(List<IndexMapBean> data) {
		this.data = data;
	}

}
