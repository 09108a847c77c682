/*
 * Presenter that binds TestModel to TestView and adds no behaviour beyond what MvpRxPresenter
 * provides.
 */
package com.brameria.haiwainet.ui.main.presenter;

import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.view.TestView;

import mvp.cn.rx.MvpRxPresenter;

public class TestPresenter extends MvpRxPresenter<TestModel, TestView> {
}
