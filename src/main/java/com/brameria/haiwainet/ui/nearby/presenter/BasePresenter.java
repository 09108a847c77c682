/*
 * Gives presenters a model reference and a weakly held view. registerModel and registerView store
 * them, getView reads the view back or returns null, and destroy drops the view before calling the
 * subclass hook.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import java.lang.ref.WeakReference;

import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;
import mvp.cn.rx.MvpRxPresenter;

public abstract class BasePresenter<M extends MvpModel, V extends MvpView> extends MvpRxPresenter implements Presenter<M, V> {

    /**
     * Stays null until registerModel runs, and subclasses dereference it directly.
     */
    protected M model;//持有model层的引用
    private WeakReference<V> wrf;//持有view层的弱引用,以便防止内存泄漏


    @Override
    public void registerModel(M model) {
        this.model = model;
    }

    @Override
    public void registerView(V view) {
        wrf = new WeakReference<V>(view);
    }

    @Override
    public V getView() {
        // Returns null before registerView, after destroy, or once the view object has been
        // collected.
        return wrf == null ? null : wrf.get();
    }

    //MVP页面销毁
    @Override
    public void destroy() {
        if (wrf != null) {
            wrf.clear();
            wrf = null;
        }
        // Runs after the view reference is cleared, so subclasses must not expect getView to work
        // inside onViewDestroy.
        onViewDestroy();
    }

    protected abstract void onViewDestroy();

}
