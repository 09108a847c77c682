/*
 * Server response whose data payload is a list of country items, alongside the status and message
 * fields from BaseResponse.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class CountryResponse extends BaseResponse  {

	private List<CountryBean> data;

	public List<CountryBean> getData() {
		return data;
	}

	public void setData(List<CountryBean> data) {
		this.data = data;
	}
}
