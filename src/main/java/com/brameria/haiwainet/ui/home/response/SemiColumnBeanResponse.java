/*
 * Extends BaseResponse with one SemiColumnBean payload that stays null until setData is called and
 * is read back through getData.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SemiColumnBean;

public class SemiColumnBeanResponse extends BaseResponse {

	private SemiColumnBean data;

	public SemiColumnBean getData() {
		return data;
	}

	public void setData(SemiColumnBean data) {
		this.data = data;
	}

}
