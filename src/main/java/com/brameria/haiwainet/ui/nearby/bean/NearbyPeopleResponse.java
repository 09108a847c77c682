/*
 * Extends BaseResponse with a private data list of NearbyPeopleBean items, reached through a plain
 * getter and setter and null until assigned.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.NearbyPeopleBean;

import java.util.List;

public class NearbyPeopleResponse extends BaseResponse {
	private List<NearbyPeopleBean> data;

	public List<NearbyPeopleBean> getData() {
		return data;
	}

	public void setData(List<NearbyPeopleBean> data) {
		this.data = data;
	}

}
