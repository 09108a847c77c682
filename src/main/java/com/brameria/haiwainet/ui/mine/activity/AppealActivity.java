/*
 * Collects an account appeal from two form layouts, chosen by the "isUgc" intent extra. The ugc
 * form asks for nickname, explanation and a phone number, which is typed into the email field. The
 * other form also asks for a login email, a contact number and a real name. One TextWatcher on all
 * fields changes the submit button's background as the required fields fill up. On submit the
 * fields are checked in order and passed to the presenter. submitSucc is the callback once the
 * appeal is accepted.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.FullScreenUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.ui.mine.model.AppealModel;
import com.brameria.haiwainet.ui.mine.modelimpl.AppealImpl;
import com.brameria.haiwainet.ui.mine.presenter.AppealPresenter;
import com.brameria.haiwainet.ui.mine.view.AppealView;

/**
 * Implements TextWatcher itself so that one instance can be registered on all five fields.
 */
public class AppealActivity extends BaseActivity<AppealModel, AppealView, AppealPresenter> implements AppealView, TextWatcher {


    @BindView(R.id.titlebar_view)
    TitleBarView titlebarView;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_iphone)
    EditText etIphone;
    @BindView(R.id.lin_un_ugc)
    LinearLayout linUnUgc;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//提交按钮
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    /**
     * Set once in getPre and then read by the labels, the button background rule, submit
     * validation and the request payload.
     */
    private boolean isUgc = false;//是否为ugc

    @Override
    public void onCreate() {
        // Resize mode shrinks the layout when the keyboard opens, so the lower fields and the
        // submit button can stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.act_mine_appeal);
        showMusicControl();
    }

    @Override
    public AppealModel createModel() {
        return new AppealImpl();
    }

    @Override
    public AppealPresenter createPresenter() {
        return new AppealPresenter();
    }

    @Override
    public void initView() {
        if (FullScreenUtil.isXiaomi()) {
            // This dialog is closed by the 2000 ms delayed task posted in linstner.
            showProgressDialog();
        }
        getPre();
        linstner();
    }

    private void getPre() {
        Bundle extras = getIntent().getExtras();
        // A missing key reads as false, which selects the form with the extra fields.
        isUgc = extras.getBoolean("isUgc");

        if (isUgc) {
            titlebarView.setTitleName("个人账号");
            // In ugc mode etEmail is relabelled and holds the phone number, which submit sends in
            // the ugc slot.
            tvEmail.setText("手机号");
            linUnUgc.setVisibility(View.GONE);
        } else {
            titlebarView.setTitleName("海客号");
            tvEmail.setText("登录邮箱");
            linUnUgc.setVisibility(View.VISIBLE);
        }
    }

    private void linstner() {
        etEmail.addTextChangedListener(this);
        etNickname.addTextChangedListener(this);
        etContent.addTextChangedListener(this);
        etIphone.addTextChangedListener(this);
        etTrueName.addTextChangedListener(this);
        // Posted on the calling thread's looper and runs after 2 seconds whether or not a dialog
        // was shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 2000);
    }

    @Override
    public void dealLogicAfterInits() {
        titlebarView.setLineVisible(View.GONE);
        titlebarView.setTitleBold();
    }


    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://提交
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        String email = etEmail.getText().toString();//邮箱账号
        String nicekName = etNickname.getText().toString();
        String content = etContent.getText().toString();//申诉说明
        String iphone = etIphone.getText().toString();//手机号
        String trueName = etTrueName.getText().toString();//真实姓名
        // The checks stop at the first empty field, so only one toast appears. They test length
        // only, so a field holding just spaces passes.
        if (nicekName.length() == 0) {
            ToastUtil.showShort("填写昵称，后提交");
            return;
        }
        if (content.length() == 0) {
            ToastUtil.showShort("填写申诉说明，后提交");
            return;
        }
        if (isUgc) {
            if (email.length() == 0) {
                ToastUtil.showShort("填写手机号，后提交");
                return;
            }
        } else {
            if (email.length() == 0) {
                ToastUtil.showShort("填写登录邮箱，后提交");
                return;
            }
            if (iphone.length() == 0) {
                ToastUtil.showShort("填写联系方式，后提交");
                return;
            }
            if (trueName.length() == 0) {
                ToastUtil.showShort("填写真实姓名，后提交");
                return;
            }
        }
        if (isUgc) {
            // The arguments are positional. The ugc call puts etEmail's text in the third slot and
            // nulls in the last three. The pgc call leaves the third slot null and passes the
            // email, contact number and real name in slots five to seven.
            getPresenter().submitAppeal(content, "ugc", email, nicekName, null, null, null);
        } else {
            getPresenter().submitAppeal(content, "pgc", null, nicekName, email, iphone, trueName);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Uses the same required fields as submit, but changes only the background; the button
        // stays clickable and submit does its own checks.
        if (isUgc) {
            if (etEmail.getText().toString().length() > 0 && etContent.getText().toString().length() > 0 && etNickname.getText().toString().length() > 0) {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_60bdff));//判断按钮可提交
            } else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_8060bdff));
            }
        } else {
            if (etEmail.getText().toString().length() > 0 && etContent.getText().toString().length() > 0
                    && etNickname.getText().toString().length() > 0 &&
                    etIphone.getText().toString().length() > 0 &&
                    etTrueName.getText().toString().length() > 0) {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_60bdff));//判断按钮可提交
            } else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_8060bdff));
            }
        }
    }

    /**
     * 提交申诉成功
     */
    @Override
    public void submitSucc() {
        // Calls ActivitiesAdd.finishAllActivity and then finishes this screen as well, before
        // showing the toast.
        ActivitiesAdd.finishAllActivity();
        finish();
        ToastUtil.showShort("提交申诉成功");
    }
}
