/*
 * Runs a countdown that rewrites a TextView on each tick with a skip label showing the whole
 * seconds left. When the time runs out it calls an optional callback. Like any CountDownTimer, it
 * begins only when the inherited start() is called.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

public class ADTimeCountUtil extends CountDownTimer {
    private TextView button;
    private Context context;
    MyCallBack callBack;

    public void setCallBack(MyCallBack callBack) {
        this.callBack = callBack;
    }

    public ADTimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView button, MyCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * Leaves callBack null, so onFinish does nothing unless setCallBack is called first.
     */
    public ADTimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(true);
        // Integer division truncates, so 4999 ms left shows 4s.
        button.setText(Html.fromHtml("跳过" + millisUntilFinished / 1000 + "s"));
    }

    @Override
    public void onFinish() {
        if (callBack != null) {
            callBack.cb();
        }
    }

    public interface MyCallBack {
        void cb();
    }
}
