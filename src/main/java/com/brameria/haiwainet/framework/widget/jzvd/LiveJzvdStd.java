/*
 * Shows a video player built on JzvdStd, with its own layout and controls reshaped for live
 * streams and vertical videos. setIsLive records the mode and orientation and sets the first
 * visibility. Later calls to setAllControlsVisiblity and updateStartImage read the same flags, and
 * the custom bottom progress row follows the isVisibility flag. Touches go through a gesture
 * detector that marks double taps before the base touch handling runs. Clicks on the fullscreen
 * button and the two mute buttons toggle fullscreen and volume, and the preparing and
 * auto-complete states are reported to an optional status listener.
 */
package com.brameria.haiwainet.framework.widget.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.customlive.JZDataSource;
import com.brameria.haiwainet.framework.widget.customlive.JzvdStd;
import com.brameria.haiwainet.ui.utils.BlurTransformation;

public class LiveJzvdStd extends JzvdStd implements View.OnClickListener {
    public LinearLayout bottomProgress;
    public ImageView imgFullScreen;
    public ImageView imgVideoMute;
    public DoubleClickListener doubleClickListener;
    private TextView current, total;
    private boolean isVerticalVideo;
    public Space space;

    /**
     * Static, so one value is shared by every instance and setIsLive writes it through this
     * instance; liveMode keeps this view's own value and is the flag the overrides below read.
     */
    public static boolean isLive;
    private boolean liveMode;

    /**
     * Decides whether bottomProgress is shown in setAllControlsVisiblity. setIsLive clears it for
     * live streams and sets it otherwise, and setBottomProgressVisibility changes it without
     * touching any view.
     */
    private boolean isVisibility = true;//true 为显示

    private GestureDetector gestureDetector;
    private StatusVideoListener statusVideoListener;
    private Context mContext;

    public LiveJzvdStd(Context context) {
        super(context);
        // The detector only records in the inherited isDoubleTap flag whether the latest gesture
        // was a double tap: a double tap sets it only while a DoubleClickListener is registered,
        // and a single tap-up resets it.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    isDoubleTap = true;
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                isDoubleTap = false;
                return super.onSingleTapUp(e);
            }
        });
        mContext = context;
    }

    public LiveJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same detector setup as the one-argument constructor.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    isDoubleTap = true;
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                isDoubleTap = false;
                return super.onSingleTapUp(e);
            }
        });
        mContext = context;
    }

    private LiveJzvdStd jzvd2;

    public LiveJzvdStd getJzvd2() {
        return jzvd2;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Views are looked up in the layout from getLayoutId, so each id here must exist in it;
        // the three buttons all route to onClick below.
        bottomProgress = (LinearLayout) findViewById(R.id.layout_bottom_progress);
        videoVoiceBtn = (ImageView) findViewById(R.id.iv_video_voice);
        imgVideoMute = (ImageView) findViewById(R.id.iv_video_mute);
        imgFullScreen = (ImageView) findViewById(R.id.img_fullscreen);
        current = findViewById(R.id.current);
        total = (TextView) findViewById(R.id.total);
        space = (Space) findViewById(R.id.space);
        // Both mute buttons start unselected, which onClick treats as sound on.
        videoVoiceBtn.setSelected(false);
        imgVideoMute.setSelected(false);
        imgFullScreen.setOnClickListener(this);
        videoVoiceBtn.setOnClickListener(this);
        imgVideoMute.setOnClickListener(this);
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//重力感应转全屏方向
    }

    /**
     * Sets the mode flags and the first visibility for the chosen mode; call it before setCover,
     * which reads isVerticalVideo.
     */
    public void setIsLive(boolean isLive, boolean isVerticalVideo) {
        this.isLive = isLive;
        liveMode = isLive;
        this.isVerticalVideo = isVerticalVideo;
        if (isLive) {
            // Live mode hides the progress row and the playback controls; mute and fullscreen are
            // shown only for horizontal video, and for vertical live video their visibility is
            // left as it was.
            isVisibility = false;
            startButton.setVisibility(GONE);
            if (!isVerticalVideo) {
                imgVideoMute.setVisibility(VISIBLE);
                imgFullScreen.setVisibility(VISIBLE);
            }
            space.setVisibility(VISIBLE);
            bottomContainer.setVisibility(GONE);
            current.setVisibility(GONE);
            total.setVisibility(GONE);
            fullscreenButton.setVisibility(GONE);
            videoVoiceBtn.setVisibility(GONE);
            bottomProgress.setVisibility(INVISIBLE);
        } else {
            // Non-live horizontal video shows the progress row, voice button and bottom bar;
            // vertical video hides them, along with the fullscreen button.
            if (!isVerticalVideo) {
                bottomProgress.setVisibility(VISIBLE);
                videoVoiceBtn.setVisibility(VISIBLE);
                bottomContainer.setVisibility(VISIBLE);
            } else {
                bottomProgress.setVisibility(GONE);
                videoVoiceBtn.setVisibility(GONE);
                bottomContainer.setVisibility(GONE);
                fullscreenButton.setVisibility(GONE);
            }
            isVisibility = true;
        }
    }

    @Override
    public void updateStartImage() {
        // Replaces the base icon logic instead of extending it. In live mode it does nothing, so
        // the start button keeps the GONE state from setIsLive; in the last branch only the icon
        // changes and visibility stays as it was.
        if (!liveMode) {
            if (state == STATE_PLAYING) {
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.icon_live_play_pause);
                replayTextView.setVisibility(INVISIBLE);
            } else if (state == STATE_ERROR) {
                startButton.setVisibility(INVISIBLE);
                replayTextView.setVisibility(INVISIBLE);
            } else if (state == STATE_AUTO_COMPLETE) {
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.ic_play_replay);
                replayTextView.setVisibility(VISIBLE);
            } else {
                startButton.setImageResource(R.drawable.icon_live_play_play);
                replayTextView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 自定义布局，替换默认布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_live_video_player;
    }

    /**
     * Loads the cover into the poster view through a blur transform; vertical videos use the
     * parameter pair (25, 15) and horizontal ones (5, 4).
     */
    public void setCover(String cover) {
        if (isVerticalVideo) {
            Glide.with(this)
                    .load(cover)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15)))
                    .into(posterImageView);
        } else {
            Glide.with(this)
                    .load(cover)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 4)))
                    .into(posterImageView);
        }

    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // Worked cases: a vertical non-live video keeps the caller's startBtn but forces bottomPro
        // to GONE; a vertical live video forces both to GONE; a horizontal live video forces both
        // to GONE; a horizontal non-live video passes both through.
        if (isVerticalVideo) {
            startBtn = liveMode ? View.GONE : startBtn;
            bottomPro = View.GONE;
        } else if (liveMode || (jzvd2 != null && liveMode)) {
            startBtn = bottomPro = View.GONE;
        }
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // bottomProgress is set after the base call from isVisibility and orientation alone,
        // whatever bottomPro was.
        if (isVisibility && !isVerticalVideo) {
            bottomProgress.setVisibility(VISIBLE);
        } else {
            bottomProgress.setVisibility(GONE);
        }
    }

    /**
     * 设置底部进度条的显示
     */
    public void setBottomProgressVisibility(boolean visibility) {
        // Only stores the flag; the row changes at the next setAllControlsVisiblity call.
        isVisibility = visibility;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees each event first, so isDoubleTap is current before super.onTouch
        // handles the same event; the return value comes from super alone.
        gestureDetector.onTouchEvent(event);
        return super.onTouch(v, event);
    }

    public void setDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }


    /**
     * Registering one lets the detector set isDoubleTap on a double tap.
     */
    public interface DoubleClickListener {
        void doubleClick();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (statusVideoListener != null) {
            // The listener is optional; -1L is sent when preparing starts and -2L on auto-complete
            // below.
            statusVideoListener.videoStatusListener(-1L);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (statusVideoListener != null) {
            statusVideoListener.videoStatusListener(-2L);
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every click, then the ids from this layout are handled.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.img_fullscreen
                ) {
            // After auto-complete, fullscreen clicks are ignored and the icon's selected state
            // stays unchanged.
            if (state == STATE_AUTO_COMPLETE) {
                return;
            } else {
                // Toggles between fullscreen and back, with the icon's selected state matching
                // fullscreen; the control dismiss timer starts only when entering fullscreen.
                if (screen == SCREEN_FULLSCREEN) {
                    backPress();
                    imgFullScreen.setSelected(false);
                } else {
                    gotoFullscreen();
                    imgFullScreen.setSelected(true);
                    startDismissControlViewTimer();
                }
            }
        } else if (id == R.id.iv_video_mute) {
            // Selected means muted: clicking a selected button sets volume 1 on both channels,
            // otherwise 0. Each button keeps its own selected state but both set the same player
            // volume.
            if (view.isSelected()) {
                imgVideoMute.setSelected(false);
                mediaInterface.setVolume(1f, 1f);
            } else {
                imgVideoMute.setSelected(true);
                mediaInterface.setVolume(0f, 0f);
            }
        } else if (id == R.id.iv_video_voice) {
            if (view.isSelected()) {
                videoVoiceBtn.setSelected(false);
                mediaInterface.setVolume(1f, 1f);
            } else {
                videoVoiceBtn.setSelected(true);
                mediaInterface.setVolume(0f, 0f);
            }
        }
    }

    /**
     * 非直播类型时设置【全屏】按钮图标
     */
    @Override
    public void setUp(JZDataSource jzDataSource, int screen, boolean isVerticalVideo, boolean isLive) {
        super.setUp(jzDataSource, screen, isVerticalVideo, isLive);
        if (!isLive) {
            fullscreenButton.setImageResource(R.mipmap.icon_full_screen);
        }
    }

    /**
     * 获取视频当前状态回调
     */

    public interface StatusVideoListener {
        void videoStatusListener(long status);
    }

    public void setStatusVideoListener(StatusVideoListener statusVideoListener) {
        this.statusVideoListener = statusVideoListener;
    }
}
