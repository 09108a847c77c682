/*
 * Two callbacks for a scan screen: the member bean on success, or a failure.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.ScanLoginBean;

import mvp.cn.common.MvpView;

public interface ScanView extends MvpView {
    void getMediaMemberSuccess(ScanLoginBean bean);
    void getMediaMemberFail();
}
