package com.brameria.haiwainet.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.login.activity.InputVerificationCodeActivity;
import com.brameria.haiwainet.ui.login.activity.PasswordLoginActivity;
import com.brameria.haiwainet.ui.login.activity.SettingPwdActivity;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in: by a code sent to the phone, by a password; what UserData keeps and the token later calls carry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Account {
    /** InputVerificationCodeActivity as TransitIntent.intentVerificationCode opens it from LoginRegisterActivity. */
    static InputVerificationCodeActivity codeScreen(String phone, int fromPage, String verifyType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InputVerificationCodeActivity.class)
                .putExtra("phoneNum", phone).putExtra("countryCode", "86").putExtra("verifyType", verifyType).putExtra("fromPage", fromPage);
        InputVerificationCodeActivity a = Robolectric.buildActivity(InputVerificationCodeActivity.class, i).setup().get();
        // The captcha page answers through its jsBridge
        new InputVerificationCodeActivity.JsBridge(a.getDataBinding(), a).getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        assertTrue(Screens.waitFor(() -> server.smsCodes.containsKey(phone), 10000));
        return a;
    }

    static void type(InputVerificationCodeActivity a, String code) {
        EditText[] boxes = {a.getDataBinding().etVerifyCode1, a.getDataBinding().etVerifyCode2, a.getDataBinding().etVerifyCode3,
                a.getDataBinding().etVerifyCode4, a.getDataBinding().etVerifyCode5, a.getDataBinding().etVerifyCode6};
        for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
    }

    @Test
    public void codeLoginMakesTheUserAndKeepsTokenAndProfile() {
        InputVerificationCodeActivity a = codeScreen("13900000009", -1, "login");
        type(a, server.smsCodes.get("13900000009"));
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        assertEquals("13900000009", UserData.getUgcLoginInfo().getPhone());
        assertNotNull(UserData.getNowToken().getToken());
        assertEquals("用户0009", UserData.getUserInfo().getName());
    }

    /** PasswordLoginActivity as LoginRegisterActivity's "password login" opens it (TransitIntent.intentPasswordLogin). */
    static PasswordLoginActivity passwordScreen(String phone) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class).putExtra("fromPage", -1)
                .putExtra("verifyType", "login").putExtra("countryCode", "86").putExtra("phoneNum", phone).putExtra("agreement", false);
        return Robolectric.buildActivity(PasswordLoginActivity.class, i).setup().get();
    }

    @Test
    public void passwordLoginKeepsTheUserThatLaterCallsCarry() {
        PasswordLoginActivity a = passwordScreen("13800000002");
        a.getDataBinding().loginPwd.setText("pass1234");
        a.findViewById(R.id.login_btn).performClick();
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        assertEquals("u1002", UserData.getUgcLoginInfo().getMediaId());
        assertEquals("旅行的鱼", UserData.getUserInfo().getName());
        // the saved token is the server's session of that user, which RetrofitUtils sends with each later call
        assertEquals("u1002", server.data.getAsJsonObject("sessions").get(UserData.getNowToken().getToken()).getAsString());
    }

    @Test
    public void wrongCodeKeepsTheUserSignedOut() {
        InputVerificationCodeActivity a = codeScreen("13900000008", -1, "login");
        type(a, "000000".equals(server.smsCodes.get("13900000008")) ? "111111" : "000000");
        assertTrue(Screens.waitFor(() -> server.log.contains("POST authentication/login"), 10000));
        Screens.waitFor(() -> false, 500);
        assertTrue(!a.isFinishing());
        assertNull(UserData.getNowToken());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Find password: the code screen (fromPage 4) checks the code, then SettingPwdActivity sets the new password. */
    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        InputVerificationCodeActivity a = codeScreen("447700900003", 4, "retrieve_pwd");
        type(a, server.smsCodes.get("447700900003"));
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        Intent next = started();
        assertEquals(SettingPwdActivity.class.getName(), next.getComponent().getClassName());
        SettingPwdActivity set = Robolectric.buildActivity(SettingPwdActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_input_pwd_one)).setText("newpass99");
        ((EditText) set.findViewById(R.id.et_input_pwd_two)).setText("newpass98");
        set.findViewById(R.id.tv_commit).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_input_pwd_two)).setText("newpass99");
        Screens.waitFor(() -> false, 50);
        set.findViewById(R.id.tv_commit).performClick();
        assertTrue(Screens.waitFor(() -> "newpass99".equals(server.list("users").get(2).getAsJsonObject().get("password").getAsString()), 10000));
    }

    /** LoginActivity's "forgot password" opens VerifyPhoneActivity in its reset mode. */
    @Test
    public void forgotPasswordOnTheLoginScreenOpensTheResetMode() {
        com.brameria.haiwainet.ui.login.LoginActivity l = Robolectric.setupActivity(com.brameria.haiwainet.ui.login.LoginActivity.class);
        l.findViewById(R.id.login_pwd_forget).performClick();
        android.app.Activity v = Robolectric.buildActivity(com.brameria.haiwainet.ui.login.activity.VerifyPhoneActivity.class, started()).setup().get();
        assertEquals("密码重置", ((android.widget.TextView) v.findViewById(R.id.tv_title)).getText().toString());
    }
}
