package com.brameria.haiwainet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The README's start command (not a test: surefire runs it only when named): runs the app from SplashActivity
 * under Robolectric with the server stand-in, follows it to MainActivity as the app does, and writes what each
 * screen shows under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
            Screens.write(splash, "1-splash");
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
            // the first start asks to agree to the protocol, as a person would
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
            Dialog protocol = ShadowDialog.getLatestDialog();
            if (protocol != null && protocol.isShowing()) Screens.clickText(protocol.getWindow().getDecorView(), "同意");
            Screens.waitFor(() -> Screens.tree(main.getWindow().getDecorView()).contains("RecyclerView"), 15000);
            Screens.waitFor(() -> false, 3000);
            Screens.write(main, "2-main");
            System.out.println(Screens.tree(main.getWindow().getDecorView()));
        } finally {
            server.stop();
        }
    }
}
