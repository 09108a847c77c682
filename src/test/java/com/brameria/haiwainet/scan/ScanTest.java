/*
 * Tests the router's screens. A `TransitIntent` call starts a screen, and `open` checks the
 * recorded intent's target and then builds that activity from it. Scanned text reaches `ScanAty`
 * in one of two ways: `scanned` passes it straight to the analyze callback, and `picked` encodes
 * it as a QR image that comes back through the gallery picker. The code's `qrType` and whether a
 * user is signed in choose between the login, invite, failure and sign-in screens. Outcomes are
 * checked through on-screen text and, while holding the `server` lock, through the data the server
 * kept.
 */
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
import com.brameria.haiwainet.ui.home.activity.AuthorizedInviteActivity;
import com.brameria.haiwainet.ui.home.activity.AuthorizedLoginAty;
import com.brameria.haiwainet.ui.home.activity.FirstTimeAty;
import com.brameria.haiwainet.ui.home.activity.ScanAty;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Screens the app opens through its router: the first-time pushes, the scanner, the authorised login and its failure page. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends Account {
    static Intent next() { return started(); }

    /**
     * The target class is checked before building, so a wrong route fails here with both class
     * names in the message.
     */
    static <T extends Activity> T open(Class<T> c) {
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The scanner as the mine tab opens it, handed a code's text by the camera (a device: its stand-in decodes nothing). */
    static ScanAty scanned(String text) {
        // The router call only records the intent, which `open` then reads.
        TransitIntent.intentScanAty();
        ScanAty scan = open(ScanAty.class);
        // The text is handed over with the call, so the 1x1 bitmap is only a placeholder argument
        // and is not decoded.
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
        // Type QR001 with a signed-in user leads to `AuthorizedLoginAty`, and the scanner closes
        // itself.
        ScanAty scan = scanned("{\"pgcId\":\"p1001\",\"qrCode\":\"q42\",\"qrType\":\"QR001\",\"mediaName\":\"环球新闻台\"}");
        assertTrue(scan.isFinishing());
        AuthorizedLoginAty login = open(AuthorizedLoginAty.class);
        assertTrue(shows(login, "环球新闻台"));
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(com.brameria.haiwainet.Screens.waitFor(login::isFinishing, 10000));
        // The server's data is read while holding its lock; q42 must now map to the signing-in
        // user u1001.
        synchronized (server) { assertEquals("u1001", server.data.getAsJsonObject("scanLogins").get("q42").getAsString()); }
    }

    @Test
    public void unknownCodeOpensTheFailurePageAndSignedOutUserTheLogin() {
        // Text that is not a code of the expected form leads to the failure page.
        scanned("hello");
        assertTrue(shows(open(AuthorizedFailureAty.class), "扫描失败"));
        scanned("{\"pgcId\":\"p1001\",\"qrCode\":\"q43\",\"qrType\":\"QR001\"}");
        // With no one signed in, a valid code leads to the sign-in screen, which is matched by
        // class-name suffix.
        assertTrue(next().getComponent().getClassName().endsWith("LoginRegisterActivity"));
    }

    @Test
    public void refusedAuthorisationOpensTheFailurePage() {
        signIn("u1001");
        // An empty `qrCode` is refused when the user confirms, which leads to the failure page.
        scanned("{\"pgcId\":\"p1001\",\"qrType\":\"QR001\",\"qrCode\":\"\"}");
        AuthorizedLoginAty login = open(AuthorizedLoginAty.class);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(com.brameria.haiwainet.Screens.waitFor(login::isFinishing, 10000));
        assertTrue(shows(open(AuthorizedFailureAty.class), "身份验证失败，请重新扫描"));
    }

    /** The scanner's gallery button, answered by the picker with an image file: a QR code made here by zxing's encoder, or none. */
    static void picked(String text) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        // A white background leaves the encoded dark modules as the only black pixels.
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffffff);
        if (text != null) {
            // The UTF-8 hint is needed because the text may hold Chinese characters, such as the
            // media name.
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240,
                    java.util.Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
            // The matrix is 240x240 like the bitmap, so each set cell maps to exactly one black
            // pixel.
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) if (m.get(x, y)) b.setPixel(x, y, 0xff000000);
        }
        // PNG is lossless, so the pixels are kept exactly; the quality of 100 has no effect for
        // PNG.
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        // The storage permissions are granted before the gallery button is tapped, so the tap goes
        // on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TransitIntent.intentScanAty();
        ScanAty scan = open(ScanAty.class);
        scan.findViewById(R.id.img_right).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file's URI comes back as the picker's result data.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        assertTrue(scan.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrImageFromTheGalleryIsReadAndFollowed() throws Exception {
        signIn("u1001");
        picked("{\"pgcId\":\"p1001\",\"qrCode\":\"q44\",\"qrType\":\"QR001\",\"mediaName\":\"环球新闻台\"}");
        assertTrue(shows(open(AuthorizedLoginAty.class), "环球新闻台"));
        picked(null); // an image without a code
        // The second image carries no code, so it leads to the failure page.
        assertTrue(shows(open(AuthorizedFailureAty.class), "扫描失败"));
    }

    @Test
    public void staffInviteCodeIsConfirmedByTheSignedInUser() {
        signIn("u1001");
        // Type QR002 leads to the invite confirmation rather than the login page.
        scanned("{\"pgcId\":\"1001\",\"qrCode\":\"q45\",\"qrType\":\"QR002\"}");
        AuthorizedInviteActivity a = open(AuthorizedInviteActivity.class);
        assertTrue(shows(a, "确认以上信息"));
        a.findViewById(R.id.tv_ensure).performClick();
        assertTrue(com.brameria.haiwainet.Screens.waitFor(a::isFinishing, 10000));
        synchronized (server) { assertEquals("u1001", server.data.getAsJsonObject("scanLogins").get("q45").getAsString()); }
    }

    @Test
    public void adminCodeIsCheckedBeforeTheConfirmation() {
        signIn("u1001");
        ScanAty scan = scanned("{\"pgcId\":\"1001\",\"qrCode\":\"q46\",\"qrType\":\"QR003\"}");
        // Type QR003 first asks the admin endpoint, before any screen opens.
        assertTrue(requested("media/member/admin"));
        assertTrue(com.brameria.haiwainet.Screens.waitFor(scan::isFinishing, 10000));
        assertTrue(shows(open(AuthorizedInviteActivity.class), "需确保扫码账户为当前海客号的管理员"));
    }

    @Test
    public void adminCodeOfAnEndedSessionOpensTheFailurePage() {
        signIn("u1001");
        // The signed-in user's session is removed on the server, so the admin check cannot
        // succeed.
        synchronized (server) { server.data.getAsJsonObject("sessions").remove("t-u1001"); }
        scanned("{\"pgcId\":\"1001\",\"qrCode\":\"q47\",\"qrType\":\"QR003\"}");
        // This expected text differs from the one above by one character, and each is matched
        // exactly.
        assertTrue(shows(open(AuthorizedFailureAty.class), "需确保扫描账户为当前海客号的管理员"));
    }

    @Test
    public void operatorInviteFromTheNoticesIsAccepted() {
        signIn("u1001");
        android.os.Bundle bu = new android.os.Bundle();
        bu.putString("fromUserName", "李编辑");
        bu.putString("fromPgcName", "环球新闻台");
        // The send time is in epoch milliseconds.
        bu.putLong("sendTime", 1765700000000L);
        bu.putString("fromPgcId", "1001");
        TransitIntent.intentAuthorizedInviteActivity(bu);
        AuthorizedInviteActivity a = open(AuthorizedInviteActivity.class);
        assertTrue(shows(a, "李编辑"));
        a.findViewById(R.id.tv_ensure).performClick();
        assertTrue(com.brameria.haiwainet.Screens.waitFor(a::isFinishing, 10000));
        // Accepting records the pair user|pgc, here u1001|1001, in the server's operator marks.
        synchronized (server) { assertTrue(server.data.getAsJsonObject("marks").getAsJsonArray("operator").toString().contains("u1001|1001")); }
    }
}
