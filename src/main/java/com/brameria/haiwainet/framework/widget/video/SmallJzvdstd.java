/*
 * Customizes the JzvdStd player with its own layout and replaces taps on the video surface and the
 * poster with a listener that tells single, double and long presses apart. Double and long presses
 * go to an optional VideoFragmentHelper. Single taps read the inherited state field to start,
 * pause or resume playback. The changeUi overrides set visibilities through
 * setAllControlsVisiblity and then call updateStartImage, which decides the start button last. A
 * finished video restarts at once and the helper hears of it, and an optional StatusVideoListener
 * hears when playback enters the playing state.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.LogUtils;

public class SmallJzvdstd extends JzvdStd {

    public ImageView startButton;
    FrameLayout container;
    public LinearLayout bottomProgress;
    LoadingView loadingView;
    /**
     * Optional: every call through it checks for null first, so leaving it unset only drops the
     * double-click, long-click and completion callbacks.
     */
    protected VideoFragmentHelper videoFragmentHelper;
    private StatusVideoListener statusVideoListener;


    public SmallJzvdstd(Context context) {
        super(context);
    }
    private Boolean isVisible=true;
    public SmallJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The view lookups must come before the first visibility call, because setAllControlsVisiblity
     * and updateStartImage dereference startButton and loadingView.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        bottomProgress= (LinearLayout) findViewById(R.id.layout_bottom_progress);
        loadingView= (LoadingView) findViewById(R.id.loading_view);
        startButton = (ImageView) findViewById(R.id.start);
        container= (FrameLayout) findViewById(R.id.surface_container);
        setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        container.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                LogUtils.d("state==="+state);
                if (state == JzvdStd.STATE_NORMAL) {
                    // A URL that starts with neither "file" nor "/" opens the Wi-Fi dialog instead
                    // of playing when Wi-Fi is off and the dialog has not been shown yet.
                    if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                            !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    startVideo();
                }else if (state == JzvdStd.STATE_PLAYING) {
                    // A tap on the surface during playback pauses it. Taps in states other than
                    // the four handled here, such as preparing, are ignored.
                    onClickPoster();
                } else if (state == JzvdStd.STATE_PAUSE) {
                    // Resumes the existing player instead of calling startVideo, so playback
                    // continues from the paused position.
                    mediaInterface.start();
                    onStatePlaying();
                } else if (state == JzvdStd.STATE_AUTO_COMPLETE) {
                    startVideo();
                }
            }

            @Override
            public void longClick() {
                if (videoFragmentHelper!=null)
                videoFragmentHelper.onLongClick();
            }
            @Override
            public void doubleClick(int mDownX, int mDownY) {
                if (videoFragmentHelper!=null)
                videoFragmentHelper.onDoubleClick(mDownX,mDownY);
            }
        }));
        // Uses the same dispatch as the surface listener, except that a tap on the poster never
        // pauses.
        posterImageView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (state == JzvdStd.STATE_NORMAL) {
                    if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                            !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    startVideo();
                }else if (state==JzvdStd.STATE_PLAYING||state==JzvdStd.STATE_PREPARING){
                    // a tap on the poster does nothing while playing or preparing
                } else if (state == JzvdStd.STATE_PAUSE) {
                    mediaInterface.start();
                    onStatePlaying();
                } else if (state == JzvdStd.STATE_AUTO_COMPLETE) {
                    startVideo();
                }
            }

            @Override
            public void longClick() {
                if (videoFragmentHelper!=null)
                    videoFragmentHelper.onLongClick();
            }
            @Override
            public void doubleClick(int mDownX, int mDownY) {
                if (videoFragmentHelper!=null)
                    videoFragmentHelper.onDoubleClick(mDownX,mDownY);
            }
        }));
    }

    /**
     * Reached from a surface tap only while playing. It pauses the media interface and then moves
     * the view into the pause state.
     */
    protected void onClickPoster(){
        mediaInterface.pause();
        onStatePause();
    }


    /**
     * In both screen modes the start button is first set visible, and then updateStartImage hides
     * it because the state is playing. Other screen values leave the controls as they were.
     */
    @Override
    public void changeUiToPlayingShow() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * The sixth argument has no effect, because setAllControlsVisiblity keeps the bottom bar
     * visible regardless. Pause therefore differs from playing only in updateStartImage, which
     * shows the play icon in the pause state.
     */
    @Override
    public void changeUiToPauseShow() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE);
                updateStartImage();
        }
    }

    @Override
    public void changeUiToComplete() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * In full screen the start button stays visible after a reset, because updateStartImage has no
     * branch for the normal state. In the normal screen mode the button is hidden and the poster
     * is shown.
     */
    @Override
    public void changeUiToNormal() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;

        }
    }

    /**
     * Fixes the start button at 70 dp square on every call, and the cast requires its parent to be
     * a LinearLayout. Each of the four handled states sets the button's visibility and hides the
     * replay text. Any other state, such as normal or preparing, keeps whatever the caller set.
     */
    @Override
    public void updateStartImage() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) startButton.getLayoutParams();
        layoutParams.width = DensityUtils.dip2px(getContext(), 70);
        layoutParams.height = DensityUtils.dip2px(getContext(), 70);
        startButton.setLayoutParams(layoutParams);

        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(R.drawable.jz_click_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == STATE_PAUSE) {
            startButton.setImageResource(R.mipmap.icon_video_bo);
            startButton.setVisibility(VISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Left empty, so this view never schedules automatic hiding of its controls.
     */
    @Override
    public void startDismissControlViewTimer() {

    }

    /**
     * Calling startVideo right after the base completion handling makes the video loop. The helper
     * is told of the completion after the restart has begun.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        startVideo();
        if (videoFragmentHelper!=null)
        videoFragmentHelper.onComplete();
    }

    /**
     * Dismisses the timers and dialogs, then calls onStateAutoComplete, which restarts the video
     * and notifies the helper. After that it releases the media interface, clears keep-screen-on
     * and resets the saved progress for the URL to 0, so a later play starts from the beginning.
     */
    @Override
    public void onCompletion() {
        Runtime.getRuntime().gc();
        Log.i(TAG, "onAutoCompletion " + " [" + this.hashCode() + "] ");
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateAutoComplete();
        mediaInterface.release();
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//清除常亮
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        if (screen == 1) {
            if (CONTAINER_LIST.size() == 0) {
                clearFloatScreen();
            } else {
                gotoNormalCompletion();
            }
        }
    }

    /**
     * Reports -1 to the status listener each time playback enters the playing state, after the
     * base class has run its own handling.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (statusVideoListener!=null)
        statusVideoListener.videoStatusListener(-1);
    }

    public void setStatusVideoListener(StatusVideoListener statusVideoListener) {
        this.statusVideoListener = statusVideoListener;
    }

    public interface StatusVideoListener{
        void videoStatusListener(long status);
    }

    /**
     * Applies the requested visibilities with two fixed exceptions: the library's loading progress
     * bar stays gone and the bottom progress bar stays visible, so bottomPro is ignored. The
     * loadingPro value drives the custom loadingView instead.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(View.GONE);
        posterImageView.setVisibility(posterImg);
        loadingView.setVisibility(loadingPro);
        bottomProgressBar.setVisibility(View.VISIBLE);
        mRetryLayout.setVisibility(retryLayout);
    }

    public void setVideoFragmentHelper(VideoFragmentHelper videoFragmentHelper) {
        this.videoFragmentHelper = videoFragmentHelper;
    }

    /**
     * This class calls onDoubleClick with the touch coordinates, and also calls onLongClick and
     * onComplete.
     */
    public interface VideoFragmentHelper {
        void onDoubleClick(int mDownX, int mDownY);
        void onLongClick();
        void onClickPoster();
        void onComplete();
    }

    /**
     * The layout must define layout_bottom_progress, loading_view, start and surface_container,
     * because init casts each of these lookups to its concrete view type.
     */
    @Override
    public int getLayoutId() {
        return R.layout.home_jzvdstd;
    }
}
