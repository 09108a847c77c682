/*
 * Shows one activity message's title, content, time and image, all taken from intent extras set by
 * the caller; no request is made. onCreate sets the layout, then calls initView to look up the
 * views, and only then fills them. That order matters, because setText on fields that have not
 * been looked up would fail.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

/**
 * 活动消息详情
 */
public class HuodongDetailsActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView {

    private TextView mTvTitle;
    private TextView mTvContent;
    private RoundAngleImageView mIvNewsImag;
    private TextView mTvNewsTitle;
    private TextView mTvTime;

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    /**
     * 设置视图布局：view
     */
    @Override
    public void onCreate() {
        // The layout must be set before initView, since findViewById searches the content view.
        setContentView(R.layout.act_huodong_details);
        initView();
        //显示背景音乐播放控制条
        showMusicControl();

        Bundle extras = getIntent().getExtras();
        // With no extras, every view keeps its layout default.
        if (extras != null) {
            String title = extras.getString("title");
            String time = extras.getString("time");
            String image = extras.getString("image");
            String content = extras.getString("content");


            mTvTitle.setText(title);
            mTvContent.setText(content);
            mTvTime.setText(time);

            // The image extra is passed to GlideUtil as-is to load into the rounded image view.
            GlideUtil.showImage(image, mIvNewsImag);

        }
    }

    /**
     * 初始化控件：view
     */
    @Override
    public void initView() {
        // tv_title is resolved through the R class of com.aliyun.svideo.base rather than the app's
        // R.
        mTvTitle = (TextView) findViewById(com.aliyun.svideo.base.R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mIvNewsImag = (RoundAngleImageView) findViewById(R.id.iv_news_imag);
        mTvNewsTitle = (TextView) findViewById(R.id.tv_news_title);
        mTvTime = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * 初始化框架后：deal logic
     */
    @Override
    public void dealLogicAfterInits() {

    }
}
