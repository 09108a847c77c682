package com.brameria.haiwainet.framework.widget.emotionkeyboard.viewpager;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.InputStream;

/**
 * Puts a tapped emoticon (an image from assets/ems) into the attached EditText as "[name]" shown
 * as the image; the delete key removes the character before the cursor.
 */
public class GlobalOnItemClickManager {

    private static final GlobalOnItemClickManager INSTANCE = new GlobalOnItemClickManager();
    private EditText editText;

    public static GlobalOnItemClickManager getInstance() {
        return INSTANCE;
    }

    public void attachToEditText(EditText editText) {
        this.editText = editText;
    }

    /** file: the emoticon's file in assets/ems, or null for the delete key. */
    void onClick(String file) {
        if (editText == null) {
            return;
        }
        if (file == null) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return;
        }
        String name = "[" + file.replaceAll("\\.\\w+$", "") + "]";
        SpannableString text = new SpannableString(name);
        try (InputStream in = editText.getContext().getAssets().open("ems/" + file)) {
            BitmapDrawable d = new BitmapDrawable(editText.getResources(), BitmapFactory.decodeStream(in));
            int size = (int) (editText.getTextSize() * 1.2f);
            d.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(d), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        }
        Editable editable = editText.getText();
        editable.insert(Math.max(editText.getSelectionStart(), 0), text);
    }
}
