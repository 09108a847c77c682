// Stand-in for the Aliyun short-video SDK (not served by any registry): only the members this app calls.
package com.aliyun.svideosdk.editor;

public interface AliyunIVodCompose {
    enum AliyunComposeState { STATE_IDLE, STATE_VIDEO_UPLOADING, STATE_IMAGE_UPLOADING }

    interface AliyunIVodUploadCallBack {
        void onUploadSucceed();
        void onUploadFailed(String code, String message);
        void onUploadProgress(long uploadedSize, long totalSize);
        void onUploadTokenExpired();
        void onUploadRetry(String code, String message);
        void onUploadRetryResume();
    }
}
