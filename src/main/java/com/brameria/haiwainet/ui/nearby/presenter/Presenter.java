package com.brameria.haiwainet.ui.nearby.presenter;

import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * Pairs a model type M with a view type V, each attached through its register method.
 */
public interface Presenter<M extends MvpModel, V extends MvpView> {


    /**
     * 取消订阅 页面销毁
     */
    void destroy();


    /**
     * 获取关联View
     *
     * @return 关联View
     */
    V getView();


    /**
     * 关联model
     *
     * @param model 契约Model
     */
    void registerModel(M model);

    /**
     * 关联View
     *
     * @param v 关联View
     */
    void registerView(V v);
}
