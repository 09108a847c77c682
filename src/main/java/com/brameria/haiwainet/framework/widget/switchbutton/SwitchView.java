/*
 * Holds one on/off flag drawn as a pill-shaped track with a round thumb. A click asks for the
 * opposite state through requestToggle; the flag changes only through setOpened or toggleSwitch,
 * so a listener that does not call toggleSwitch leaves the switch as it was.
 */
package com.brameria.haiwainet.framework.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener (toggleToOn / toggleToOff), which decides and calls
 * toggleSwitch; without a listener the tap toggles directly.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // opened is read at click time, so each tap asks for the reverse of the current state.
        setOnClickListener(v -> requestToggle(!opened));
    }

    /** Asks for the new state; subclasses with their own listener type override this. */
    protected void requestToggle(boolean on) {
        if (listener == null) {
            toggleSwitch(on);
        } else if (on) {
            listener.toggleToOn(this);
        } else {
            listener.toggleToOff(this);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        // Redraws but calls no listener, so it suits setting the state from data.
        invalidate();
    }

    public void toggleSwitch(boolean on) {
        setOpened(on);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 by 40 view, r is 20: the track's ends are fully round, and the thumb of radius
        // 18 is centred at x 20 when off or 80 when on.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(opened ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(opened ? w - r : r, r, r - 2, paint);
    }
}
