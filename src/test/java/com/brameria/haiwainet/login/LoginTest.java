/*
 * Covers logging in by SMS code, by password, through a password reset, and on LoginActivity, plus
 * binding third-party ids. Helpers build each screen from an intent that carries the extras its
 * opener passes. They answer the captcha through the screen's JsBridge and type the server's code
 * into the six boxes. Tests then check what UserData and SharedPrefHelper keep and what the server
 * stored or logged. AccountFlowTest reuses type and passwordScreen.
 */
package com.brameria.haiwainet.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.login.activity.FindPwdInputPhoneActivity;
import com.brameria.haiwainet.ui.login.activity.InputVerificationCodeActivity;
import com.brameria.haiwainet.ui.login.activity.PasswordLoginActivity;
import com.brameria.haiwainet.ui.login.activity.SettingPwdActivity;
import org.robolectric.shadows.ShadowToast;
import androidx.recyclerview.widget.RecyclerView;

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
        // The extras are the ones the code screen reads: the phone, the country code 86,
        // verifyType, and fromPage.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InputVerificationCodeActivity.class)
                .putExtra("phoneNum", phone).putExtra("countryCode", "86").putExtra("verifyType", verifyType).putExtra("fromPage", fromPage);
        InputVerificationCodeActivity a = Robolectric.buildActivity(InputVerificationCodeActivity.class, i).setup().get();
        // The captcha page answers through its jsBridge
        new InputVerificationCodeActivity.JsBridge(a.getDataBinding(), a).getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        // Returns only once the server holds a code for the phone, so callers can read smsCodes at
        // once.
        assertTrue(Screens.waitFor(() -> server.smsCodes.containsKey(phone), 10000));
        return a;
    }

    /**
     * Puts one character in each of the six boxes, in order. The code must have at least six
     * characters, or substring throws.
     */
    static void type(InputVerificationCodeActivity a, String code) {
        EditText[] boxes = {a.getDataBinding().etVerifyCode1, a.getDataBinding().etVerifyCode2, a.getDataBinding().etVerifyCode3,
                a.getDataBinding().etVerifyCode4, a.getDataBinding().etVerifyCode5, a.getDataBinding().etVerifyCode6};
        for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
    }

    @Test
    public void codeLoginMakesTheUserAndKeepsTokenAndProfile() {
        // 13900000009 is not among the seeded users, so a code login with fromPage -1 has to
        // create one.
        InputVerificationCodeActivity a = codeScreen("13900000009", -1, "login");
        type(a, server.smsCodes.get("13900000009"));
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        assertEquals("13900000009", UserData.getUgcLoginInfo().getPhone());
        assertNotNull(UserData.getNowToken().getToken());
        // As at register, the default name ends with the last four digits: 13900000009 gives 0009.
        assertEquals("用户0009", UserData.getUserInfo().getName());
    }

    /** PasswordLoginActivity as LoginRegisterActivity's "password login" opens it (TransitIntent.intentPasswordLogin). */
    static PasswordLoginActivity passwordScreen(String phone) {
        // The extras copy the password-login opener: fromPage -1, login type, country 86, the
        // phone, and the agreement not ticked.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class).putExtra("fromPage", -1)
                .putExtra("verifyType", "login").putExtra("countryCode", "86").putExtra("phoneNum", phone).putExtra("agreement", false);
        return Robolectric.buildActivity(PasswordLoginActivity.class, i).setup().get();
    }

    @Test
    public void passwordLoginKeepsTheUserThatLaterCallsCarry() {
        PasswordLoginActivity a = passwordScreen("13800000002");
        // the login button lies on the 360x640 dp screen, apart from the phone field (not drawn over it)
        android.graphics.Rect button = Screens.onScreen(a.findViewById(R.id.login_btn)), phone = Screens.onScreen(a.getDataBinding().etPhone);
        // Screens.onScreen gives null for a view that is not on the screen, so both null and
        // overlap fail, with both rectangles in the message.
        assertTrue("button " + button + ", phone " + phone, button != null && phone != null && !android.graphics.Rect.intersects(button, phone));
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
        // Picks a code that must differ from the sent one: if the server sent 000000, 111111 is
        // typed, otherwise 000000.
        type(a, "000000".equals(server.smsCodes.get("13900000008")) ? "111111" : "000000");
        // Waits until the login request is logged, so the refusal is the server's own.
        assertTrue(Screens.waitFor(() -> server.log.contains("POST authentication/login"), 10000));
        // The 500 ms pause lets the response be handled before the test checks that the screen
        // stayed open.
        Screens.waitFor(() -> false, 500);
        assertTrue(!a.isFinishing());
        assertNull(UserData.getNowToken());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Password login's "forgot password": the phone (with its country picked) gets a code (the code screen, fromPage 4),
     * SettingPwdActivity sets the new password, and the password login it opens signs in with it. */
    @Test
    public void forgottenPasswordIsResetWithTheSentCodeAndSignsIn() {
        // An empty phone is enough here, as only the forgot-password link is used.
        passwordScreen("").findViewById(R.id.login_pwd_forget).performClick();
        // visible() attaches the window, so the country list lays out rows that can be clicked.
        FindPwdInputPhoneActivity f = Robolectric.buildActivity(FindPwdInputPhoneActivity.class, started()).setup().visible().get();
        // Location permissions are granted before the picker opens, since it asks for the location
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        f.findViewById(R.id.login_countrycode).performClick(); // the country picker (it asks for the location first)
        // The picker has loaded once its container shows a row for China.
        assertTrue(Screens.waitFor(() -> Screens.tree(f.findViewById(R.id.login_container)).contains("中国"), 10000));
        RecyclerView countries = f.findViewById(R.id.cp_city_recyclerview);
        // Steps through list positions until the country-code label reads +44. Each step scrolls,
        // lets a 16 ms frame pass, and clicks any visible row that shows the UK.
        for (int n = 0; n < countries.getAdapter().getItemCount() && !"+44".contentEquals(((TextView) f.findViewById(R.id.login_countrycode)).getText()); n++) {
            countries.scrollToPosition(n); // the list shows a row at a time here
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (int c = 0; c < countries.getChildCount(); c++)
                if (Screens.tree(countries.getChildAt(c)).contains("英国")) countries.getChildAt(c).findViewById(R.id.ll_country).performClick();
        }
        Screens.waitFor(() -> false, 300); // ButterKnife takes one click a frame
        ((EditText) f.findViewById(R.id.et_phone)).setText("447700900003");
        f.findViewById(R.id.tv_getcode).performClick();
        Intent code = started();
        // The country code travels as 44, without the plus sign shown on the label.
        assertEquals("44", code.getStringExtra("countryCode"));
        InputVerificationCodeActivity a = Robolectric.buildActivity(InputVerificationCodeActivity.class, code).setup().get();
        new InputVerificationCodeActivity.JsBridge(a.getDataBinding(), a).getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        assertTrue(Screens.waitFor(() -> server.smsCodes.containsKey("447700900003"), 10000));
        type(a, server.smsCodes.get("447700900003"));
        // The code screen opened with fromPage 4 finishes and starts SettingPwdActivity instead of
        // signing in.
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        Intent next = started();
        assertEquals(SettingPwdActivity.class.getName(), next.getComponent().getClassName());
        SettingPwdActivity set = Robolectric.buildActivity(SettingPwdActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_input_pwd_one)).setText("newpass99");
        ((EditText) set.findViewById(R.id.et_input_pwd_two)).setText("newpass98");
        set.findViewById(R.id.tv_commit).performClick();
        // Differing passwords are refused with a toast before any request is made.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_input_pwd_two)).setText("newpass99");
        Screens.waitFor(() -> false, 50);
        set.findViewById(R.id.tv_commit).performClick();
        // Index 2 is the seeded user with 447700900003, which signs in below as u1003.
        assertTrue(Screens.waitFor(() -> "newpass99".equals(server.list("users").get(2).getAsJsonObject().get("password").getAsString()), 10000));
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class, started()).setup().get();
        // The password login that SettingPwdActivity opens comes prefilled with the reset number.
        assertEquals("447700900003", login.getDataBinding().etPhone.getText().toString());
        login.getDataBinding().loginPwd.setText("newpass99");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Screens.waitFor(login::isFinishing, 10000));
        assertEquals("u1003", UserData.getUgcLoginInfo().getMediaId());
    }

    /** LoginActivity's password login keeps each platform's uuid of the user under its own key. */
    @Test
    public void loginScreenKeepsEachPlatformsUuid() {
        // Adds the three platform uuids to u1002's server entry before logging in, so the login
        // answer carries them.
        for (var e : server.list("users")) if ("u1002".equals(e.getAsJsonObject().get("mediaId").getAsString())) {
            e.getAsJsonObject().addProperty("qqUuid", "qq-1"); e.getAsJsonObject().addProperty("weChatUuid", "wx-1"); e.getAsJsonObject().addProperty("weiBoUuid", "wb-1");
        }
        com.brameria.haiwainet.ui.login.LoginActivity l = Robolectric.setupActivity(com.brameria.haiwainet.ui.login.LoginActivity.class);
        ((EditText) l.findViewById(R.id.login_name)).setText("13800000002");
        ((EditText) l.findViewById(R.id.login_pwd)).setText("pass1234");
        l.findViewById(R.id.login_btn).performClick();
        assertTrue(Screens.waitFor(l::isFinishing, 10000));
        com.brameria.haiwainet.framework.spfs.SharedPrefHelper p = com.brameria.haiwainet.framework.spfs.SharedPrefHelper.getInstance(l);
        // Each uuid must come back from its own getter; joining them checks all three in one
        // assertion.
        assertEquals("qq-1 wx-1 wb-1", p.getQquuid() + " " + p.getWechatuuid() + " " + p.getWeibouuid());
    }

    /** LoginActivity's "forgot password" opens VerifyPhoneActivity in its reset mode. */
    @Test
    public void forgotPasswordOnTheLoginScreenOpensTheResetMode() {
        com.brameria.haiwainet.ui.login.LoginActivity l = Robolectric.setupActivity(com.brameria.haiwainet.ui.login.LoginActivity.class);
        l.findViewById(R.id.login_pwd_forget).performClick();
        android.app.Activity v = Robolectric.buildActivity(com.brameria.haiwainet.ui.login.activity.VerifyPhoneActivity.class, started()).setup().get();
        // The reset mode is told apart from the register mode by its title.
        assertEquals("密码重置", ((android.widget.TextView) v.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A member that LoginActivity signs in with a third-party sign-in's ids ("thirdpartmap") has them bound to its own user. */
    @Test
    public void thirdPartyIdsAreBoundToTheSignedInMember() {
        signIn("u1002");
        java.util.HashMap<String, String> ids = new java.util.HashMap<>();
        ids.put("wechatuuid", "wx-1");
        // Opens LoginActivity with a thirdpartmap extra that holds a WeChat id under wechatuuid.
        com.brameria.haiwainet.ui.login.LoginActivity l = Robolectric.buildActivity(com.brameria.haiwainet.ui.login.LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.brameria.haiwainet.ui.login.LoginActivity.class).putExtra("thirdpartmap", ids)).setup().get();
        // Calls loginSucc directly with a user whose memberId is u1002, skipping the login request
        // itself.
        l.loginSucc(com.brameria.haiwainet.ui.main.activity.GsonUtils.parse("{\"memberId\":\"u1002\"}", com.brameria.haiwainet.ui.login.bean.UserBean.class), "", "");
        // Binding is shown by a POST to u1002's ugc media path appearing in the server log.
        assertTrue(server.log.toString(), Screens.waitFor(() -> server.log.contains("POST media/ugc/u1002"), 10000));
    }
}
