/*
 * Sign-in screen fragment. It inflates its layout in onCreateView and binds the month, time,
 * sign-in text and background views in initView. It is built on the shared test model, view and
 * presenter types. Only the recent-days row and the days icon react to taps, and each tap shows a
 * short fixed toast rather than navigating.
 */
package com.brameria.haiwainet.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

public class SigninFragment extends BaseFragment<TestModel, TestView, TestPresenter> implements TestView,View.OnClickListener{

    private View view;
    private LinearLayout ll_near_day;
    private ImageView iv_days;
    private ImageView iv_bj;
    private TextView tv_month;
    private TextView tv_time;
    private TextView tv_sign_in;

    /**
     * Factory for new instances; a null bundle leaves the fragment's arguments unset.
     */
    public static SigninFragment getInstance(Bundle bundle){
        SigninFragment fra = new SigninFragment();
        if (bundle!=null){
            fra.setArguments(bundle);
        }
        return fra;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is stored in mView because initView looks up every child through mView
        // rather than through its parameter, so this must run before initView.
        mView  = inflater.inflate(R.layout.fra_mine_signin,container,false);
        return mView;
    }

    @Override
    public TestPresenter createPresenter() {
        return  new  TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void initView(View view) {
        // Only this row and iv_days get this fragment as a click listener; the other views found
        // below are bound for display only.
        ll_near_day = (LinearLayout) mView.findViewById(R.id.ll_near_day);
        ll_near_day.setOnClickListener(this);
        iv_days = (ImageView) mView.findViewById(R.id.iv_days);
        iv_days.setOnClickListener(this);
        iv_bj = (ImageView) mView.findViewById(R.id.iv_bj);
        tv_month = (TextView) mView.findViewById(R.id.tv_month);
        tv_time = (TextView) mView.findViewById(R.id.tv_time);
        tv_sign_in = (TextView) mView.findViewById(R.id.tv_sign_in);

    }

    /**
     * No work is done after initialisation; nothing here loads data through the presenter.
     */
    @Override
    public void dealLogicAfterInits() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id other than the two registered ones falls
        // through to default and does nothing.
        switch (v.getId()) {
            case R.id.ll_near_day:
                ToastUtil.showShort("最近签到次数的跳转");
                break;
            case R.id.iv_days:
                ToastUtil.showShort("跳转日历--（待确定）");
                break;
            default:
                break;
        }
    }
}
