/*
 * Holder for a public list of `SignBean`; unlike its siblings, it does not extend `BaseResponse`.
 */
package com.brameria.haiwainet.ui.mine.bean;

import java.util.List;

public class MySignListResponse {

	public List<SignBean> data;

	public List<SignBean> getData() {
    return data;
	}

	public void setData(List<SignBean> data) {
		this.data = data;
	}
}
