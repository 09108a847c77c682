/*
 * A full-screen player whose render surface is laid out in one of two ways. Normally it fills the
 * container, leaving room for the status bar and a 55dp bottom strip. When is16V9 is set and the
 * player is not full screen, it becomes a screen-width 16:9 strip placed 172dp from the top.
 * addDisplay builds that layout, and scrollTop and scrollCenter animate the render view up and
 * back. Entering full screen moves the player container into the decor view, hides the system bars
 * and makes the render view fill it; leaving restores the bars and the small layout. is16V9 and
 * mIsFullScreen together choose the branch in each of these methods.
 */
package com.brameria.haiwainet.ui.home.manager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Describe:自定义视频播放器
 */

public class TikTokVideoView extends VideoView {

    //增加成员变量
    private Activity mActivity;
    /**
     * Read only when addDisplay, scrollTop, scrollCenter or setStopFullScreenView run, so a change
     * takes effect at their next call.
     */
    private boolean is16V9 = false;


    /**
     * Each constructor keeps the Activity for the screen-size, status-bar and dp measurements made
     * later.
     */
    public TikTokVideoView(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public TikTokVideoView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.mActivity = activity;
    }

    public TikTokVideoView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.mActivity = activity;
    }

    public void setIs16V9(boolean is16V9) {
        this.is16V9 = is16V9;
    }

    /**
     * Releases any previous render view before building a new one from the factory and attaching
     * it to the media player. Adding it at index 0 places it behind the container's other
     * children.
     */
    @Override
    protected void addDisplay() {
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
        }

        mRenderView = mRenderViewFactory.createRenderView(getContext());
        mRenderView.attachToPlayer(mMediaPlayer);
        if (isFullScreen() || !is16V9) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mPlayerContainer.addView(mRenderView.getView(), 0, params);
            // Keeps the video clear of the status bar at the top and of a 55dp strip at the
            // bottom.
            mPlayerContainer.setPadding(0, AppUtils.getStatusBarHeight(mActivity), 0, ScreenUtil.dip2px(mActivity, 55));
        } else {
            //根据宽高比计算出短视频的高度
            int videoHeight = 0;
            int width = AppUtils.getScreenWidth(mActivity);
            ViewGroup.LayoutParams params;
            if (width > 0) {
                // Integer division truncates; for example, a width of 1080 gives 1080*9/16 = 607.
                videoHeight = width * 9 / 16;
                params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
            } else {
                // If the screen width is not positive, the strip falls back to full height but
                // still gets the 172dp top margin.
                params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            int topMargin = ScreenUtil.dip2px(mActivity, 172);
            ((MarginLayoutParams) params).topMargin = topMargin;
            mPlayerContainer.addView(mRenderView.getView(), 0, params);
            // Padding is cleared so that the top margin alone decides where the strip sits.
            mPlayerContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Runs the upward animation, then only logs sizes; scale itself is only logged.
     */
    public void scrollTop(final Float scale) {
        scrollTop();
        Log.d("tag", "scale==" + scale);

        int width = ScreenUtil.getScreenWidth(mActivity);
        int height = ScreenUtil.getScreenHeight(mActivity);
        int videoHeight = width * 9 / 16;
        final int statusHeight = (int) PlayerUtils.getStatusBarHeight(mActivity);
        int navH = ScreenUtil.dip2px(mActivity, 20);
        int px = getVideoSize()[0];
        int py = getHeight();
        Log.d("xx", "px==" + getVideoSize()[0] + " py=" + getVideoSize()[1] + getWidth() + " " + getHeight());
    }

    /**
     * In the fill branch the render view is scaled and moved up. A 1080x2000 screen at density 3
     * gives f = (2000-607-165)/2 = 614. A 720x1280 video gives newwidth = 607*0.5625 = 341 and a
     * scale of about 0.316. If the video height is still 0, the ratio is Infinity or NaN, and the
     * int cast yields Integer.MAX_VALUE or 0.
     */
    private void scrollTop() {
        int width = ScreenUtil.getScreenWidth(mActivity);
        int height = ScreenUtil.getScreenHeightUse(mActivity);
        int videoHeight = width * 9 / 16;
        int bottomHeight = ScreenUtil.dip2px(mActivity, 55);
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        int newwidth = (int) (videoHeight * (getVideoSize()[0] / (float) getVideoSize()[1]));
        int[] location = new int[2];
        mRenderView.getView().getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        float f = (height - videoHeight - bottomHeight) / 2;
        Log.d("", "newwidth=scaleY= translationY" + f + " y" + y + " getVideoSize()[0]=" + getVideoSize()[0] + " getVideoSize()[1]=" + getVideoSize()[1]);
        // Always starts from 0, not from the view's current translation.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mRenderView.getView(), TRANSLATION_Y, 0, -f);
        Log.d("", "newwidth=" + (float) y + " PlayerUtils.getStatusBarHeight(mActivity)=" + PlayerUtils.getStatusBarHeight(mActivity));

        float scalex = (float) newwidth / width;
        float scaley = (float) newwidth / width;
        Log.d("", "newwidth=scaleX=" + scalex + " scaleY" + scaley + " y==" + y + " ");
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mRenderView.getView(), SCALE_X, scalex);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mRenderView.getView(), SCALE_Y, scaley);
        AnimatorSet animatorSet = new AnimatorSet();
        if (isFullScreen() || !is16V9) {
            animatorSet.playTogether(translationYAnim, scaleXAnim, scaleYAnim);
        } else {
            // The strip is laid out 172dp down. Moving it up by 172dp minus the status-bar height
            // leaves its top at status-bar height, and it is not scaled.
            float statusBarHeight = ScreenUtil.dip2px(mActivity, 172) - statusHeight;
            ObjectAnimator translationYAnim1 = ObjectAnimator.ofFloat(mRenderView.getView(), TRANSLATION_Y, 0, -statusBarHeight);
            animatorSet.playTogether(translationYAnim1);
        }
        // The upward move takes 200ms, while scrollCenter takes 500ms to come back.
        animatorSet.setDuration(200);
        animatorSet.start();
    }


    /**
     * Undoes scrollTop by animating translation back to 0 and, in the fill branch, scale back to
     * 1. Starting from the current translation keeps the motion continuous wherever scrollTop left
     * the view.
     */
    public void scrollCenter() {
        int width = ScreenUtil.getScreenWidth(mActivity);
        int height = ScreenUtil.getScreenHeight(mActivity);
        int videoHeight = width * 9 / 16;
        int bottomHeight = ScreenUtil.dip2px(mActivity, 55);
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        int newwidth = getVideoSize()[0];
        int newHeight = getVideoSize()[1];
        int[] location = new int[2];
        mRenderView.getView().getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        float currentTranslationY = mRenderView.getView().getTranslationY();
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mRenderView.getView(), TRANSLATION_Y, currentTranslationY, 0);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mRenderView.getView(), SCALE_X, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mRenderView.getView(), SCALE_Y, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        if (isFullScreen() || !is16V9) {
            animatorSet.playTogether(translationYAnim, scaleXAnim, scaleYAnim);
        } else {
            // Only translation is reset here, because scrollTop's 16:9 branch never scales.
            ObjectAnimator translationYAnim1 = ObjectAnimator.ofFloat(mRenderView.getView(), TRANSLATION_Y, currentTranslationY, 0);
            animatorSet.playTogether(translationYAnim1);
        }
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * 全屏播放窗体
     */
    private void setFullScreenView() {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mRenderView.getView().getLayoutParams();
        // Margins and container padding are cleared so the render view fills the decor view.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        mRenderView.getView().setLayoutParams(layoutParams);
        mPlayerContainer.setPadding(0, 0, 0, 0);

    }

    /**
     * 停止播放窗体
     */
    public void setStopFullScreenView() {
        // Rebuilds the small layout after full screen. mIsFullScreen is already false when this
        // runs, so only width and is16V9 choose the branch. Unlike addDisplay, the fill branch
        // uses margins on the render view, because setFullScreenView left the container padding at
        // 0. In the 16:9 branch, bottomMargin stays as setFullScreenView left it.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mRenderView.getView().getLayoutParams();

        int width = ScreenUtil.getScreenWidth(mActivity);
        int videoHeight = 0;
        if (width > 0 && is16V9) {
            videoHeight = width * 9 / 16;
            layoutParams.height = videoHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.topMargin = ScreenUtil.dip2px(mActivity, 172);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = AppUtils.getStatusBarHeight(mActivity);
            layoutParams.bottomMargin = ScreenUtil.dip2px(mActivity, 55);
        }
        mRenderView.getView().setLayoutParams(layoutParams);
    }

    @Override
    public void startFullScreen() {
        // Repeated calls are ignored, and a missing decor view leaves the state unchanged.
        if (mIsFullScreen) return;
        ViewGroup decorView = getDecorView();
        if (decorView == null) return;
        mIsFullScreen = true;
        //隐藏导航栏、状态栏
        hideSysBar(decorView);
        //从当前容器中移除播放器
        this.removeView(mPlayerContainer);
        // The layout is switched before re-adding, so the container appears at full size.
        setFullScreenView();
        //将容器添加到DecorView中
        decorView.addView(mPlayerContainer);
        setPlayerState(VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) return;
        ViewGroup decorView = getDecorView();
        if (decorView == null) return;
        // The flag is cleared before the container moves back, and only after the decor view is
        // confirmed.
        mIsFullScreen = false;
        //显示导航栏、状态栏
        showSysBar(decorView);
        //从DecorView中移除容器
        decorView.removeView(mPlayerContainer);
        //清空全屏的配置，重新回到小窗口播放
        setStopFullScreenView();
        //将容器添加回当前视图
        addView(mPlayerContainer);
        setPlayerState(VideoView.PLAYER_NORMAL);
    }

    /**
     * ORs into the existing visibility, so unrelated flags are kept. Immersive sticky is added
     * only on API 19 and up, and FLAG_FULLSCREEN on the window hides the status bar.
     */
    private void hideSysBar(ViewGroup decorView) {
        int uiOptions = decorView.getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Clears exactly the bits that hideSysBar set, leaving other visibility flags untouched.
     */
    private void showSysBar(ViewGroup decorView) {
        int uiOptions = decorView.getSystemUiVisibility();
        uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
