/*
 * Extends BaseResponse with a private list of DynamicBean items in data, not TopicsBean, read and
 * written through a plain getter and setter.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.util.List;

public class TopicsResponse extends BaseResponse {
	private List<DynamicBean> data;

	public List<DynamicBean> getData() {
		return data;
	}

	public void setData(List<DynamicBean> data) {
		this.data = data;
	}

}
