package com.ralrobex.haike;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import com.brameria.haiwainet.framework.application.SoftApplication;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.utility.SharedPref;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import taobe.tec.jcc.JChineseConvertor;

/**
 * The haike screens' view of the running application: a context wrapping the one Application
 * (SoftApplication, renewed when another one runs), with the logged-in user, the Chinese convertor and a worker pool.
 */
public class App extends ContextWrapper {

    private static App instance;
    /** 2 for the type that NewsActivity keeps as is, 1 for the others. */
    public static int newsType;
    /** The running MainActivity. */
    public static Activity mact;

    private UserInfo userInfo;
    private JChineseConvertor jChineseConvertor;
    private ExecutorService pool;

    private App() {
        super(SoftApplication.getInstance());
    }

    public static synchronized App getInstance() {
        if (instance == null || instance.getBaseContext() != SoftApplication.getInstance()) {
            instance = new App();
        }
        return instance;
    }

    /** The user in memory, else the one saved by SharedPref; null when nobody is logged in. */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = SharedPref.getUser(this);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public synchronized JChineseConvertor getjChineseConvertor() {
        if (jChineseConvertor == null) {
            try {
                jChineseConvertor = JChineseConvertor.getInstance();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jChineseConvertor;
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The token that ProtocolTask appends to each request body. */
    public String getAuth() {
        return SharedPref.getString(this, "auth", "");
    }

    public synchronized ExecutorService getPool() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(3);
        }
        return pool;
    }
}
