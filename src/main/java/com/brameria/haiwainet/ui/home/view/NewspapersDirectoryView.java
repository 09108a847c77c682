/*
 * Callbacks for a newspaper directory, which arrives in one of two forms: a DirectoryBean list or
 * an HWDirectoryBean list.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface NewspapersDirectoryView extends MvpView {
    void setDirectoryData(List<DirectoryBean> list);
    void setDirectoryHWData(List<HWDirectoryBean> list);
}
