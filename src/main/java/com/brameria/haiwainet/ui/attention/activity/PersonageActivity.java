package com.brameria.haiwainet.ui.attention.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.ui.attention.fragment.PersonDetailFragment;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * 他人主页: hosts PersonDetailFragment, which reads mediaId, pgcId, mediaType (or baseSearchBean)
 * from this activity's extras, and loads the person itself.
 */
@Route(path = "/attention/PersonageActivity")
public class PersonageActivity extends BaseActivity<MvpModel, MvpView, MvpPresenter<MvpView>> {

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
        // After a re-creation the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            PersonDetailFragment fragment = new PersonDetailFragment();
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
