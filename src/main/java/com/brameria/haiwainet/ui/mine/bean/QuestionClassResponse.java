/*
 * Network response whose public `data` field holds a list of `QuestionClassBean`.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class QuestionClassResponse extends BaseResponse {

	public  List<QuestionClassBean> data;

	public List<QuestionClassBean> getData() {
    return data;
	}

	public void setData(List<QuestionClassBean> data) {
		this.data = data;
	}
}
