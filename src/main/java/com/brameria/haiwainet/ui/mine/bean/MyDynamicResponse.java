/*
 * Network response whose `data` field is a list of `TopicsBean` entries.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.util.List;

public class MyDynamicResponse extends BaseResponse {

	private List<TopicsBean> data;

	public List<TopicsBean> getData() {
		return data;
	}

	public void setData(List<TopicsBean> data) {
		this.data = data;
	}
}
