package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.mine.activity.AboutActivity;
import com.brameria.haiwainet.ui.mine.activity.SettingActivity;
import com.brameria.haiwainet.ui.update.DownLoadAppService;
import com.google.gson.JsonParser;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** App update: the app's checks send its own version and offer the server's newer one; DownLoadAppService downloads the
 *  package the server offers and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends WithServer {

    /** The server offers 2.0.0 (code 200), newer than the app's own (the manifest's 1.0.0, code 1, which the seed offers). */
    static void offerNewerVersion() {
        synchronized (server) {
            server.data.add("version", JsonParser.parseString("{versionCode:200,versionName:'2.0.0',forceUpgrade:false,appUrl:'"
                    + StubServer.address() + "files/app-2.0.0.apk',changeLogList:['新的首页频道','评论支持回复']}"));
        }
    }

    /** SettingActivity's about row: AboutActivity offers the newer version; the offer's download starts DownLoadAppService with its package. */
    @Test
    public void aboutOffersTheNewerVersionAndItsDownloadStarts() {
        offerNewerVersion();
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.rl_aboutUs).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View offer = about.findViewById(R.id.tv_new_version);
        assertTrue(Screens.waitFor(() -> offer.getVisibility() == View.VISIBLE, 10000));
        offer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, changes(dialog));
        assertTrue(Screens.waitFor(() -> changesShown(dialog, "新的首页频道", "评论支持回复"), 5000)); // on screen in the dialog, not under other views
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); // the user allows the app to install packages
        dialog.findViewById(R.id.tv_update).performClick();
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(i -> i.getComponent().getClassName().equals(DownLoadAppService.class.getName())
                && (StubServer.address() + "files/app-2.0.0.apk").equals(i.getStringExtra("url"))));
        assertEquals(View.GONE, offer.getVisibility());
    }

    /** The main screen's check: no update dialog while the server offers the app's own version; the dialog once it offers a newer one. */
    @Test
    public void mainScreenOffersOnlyANewerVersion() {
        Screens.openMain();
        assertTrue(Screens.waitFor(() -> server.log.contains("POST self/productVersion/every/verifyLastVersion"), 10000));
        Screens.waitFor(() -> false, 1000);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_update) != null));
        offerNewerVersion();
        Screens.openMain();
        assertTrue(Screens.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_update) != null
                && changes(d) == 2), 10000));
    }

    /** The lines of the change log that the update dialog lists. */
    static int changes(Dialog d) {
        return ((RecyclerView) d.findViewById(R.id.rv_content)).getAdapter().getItemCount();
    }

    /** Each of texts is a change log row of the dialog's list, shown together on the screen. */
    static boolean changesShown(Dialog d, String... texts) {
        RecyclerView rv = d.findViewById(R.id.rv_content);
        for (int i = 0; i < texts.length; i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h == null || Screens.onScreen(h.itemView) == null || !texts[i].contentEquals(((android.widget.TextView) h.itemView.findViewById(R.id.tv_content)).getText())) return false;
        }
        return true;
    }

    @Test
    public void offeredPackageIsDownloadedAndInstalled() throws Exception {
        offerNewerVersion();
        Application app = RuntimeEnvironment.getApplication();
        String url = server.data.getAsJsonObject("version").get("appUrl").getAsString().replace("{BASE}", StubServer.address());
        DownLoadAppService.startDownLoadAppService(app, "haike.apk", url);
        Intent start = shadowOf(app).getAllStartedServices().stream().filter(i -> i.getComponent().getClassName().equals(DownLoadAppService.class.getName())).findFirst().get();
        ReflectionHelpers.callInstanceMethod(Robolectric.buildIntentService(DownLoadAppService.class, start).create().get(),
                "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, start));
        File apk = new File(app.getExternalFilesDir(null), "haike.apk");
        assertEquals("stand-in file app-2.0.0.apk", new String(Files.readAllBytes(apk.toPath())));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
