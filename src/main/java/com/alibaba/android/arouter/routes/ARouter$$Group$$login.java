// ARouter's route table of the group "login", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Every path here starts with "/login/", so put gives each entry the group "login" whatever
 * package its class comes from.
 */
public class ARouter$$Group$$login implements IRouteGroup {
    /**
     * Adds twelve entries to the atlas passed in and clears nothing, so atlas.put replaces any
     * earlier entry that has the same path.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // AccountSetActivity lives in the mine package but is reached through
        // "/login/AccountSetActivity"; moving its route changes both the path callers use and the
        // group table it loads with.
        ARouter$$Root$$app.put(atlas, "/login/AccountSetActivity", com.brameria.haiwainet.ui.mine.activity.AccountSetActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/ChangePhoneActivity", com.brameria.haiwainet.ui.login.activity.ChangePhoneActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/FindPwdActivity", com.brameria.haiwainet.ui.login.activity.FindPwdActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/FindPwdInputPhoneActivity", com.brameria.haiwainet.ui.login.activity.FindPwdInputPhoneActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/InputCodeWithdrawActivity", com.brameria.haiwainet.ui.login.activity.InputCodeWithdrawActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/InputVerificationCodeActivity", com.brameria.haiwainet.ui.login.activity.InputVerificationCodeActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/LoginRegisterActivity", com.brameria.haiwainet.ui.login.activity.LoginRegisterActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/PasswordLoginActivity", com.brameria.haiwainet.ui.login.activity.PasswordLoginActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/ProtocolActivity", com.brameria.haiwainet.ui.login.activity.ProtocolActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/RegisterActivity", com.brameria.haiwainet.ui.login.activity.RegisterActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/SettingPwdActivity", com.brameria.haiwainet.ui.login.activity.SettingPwdActivity.class);
        ARouter$$Root$$app.put(atlas, "/login/VerifyPhoneActivity", com.brameria.haiwainet.ui.login.activity.VerifyPhoneActivity.class);
    }
}
