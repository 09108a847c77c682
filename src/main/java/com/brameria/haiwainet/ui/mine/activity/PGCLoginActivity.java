/*
 * Logs in a PGC account with email and password and, on success, stores its token and user profile
 * before closing with RESULT_OK. A tap on the login button validates the input and calls the
 * presenter. The presenter answers through getPgcLogin, which starts a user info request whose
 * answer arrives in getPgcUserInfo. The pgcId from the intent travels with the login request.
 * Errors reach getPgcLoginError, which reacts only to two marked error codes.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.bigpic.SendDongTaiDialog;
import com.brameria.haiwainet.framework.widget.dialog.AppealDailog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.model.PGCLoginModel;
import com.brameria.haiwainet.ui.mine.modelimpl.PGCLoginImpl;
import com.brameria.haiwainet.ui.mine.presenter.PGCLoginPresenter;
import com.brameria.haiwainet.ui.mine.view.PGCLoginView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PGCLoginActivity extends BaseActivity<PGCLoginModel, PGCLoginView, PGCLoginPresenter> implements
        PGCLoginView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_login_pgc)
    TextView tvLoginPgc;
    /**
     * Read from the "pgcId" extra in initPre; null when the intent has no extras or no such key.
     */
    private String pgcId;
    private SendDongTaiDialog sendDongTaiDialog;

    @OnClick({R.id.tv_login_pgc
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_login_pgc:
                // Email is checked before password, so with both empty only the email prompt
                // appears and no request is sent.
                if (!StringUtil.isNotNull(etEmail.getText().toString())) {
                    ToastUtil.showShort("请输入邮箱地址");
                    return;
                }

                if (!StringUtil.isNotNull(etPwd.getText().toString())) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }

                getPresenter().getPgcLogin(etEmail.getText().toString(), etPwd.getText().toString(), pgcId);
                break;
        }
    }

    @Override
    public PGCLoginModel createModel() {
        return new PGCLoginImpl();
    }

    @Override
    public PGCLoginPresenter createPresenter() {
        return new PGCLoginPresenter();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.pgc_login_activity);
    }

    @Override
    public void initView() {
        // Views are bound here rather than in onCreate, so the bound fields are null until
        // initView has run.
        ButterKnife.bind(this);
        initPre();
        showMusicControl();
        titleBar.setTitleBold();
        StringUtil.setTypeFaceBold(tvLoginPgc, this);
        titleBar.setTitleName("账号登录");
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through the title bar returns RESULT_CANCELED, which the caller can tell
                // apart from the RESULT_OK set on success.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void initPre() {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            pgcId = extras.getString("pgcId");
        }
    }

    @Override
    public void dealLogicAfterInits() {

    }

    @Override
    public void getPgcLogin(LoginBean loginBean) {
        // A null result does nothing. Otherwise the token becomes the current one and is also
        // saved in a map keyed by the response's pgcId. The map is created if none is stored yet,
        // so earlier tokens are kept and a repeat login replaces that id's entry.
        if(loginBean!=null){
            UserData.setNowToken(loginBean.getTokenInfo());
            Map<String, TokenBean> pgcTokenList = UserData.getPgcTokenList();
            if(pgcTokenList==null){
                pgcTokenList = new HashMap<>();
            }
            pgcTokenList.put(loginBean.getPgcId(),loginBean.getTokenInfo());
            UserData.setPgcTokenList(pgcTokenList);
            // The user info request uses the pgcId from the response, not the one from the intent.
            getPresenter().getUserInfo(StringUtil.setStrText(loginBean.getPgcId()));
        }
    }

    @Override
    public void getPgcUserInfo(List<UserBean> mList) {
        // Only the first user in the list is used.
        refreshuser(mList.get(0));
    }

    @Override
    public void getPgcLoginError(String errCode) {
        // The error text carries a code and a message joined by a separator. For either matched
        // code, the part after the first separator is shown: in an appeal dialog for the first
        // code and in a toast for the second. Any other code shows nothing.
        if(StringUtil.setStrText(errCode).contains("1202@#%ABC")) {
            showAppealDialog(errCode.split("@#%ABC")[1]);
        } else if(StringUtil.setStrText(errCode).contains("1205@#%ABC")){
            ToastUtil.showShort(errCode.split("@#%ABC")[1]);
        }
    }

    private void refreshuser(UserBean objInfo) {
        // The profile is stored before the event is posted and before RESULT_OK is set and the
        // activity finishes.
        UserData.setUserInfo(objInfo);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);

        if (!TextUtils.isEmpty(objInfo.getAge())) {
            int age = Integer.valueOf(objInfo.getAge()).intValue();
        }

        showToast(getResources().getString(R.string.login_succ));
        EventBus.getDefault().post(new MessageEvent<>(1035));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 显示申诉弹框
     */
    private void showAppealDialog(String strErrMsg) {
        new AppealDailog(this, strErrMsg, false).show();
    }

}
