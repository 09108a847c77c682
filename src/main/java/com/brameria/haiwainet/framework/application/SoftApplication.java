package com.brameria.haiwainet.framework.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brameria.haiwainet.ui.main.audio.PlayService;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: keeps itself in softApplication and binds the audio PlayService.
 * BASE_URL is the server address, taken from the setting "haiwainet.server".
 */
public class SoftApplication extends Application {

    public static String BASE_URL = System.getProperty("haiwainet.server", "http://127.0.0.1:8080/");
    public static SoftApplication softApplication;
    /** 2 draws the app in grey. */
    public static int THEME_STYLE;
    public static boolean shareSuccess;
    public static boolean isHaikeHao;
    private static PlayService playService;
    private static VideoProxy proxy;

    private final ServiceConnection playConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playService = ((PlayService.PlayBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playService = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        softApplication = this;
        // what utilcode's own content provider does where its AAR manifest is merged
        com.blankj.utilcode.util.Utils.init(this);
        ARouter.init(this);
        bindService(new Intent(this, PlayService.class), playConnection, Context.BIND_AUTO_CREATE);
    }

    /** Binds this device's pushes to the signed-in user. */
    public void setAlias(String alias) {
        JPushInterface.setAlias(this, 0, alias);
    }

    public static SoftApplication getInstance() {
        return softApplication;
    }

    public static PlayService getPlayService() {
        return playService;
    }

    public static VideoProxy getProxy(Context context) {
        if (proxy == null) {
            proxy = new VideoProxy();
        }
        return proxy;
    }

    /** Video cache proxy: no cache library is in the build, so a video plays from its own url. */
    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
