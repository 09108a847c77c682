/*
 * Network response whose `data` field is a list of `AddressDictionaryBean` entries.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.zaaach.citypicker.citycode.AddressDictionaryBean;

import java.util.List;

public class AddressResponse extends BaseResponse{

	private List<AddressDictionaryBean> data;

	public List<AddressDictionaryBean> getData() {
		return data;
	}

	public void setData(List<AddressDictionaryBean> data) {
		this.data = data;
	}
}
