package com.brameria.haiwainet.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.home.activity.AuthorizedFailureAty;
import com.brameria.haiwainet.ui.home.activity.AuthorizedLoginAty;
import com.brameria.haiwainet.ui.home.activity.FirstTimeAty;
import com.brameria.haiwainet.ui.home.activity.ScanAty;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens the app opens through its router: the first-time pushes, the scanner, the authorised login and its failure page. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends Account {
    static Intent next() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    static <T extends Activity> T open(Class<T> c) {
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The scanner as the mine tab opens it, handed a code's text by the camera (a device: its stand-in decodes nothing). */
    static ScanAty scanned(String text) {
        TransitIntent.intentScanAty();
        ScanAty scan = open(ScanAty.class);
        scan.getAnalyzeCallback().onAnalyzeSuccess(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), text);
        return scan;
    }

    @Test
    public void firstTimeListsThePushes() {
        TransitIntent.intentFirstTimeAty();
        FirstTimeAty a = open(FirstTimeAty.class);
        assertTrue(shows(a, "各国央行年末议息会议前瞻"));
    }

    @Test
    public void scannedLoginCodeIsAuthorisedByTheSignedInUser() {
        signIn("u1001");
        ScanAty scan = scanned("{\"pgcId\":\"p1001\",\"qrCode\":\"q42\",\"qrType\":\"QR001\",\"mediaName\":\"环球新闻台\"}");
        assertTrue(scan.isFinishing());
        AuthorizedLoginAty login = open(AuthorizedLoginAty.class);
        assertTrue(shows(login, "环球新闻台"));
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(com.brameria.haiwainet.Screens.waitFor(login::isFinishing, 10000));
        synchronized (server) { assertEquals("u1001", server.data.getAsJsonObject("scanLogins").get("q42").getAsString()); }
    }

    @Test
    public void unknownCodeOpensTheFailurePageAndSignedOutUserTheLogin() {
        scanned("hello");
        assertTrue(shows(open(AuthorizedFailureAty.class), "扫描失败"));
        scanned("{\"pgcId\":\"p1001\",\"qrCode\":\"q43\",\"qrType\":\"QR001\"}");
        assertTrue(next().getComponent().getClassName().endsWith("LoginRegisterActivity"));
    }

    @Test
    public void refusedAuthorisationOpensTheFailurePage() {
        signIn("u1001");
        scanned("{\"pgcId\":\"p1001\",\"qrType\":\"QR001\",\"qrCode\":\"\"}");
        AuthorizedLoginAty login = open(AuthorizedLoginAty.class);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(com.brameria.haiwainet.Screens.waitFor(login::isFinishing, 10000));
        assertTrue(shows(open(AuthorizedFailureAty.class), "身份验证失败，请重新扫描"));
    }
}
