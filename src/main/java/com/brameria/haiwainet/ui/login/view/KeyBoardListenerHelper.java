/*
 * Detects the soft keyboard showing and hiding for an Activity and reports it through
 * OnKeyBoardChangeListener. The constructor puts the window in adjust-resize mode and registers a
 * global layout listener on the content view. On each layout pass, the listener measures the gap
 * between the decor view's height and the bottom of the visible display frame. Callers set a
 * listener and call destroy to unregister it while the Activity is still reachable.
 */
package com.brameria.haiwainet.ui.login.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;

import java.lang.ref.WeakReference;

public class KeyBoardListenerHelper {

    private Activity activity;
    /**
     * isActivityValid and every window lookup go through this reference.
     */
    private WeakReference<Activity> weakActivity = null;
    private KeyBoardListenerHelper.OnKeyBoardChangeListener onKeyBoardChangeListener;

    public KeyBoardListenerHelper(Activity activity) {
        // With a null Activity nothing is registered and weakActivity stays null, so
        // isActivityValid returns false and destroy does nothing.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        weakActivity = new WeakReference<Activity>(activity);
        // Any exception from the window or view lookup is swallowed, which leaves the helper with
        // no registered listener.
        try {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            weakActivity.get().findViewById(android.R.id.content).getViewTreeObserver()
                    .addOnGlobalLayoutListener(onGlobalLayoutListener);
        } catch (Exception e) {
        }
    }

    public void destroy() {
        if (!isActivityValid()) {
            return;
        }
        try {
            // Must remove the same listener instance the constructor added, which is why that
            // listener is held in a final field.
            weakActivity.get().findViewById(android.R.id.content).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(onGlobalLayoutListener);
        } catch (Exception e) {
        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (isActivityValid()) {
                // With no listener set, layout passes are ignored; a listener set later starts
                // receiving calls from the next layout pass.
                if (onKeyBoardChangeListener == null) {
                    return;
                }
                try {
                    Rect rect = new Rect();
                    weakActivity.get().getWindow().getDecorView()
                            .getWindowVisibleDisplayFrame(rect);
                    LogUtils.d("rect.bottom=="+rect.bottom);
                    // For example, a decor height of 2000 with rect.bottom at 1200 gives 800. If
                    // the screen height is 2000, the integer threshold below is 500, so the
                    // keyboard counts as shown. With rect.bottom at 1900, the gap of 100 counts as
                    // hidden.
                    int keyBoardHeight = weakActivity.get().getWindow()
                            .getDecorView().getHeight() - rect.bottom;
                    LogUtils.d("keyBoardHeight=="+keyBoardHeight);

                    boolean isKeyboardActive = keyBoardHeight > ScreenUtil.getScreenHeight(activity) / 4;
                    // keyboard is active
                    if (isKeyboardActive) {
                        // This fires on every layout pass, not only when the state changes, so the
                        // listener can receive the same call repeatedly.
                        onKeyBoardChangeListener.OnKeyBoardShow();
                    } else {// keyboard is inactive
                        onKeyBoardChangeListener.OnKeyBoardHide();
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    public void setOnKeyBoardChangeListener(KeyBoardListenerHelper.OnKeyBoardChangeListener l) {
        onKeyBoardChangeListener = l;
    }

    public interface OnKeyBoardChangeListener {
        void OnKeyBoardShow();

        void OnKeyBoardHide();
    }

    /**
     * True only while weakActivity exists and still refers to an Activity.
     */
    public boolean isActivityValid() {
        if (weakActivity == null || weakActivity.get() == null) {
            return false;
        }
        return true;
    }

}
