/*
 * Screen contract for sign-in: told when a sign succeeds, and handed the SignBean records to
 * display.
 */
package com.brameria.haiwainet.ui.main.view;

import com.brameria.haiwainet.ui.mine.bean.SignBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface SignInView extends MvpView {
	public void signInSucc();
	void setData(List<SignBean> signBeans);
}
