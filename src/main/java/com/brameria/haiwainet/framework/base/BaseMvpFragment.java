package com.brameria.haiwainet.framework.base;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * A BaseFragment whose presenter talks to the view that createView() returns.
 */
public abstract class BaseMvpFragment<M extends MvpModel, V extends MvpView, P extends MvpPresenter<V>>
        extends BaseFragment<M, V, P> {

    public abstract V createView();

    @Override
    public V getMvpView() {
        return createView();
    }
}
