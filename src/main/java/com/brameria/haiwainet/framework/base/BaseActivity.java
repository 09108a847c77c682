package com.brameria.haiwainet.framework.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.brameria.haiwainet.framework.livedata.BaseViewModel;
import com.brameria.haiwainet.framework.livedata.ItemViewModel;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.main.audio.PlayControlsFragment;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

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
        extends AppCompatActivity implements MvpView, Observer<List<BaseSearchBean>> {

    protected P presenter;
    protected ImmersionBar mImmersionBar;
    /** The floating audio controls, once showMusicControl() has added them. */
    public PlayControlsFragment mPlayFragment;
    /** The content items changed on any screen (likes, follows ...); onChanged gets each change. */
    protected ItemViewModel viewModel;
    private ProgressDialog progressDialog;
    protected SharedPrefHelper mPreference;
    /** Status bar colour resource; a screen may set it in onCreate(). */
    protected int barColor = android.R.color.white;
    private long lastBackTime;
    /** The state onCreate(Bundle) was given, for the hooks it calls. */
    protected Bundle savedInstanceState;
    private static final String NIGHT_LAYER = "night_layer";

    public abstract M createModel();

    public abstract P createPresenter();

    public abstract void onCreate();

    public abstract void initView();

    public abstract void dealLogicAfterInits();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        presenter = createPresenter();
        if (presenter != null) {
            if (presenter instanceof MvpRxPresenter) {
                ((MvpRxPresenter<M, V>) presenter).setModel(createModel());
            }
            presenter.attachView((V) this);
        }
        mImmersionBar = ImmersionBar.with(this);
        mPreference = SharedPrefHelper.getInstance(this);
        viewModel = BaseViewModel.getViewModel(getViewModelStore());
        viewModel.getListLiveData().observe(this, this);
        onCreate();
        // the @BindView/@OnClick fields of screens that do not bind themselves
        ViewBinder.bind(this, getWindow().getDecorView());
        setStatusBar(barColor);
        initView();
        dealLogicAfterInits();
    }

    /** Binds the views as soon as the content is set: screens that call ButterKnife.bind there use them at once. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewBinder.bind(this, getWindow().getDecorView());
    }

    /** Status bar of the given colour resource with dark icons; screens override it. */
    public void setStatusBar(int color) {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(color).statusBarDarkFont(true).init();
    }

    /** A content item changed elsewhere; screens showing it override this. */
    @Override
    public void onChanged(List<BaseSearchBean> beans) {
    }

    public void hideKeyboard(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /** Adds the floating audio play controls to this screen. */
    public void showMusicControl() {
        if (mPlayFragment == null) {
            mPlayFragment = PlayControlsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(mPlayFragment, "play_controls").commitAllowingStateLoss();
        }
    }

    /** Hides the floating audio controls' window. */
    public void dialogDismiss() {
        if (mPlayFragment != null) {
            mPlayFragment.dialogDismiss();
        }
    }

    /** Hides the floating audio controls' window after a short delay. */
    public void delayedDismiss() {
        if (mPlayFragment != null) {
            mPlayFragment.delayedDismiss();
        }
    }

    /** Back on the main screen: the first press warns, a second one within 2 s closes it. */
    public void exitBy2Click() {
        long now = System.currentTimeMillis();
        if (now - lastBackTime < 2000) {
            finish();
        } else {
            lastBackTime = now;
            ToastUtil.showShort("再按一次退出程序");
        }
    }

    /** Night mode: a dim layer over the whole screen. */
    public void changeToNight() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (decor.findViewWithTag(NIGHT_LAYER) == null) {
            View layer = new View(this);
            layer.setTag(NIGHT_LAYER);
            layer.setBackgroundColor(0x66000000);
            decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Day mode: removes the night layer. */
    public void changeToDay() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View layer = decor.findViewWithTag(NIGHT_LAYER);
        if (layer != null) {
            decor.removeView(layer);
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
