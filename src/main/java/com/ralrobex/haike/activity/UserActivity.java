/*
 * Hosts account screens as fragments swapped into lay_content_container. It shows login when App
 * holds no UserInfo and account management otherwise, with register, forgot-password, profile-edit
 * and protocol screens placed on top. Two flags record which root screen was shown, so the back
 * arrow finishes the activity instead of calling BaseActivity.goBack. Public helpers set the title
 * and check email, username and password input, showing a short toast on each failure.
 */
package com.ralrobex.haike.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.fragment.AccountManagerFragment;
import com.ralrobex.haike.fragment.ForgetPasswordFragment;
import com.ralrobex.haike.fragment.LoginFragment;
import com.ralrobex.haike.fragment.ModifyUserInfoFragment;
import com.ralrobex.haike.fragment.ProtocalFragment;
import com.ralrobex.haike.fragment.RegistFragment;
import com.ralrobex.haike.widget.TitleBar;

public class UserActivity extends BaseActivity {

    /**
     * These type codes, 2 to 6, are passed to showModifyUserInfoFragment to choose which profile
     * field is edited.
     */
    public static final int TYPE_MODIFY_NICKNAME = 0x02;
    public static final int TYPE_MODIFY_PWD = 0x03;
    public static final int TYPE_MODIFY_EMAIL = 0x04;
    public static final int TYPE_MODIFY_PROVINCE = 0x05;
    public static final int TYPE_MODIFY_GENDER = 0x06;


    public TitleBar titleBar;
    public boolean isLoginFragment;
    public boolean isAccountFragment;

    public UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        initView();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.lay_title_bar);
        titleBar.setLeftImageResource(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        userInfo = App.getInstance().getUserInfo();
        if (userInfo == null) {
            showLoginFragment();
        } else {
            showAccountManagerFragment();
        }
    }

    @Override
    public void goBack() {
        // The flags are set only by showLoginFragment and showAccountManagerFragment and are never
        // cleared in this class. Once either flag is true, Back finishes the activity.
        if (isAccountFragment || isLoginFragment) {
            finish();
        } else {
            super.goBack();
        }
    }

    /**
     * 显示登录Fragment
     */
    public void showLoginFragment() {
        isLoginFragment = true;
        Fragment fragment = new LoginFragment();
        // Root screens pass false as replaceFragment's third argument, and the screens opened on
        // top of them pass true.
        replaceFragment(R.id.lay_content_container, fragment, false);
    }

    /**
     * 显示注册Fragment
     */
    public void showRegistFragment() {
        Fragment fragment = new RegistFragment();
        replaceFragment(R.id.lay_content_container, fragment, true);
    }

    /**
     * 显示忘记密码Fragment
     */
    public void showForgetPasswordFragment() {
        Fragment fragment = new ForgetPasswordFragment();
        replaceFragment(R.id.lay_content_container, fragment, true);
    }

    public void showAccountManagerFragment() {
        isAccountFragment = true;
        Fragment fragment = new AccountManagerFragment();
        replaceFragment(R.id.lay_content_container, fragment, false);
    }

    public void showModifyUserInfoFragment(int type) {
        Fragment fragment = new ModifyUserInfoFragment();
        Bundle bundle = new Bundle();
        // The chosen TYPE_MODIFY_* code travels in the fragment's arguments Bundle under the key
        // "type".
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        replaceFragment(R.id.lay_content_container, fragment, true);
    }

    /**
     * 显示协议Fragment
     */
    public void showProtocasFragment() {
        Fragment fragment = new ProtocalFragment();
        replaceFragment(R.id.lay_content_container, fragment, true);
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public boolean checkEmail(String email) {
        boolean result = false;
        if (TextUtils.isEmpty(email)) {
            shortToast("Email 不能为空");
        } else {
            if (email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                result = true;
            } else {
                shortToast("Email 格式不正确");
            }
        }
        return result;
    }

    public boolean checkUsername(String username) {
        // Any non-empty username is accepted; only null or empty input is rejected.
        boolean result = true;
        if (TextUtils.isEmpty(username)) {
            shortToast("Email 不能为空");
            result = false;
        }
        return result;
    }

    public boolean checkPassword(String password) {
        boolean result = false;
        if (password.isEmpty()) {
            shortToast("密码不能为空");
        } else if (password.length() < 5 || password.length() > 20) {
            shortToast("密码长度为5---20");
        } else {
            result = true;
        }
        return result;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        // The shadow state is reapplied on each resume and cleared with false in onDestroy, as in
        // the other activities.
        setShadow(isShadow());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        setShadow(false);
    }
}
