/*
 * The clear icon lives in the right-hand compound drawable slot. setClearIconVisible puts
 * mClearDrawable into that slot, or empties it, and keeps the other three slots as they are.
 * Visibility is recomputed when focus changes and, while focused, on every text change. The touch
 * handler empties the text only when the right slot is filled and the release lands inside the
 * icon's strip.
 */
package com.brameria.haiwainet.ui.login.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its right end: the icon shows while the field has focus and text,
 * and a tap on it empties the field. The icon is the layout's drawableRight, else a system one.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    /**
     * This reference is kept even while the icon is hidden, because hiding empties the drawable
     * slot.
     */
    private Drawable mClearDrawable;
    /**
     * Focus state is cached from onFocusChanged so onTextChanged can check it.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText look when the view is built from a
        // layout.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right-hand one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square 1.2 times the text size. For example, 40 px text gives a 48 px
        // icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden, even if the layout set one, until the field has both focus and
        // text.
        setClearIconVisible(false);
        // The view listens to its own text changes.
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger release counts, and only while the icon is actually shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            // The tap must fall between the start of the right padding area and the inner right
            // padding. For example, with width 500, total right padding 70 and padding 10, x must
            // be above 430 and below 490.
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                // Clearing the text fires onTextChanged, which hides the icon again.
                setText("");
            }
        }
        // The event still goes to the superclass, so focus and cursor handling work as normal.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        // Losing focus always hides the icon, and gaining focus shows it only if there is text.
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text changes affect the icon only while the field has focus.
        if (hasFocus) setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
