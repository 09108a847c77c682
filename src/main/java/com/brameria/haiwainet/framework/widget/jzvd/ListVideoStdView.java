/*
 * A list-item player that gates playback on source type, network and an optional audit check. It
 * can mute itself and reports state changes to an OnVideoPlayerListener, mostly only in normal
 * screen mode. startVideoBegin is the programmatic entry point: it stores the mute flag that
 * onPrepared applies, then starts, resumes or restarts depending on the current state. The
 * gotoDetail flag stops startVideo from calling the library, but onStartPlay is still sent.
 * lastScreen is static, so every instance reads and writes the same value.
 */
package com.brameria.haiwainet.framework.widget.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

public class ListVideoStdView extends CustomerVideoJzvdStd {

    private final String TAG = "ListVideoJzvdStd";
    /**
     * Not read anywhere in this class.
     */
    private final int CURRENT_SCREEN = Jzvd.SCREEN_NORMAL;
    private OnVideoPlayerListener onVideoPlayerListener;
    /**
     * When true, startVideoBegin returns early and startVideo skips super.startVideo but still
     * notifies the listener.
     */
    private boolean unPlayGoDetail = false;
    /**
     * When true, onPrepared mutes the player with setVolume(0, 0); nothing here restores the
     * volume when it is false.
     */
    private Boolean isSetVolume = false;//整页播放时可设置音量
    private BaseSearchBean baseSearchBean;//用于审核处理
    /**
     * Shared across all instances; each call to init resets it to SCREEN_NORMAL.
     */
    private static int lastScreen; //屏幕状态

    public interface OnVideoPlayerListener {
        void onStartPlay();

        void changeUiShow();

        void changeUiPause();

        void onStateAutoComplete();

        void onStateNormal();
    }

    public ListVideoStdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListVideoStdView(Context context) {
        this(context, null);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        lastScreen = Jzvd.SCREEN_NORMAL;
    }

    /**
     * 播放按钮更改样式
     */
    @Override
    public void updateStartImage() {
        // Does not call super. Error and states such as normal keep whatever image the button
        // already has.
        if (state == STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jz_click_selector);
        } else if (state == STATE_ERROR) {
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
        } else if (state == STATE_PAUSE) {//暂停状态
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        }
    }

    /**
     * 开始或继续播放
     *
     * @param isSetVolume
     */
    public void startVideoBegin(Boolean isSetVolume) {
        this.isSetVolume = isSetVolume;
        // The mute flag is stored before this early return, so it still applies to a later
        // prepare.
        if (unPlayGoDetail) return;
        if (state == STATE_NORMAL) {
            // In normal state, playback starts only for a local source (URL starting with "file"
            // or "/"), on Wi-Fi, or after the Wi-Fi tip dialog has been shown; otherwise nothing
            // happens.
            if (jzDataSource.getCurrentUrl().toString().startsWith("file") || jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                    JZUtils.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
                startVideo();
            }
        } else if (state == STATE_PAUSE) {//暂停状态
            // Resumes the media directly instead of calling startVideo, so the audit check and
            // onStartPlay do not run again. Playing or preparing states fall through and do
            // nothing.
            mediaInterface.start();
            onStatePlaying();
        } else if (state == STATE_AUTO_COMPLETE) {
            startVideo();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Applied each time a source is prepared, so the mute covers every video this view plays
        // while the flag is true.
        if (mediaInterface != null && isSetVolume) {
            mediaInterface.setVolume(0, 0);
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void startVideo() {
        if (baseSearchBean != null) {//包含审核
            // Example: status AUDIT-02 with isMod "0" shows the toast and neither plays nor
            // notifies. isMod "1" or null plays normally.
            if (StringUtil.setStrText(baseSearchBean.getAuditStatus()).equals("AUDIT-02") && baseSearchBean.getIsMod() != null && "0".equals(baseSearchBean.getIsMod())) {
                ToastUtil.showShort("审核未通过，禁止播放");
            } else {
                // With unPlayGoDetail set, nothing plays but the listener still gets onStartPlay.
                if (!unPlayGoDetail) {
                    super.startVideo();
                }
                //全屏状态下不处理
                if (screen == Jzvd.SCREEN_NORMAL) {
                    if (onVideoPlayerListener != null) {
                        onVideoPlayerListener.onStartPlay();
                    }
                }
            }
        } else {//不包含检测
            if (!unPlayGoDetail) {
                super.startVideo();
            }
            //全屏状态下不处理
            if (screen == Jzvd.SCREEN_NORMAL) {
                if (onVideoPlayerListener != null) {
                    onVideoPlayerListener.onStartPlay();
                }
            }
        }
    }

    /**
     * Passing null turns off the audit check in startVideo.
     */
    public void setBaseSearchBean(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (screen == SCREEN_NORMAL) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.changeUiShow();
            }
        } else if (screen == SCREEN_FULLSCREEN) {
            batteryTimeLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (screen == SCREEN_NORMAL) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.changeUiShow();
            }
        } else if (screen == SCREEN_FULLSCREEN) {
            batteryTimeLayout.setVisibility(INVISIBLE);
        }
        // Unlike changeUiShow, changeUiPause is sent in every screen mode.
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.changeUiPause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (screen == SCREEN_NORMAL) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.onStateAutoComplete();
            }
        }
    }

    public void setOnVideoPlayerListener(OnVideoPlayerListener lisnter) {
        this.onVideoPlayerListener = lisnter;
    }

    public void gotoDetail(boolean unPlayGoDetail) {
        this.unPlayGoDetail = unPlayGoDetail;
    }

    @Override
    public void onStateNormal() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName());
        super.onStateNormal();
        // Fires only if both the current and the previously recorded screen are normal. Trace: a
        // call in fullscreen records FULLSCREEN; the next call in normal mode skips the listener
        // and records NORMAL; the call after that fires it.
        if (screen == SCREEN_NORMAL) {
            if (onVideoPlayerListener != null) {
                if(lastScreen == Jzvd.SCREEN_NORMAL){//普通状态下返回
                    onVideoPlayerListener.onStateNormal();
                }
            }
        }
        // Recorded after the check, so the next call compares against this one.
        lastScreen = screen;
    }
}
