/*
 * Extends BaseResponse with a list of TopicsBean in data; the field is public, so callers can
 * reach it without the accessors.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class TopicsResponseNew extends BaseResponse {
	public List<TopicsBean> data;

	public List<TopicsBean> getData() {
		return data;
	}

	public void setData(List<TopicsBean> data) {
		this.data = data;
	}

}
