package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.List;

/**
 * Response wrapper holding AttentionUserBean results. Data is null until set, so check it before
 * use.
 */
public class PersonResponse extends BaseResponse {
	private List<AttentionUserBean> data;

	public List<AttentionUserBean> getData() {
		return data;
	}

	public void setData(List<AttentionUserBean> data) {
		this.data = data;
	}
}
