/*
 * Lazily created singleton holding one full-screen video listener. Each call to
 * setOnVideoEventListener replaces the previous listener.
 */
package com.brameria.haiwainet.framework.manager;

public class VideoEventManager {

    private static VideoEventManager videoEventManager;
    private OnVideoEventListener onVideoEventListener;


    private VideoEventManager(){}

    public static VideoEventManager getInstance(){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (videoEventManager == null){
            synchronized (VideoEventManager.class){
                if (videoEventManager == null){
                    videoEventManager = new VideoEventManager();
                }
            }
        }
        return videoEventManager;

    }

    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.onVideoEventListener = onVideoEventListener;
    }

    public interface OnVideoEventListener{

        void enterFullScreen();

        void quitFullScreen();
    }


}
