package com.brameria.haiwainet.ui.attention.activity;

import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.ui.nearby.fragment.PersonFragment;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * 附近的人: hosts PersonFragment, the list of people near the saved location (or near the
 * latitude, longitude and address extras when given) with follow and unfollow.
 */
public class NearbyPersonActivity extends BaseActivity<MvpModel, MvpView, MvpPresenter<MvpView>> {

    @Override
    public MvpModel createModel() {
        return null;
    }

    @Override
    public MvpPresenter<MvpView> createPresenter() {
        return null;
    }

    @Override
    public void onCreate() {
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            PersonFragment fragment = PersonFragment.getInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInits() {
    }
}
