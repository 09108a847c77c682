package com.brameria.haiwainet.framework.base;

import android.os.Bundle;

import com.brameria.haiwainet.ui.nearby.presenter.Presenter;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * A BaseFragment whose presenter talks to the view that createView() returns. A presenter of the
 * register kind (ui.nearby.presenter.Presenter) is given the model and that view in onCreate and
 * destroyed with the fragment.
 */
public abstract class BaseMvpFragment<M extends MvpModel, V extends MvpView, P extends MvpPresenter>
        extends BaseFragment<M, V, P> {

    public abstract V createView();

    @Override
    public V getMvpView() {
        return createView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter instanceof Presenter) {
            ((Presenter<M, V>) presenter).registerModel(createModel());
            ((Presenter<M, V>) presenter).registerView(createView());
        }
    }

    @Override
    public void onDestroy() {
        if (presenter instanceof Presenter) {
            ((Presenter<?, ?>) presenter).destroy();
        }
        super.onDestroy();
    }
}
