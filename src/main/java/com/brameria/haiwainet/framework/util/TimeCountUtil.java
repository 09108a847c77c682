/*
 * Runs the resend-verification-code countdown on a TextView. Once started with
 * CountDownTimer.start(), each tick disables the view and shows the seconds left. At the end the
 * label is restored, the view is enabled again and an optional callback is called.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountUtil extends CountDownTimer {
    private TextView button;
    MyCallBack callBack;

    private Context context;

    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView button, MyCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * Leaves callBack null, so onFinish only resets the view.
     */
    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division floors the remaining time, so 59999 ms shows 59.
        button.setText("重发验证码(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        button.setText("重发验证码");
        if (callBack != null) {
            callBack.cb();
        }
    }

    public interface MyCallBack {
        void cb();
    }
}
