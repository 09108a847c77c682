/*
 * Keeps one emoticon panel and the keyboard from showing together for one EditText. The setup
 * calls must come first: setEmotionView before build, which starts the panel hidden, and
 * bindToEditText before any tap on the emotion button, whose listener uses both the panel and the
 * edit text.
 */
package com.brameria.haiwainet.framework.widget.emotionkeyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches between the soft keyboard and the emoticon panel: the emotion button shows the panel
 * (hiding the keyboard) or, when it shows, hides it and brings the keyboard back.
 */
public class EmotionKeyboard {

    private final Context context;
    private View emotionView;
    private EditText editText;

    private EmotionKeyboard(Context context) {
        this.context = context;
    }

    public static EmotionKeyboard with(Context context) {
        return new EmotionKeyboard(context);
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        // Touching the text field hides the panel; returning false lets the EditText still handle
        // the touch, so it takes focus as usual.
        editText.setOnTouchListener((v, event) -> {
            if (emotionView != null && emotionView.isShown()) {
                emotionView.setVisibility(View.GONE);
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View button) {
        button.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (emotionView.isShown()) {
                emotionView.setVisibility(View.GONE);
                // The keyboard is shown for the focused view, so focus goes back to the edit text
                // first.
                editText.requestFocus();
                imm.showSoftInput(editText, 0);
            } else {
                // The keyboard is hidden before the panel appears so the two are not on screen at
                // once.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                emotionView.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        emotionView.setVisibility(View.GONE);
        return this;
    }
}
