/*
 * Gives each fragment screen its presenter, view binding and helpers that lean on the host
 * activity. onCreate makes the presenter, hands an MvpRxPresenter its model, then attaches the
 * view; onDestroy detaches it again. Lazy loading rests on the one-shot flag firstVisible, tested
 * from both onResume and setUserVisibleHint because either may come last. Progress dialogs are
 * passed on to the host activity, and the network check uses the host as its context.
 */
package com.brameria.haiwainet.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;
import mvp.cn.rx.MvpRxPresenter;

/**
 * Base of the app's fragments. The presenter is made in onCreate and given the model and the
 * view; onCreateView(inflater, container) builds the content, then initView(view) and, once the
 * view exists, dealLogicAfterInits() run. With setLazyLoad(true), onFragmentFirstVisible() runs
 * once, the first time the fragment is resumed and visible to the user.
 */
public abstract class BaseFragment<M extends MvpModel, V extends MvpView, P extends MvpPresenter>
        extends Fragment implements MvpView {

    /**
     * Null when createPresenter returns null; onCreate and onDestroy then skip it, but
     * getPresenter passes the null on.
     */
    protected P presenter;
    protected BaseActivity mActivity;
    /**
     * Set on the first attach only; a later attach keeps the earlier context.
     */
    protected Context mContext;
    protected View mView;
    private boolean lazyLoad;
    /**
     * Cleared once onFragmentFirstVisible has run, so the lazy load happens at most once per
     * instance.
     */
    private boolean firstVisible = true;

    public abstract M createModel();

    public abstract P createPresenter();

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void dealLogicAfterInits();

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // The fragment itself serves as V, so a subclass must implement V or override this, as
        // BaseMvpFragment does.
        return (V) this;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
        if (mContext == null) {
            mContext = activity;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // Only an MvpRxPresenter gets a model; for any other presenter createModel is not
            // called here.
            if (presenter instanceof MvpRxPresenter) {
                ((MvpRxPresenter<M, V>) presenter).setModel(createModel());
            }
            presenter.attachView(getMvpView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container);
        // ViewBinder fills @BindView fields and wires @OnClick methods, through ButterKnife or by
        // reflection; a null view skips binding, yet initView still receives it.
        if (view != null) ViewBinder.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dealLogicAfterInits();
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    protected void onFragmentFirstVisible() {
    }

    private void checkFirstVisible() {
        // Example: in a pager, setUserVisibleHint(true) can arrive while isResumed() is still
        // false, so nothing runs until onResume checks again; outside a pager the hint keeps its
        // default true, and the first resume triggers the load.
        if (lazyLoad && firstVisible && isResumed() && getUserVisibleHint()) {
            // Cleared before the callback, so a re-entry from onFragmentFirstVisible cannot run it
            // twice.
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        // With no host activity the instanceof test fails and nothing is shown; the other two
        // dialog methods behave the same way.
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).showProgressDialog(message);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (getActivity() instanceof MvpView) {
            ((MvpView) getActivity()).dismissProgressDialog();
        }
    }

    @Override
    public boolean nbtstat() {
        // With no host activity this answers true instead of checking the network.
        return getActivity() == null || AppUtils.hasNetwork(getActivity());
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showShort(text);
    }

    @Override
    public void showToastLong(String text) {
        ToastUtil.showLong(text);
    }
}
