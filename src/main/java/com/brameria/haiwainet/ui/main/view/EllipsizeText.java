package com.brameria.haiwainet.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that cuts long text with an ellipsis at the end unless told otherwise. */
public class EllipsizeText extends AppCompatTextView {

    public EllipsizeText(Context context) {
        this(context, null);
    }

    public EllipsizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getEllipsize() == null) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
