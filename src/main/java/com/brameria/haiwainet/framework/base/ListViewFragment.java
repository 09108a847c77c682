package com.brameria.haiwainet.framework.base;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * A fragment that shows a list: request() loads (or reloads) its data.
 */
public abstract class ListViewFragment<M extends MvpModel, V extends MvpView, P extends MvpPresenter<V>>
        extends BaseFragment<M, V, P> {

    public abstract void request();
}
