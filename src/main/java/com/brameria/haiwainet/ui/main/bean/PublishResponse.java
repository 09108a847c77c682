/*
 * Response body of a publish request: the shared BaseResponse fields plus the published
 * DynamicBean as its data.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

public class PublishResponse extends BaseResponse {
	private DynamicBean data;

	public DynamicBean getData() {
		return data;
	}

	public void setData(DynamicBean data) {
		this.data = data;
	}
}
