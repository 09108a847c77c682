/*
 * Extends BaseResponse with one NewsDetailBean payload behind getData and setData; unlike several
 * sibling responses it does not declare Serializable.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.NewsDetailBean;

public class NewsDetailResponse extends BaseResponse {

	private NewsDetailBean data;

	public NewsDetailBean getData() {
		return data;
	}

	public void setData(NewsDetailBean data) {
		this.data = data;
	}

}
