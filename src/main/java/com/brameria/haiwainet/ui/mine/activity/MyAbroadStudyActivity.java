/*
 * Offers four study stages as images; choosing one records the stage in the shared AbroadStudyBean
 * and moves straight on to the country step. setSelected maps a stage code to a display name and
 * an image index. setPosition then swaps the four images, registers this activity with
 * ActivitiesAdd and opens the next screen with the bean. initView calls setSelected with any stage
 * code already in the bean, so opening the screen with a known stage code moves on right away.
 * Each image tap runs the same path with its own code.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.login.bean.AbroadStudyBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.utils.TransitIntent;

public class MyAbroadStudyActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements View.OnClickListener {
    private TextView tvNextStep;
    private TextView tvPreStep;
    private TextView tvTitle;
    /**
     * Index i pairs with selected[i] and normal[i], in this order: plan to study, studying,
     * working abroad, back home.
     */
    private ImageView[] imageView = new ImageView[4];
    private int[] selected = new int[]{
            R.mipmap.abroad_plan_study_c,
            R.mipmap.abroad_studing_c,
            R.mipmap.abroad_work_c,
            R.mipmap.abroad_back_country_c,
    };
    private int[] normal = new int[]{
            R.mipmap.abroad_plan_study_g,
            R.mipmap.abroad_studing_g,
            R.mipmap.abroad_work_g,
            R.mipmap.abroad_back_country_g,
    };


    private AbroadStudyBean abroadStudyBean;

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_abroad_study);
        showMusicControl();
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The bean stays null without extras, and then setSelected ignores every tap.
            abroadStudyBean = (AbroadStudyBean) bundle.getSerializable("school");
        }
        tvNextStep = findViewById(R.id.tv_next_step);
        // The next-step button is hidden, because choosing a stage already navigates forward.
        tvNextStep.setVisibility(View.GONE);
        tvNextStep.setOnClickListener(this);
        tvPreStep = findViewById(R.id.tv_pre_step);
        tvPreStep.setOnClickListener(this);
        tvTitle = findViewById(com.aliyun.svideo.base.R.id.tv_title);
        StringUtil.setTypeFaceBold(tvTitle, this);
        imageView[0] = findViewById(R.id.iv0);
        imageView[1] = findViewById(R.id.iv1);
        imageView[2] = findViewById(R.id.iv2);
        imageView[3] = findViewById(R.id.iv3);
        imageView[0].setOnClickListener(this);
        imageView[1].setOnClickListener(this);
        imageView[2].setOnClickListener(this);
        imageView[3].setOnClickListener(this);

        if (abroadStudyBean != null) {
            setSelected(abroadStudyBean.getStageCode());
        }
    }

    @Override
    public void dealLogicAfterInits() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pre_step:
                finish();
                break;
            case R.id.tv_next_step:
                // This branch needs a non-null bean. Without a stage code it shows a toast instead
                // of navigating.
                if (abroadStudyBean.getStageCode() != null) {
                    ActivitiesAdd.addActivity(this);
                    TransitIntent.getInstance();
                    TransitIntent.intentAbroadCountry(abroadStudyBean);
                } else {
                    ToastUtil.showShort("请选择留学阶段");
                }
                break;
            case R.id.iv0:
                setSelected("plansOfStudyAbroad");
                break;
            case R.id.iv1:
                setSelected("studingAbroad");
                break;
            case R.id.iv2:
                setSelected("workingAbroad");
                break;
            case R.id.iv3:
                setSelected("goHomeAfterGraduated");
                break;
            default:
                break;
        }
    }

    /**
     * The stage code is stored before the switch runs. An unknown code is therefore still stored,
     * but it gets no stage name, no image change and no navigation.
     */
    private void setSelected(String stageCode) {
        if (abroadStudyBean == null) {
            return;
        }
        abroadStudyBean.setStageCode(stageCode);
        // Maps each code to its display name and image index. For example, "workingAbroad" gives
        // index 2.
        switch (StringUtil.setStrText(stageCode)) {
            case "plansOfStudyAbroad"://计划留学
                abroadStudyBean.setStageName("计划留学");
                setPosition(0);
                break;
            case "workingAbroad"://海外工作
                abroadStudyBean.setStageName("海外工作");
                setPosition(2);
                break;
            case "studingAbroad"://正在留学
                abroadStudyBean.setStageName("正在留学");
                setPosition(1);
                break;
            case "goHomeAfterGraduated"://毕业回国
                abroadStudyBean.setStageName("毕业回国");
                setPosition(3);
                break;
            default:
                break;
        }

    }

    private void setPosition(int position) {
        // Only the chosen index shows its highlighted image. For position 2, iv2 gets selected[2]
        // and the other three get their normal images.
        for (int i = 0; i < 4; i++) {
            if (i == position) {
                imageView[i].setImageResource(selected[i]);
            } else {
                imageView[i].setImageResource(normal[i]);
            }
        }
        // Registering here lets the school screen close this activity through
        // ActivitiesAdd.finishAllActivity after it confirms.
        ActivitiesAdd.addActivity(this);
        TransitIntent.getInstance();
        TransitIntent.intentAbroadCountry(abroadStudyBean);

    }

}
