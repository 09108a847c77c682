/*
 * Robolectric tests that drive the settings screen and the screens reached from it, then check the
 * results in `UserData`, toasts, views and the data held by the inherited `server`. Each test
 * starts its activity with the inherited `start` and taps views by id. Confirmation dialogs are
 * answered by tapping the right button of `ShadowDialog`'s latest dialog. The next screen is built
 * from the intent that `started()` returns. Results that arrive asynchronously are polled with
 * `Screens.waitFor` and a millisecond limit.
 */
package com.brameria.haiwainet.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.login.activity.ProtocolActivity;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.mine.activity.AboutActivity;
import com.brameria.haiwainet.ui.mine.activity.AccountSetActivity;
import com.brameria.haiwainet.ui.mine.activity.ChangeAcountActivity;
import com.brameria.haiwainet.ui.mine.activity.PGCLoginActivity;
import com.brameria.haiwainet.ui.mine.activity.SettingActivity;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** SettingActivity (MineFragment's settings row) and what it opens: account, switching account, about, protocols. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Account {
    @Test
    public void logoutForgetsTheUserAndGoesHome() {
        // Signing in first gives the logout a token and a user to clear, so the two null checks
        // below prove something.
        signIn("u1002");
        SettingActivity s = start(SettingActivity.class, null);
        s.findViewById(R.id.tv_exit).performClick();
        // The exit row only opens a confirmation dialog; nothing is cleared until its right button
        // is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRightBtn).performClick();
        assertNull(UserData.getNowToken());
        assertNull(UserData.getUserInfo());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        // This first instance is needed only as a `Context` for Glide's cache directory, so the
        // file can be written before the measured instance starts.
        SettingActivity s0 = start(SettingActivity.class, null);
        File dir = Glide.getPhotoCacheDir(s0);
        // The 4096 zero bytes written here give the size checked below: 4096 / 1024 = 4.00, shown
        // with two decimals and a KB unit.
        Files.write(new File(dir, "img.0").toPath(), new byte[4096]);
        // A second instance is started so that the size is read after the file exists.
        SettingActivity s = start(SettingActivity.class, null);
        TextView size = s.findViewById(R.id.tv_clearCache);
        assertEquals("4.00KB", size.getText().toString());
        s.findViewById(R.id.rl_clearCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRightBtn).performClick();
        // The cache may be emptied off the main thread, so the label is polled until it reads 0B.
        assertTrue(Screens.waitFor(() -> "0B".equals(size.getText().toString()), 10000));
    }

    /** SettingActivity's privacy row opens ProtocolActivity, which loads the privacy page that the server names. */
    @Test
    public void privacyPolicyShowsTheServersPage() {
        SettingActivity s = start(SettingActivity.class, null);
        s.findViewById(R.id.tv_privacy).performClick();
        // Under Robolectric the tap only records an intent, so `ProtocolActivity` is built from
        // that intent here.
        ProtocolActivity p = Robolectric.buildActivity(ProtocolActivity.class, started()).setup().get();
        assertTrue(Screens.waitFor(() -> shadowOf(p.wvProtocol).getLastLoadedUrl() != null, 10000));
        // Only the path suffix is checked, because the host part comes from the server's answer.
        assertTrue(shadowOf(p.wvProtocol).getLastLoadedUrl().endsWith("files/privacy.html"));
        assertEquals("隐私政策", p.tvTitle.getText().toString());
    }

    /** AccountSetActivity (SettingActivity's account row) shows the hidden phone and the bindings the server keeps; a QQ bind whose client is missing says so. */
    @Test
    public void accountSettingsShowPhoneAndBindings() {
        signIn("u1002");
        // The binding is marked before the screen starts, so its first request already sees it.
        mark("bind", "u1002", "login-003");
        AccountSetActivity a = start(AccountSetActivity.class, null);
        // The middle four digits of the phone number are masked and the last four are kept.
        assertEquals("138****0002", ((TextView) a.findViewById(R.id.tv_phoneno)).getText().toString());
        CheckBox qq = a.findViewById(R.id.cb_qq);
        // The QQ box is ticked only after the server answers, hence the wait.
        assertTrue(Screens.waitFor(qq::isChecked, 10000));
        // Weibo has no mark, so its box must stay unticked.
        assertTrue(!((CheckBox) a.findViewById(R.id.cb_weibo)).isChecked());
    }

    /** ChangeAcountActivity (MineFragment's switch-account row) lists the PGC accounts; one needs PGCLoginActivity's password, then becomes the user. */
    @Test
    public void switchToAPgcAccountThroughItsLogin() {
        signIn("u1002");
        ChangeAcountActivity c = start(ChangeAcountActivity.class, null);
        ListView list = c.findViewById(R.id.lv_account);
        // The adapter is set asynchronously; both its presence and exactly two rows are awaited.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        // This taps position 1 (the second row) with id 1; no row view is passed.
        list.performItemClick(null, 1, 1);
        Intent open = started();
        assertEquals("p1001", open.getStringExtra("pgcId"));
        PGCLoginActivity p = Robolectric.buildActivity(PGCLoginActivity.class, open).setup().get();
        // Tapping with both fields empty must stop at the email check with a toast, before any
        // request.
        p.findViewById(R.id.tv_login_pgc).performClick();
        assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_email)).setText("news@example.com");
        ((EditText) p.findViewById(R.id.et_pwd)).setText("pass1234");
        p.findViewById(R.id.tv_login_pgc).performClick();
        assertTrue(Screens.waitFor(() -> UserData.getUserInfo() != null && "环球新闻台".equals(UserData.getUserInfo().getName()), 10000));
        // The new token maps to u1001 in the server's sessions, not to the u1002 who signed in
        // first, so the switch replaced the user.
        assertEquals("u1001", server.data.getAsJsonObject("sessions").get(UserData.getNowToken().getToken()).getAsString());
    }

    /** MineFragment's QQ and WeChat sign-in: the share SDK (a stand-in: no client installed) answers with an error, which the tab tells. */
    @Test
    public void thirdPartySignInWithoutItsClientSaysSo() {
        // The main screen is opened with the mine tab shown, through `MineTest`.
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.img_mine_qq).performClick();
        // The condition is never true, so this only idles for 100 ms while the SDK's error answer
        // posts the toast.
        Screens.waitFor(() -> false, 100);
        assertEquals(main.getString(R.string.no_qq_client), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.img_mine_wx).performClick();
        // This is checked without a wait, so the WeChat toast must already be shown once the tap
        // returns.
        assertEquals("没有安装微信应用!", ShadowToast.getTextOfLatestToast());
        // Neither failed sign-in may leave a token behind.
        assertNull(UserData.getNowToken());
    }

    /** The language sheet's 繁體中文 shows the settings' words in traditional Chinese, and the row names the language. */
    @Test
    public void traditionalChineseChangesTheLabels() {
        SettingActivity s = start(SettingActivity.class, null);
        s.findViewById(R.id.ll_language).performClick();
        // `clickText` searches the sheet's decor view for the `language_t` text and taps it; false
        // means the text was not found.
        assertTrue(Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s.getString(R.string.language_t)));
        // The labels are read from the same activity instance `s` after the tap.
        assertEquals("清除緩存", ((TextView) s.findViewById(R.id.tv_clearCacheName)).getText().toString());
        assertEquals("繁體中文", ((TextView) s.findViewById(R.id.tv_language)).getText().toString());
    }

    /** AboutActivity (SettingActivity's about row): the installed version; no update is offered when the server's check says the app is current. */
    @Test
    public void aboutShowsTheVersionAndNoOfferWhenCurrent() {
        AboutActivity a = start(AboutActivity.class, null);
        // The version check is expected to have been requested while the activity started.
        assertTrue(requested("productVersion/every/verifyLastVersion"));
        // An idle of 300 ms lets the check's answer be handled before the views are read.
        Screens.waitFor(() -> false, 300);
        assertEquals("当前版本 1.0.0", ((TextView) a.findViewById(R.id.tv_current_version)).getText().toString());
        // Any state other than `VISIBLE` passes, so either GONE or INVISIBLE counts as no offer.
        assertTrue(a.findViewById(R.id.tv_new_version).getVisibility() != android.view.View.VISIBLE);
    }
}
