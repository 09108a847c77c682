/*
 * Detects the soft keyboard opening and closing by watching layout passes of a root view. On each
 * global layout it subtracts the status bar, navigation bar and visible window height from the
 * root view's height. A gap over 500 pixels counts as an open keyboard. Only changes of state are
 * reported, to a single listener.
 */
package com.brameria.haiwainet.framework.widget.edit.bean;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和隐藏
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View activityRootView;
    private boolean isSoftKeyboardOpened;
    private SoftKeyboardStateListener listener;

    public SoftKeyBroadManager(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * The flag sets the starting state, so the first event reported is a change away from it.
     */
    public SoftKeyBroadManager(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        //获取 navigationBar 高度
        int resourceId = activityRootView.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = 0;
        // getIdentifier returns 0 when the resource is not found, so the bar height then stays 0.
        if (resourceId > 0) {
            //获取NavigationBar的高度
            navigationBarHeight = activityRootView.getResources().getDimensionPixelSize(resourceId);
        }

        //获取 statusBar 高度
        int statusBarHeight = 0;
        resourceId = activityRootView.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //获取状态栏高度
            statusBarHeight = activityRootView.getResources().getDimensionPixelSize(resourceId);
        }

        //获取当前界面可视部分
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Example: root 2400, status bar 80, navigation bar 130 and visible frame 1400 give 2400 -
        // 1610 = 790, which is over 500, so the keyboard counts as open. With a visible frame of
        // 2190 the gap is 0.
        int heightDiff = activityRootView.getRootView().getHeight() - (statusBarHeight + navigationBarHeight + r.height());
        // The state only changes while a listener is set, so the first layout after one is added
        // reports the state at that moment.
        if (null != listener) {

            //高度差超过500像素视为软键盘已弹出
            if (isSoftKeyboardOpened && heightDiff <= 500) {
                isSoftKeyboardOpened = false;
                listener.onHideKeyboard(heightDiff);
            } else if (!isSoftKeyboardOpened && heightDiff > 500) {
                isSoftKeyboardOpened = true;
                listener.onOpenKeyboard(heightDiff);
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
    }

    public interface SoftKeyboardStateListener {
        void onOpenKeyboard(int height);

        void onHideKeyboard(int height);
    }
}
