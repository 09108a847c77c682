package com.brameria.haiwainet.ui.haike.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Comment input that reports the back key, pressed while the soft keyboard is up, to its listener
 * before the keyboard takes it.
 */
public class MyEditText extends AppCompatEditText {
    private OnKeyBackListener onKeyBackListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBackListener(OnKeyBackListener onKeyBackListener) {
        this.onKeyBackListener = onKeyBackListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onKeyBackListener != null) {
            onKeyBackListener.onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyBackListener {
        void onBack();
    }
}
