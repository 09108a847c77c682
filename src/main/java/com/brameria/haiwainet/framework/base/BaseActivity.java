package com.brameria.haiwainet.framework.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.main.audio.PlayControlsFragment;
import com.gyf.immersionbar.ImmersionBar;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;
import mvp.cn.rx.MvpRxPresenter;

/**
 * Base of the app's screens. onCreate(Bundle) makes the model and the presenter and attaches this
 * view, then calls the hooks in order: onCreate() (content view), setStatusBar(color),
 * initView(), dealLogicAfterInits().
 */
public abstract class BaseActivity<M extends MvpModel, V extends MvpView, P extends MvpPresenter<V>>
        extends AppCompatActivity implements MvpView {

    protected P presenter;
    protected ImmersionBar mImmersionBar;
    /** The floating audio controls, once showMusicControl() has added them. */
    public PlayControlsFragment mPlayFragment;
    private ProgressDialog progressDialog;

    public abstract M createModel();

    public abstract P createPresenter();

    public abstract void onCreate();

    public abstract void initView();

    public abstract void dealLogicAfterInits();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            if (presenter instanceof MvpRxPresenter) {
                ((MvpRxPresenter<M, V>) presenter).setModel(createModel());
            }
            presenter.attachView((V) this);
        }
        mImmersionBar = ImmersionBar.with(this);
        onCreate();
        setStatusBar(android.R.color.white);
        initView();
        dealLogicAfterInits();
    }

    /** Status bar of the given colour resource with dark icons; screens override it. */
    public void setStatusBar(int color) {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(color).statusBarDarkFont(true).init();
    }

    /** Adds the floating audio play controls to this screen. */
    public void showMusicControl() {
        if (mPlayFragment == null) {
            mPlayFragment = PlayControlsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(mPlayFragment, "play_controls").commitAllowingStateLoss();
        }
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean nbtstat() {
        boolean net = AppUtils.hasNetwork(this);
        if (!net) {
            showToast("网络异常，请检查网络");
        }
        return net;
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
