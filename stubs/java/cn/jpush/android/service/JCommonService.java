// Stand-in for the JPush Android SDK (not served by any registry): only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app extends to host the push channel; this one binds nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
