package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.update.DownLoadAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** App update: DownLoadAppService downloads the package the server offers and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends WithServer {

    @Test
    public void offeredPackageIsDownloadedAndInstalled() throws Exception {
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
