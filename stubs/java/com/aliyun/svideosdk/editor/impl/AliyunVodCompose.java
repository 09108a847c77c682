// Stand-in for the Aliyun short-video SDK (not served by any registry): only the members this app calls.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;

/**
 * Has no VOD upload service: an upload is accepted (0) and then reported through the callback as
 * failed, and the state goes back to idle.
 */
public class AliyunVodCompose implements AliyunIVodCompose {
    private AliyunComposeState state = AliyunComposeState.STATE_IDLE;
    private AliyunIVodUploadCallBack callback;
    private Handler handler;

    public void init(Context context) { handler = new Handler(Looper.getMainLooper()); }

    public AliyunComposeState getState() { return state; }

    public int uploadVideoWithVod(String path, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack cb) {
        return upload(AliyunComposeState.STATE_VIDEO_UPLOADING, path, cb);
    }

    public int uploadImageWithVod(String path, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack cb) {
        return upload(AliyunComposeState.STATE_IMAGE_UPLOADING, path, cb);
    }

    public int refreshWithUploadAuth(String uploadAuth) { return state == AliyunComposeState.STATE_IDLE ? -1 : 0; }

    public int pauseUpload() { return 0; }

    public int resumeUpload() { return 0; }

    private int upload(AliyunComposeState uploading, String path, AliyunIVodUploadCallBack cb) {
        if (path == null || cb == null || handler == null) return -1;
        state = uploading;
        callback = cb;
        handler.post(new Runnable() {
            public void run() {
                state = AliyunComposeState.STATE_IDLE;
                callback.onUploadFailed("-1", "no upload service");
            }
        });
        return 0;
    }
}
