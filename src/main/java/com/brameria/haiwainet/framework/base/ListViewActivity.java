package com.brameria.haiwainet.framework.base;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * A screen that shows a list: request() loads (or reloads) its data.
 */
public abstract class ListViewActivity<M extends MvpModel, V extends MvpView, P extends MvpPresenter<V>>
        extends BaseActivity<M, V, P> {

    public abstract void request();
}
