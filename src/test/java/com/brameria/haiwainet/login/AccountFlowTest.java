/*
 * Walks the account flows that depend on an SMS code or a login dialog: register, phone change,
 * appeal of a disabled account, withdrawal, resend on the withdrawal code screen, and fast login
 * after a logout. Each step builds the next activity from the intent the previous screen started,
 * read through started(). Captchas are answered by calling a screen's JsBridge.getData directly,
 * and the sent code is read from server.smsCodes. Results are checked in UserData and in the
 * server's data. A waitFor whose condition never holds serves as a pause, so that ButterKnife's
 * one-click-per-frame guard lets the next click through.
 */
package com.brameria.haiwainet.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.login.LoginActivity;
import com.brameria.haiwainet.ui.login.activity.InputCodeWithdrawActivity;
import com.brameria.haiwainet.ui.login.activity.InputVerificationCodeActivity;
import com.brameria.haiwainet.ui.login.activity.LoginRegisterActivity;
import com.brameria.haiwainet.ui.mine.activity.AccountSetActivity;
import com.brameria.haiwainet.ui.mine.activity.AppealActivity;
import com.brameria.haiwainet.ui.login.activity.RegisterActivity;
import com.brameria.haiwainet.ui.login.activity.VerifyPhoneActivity;
import com.brameria.haiwainet.ui.mine.activity.WithDrawActivity;
import com.brameria.haiwainet.ui.mine.activity.WithDrawInputPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register, phone change and account withdrawal: each runs through a code that the server sent. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends Account {
    /** LoginActivity's "register" opens VerifyPhoneActivity in its register mode, which opens RegisterActivity. */
    static RegisterActivity registerScreen(String phone) {
        // Clicking register on a freshly set-up LoginActivity queues VerifyPhoneActivity, which
        // started() picks up.
        Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.login_register).performClick();
        VerifyPhoneActivity v = Robolectric.buildActivity(VerifyPhoneActivity.class, started()).setup().get();
        // The verification-phone title shows the screen opened in its register mode.
        assertEquals(v.getString(R.string.verification_phone), v.tvTitle.getText().toString());
        v.ivAgreement.performClick();
        v.etName.setText(phone);
        v.btNext.performClick();
        // The register screen is built from the intent that VerifyPhoneActivity's next button
        // started.
        return Robolectric.buildActivity(RegisterActivity.class, started()).setup().get();
    }

    @Test
    public void registerKeepsTheNewUsersPasswordAndSignsIn() {
        RegisterActivity a = registerScreen("13900000007");
        // Calling the inner JsBridge with a ticket and randstr takes the place of the captcha
        // page's answer, after which the screen asks the server for an SMS code.
        a.new JsBridge().getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        // Waits for the server to hold a code for this number before reading it.
        assertTrue(Screens.waitFor(() -> server.smsCodes.containsKey("13900000007"), 10000));
        ((EditText) a.findViewById(R.id.et_captcha)).setText(server.smsCodes.get("13900000007"));
        ((EditText) a.findViewById(R.id.et_pwd1)).setText("secret77");
        ((EditText) a.findViewById(R.id.et_pwd2)).setText("secret77");
        a.findViewById(R.id.btn_register).performClick();
        // The screen finishing is the sign that registration was accepted.
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        assertEquals("13900000007", UserData.getUgcLoginInfo().getPhone());
        // A new user gets a default name built from the last four digits of the phone: 13900000007
        // gives 0007.
        assertEquals("用户0007", UserData.getUserInfo().getName());
        synchronized (server) {
            // The newly registered user is the last entry in the users list.
            com.google.gson.JsonObject u = server.list("users").get(server.list("users").size() - 1).getAsJsonObject();
            // Phone and password are joined into one string, so a single assertion checks both.
            assertEquals("13900000007 secret77", u.get("phone").getAsString() + " " + u.get("password").getAsString());
        }
    }

    /** Passwords that differ, and a wrong code: nothing is registered. */
    @Test
    public void registerRefusesDifferingPasswordsAndAWrongCode() {
        RegisterActivity a = registerScreen("13900000006");
        ((EditText) a.findViewById(R.id.et_pwd1)).setText("secret77");
        ((EditText) a.findViewById(R.id.et_pwd2)).setText("secret78");
        // The first click, with differing passwords, sets the error text straight away, so it is
        // read without waiting.
        a.findViewById(R.id.btn_register).performClick();
        assertEquals(a.getString(R.string.login_pwd_different), ((TextView) a.findViewById(R.id.tv_pwd)).getText().toString());
        ((EditText) a.findViewById(R.id.et_pwd2)).setText("secret77");
        ((EditText) a.findViewById(R.id.et_captcha)).setText("123");
        a.findViewById(R.id.btn_register).performClick();
        // The server's rejection appears in the same tv_pwd field as the password error.
        assertTrue(Screens.waitFor(() -> "验证码错误".equals(((TextView) a.findViewById(R.id.tv_pwd)).getText().toString()), 10000));
        // The users data must not contain the phone after either refusal.
        assertTrue(!data("users").contains("13900000006"));
        assertNull(UserData.getNowToken());
    }

    /** Code screen as LoginRegisterActivity's next button opens it, its captcha answered and the sent code typed. */
    static InputVerificationCodeActivity typeCode(String phone) {
        // The caller's previous click must have started the code screen, since this reads the next
        // started intent.
        InputVerificationCodeActivity c = Robolectric.buildActivity(InputVerificationCodeActivity.class, started()).setup().get();
        // The code screen's JsBridge is a static nested class, built with the data binding and the
        // activity, unlike RegisterActivity's inner one.
        new InputVerificationCodeActivity.JsBridge(c.getDataBinding(), c).getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        assertTrue(Screens.waitFor(() -> server.smsCodes.containsKey(phone), 10000));
        LoginTest.type(c, server.smsCodes.get(phone));
        // The code screen finishes only once the server accepts the code.
        assertTrue(Screens.waitFor(c::isFinishing, 10000));
        return c;
    }

    /** AccountSetActivity's phone row: the old number's code (LoginRegisterActivity, fromPage 1), then the new number's (fromPage 3). */
    @Test
    public void phoneChangeMovesTheAccountToTheNewNumber() {
        signIn("u1002");
        AccountSetActivity set = start(AccountSetActivity.class, null);
        set.findViewById(R.id.rl_phoneno).performClick();
        // The dialog's right button confirms the phone change.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRightBtn).performClick();
        LoginRegisterActivity old = Robolectric.buildActivity(LoginRegisterActivity.class, started()).setup().get();
        // The old number 13800000002 is shown masked, keeping the first three and the last four
        // digits.
        assertEquals("138****0002", old.dataBinding.etPhone.getText().toString());
        old.dataBinding.loginBtn.performClick();
        // The code is looked up under the full number, since smsCodes is keyed by the phone the
        // code was sent to.
        typeCode("13800000002");
        // Accepting the old number's code opens a second LoginRegisterActivity for the new number.
        LoginRegisterActivity to = Robolectric.buildActivity(LoginRegisterActivity.class, started()).setup().get();
        to.dataBinding.etPhone.setText("13900000005");
        to.dataBinding.loginBtn.performClick();
        typeCode("13900000005");
        assertEquals("13900000005", UserData.getUgcLoginInfo().getPhone());
        // Index 1 is the seeded entry for 13800000002, the same entry the appeal test marks as
        // disabled.
        synchronized (server) { assertTrue(server.list("users").get(1).toString().contains("\"phone\":\"13900000005\"")); }
    }

    /** A disabled account's password login shows the appeal dialog with the reason; its appeal opens AppealActivity for a personal account. */
    @Test
    public void appealNeedsItsFieldsAndReachesTheServer() {
        // The disabled property carries the reason text that the appeal dialog is expected to
        // show.
        synchronized (server) { server.list("users").get(1).getAsJsonObject().addProperty("disabled", "违规发布广告"); }
        com.brameria.haiwainet.ui.login.activity.PasswordLoginActivity login = LoginTest.passwordScreen("13800000002");
        login.getDataBinding().loginPwd.setText("pass1234");
        login.findViewById(R.id.login_btn).performClick();
        // Waits until the login answer has produced a dialog that is showing.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertTrue(Screens.tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("违规发布广告"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_appeal).performClick();
        AppealActivity a = Robolectric.buildActivity(AppealActivity.class, started()).setup().get();
        ((EditText) a.findViewById(R.id.et_nickname)).setText("旅行的鱼");
        ((EditText) a.findViewById(R.id.et_content)).setText("账号被误封");
        // Submitting without the email field filled is refused at once with a toast, before any
        // request is made.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("填写手机号，后提交", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_email)).setText("13800000002");
        // A 50 ms pause lets ButterKnife accept the second submit click.
        Screens.waitFor(() -> false, 50);
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(() -> data("appeals").contains("账号被误封"), 10000));
        // The stored appeal also carries the number typed into et_email.
        assertTrue(data("appeals").contains("13800000002"));
    }

    /** AccountSetActivity's withdraw row: the explanation, its dialog, the (filled-in) phone, the code; the account is gone. */
    @Test
    public void withdrawRemovesTheAccountAndSignsOut() {
        // u1003 is the user whose phone, 447700900003, receives the code below.
        signIn("u1003");
        WithDrawActivity w = start(WithDrawActivity.class, null);
        w.findViewById(R.id.ll_protocol_privacy).performClick();
        Screens.waitFor(() -> false, 50); // ButterKnife takes one click a frame
        w.findViewById(R.id.tv_next).performClick();
        Screens.waitFor(() -> false, 50);
        // The confirm button of this dialog uses the tv_appeal id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_appeal).performClick(); // "确认注销"
        Intent confirmed = started();
        // The confirm step must lead to the phone-input screen, not straight to the code screen.
        assertEquals(WithDrawInputPhoneActivity.class.getName(), confirmed.getComponent().getClassName());
        WithDrawInputPhoneActivity p = Robolectric.buildActivity(WithDrawInputPhoneActivity.class, confirmed).setup().get();
        // Get code opens InputCodeWithdrawActivity for the signed-in user's number.
        p.findViewById(R.id.tv_getcode).performClick();
        InputCodeWithdrawActivity c = Robolectric.buildActivity(InputCodeWithdrawActivity.class, started()).setup().get();
        c.new JsBridge(c).getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        assertTrue(Screens.waitFor(() -> server.smsCodes.containsKey("447700900003"), 10000));
        String code = server.smsCodes.get("447700900003");
        int[] boxes = {R.id.et_verify_code_1, R.id.et_verify_code_2, R.id.et_verify_code_3, R.id.et_verify_code_4, R.id.et_verify_code_5, R.id.et_verify_code_6};
        // Each box gets one character of the code. For a code of 123456, box 1 gets 1 and box 6
        // gets 6. A code shorter than six characters makes substring throw.
        for (int i = 0; i < 6; i++) ((EditText) c.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        // The code screen finishing marks the end of the withdrawal.
        assertTrue(Screens.waitFor(c::isFinishing, 10000));
        assertNull(UserData.getNowToken());
        // Both the token and the user's server entry must be gone.
        assertTrue(!data("users").contains("u1003"));
    }

    /** The withdrawal's code screen: once its countdown is over, "resend" empties the boxes and, past the captcha again, a new code is sent. */
    @Test
    public void resendOnTheWithdrawCodeScreenSendsANewCode() {
        signIn("u1001");
        start(WithDrawInputPhoneActivity.class, null).findViewById(R.id.tv_getcode).performClick();
        InputCodeWithdrawActivity c = Robolectric.buildActivity(InputCodeWithdrawActivity.class, started()).setup().get();
        // Counts the log lines for the SMS-sending path under the server lock, so each call sees a
        // consistent log.
        java.util.function.LongSupplier sent = () -> { synchronized (server) { return server.log.stream().filter(l -> l.contains("sms/every/captcha")).count(); } };
        // The count before the first answer is the baseline, so sends made earlier in the run do
        // not matter.
        long before = sent.getAsLong();
        c.new JsBridge(c).getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        assertTrue(Screens.waitFor(() -> sent.getAsLong() == before + 1, 10000));
        ((EditText) c.findViewById(R.id.et_verify_code_1)).setText("9");
        // Advancing the main looper by 61 seconds runs the countdown out, after which resend must
        // be clickable.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        TextView resend = c.findViewById(R.id.tv_resend);
        assertTrue(resend.isClickable());
        resend.performClick();
        assertEquals("", ((EditText) c.findViewById(R.id.et_verify_code_1)).getText().toString());
        // Resend shows the captcha web view again instead of sending at once.
        assertEquals(android.view.View.VISIBLE, c.findViewById(R.id.webview).getVisibility()); // the captcha again
        c.new JsBridge(c).getData("{\"ticket\":\"t\",\"randstr\":\"r\"}");
        // A second captcha answer makes exactly one more send: baseline plus 2.
        assertTrue(Screens.waitFor(() -> sent.getAsLong() == before + 2, 10000));
    }

    /** Signed out after a logout (the login info stays), a follow on a person's page offers FirstLoginDialog: its fast login renews the token and signs in again. */
    @Test
    public void fastLoginAfterLogoutSignsInAgain() {
        signIn("u1002");
        synchronized (server) {
            // The refresh map is created if absent and maps the refresh token to its user, so
            // renewing with r-u1002 resolves to u1002.
            if (!server.data.has("refresh")) server.data.add("refresh", new com.google.gson.JsonObject());
            server.data.getAsJsonObject("refresh").addProperty("r-u1002", "u1002");
        }
        com.brameria.haiwainet.ui.login.bean.LoginBean info = UserData.getUgcLoginInfo();
        // The kept login info now carries a refresh token, which the fast login uses to renew.
        info.setTokenInfo(com.brameria.haiwainet.ui.main.activity.GsonUtils.parse("{\"token\":\"t-u1002\",\"refreshToken\":\"r-u1002\"}", com.brameria.haiwainet.ui.login.bean.TokenBean.class));
        UserData.setUgcLoginInfo(info);
        // Clearing the token and user while keeping the login info leaves the state a logout
        // leaves.
        UserData.setNowToken(null);
        UserData.setUserInfo(null);
        android.os.Bundle b = new android.os.Bundle();
        b.putString("mediaId", "u1001");
        b.putString("mediaType", "pgc");
        // Opens the pgc person page of u1001, where following needs a signed-in user.
        android.app.Activity a = start(com.brameria.haiwainet.ui.attention.activity.PersonageActivity.class, b);
        assertTrue(shows(a, "环球新闻台"));
        a.findViewById(R.id.lins_attention).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The class is checked by name, as the dialog type is only known here as a string.
        assertEquals("com.brameria.haiwainet.framework.widget.dialog.FirstLoginDialog", d.getClass().getName());
        d.findViewById(R.id.login_btn_fast).performClick(); // the terms are not ticked yet
        assertEquals("请先勾选同意《用户协议》和《隐私政策》", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> false, 50);
        // The protocol row ticks the terms; the pause after it lets the next click through the
        // debounce.
        d.findViewById(R.id.lin_protocol).performClick();
        Screens.waitFor(() -> false, 50);
        d.findViewById(R.id.login_btn_fast).performClick();
        // The dialog closing and a restored user together mark the sign-in as complete.
        assertTrue(server.log.toString(), Screens.waitFor(() -> !d.isShowing() && UserData.getUserInfo() != null, 10000));
        String token = UserData.getNowToken().getToken();
        // The renewed token must be a server session that belongs to u1002.
        synchronized (server) { assertEquals("u1002", server.data.getAsJsonObject("sessions").get(token).getAsString()); }
        assertEquals("u1002", UserData.getUserInfo().getMediaId());
    }
}
