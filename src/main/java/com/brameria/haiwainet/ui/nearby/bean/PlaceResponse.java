/*
 * Extends BaseResponse with a single PlaceBean in data rather than a list; data stays null until
 * set.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class PlaceResponse extends BaseResponse {
	private PlaceBean data;

	public PlaceBean getData() {
		return data;
	}

	public void setData(PlaceBean data) {
		this.data = data;
	}

}
