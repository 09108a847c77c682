/*
 * Downloads an APK from a URL on a background worker thread, saves it to the app's external files
 * directory and opens the system installer on it, with a notification shown during the download.
 * Callers go through startDownLoadAppService, which does nothing if a service of this class is
 * already running and otherwise passes the apk name and URL as extras. onHandleIntent shows the
 * notification, runs a synchronous Retrofit call and streams the body to disk with
 * writeResponseBodyToDisk. It cancels the notification in every branch, then either calls
 * installApk and posts an EventBus event or shows a failure toast on the main thread. The apkName
 * field set in onHandleIntent ties the write and install steps to the same file.
 */
package com.brameria.haiwainet.ui.update;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.update.api.Network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * app下载服务，下载时在通知栏显示通知
 */
public class DownLoadAppService extends IntentService {

    /**
     * The same id is passed to showNotification and to cancel, so the notification shown at the
     * start is the one removed at the end.
     */
    private int notifiId = 789;//通知栏的id
    private static String TAG = "UpdataAppThread";
    private NotificationManager manager;
    /**
     * Highest whole percent logged so far; a log line is written only when the computed percent
     * passes it.
     */
    private int progress = 0;
    private String apkName;
    /**
     * Notifications currently shown, keyed by id; it is created in onHandleIntent, so
     * showNotification and cancel work only after that.
     */
    private Map<Integer, Notification> map = null;

    public DownLoadAppService() {
        super("DownLoadAppService");
    }

    /**
     * 查询当前是否已经启动服务，如果已经启动了服务，则不再重复启动服务。
     */
    public static void startDownLoadAppService(Context cxt, String apkName, String url) {
        ActivityManager manager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running services, with no upper limit on how many are returned, and returns at
        // the first one whose class name matches this class, so a second call during a download
        // starts nothing.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownLoadAppService.class.getName().equals(service.service.getClassName())) {
                Log.d(TAG, "-->不再启动服务，已经在下载更新了");
                return;
            }
        }
        // The extras keys "apkName" and "url" must match the keys read back in onHandleIntent.
        Intent intent = new Intent(cxt, DownLoadAppService.class);
        Bundle bundle = new Bundle();
        bundle.putString("apkName", apkName);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        Log.d(TAG, "-->启动了下载服务");
        cxt.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread, one intent at a time, so the blocking network
        // and disk work here does not hold up the UI.
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        map = new HashMap<Integer, Notification>();
        apkName = intent.getExtras().getString("apkName");
        String url = intent.getExtras().getString("url");

        //显示通知栏
        showNotification(notifiId);
        //开始同步下载更新
        Log.d(TAG, "-->同步下载开始");
        // execute() is synchronous and blocks this worker thread until a response arrives or an
        // IOException is thrown.
        Call<ResponseBody> call = Network.getInstance().getApi()
                .downloadFileWithDynamicUrlSync(url);
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                boolean writtenToDisk = writeResponseBodyToDisk(response.body());
                Log.d(TAG, "file download was a success? " + writtenToDisk);
                // The notification is cancelled before the install starts, as it also is in both
                // failure branches below.
                cancel(notifiId);//下载结束了，不再显示通知栏
                if (writtenToDisk) {
                    installApk();
                    // Listeners elsewhere receive a MessageEvent carrying 1077 once the installer
                    // has been launched.
                    EventBus.getDefault().post(new MessageEvent<>(1077));
                } else {
                    // A Toast needs a thread with a Looper, and this worker thread has none, so
                    // the toast is posted to the main looper.
                    Handler mainThread = new Handler(Looper.getMainLooper());
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DownLoadAppService.this, "更新失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                Log.d(TAG, "server contact failed");
                cancel(notifiId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownLoadAppService.this, "更新失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancel(notifiId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DownLoadAppService.this, "更新失败", Toast.LENGTH_LONG).show();
                }
            });
        }
        Log.d(TAG, "-->同步下载结束");
    }

    /**
     * Streams the body to getExternalFilesDir(null)/apkName in 4096-byte chunks. It returns true
     * after a full copy and flush, and false if opening, reading or writing throws. If a close in
     * the finally block throws, that exception replaces the pending return and the outer catch
     * turns it into false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File apkFile = new File(getExternalFilesDir(null) + File.separator + apkName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    // The product is computed as a long before the int cast. For example, 250000
                    // of 1000000 bytes gives 100*250000/1000000 = 25. Multiplying before dividing
                    // keeps the fraction from truncating to 0.
                    int mprogress = (int) (100 * fileSizeDownloaded / fileSize);
                    if (mprogress > progress) {
                        progress = mprogress;
                        Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the file written by writeResponseBodyToDisk, in the same directory and under the same
     * apkName, with the package installer. If the file is absent it returns without doing
     * anything.
     */
    private void installApk() {
        File apkfile = new File(getExternalFilesDir(null) + File.separator, apkName);
        if (!apkfile.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, "com.brameria.haiwainet.fileProvider", apkfile);
                // NEW_TASK is required because the activity is started from a Service context
                // rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to build the URI or to start the installer ends with a short message
            // shown through ToastUtil.
            ToastUtil.showShort("安装失败");
        }
    }

    /**
     * Posts the download notification, with a custom RemoteViews layout, once per id; a repeat
     * call with an id already in map does nothing.
     */
    public void showNotification(int notificationId) {
        if (!map.containsKey(notificationId)) {
            Notification notification = new Notification();
            notification.tickerText = "正在开始下载文件...";
            notification.when = System.currentTimeMillis();
            notification.icon = R.mipmap.ic_launcher;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_contentview);
            manager.notify(notificationId, notification);
            map.put(notificationId, notification);
        }
    }

    /**
     * Removes the notification from the status bar and from map, so the same id can be shown
     * again.
     */
    public void cancel(int notificationId) {
        manager.cancel(notificationId);
        map.remove(notificationId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

}
