/*
 * Shows a live room's introduction in one TextView, which setSummary fills with the given text or
 * with a fixed fallback when the text is empty.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.ui.home.activity.LiveRoomActivity;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

public class LiveRoomIntroductionFragment extends BaseFragment<TestModel, TestView, TestPresenter> implements TestView {
    private LiveRoomActivity mActivity;
    private Context mContext;
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    /**
     * Stores the host as both context and activity before the fragment is attached.
     */
    public static LiveRoomIntroductionFragment newInstance(LiveRoomActivity mActivity) {
        LiveRoomIntroductionFragment fragment = new LiveRoomIntroductionFragment();
        fragment.mContext = mActivity;
        fragment.mActivity = mActivity;
        return fragment;
    }

    /**
     * Must be called after the view is bound, because tvIntro is null before then. A null or empty
     * summary shows the fixed "暂无简介" text.
     */
    public void setSummary(String summary){
        if(!TextUtils.isEmpty(summary)){
            tvIntro.setText(summary);
        } else {
            tvIntro.setText("暂无简介");
        }
    }

    @Override
    public View onCreateView(LayoutInflater factory, ViewGroup container) {
        // The layout must contain tv_intro, which is bound to tvIntro.
        return factory.inflate(R.layout.fragment_live_room_introduction, null);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void dealLogicAfterInits() {

    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }
}
