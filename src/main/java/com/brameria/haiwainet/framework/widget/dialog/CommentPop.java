/*
 * A PopupWindow built in code, holding an input field and a send button. show anchors it at the
 * bottom of the parent's window and focuses the input. Sending trims the text, hands non-blank
 * text to the listener, clears the box and closes the popup.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A comment box at the bottom of the screen; sending passes the text to the listener.
 */
public class CommentPop extends PopupWindow {

    public interface MyOnClickListener {
        void onClick(String text);
    }

    private final EditText input;

    public CommentPop(Context context, MyOnClickListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(0xFFFFFFFF);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Empty or whitespace-only input does nothing: the popup stays open and the listener
            // is not called.
            if (!TextUtils.isEmpty(text)) {
                listener.onClick(text);
                input.setText("");
                dismiss();
            }
        });
        // Width 0 with weight 1 lets the input take all the width left over after the button.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(send);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText receive keyboard input inside the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // Adjust-resize lets the popup's window resize when the soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        input.requestFocus();
    }
}
