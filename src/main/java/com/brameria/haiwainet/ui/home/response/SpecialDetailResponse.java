/*
 * Extends BaseResponse with one ChildSpecialVoCBean payload behind getData and setData, and
 * declares Serializable; the field is null until it is set.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.ChildSpecialVoCBean;

import java.io.Serializable;

public class SpecialDetailResponse extends BaseResponse implements Serializable {
	private ChildSpecialVoCBean data;

	public ChildSpecialVoCBean getData() {
		return data;
	}

	public void setData(ChildSpecialVoCBean data) {
		this.data = data;
	}
}
