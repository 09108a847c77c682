package com.brameria.haiwainet.framework.application;

import android.content.ComponentName;

import com.brameria.haiwainet.ui.main.audio.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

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
        super.onCreate();
    }
}
