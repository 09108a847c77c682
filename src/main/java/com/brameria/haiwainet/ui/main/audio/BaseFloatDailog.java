/*
 * Shows a floating audio control as its own window through WindowManager. It switches between a
 * narrow collapsed logo view and a wider expanded panel, and subclasses build both views through
 * the abstract factory methods. The constructor converts dp sizes, prepares one shared
 * WindowManager.LayoutParams, then inflates both views and gives each the same touch listener. On
 * touch up with little movement since touch down, openOrCloseMenu swaps which view is attached,
 * and isAddLogoView and isAddLeftView guard every add and remove. show() attaches the logo and
 * keeps its Lottie animation in step with the play service, while dismiss detaches the current
 * view and saves mHintLocation in the floatLogo preferences.
 */
package com.brameria.haiwainet.ui.main.audio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.zxing.UiUtil;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.util.ScreenUtil;

public abstract class BaseFloatDailog{

    /**
     * floatEventUp writes only this value into mHintLocation, so after any touch up the location
     * that dismiss saves is 0.
     */
    public static final int LEFT = 0;
    /**
     * Preference key under which dismiss stores mHintLocation and from which initFloatWindow reads
     * it back.
     */
    private static final String LOCATION_X = "hintLocation";
    private static final String LOCATION_Y = "locationY";
    /**
     * Static, so every instance shares the one view that show() looked up last, and the play
     * listener registered there acts on that view.
     */
    public static LottieAnimationView audio_lottie;
    /**
     * When true at the end of the collapse animation, the logo is not re-added and the flag is
     * cleared; openOrCloseMenu and dismiss(boolean) set it.
     */
    public boolean isDismiss;

    /**
     * One LayoutParams object is passed to addView for both the logo and the panel; its width is
     * switched between closeWidth and openWidth before each add.
     */
    private WindowManager.LayoutParams wmParams;
    private WindowManager wManager;
    private View logoView;
    private View leftView;

    /**
     * 悬浮窗默认的X位置
     */
    private int mDefaultLocation;
    private float mXInView; //按下时在View内的位置
    private float mYinview; //按下时在View内的位置

    private float mXInScreen; //最终滑动的位置点
    private float mYInScreen; //最终滑动的位置点
    private float mXDownInScreen;  //开始点击的位置
    private float mYDownInScreen;

    /**
     * Each is true while its view is attached to wManager; every addView and removeViewImmediate
     * below checks and flips the matching flag first.
     */
    private boolean isAddLogoView, isAddLeftView;
    private boolean isRemoveView;

    private int mScreenWidth;  //屏幕宽度
    private int mScreenHeight;

    /**
     * Window width in pixels for the collapsed logo, 36dp as set in the constructor.
     */
    private int closeWidth;
    /**
     * Starts at 0 and nothing in this class assigns it; openOrCloseMenu uses it as the window
     * width of the expanded panel.
     */
    public int openWidth;
    private int openViewWidth;
    private int mHintLocation;

    /**
     * Pixels kept clear at the bottom when updateViewPosition clamps y; stays 0 unless
     * setOffsetToBottom is called.
     */
    private int mOffsetToBottom = 0;
    /**
     * Smallest y used when clamping; the constructor sets it to the status bar height as its final
     * step.
     */
    private int mOffsetToTop;
    /**
     * Created with new Handler() in the constructor, so it posts to the looper of the thread that
     * built this object; dismiss(boolean) uses it to run runnableUi.
     */
    private Handler handler = null;

    private volatile int i = 0;

    /**
     * Window y used by show(); while it is 0 or negative, show() derives it once and keeps it for
     * later calls.
     */
    public int showLocationY;


    public Context mActivity;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Interpolator mLinearInterpolator = new LinearInterpolator();
    private int mResetLocationValue;

    /**
     * While true, openOrCloseMenu returns at once; floatEventDown, floatEventUp on a drag and both
     * dismiss methods clear it, and updateViewPosition sets it.
     */
    private boolean isDraging = false;
    /**
     * Static, so it holds the state set by whichever instance last opened, closed or moved its
     * panel.
     */
    public static boolean isOpenLeft;
    /**
     * Start offset in pixels (10dp) of the translationX animation played when the panel collapses.
     */
    public int translationX;
    /**
     * 66dp subtracted from the music control y when show() picks its first position.
     */
    private int navigationDistance;
    /**
     * End value of the scaleX animation on collapse; at the default 0 the menu shrinks to nothing
     * toward its left edge.
     */
    public float ofFloatValue;
    private boolean isAddView = false;
    private boolean isApplictionDialog = false;

    private Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            isDraging = true;
        }
    };


    public boolean isApplictionDialog() {
        return isApplictionDialog;
    }

    public Context getContext() {
        return mActivity;
    }

    public void setOffsetToTop(int mOffsetToTop) {
        this.mOffsetToTop = mOffsetToTop;
    }

    /**
     * 设置底部安全距离
     */
    public void setOffsetToBottom(int mOffsetToBottom) {
        this.mOffsetToBottom = mOffsetToBottom;
    }

    /**
     * initFloatWindow runs before initFloatView, so the window params exist when the subclass
     * factories run. Because those factories are called from this constructor, subclass instance
     * fields are not yet initialized inside getLogoView and getLeftView.
     */
    protected BaseFloatDailog(Context context, int defaultY) {
        mActivity = context;
        closeWidth = UiUtils.dpToPx(context,36);
        mDefaultLocation = UiUtils.dpToPx(context,10);
        translationX =UiUtils. dpToPx(context,10);
        navigationDistance =UiUtils. dpToPx(context,66);
        openViewWidth =UiUtils. dpToPx(context,293);
        mHintLocation = mDefaultLocation;
        handler = new Handler();
        initFloatWindow(defaultY);
        initFloatView();
        mOffsetToTop = ScreenUtil.getStatusBarHeight(mActivity);
    }

    /**
     * The location replaces mDefaultLocation and mHintLocation only after this(...) has finished,
     * so the initial wmParams.x still uses 10dp and the stored hint read there is overwritten; the
     * new value first applies when openOrCloseMenu expands the panel.
     */
    protected BaseFloatDailog(Context context, int location, int defaultY) {
        this(context, defaultY);
        this.mDefaultLocation = location;
        this.mHintLocation = location;
    }

    /**
     * 获取左侧View
     */
    protected abstract View getLeftView(LayoutInflater mInflater, View.OnTouchListener touchListener);

    /**
     * 获取右侧View
     */
    protected abstract View getRightView(LayoutInflater mInflater, View.OnTouchListener touchListener);

    /**
     * 获取LogoView
     */
    protected abstract View getLogoView(LayoutInflater mInflater);

    /**
     * 重置LogoView的大小
     */
    protected abstract void resetLogoViewSize(int mSetting, View view);

    /**
     * 偏移的回调
     */
    protected abstract void dragingLogoViewOffset(View view, boolean isDraging, boolean isReset, float offset);

    /**
     * 贴边后吸收的动画
     */
    protected abstract void shrinkLeftLogoView(View view);

    /**
     * 贴边后吸收的动画
     */
    protected abstract void shrinkRightLogoView(View view);

    /**
     * 重新播放的回调
     */
    protected abstract void onPlayPause();

    /**
     * destory回调
     */
    protected abstract void onDestoryed();

    /**
     * 左侧View打开的回调
     */
    protected abstract void leftViewOpened(View view);

    /**
     * 右侧View打开的回调
     */
    protected abstract void rightViewOpened(View view);

    /**
     * 左侧或右侧View关闭的回调
     */
    protected abstract void leftOrRightViewClosed(View view);

    /**
     * 初始化leftView
     */
    private void initFloatView() {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);

        logoView = getLogoView(mInflater);
        // The left panel gets the same listener that getLeftView received, so touches on either
        // view feed one gesture state.
        leftView = getLeftView(mInflater, touchListener);

        if (logoView == null) {
            throw new IllegalArgumentException("Must impl GetViewCallback or impl " + getClass().getSimpleName() + "and make getLogoView() not return null !");
        }

        logoView.setOnTouchListener(touchListener);
        leftView.setOnTouchListener(touchListener);
    }

    /**
     * 初始化添加的windowmanager
     */
    private void initFloatWindow(int defaultY) {
        // 获取LayoutParams对象
        wmParams = new WindowManager.LayoutParams();
        // An Activity context gives an in-app TYPE_APPLICATION window through that activity's
        // window manager; any other context uses the system window service and an overlay type.
        if (mActivity instanceof Activity ) {
            wManager = ((Activity) mActivity).getWindowManager();
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            isApplictionDialog = true;
        } else {
            wManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            // TYPE_APPLICATION_OVERLAY is used from SDK 26, TYPE_TOAST for SDK 19 to 23 and
            // TYPE_PHONE otherwise. isApplictionDialog records which kind was chosen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            isApplictionDialog = false;
        }
        // Width comes from the default display and height from UiUtil; both serve as bounds when
        // the window position is clamped.
        mScreenWidth = wManager.getDefaultDisplay().getWidth();
        mScreenHeight = UiUtil.getScreenHeight(mActivity);
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // FLAG_LAYOUT_IN_SCREEN lets x and y be measured from the whole screen rather than inside
        // system decorations.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN ;  // 不设置焦点
        // The saved hint only restores mHintLocation; the starting x below still comes from
        // mDefaultLocation.
        mHintLocation = getSetting(LOCATION_X, mDefaultLocation);
        // y is defaultY pixels above the position from getShowMusicControlY, e.g. 1800 and 200
        // give 1600.
        int hintLocationY = UiUtils.getShowMusicControlY() - defaultY;
        // 设置悬浮窗口位置和宽高
        wmParams.x =mDefaultLocation;
        wmParams.y = hintLocationY;
        wmParams.alpha = 1f;
        wmParams.width = closeWidth;

        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only DOWN and UP or CANCEL act; every other action, MOVE included, is consumed
            // without effect since onTouch always returns true.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    floatEventDown(event);
                    break;
                case MotionEvent.ACTION_UP: // 当手指离开的时候
                // CANCEL is handled like UP, so a cancelled gesture with little movement also
                // toggles the panel.
                case MotionEvent.ACTION_CANCEL:
                    floatEventUp();

                    break;
            }
            return true;
        }
    };

    /**
     * Clears isDraging so a new gesture may toggle the panel, lets the subclass resize the logo
     * for mHintLocation, and records the touch point within the view and on screen as the
     * reference for floatEventUp.
     */
    private void floatEventDown(MotionEvent event) {
        isDraging = false;
        resetLogoViewSize(mHintLocation, logoView);
        mXInView = event.getX();
        mYinview = event.getY();
        mXDownInScreen = event.getRawX();
        mYDownInScreen = event.getRawY();
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
    }

    /**
     * 展开界面时禁止拖动
     * */
    ValueAnimator valueAnimator = null;
    /**
     * True while the expanded panel is the attached view; it picks the branch in openOrCloseMenu,
     * updateViewPosition and both dismiss methods.
     */
    public boolean isExpaned = false;

    private void floatEventMove(MotionEvent event) {
        if (!isExpaned) {
            mXInScreen = event.getRawX();
            mYInScreen = event.getRawY();
            if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 4 ||Math.abs(mYInScreen - mYDownInScreen) > logoView.getWidth() / 4) {

                wmParams.x = (int) (mXInScreen - mXInView);
                wmParams.y = (int) (mYInScreen - mYinview) - logoView.getHeight() / 2;
                updateViewPosition();
                double dragX = mScreenWidth / 2;
                float offset = (float) ((dragX - Math.abs(wmParams.x - dragX)) / dragX);
                dragingLogoViewOffset(logoView, isDraging, false, offset);
            } else {
                isDraging = false;
                dragingLogoViewOffset(logoView, false, true, 0);
            }
        }
    }

    private void floatEventUp() {
        mHintLocation = LEFT;
        // Thresholds use integer division of the logo size: with a 100x80 logo, more than 20px
        // across or 16px down counts as a drag and only clears isDraging; anything smaller is a
        // tap.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 5 || Math.abs(mYInScreen - mYDownInScreen) > logoView.getHeight() / 5) {
            isDraging = false;
        } else {
            openOrCloseMenu(false);
        }
    }

    /**
     * 检查位置
     */
    private void checkPosition() {
        if (wmParams.x > 0 && wmParams.x < mScreenWidth) {
            wmParams.x -= mResetLocationValue;
            updateViewPosition();
            double dragX = mScreenWidth / 2;
            float offset = (float) (Math.abs(wmParams.x - dragX));
            dragingLogoViewOffset(logoView, false, true, 0);
        } else {
            if (Math.abs(wmParams.x) < 0) {
                wmParams.x = 0;
            } else if (Math.abs(wmParams.x) > mScreenWidth) {
                wmParams.x = mScreenWidth;
            }
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            updateViewPosition();
            isDraging = false;
        }
    }

    public void show() {
        try {
            // Only the first call, or one after showLocationY was reset to 0 or less, computes y;
            // later calls leave wmParams.y as it is.
            if (showLocationY <= 0){
                showLocationY = UiUtils.getShowMusicControlY() - navigationDistance;
                wmParams.y = showLocationY;
            }
            // The null check comes after y is set, so y is updated even when nothing is shown.
            if (wManager == null || wmParams == null || logoView == null) {
                return;
            }
            audio_lottie = logoView.findViewById(R.id.audio_lottie);
            // x 0 pins the logo to the left screen edge whatever position was used before.
            wmParams.x = 0;
            // The animation loops only while the play service reports playing; otherwise it is
            // stopped.
            if (getPlayService().isPlaying()) {
                audio_lottie.loop(true);
                audio_lottie.playAnimation();
            } else {
                audio_lottie.cancelAnimation();
                audio_lottie.pauseAnimation();
            }
            wmParams.width = closeWidth;
            logoView.setVisibility(View.VISIBLE);
            if (!isAddLogoView) {
                // The panel is detached before the logo is added so only one of the two views is
                // attached at a time.
                if (isAddLeftView) {
                    isAddLeftView = false;
                    wManager.removeViewImmediate(leftView);
                }
                isAddLogoView = true;
                wManager.addView(logoView, wmParams);
            }
            getPlayService().setPlayListener(new PlayService.PlayListener() {
                @Override
                public void playState(boolean isPlay) {
                    // The listener stops the animation on every state change, whatever isPlay is.
                    if (audio_lottie != null) {
                        audio_lottie.cancelAnimation();
                        audio_lottie.pauseAnimation();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both views without detaching them from the window manager.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            logoView.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
        }
    };

    /**
     * isCloseDistroy true means a collapse ends without re-adding the logo.
     */
    public void openOrCloseMenu(boolean isCloseDistroy) {
        isDismiss = isCloseDistroy;
        if (isDraging) {
            return;
        }
        if (!isExpaned) {
            try {
                logoView.setVisibility(View.GONE);
                // The width is switched to the panel width before addView so the panel is attached
                // at that size.
                wmParams.width = openWidth ;
                if (!isAddLeftView) {
                    isAddLeftView = true;
                    wManager.addView(leftView, wmParams);
                }if (isAddLogoView) {
                    isAddLogoView = false;
                    wManager.removeViewImmediate(logoView);
                }

                // x is written after the panel has been added.
                wmParams.x = mDefaultLocation;
                leftView.setVisibility(View.VISIBLE);
                leftViewOpened(leftView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These flags are set even when an exception was caught above.
            isExpaned = true;
            isOpenLeft = true;
        } else {
            try {
                leftOrRightViewClosed(logoView);
                LinearLayout mMenu;
                final LinearLayout lin_inter;
                mMenu = leftView.findViewById(R.id.ll_audio);
                lin_inter =  leftView.findViewById(R.id.lin_inter);
                // The state flags are cleared at the start of the collapse, before the animation
                // has finished and before the panel is detached.
                isRemoveView = false;
                isOpenLeft = false;
                isExpaned = false;
                AnimatorSet as = new AnimatorSet();
                // Pivot 0 makes the scale shrink the menu toward its left edge over 300ms.
                mMenu.setPivotX(0);
                as.playTogether(ObjectAnimator.ofFloat(mMenu, "scaleX", 1, ofFloatValue).setDuration(300));
                as.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        lin_inter.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lin_inter.setVisibility(View.GONE);
                        leftView.setVisibility(View.GONE);
                        // With isDismiss false the logo returns at collapsed width in place of the
                        // panel; with it true nothing is re-added and the flag is reset for the
                        // next call.
                        if (!isDismiss) {
                            logoView.setVisibility(View.VISIBLE);
                            if (isAddLeftView) {
                                isAddLeftView = false;
                                wManager.removeViewImmediate(leftView);
                            }

                            wmParams.width = closeWidth;
                            if (!isAddLogoView) {
                                isAddLogoView = true;
                                wManager.addView(logoView, wmParams);
                            }
                        } else {
                            isDismiss = false;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // Runs alongside the scale, sliding the menu from translationX to 0 over 250ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mMenu, "translationX",
                        translationX, 0);
                animator.setDuration(250);
                animator.start();
                as.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 非全屏时刷新位置的方法
     */
    private void updateViewPosition() {
        // Set before clamping, so after any position update a tap cannot toggle the panel until
        // the next touch down.
        isDraging = true;
        try {
            if (!isExpaned) {
                // The height of the attached view sets the clamp: with screen height 2000, logo
                // height 100 and no bottom offset, y 1950 becomes 1900, and y 40 becomes
                // mOffsetToTop.
                if (wmParams.y - logoView.getHeight() / 2 <= 0) {
                    wmParams.y = mOffsetToTop;
                    isDraging = true;
                } else if (wmParams.y + logoView.getHeight() >= mScreenHeight) {
                    wmParams.y = mScreenHeight - logoView.getHeight()-mOffsetToBottom;
                    isDraging = true;
                }
                isOpenLeft = false;
            } else {

                // Same clamp as above, using the panel's height instead of the logo's.
                if (wmParams.y - leftView.getHeight() / 2 <= 0) {
                    wmParams.y = mOffsetToTop;
                    isDraging = true;
                } else if (wmParams.y + leftView.getHeight() >= mScreenHeight) {
                    wmParams.y = mScreenHeight - leftView.getHeight()-mOffsetToBottom;
                    isDraging = true;
                }
                isOpenLeft = true;
                leftView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismiss() {
        // The location is saved before the views are detached, so it is stored even if removal
        // fails.
        saveSetting(LOCATION_X, mHintLocation);
        try {
            // Only the view matching isExpaned is hidden and detached.
            if (isExpaned) {
                leftView.setVisibility(View.GONE);
                if (isAddLeftView) {
                    isAddLeftView = false;
                    wManager.removeViewImmediate(leftView);
                }
            } else {
                logoView.setVisibility(View.GONE);
                if (isAddLogoView) {
                    isAddLogoView = false;
                    wManager.removeViewImmediate(logoView);
                }
            }
            // All state flags are reset, so a later show() starts from the collapsed state.
            isApplictionDialog = false;
            isExpaned = false;
            isDraging = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss(boolean isDismiss) {
        this.isDismiss = isDismiss;
        saveSetting(LOCATION_X, mHintLocation);
        try {
            // The thread only posts runnableUi, so the hiding of both views still runs on the
            // handler's looper, after the detach code below.
            Thread mThread = new Thread() {

                @Override
                public void run() {
                    handler.post(runnableUi);
                }
            };
            mThread.start();
            if (isExpaned) {
                leftView.setVisibility(View.GONE);
                if (isAddLeftView) {
                    isAddLeftView = false;
                    wManager.removeViewImmediate(leftView);
                }
            } else {
                logoView.setVisibility(View.GONE);
                if (isAddLogoView) {
                    isAddLogoView = false;
                    wManager.removeViewImmediate(logoView);
                }
            }
            isApplictionDialog = false;
            isExpaned = false;
            isDraging = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有底保护栏（navigationbar<虚拟键>）
     */
    public static boolean isHaveSoftKey(Activity activity) {
        // Compares the display's real size with the size reported to the app; any shortfall in
        // either direction counts as present.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);

        int realHeight = outMetrics.heightPixels;// 屏幕真实高度
        int realWidth = outMetrics.widthPixels;// 屏幕真实宽度

        display.getMetrics(outMetrics);

        int noHasBottomHeight = outMetrics.heightPixels;
        int noHasBottomWidth = outMetrics.widthPixels;

        // For example, a real height of 2340 against 2210 gives true, and equal sizes in both
        // directions give false.
        return (realWidth - noHasBottomWidth) > 0 || (realHeight - noHasBottomHeight) > 0;
    }

    /**
     * Returns the real height minus the app-visible height, e.g. 2340 and 2210 give 130, or 0 when
     * they match.
     */
    public static int getBottomSoftKeysHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);

        int realHeight = outMetrics.heightPixels;// 屏幕真实高度

        display.getMetrics(outMetrics);

        return realHeight - outMetrics.heightPixels;
    }

    /**
     * 读取数据
     */
    private int getSetting(String key, int setting) {
        try {
            // Any failure falls back to the caller's default value.
            SharedPreferences pref = mActivity.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            return pref.getInt(key, setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setting;
    }

    /**
     * 存储数据
     */
    public void saveSetting(String key, int value) {
        try {
            SharedPreferences.Editor pref = mActivity.getSharedPreferences("floatLogo", Context.MODE_PRIVATE).edit();
            pref.putInt(key, value);
            // apply() stores the value in memory at once and writes it to disk in the background;
            // any exception is printed and the value is dropped.
            pref.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int cast drops the fraction, e.g. 10dp at density 2.75 is 27.5 and becomes 27.
     */
    public static int dp2Px(float dpValue, Context mActivity) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mActivity.getResources().getDisplayMetrics());
    }

    public PlayService getPlayService() {
        // Returns the play service held by SoftApplication; show() uses it for the play state and
        // to register its listener.
        return SoftApplication.getPlayService();
    }
}
