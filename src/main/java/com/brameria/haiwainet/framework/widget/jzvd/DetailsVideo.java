/*
 * A player that hides its top bar in normal screen mode and its battery/time bar in fullscreen. It
 * reports playback and screen changes to a VideoChangeUiLisnter. Every report is null-checked, so
 * with no listener set it behaves like its parent apart from the hidden bars. Fullscreen uses
 * landscape orientation.
 */
package com.brameria.haiwainet.framework.widget.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.jzvd.Jzvd;

import com.brameria.haiwainet.R;

public class DetailsVideo extends CustomerVideoJzvdStd {

    private final String TAG = "DetailsVideoJzvdStd";
    /**
     * Not read anywhere in this class.
     */
    private final int CURRENT_SCREEN = Jzvd.SCREEN_NORMAL;
    private VideoChangeUiLisnter changeUiListener;

    public DetailsVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsVideo(Context context) {
        this(context, null);
    }

    public View imgAudioScreen;
    public View imgMoreScreen;

    @Override
    public void init(Context context) {
        super.init(context);
        // findViewById returns null for either view if the layout has no such id.
        imgAudioScreen = findViewById(R.id.img_audio_screen);
        imgMoreScreen = findViewById(R.id.img_more_screen);
        // Sets the orientation used when entering fullscreen.
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // The top bar starts hidden; the state callbacks below hide it again after the superclass
        // shows it.
        topContainer.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        //不显示顶部标题，暂停等控制页面
        if (screen == SCREEN_NORMAL) {
            topContainer.setVisibility(INVISIBLE);
        } else if (screen == SCREEN_FULLSCREEN) {
            batteryTimeLayout.setVisibility(INVISIBLE);
        }
        if (changeUiListener != null) {
            changeUiListener.show();
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        if (changeUiListener != null) {
            changeUiListener.dismiss();
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (changeUiListener != null) {
            changeUiListener.dismiss();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (screen == SCREEN_NORMAL) {
            topContainer.setVisibility(INVISIBLE);
        } else if (screen == SCREEN_FULLSCREEN) {
            batteryTimeLayout.setVisibility(INVISIBLE);
        }
        if (changeUiListener != null) {
            changeUiListener.onPlayPause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (screen == SCREEN_NORMAL) {
            topContainer.setVisibility(INVISIBLE);
        }
        // The listener receives show and then complete, in that order.
        if (changeUiListener != null) {
            changeUiListener.show();
        }
        if (changeUiListener != null) {
            changeUiListener.complete();
        }
    }

    @Override
    public void onStateNormal() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName());
        super.onStateNormal();
        if (screen == SCREEN_NORMAL) {
            topContainer.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The listener hears startPlay only when playback starts from the normal screen.
        if (screen == SCREEN_NORMAL) {
            if (changeUiListener != null) {
                changeUiListener.startPlay();
            }
        }
    }

    @Override
    public void clickBack() {
        super.clickBack();
        if (changeUiListener != null) {
            // Reports SCREEN_NORMAL after super handles back, whatever the screen mode was before.
            changeUiListener.screenState(SCREEN_NORMAL);
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (changeUiListener != null) {
            changeUiListener.screenState(SCREEN_FULLSCREEN);
        }
    }


    /**
     * Passing null stops all listener callbacks.
     */
    public void setChangeUiListener(VideoChangeUiLisnter lisnter) {
        this.changeUiListener = lisnter;
    }


}
