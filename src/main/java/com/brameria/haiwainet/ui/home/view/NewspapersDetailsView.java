/*
 * Callbacks for a newspaper article: one receives a PaperDetailBean, the other the
 * HWPaperDetailBean form of the details.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.newspapers.HWPaperDetailBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.PaperDetailBean;

import mvp.cn.common.MvpView;

public interface NewspapersDetailsView extends MvpView {
    void setDetailsData(PaperDetailBean bean);
    void setHWDetailsData(HWPaperDetailBean bean);
}
