/*
 * Shows one image of an atlas in a zoomable view with a caption, using the arguments passed to
 * getInstance. initView reads the "index" string and the serialized AtlasBean and creates the
 * image view in code. dealLogicAfterInits then loads the bean's image URL through GlideUtil, sets
 * the caption and adds the view to the root layout, or closes the host activity when no bean was
 * given. dealLogicAfterInits uses the view and bean that initView sets, so it must run after it.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.widget.ZoomImageView;
import com.brameria.haiwainet.ui.home.bean.AtlasBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

public class ShowImgFragment extends BaseFragment<TestModel, TestView, TestPresenter> implements TestView {

    private Activity activity;
    private View view;
    private ZoomImageView ivRes;
    private RelativeLayout rlmain;
    private ZoomImageView img;
    private TextView tvContent;
    private String index;
    private AtlasBean bean;

    /**
     * A null bundle leaves the fragment without arguments, so bean stays null and the host
     * activity is later finished.
     */
    public static ShowImgFragment getInstance(Bundle bundle) {
        ShowImgFragment fragment = new ShowImgFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for the image view built in initView.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home_img, container, false);
        return mView;
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getString("index");
            bean = (AtlasBean) arguments.getSerializable("bean");
            LogUtils.d("---------bean-----" + bean);
        }


        rlmain = (RelativeLayout) view.findViewById(R.id.rl_main);
        tvContent = (TextView) view.findViewById(R.id.tv_content);

        // Built in code instead of inflated from the layout, and only attached to rlmain once a
        // bean is present.
        img = new ZoomImageView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        img.setAdjustViewBounds(true);
        img.setLayoutParams(lp);
    }

    @Override
    public void dealLogicAfterInits() {
        if (bean != null) {
            LogUtils.d("---------bean.getImgUrl()-----" + bean.getImgUrl());
            GlideUtil.showHkImage(bean.getImgUrl(), img);
            // The caption is the index, four spaces, then the description: index "3" with
            // description "Harbor" gives "3    Harbor".
            String content = index + "    " + bean.getFileDesc();
            tvContent.setText(content);

            // The image is added with full width and content height, after its load has been
            // started.
            rlmain.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Without a bean there is nothing to show, so the host activity is closed.
            mActivity.finish();
        }
    }
}
