/*
 * Marker view interface paired with TestPresenter, declaring nothing beyond MvpView.
 */
package com.brameria.haiwainet.ui.main.view;

import mvp.cn.common.MvpView;

public interface TestView extends MvpView {
}
