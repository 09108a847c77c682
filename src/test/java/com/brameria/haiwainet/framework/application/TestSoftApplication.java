package com.brameria.haiwainet.framework.application;

import android.content.ComponentName;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.utils.PackageUtils;

import com.brameria.haiwainet.ui.main.audio.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The app under Robolectric (which picks Test + the manifest's application class): Robolectric hands a bound
 * service's binder only when told, so the PlayService that SoftApplication binds is created and offered first,
 * as Android would.
 */
public class TestSoftApplication extends SoftApplication {
    @Override
    public void onCreate() {
        PlayService service = Robolectric.setupService(PlayService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, PlayService.class), service.onBind(null));
        // ARouter finds its route tables by scanning the APK's dex files, which Robolectric has not: it gets the list
        // that such a scan keeps in its cache, as on a device's later starts.
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit().putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                ARouter$$Root$$app.class.getName(), ARouter$$Root$$arouterapi.class.getName(), ARouter$$Providers$$arouterapi.class.getName()))).commit();
        if (PackageUtils.isNewVersion(this)) PackageUtils.updateVersion(this);
        // ARouter keeps itself initialised across the tests that share a sandbox: each test's application starts it anew.
        try {
            Field init = ARouter.class.getDeclaredField("hasInit");
            init.setAccessible(true);
            init.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
