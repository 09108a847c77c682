/*
 * Network response whose `data` field is a list of `SignBean` entries.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class MyTracksResponse extends BaseResponse {

	private List<SignBean> data;

	public List<SignBean> getData() {
		return data;
	}

	public void setData(List<SignBean> data) {
		this.data = data;
	}
}
