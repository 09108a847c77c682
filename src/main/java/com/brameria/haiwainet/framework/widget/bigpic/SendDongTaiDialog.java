/*
 * Builds three buttons in code with fixed resource ids, stacks them vertically and anchors the
 * window at the bottom of the screen. All three share one click path through button(). The caller
 * sets the labels with setButtonTextShow and registers a DialogClickListener that decides what
 * each id means.
 */
package com.brameria.haiwainet.framework.widget.bigpic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brameria.haiwainet.R;

/**
 * A bottom sheet with two choices and Cancel; the listener gets the id of the tapped button
 * (R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_cancel).
 */
public class SendDongTaiDialog extends Dialog {

    public interface DialogClickListener {
        void onClick(int id);
    }

    private final Button first, second, cancel;
    private DialogClickListener listener;

    public SendDongTaiDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        first = button(context, R.id.btn_take_photo);
        second = button(context, R.id.btn_pick_photo);
        cancel = button(context, R.id.btn_cancel);
        // Gives cancel a default label, which setButtonTextShow overwrites. The other two buttons
        // have no text until that call.
        cancel.setText(android.R.string.cancel);
        root.addView(first);
        root.addView(second);
        root.addView(cancel);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private Button button(Context context, int id) {
        Button b = new Button(context);
        b.setId(id);
        // With a listener set, a tap leaves the dialog open, so the listener must dismiss it, even
        // for the cancel id. Without a listener, any button just closes the dialog.
        b.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v.getId());
            } else {
                dismiss();
            }
        });
        return b;
    }

    public void setButtonTextShow(String firstText, String secondText, String cancelText) {
        first.setText(firstText);
        second.setText(secondText);
        cancel.setText(cancelText);
    }

    /**
     * Replaces any earlier listener; passing null brings back close-on-tap for every button.
     */
    public void setmDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
