/*
 * Runs a self-rescheduling poll for push messages. Each broadcast fetches messages sent after the
 * saved last send time, if notifications are enabled. It then always schedules the next broadcast
 * after pollingTime seconds. The first returned message updates both the saved send time and the
 * interval. On Android 13 and later without notification permission, messages go to the UI over
 * EventBus instead of becoming notifications. If the saved preference is set, the fetch is skipped
 * entirely.
 */
package com.brameria.haiwainet.jpush;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.JpushNotifictionUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.bean.PushData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PollingReceiver extends BroadcastReceiver {
    /**
     * Static because the receiver object can differ per broadcast. The server can overwrite this
     * interval in seconds, and it starts at 30.
     */
    static int pollingTime = 30 ;
    @Override
    public void onReceive(Context context, Intent intent) {
        //判断消息开关是否打开
        if (JpushUtil.isNotificationEnabled(context)) {
            //执行你的轮询任务
            performPollingTask(context);
        }
        //设置下次启动pollingReceiver的时间，间隔为pollingTime秒
        JpushUtil.pushPollingReceiver(context, pollingTime * 1000);
    }

    private void performPollingTask(Context context) {
        //检查权限是否打开
        //noinspection UnstableApiUsage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            if(!PermissionUtils.checkPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                //如果权限未开，检查之前一次请求后是否已关闭消息提示和权限，是则不执行推送
                boolean checkPermissionPref = SharedPrefHelper.getInstance(context).getNotificationPermission();
                // A set preference means no request is made at all, but rescheduling in onReceive
                // still happens.
                if (checkPermissionPref) {
                    return;
                }
            }
        }
        //执行你的轮询任务
        long jpushLasttime = SharedPrefHelper.getInstance(SoftApplication.softApplication).getJpushLasttime();
        RetrofitUtils.getBaseAppInstance().getJPushMessage(context, jpushLasttime)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<PushData>>>(null) {
                    @Override
                    public void onSuccess(BaseDataResponse<List<PushData>> response) {
                        // A null or empty reply returns before the cursor or interval is touched.
                        if (response == null || response.getData() == null || response.getData().size() <= 0) {
                            return;
                        }
                        List<PushData> push = response.getData();
                        // Only element 0 moves the cursor and sets the interval; later elements do
                        // not affect them.
                        if (push.get(0) != null) {
                            SharedPrefHelper.getInstance(SoftApplication.softApplication).saveJpushLasttime(push.get(0).getSendTime());
                            pollingTime = push.get(0).getPollingTime();
                        }
                        //检查权限是否打开
                        //noinspection UnstableApiUsage
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                && !PermissionUtils.checkPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                                && !SharedPrefHelper.getInstance(context).getNotificationPermission()) {
                            //权限未开且之前未关闭消息提示，交给界面处理
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.JPUSH_SEND, push));
                            return;
                        }
                        // Otherwise each message becomes its own notification, with title and
                        // content passed through StringUtil.setStrText.
                        for (int i = 0; i < push.size(); i++) {
                            PushData pushdata = push.get(i);

                            JpushNotifictionUtil.sendNotification(context, StringUtil.setStrText(pushdata.getTitle()), StringUtil.setStrText(pushdata.getContent()), pushdata);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
