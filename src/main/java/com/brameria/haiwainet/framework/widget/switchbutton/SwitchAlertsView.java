/*
 * A SwitchView whose taps go to a listener typed to this subclass; when none is set, the base
 * class's listener or direct toggling applies.
 */
package com.brameria.haiwainet.framework.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch of the alerts page, with its own listener type.
 */
public class SwitchAlertsView extends SwitchView {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchAlertsView view);

        void toggleToOff(SwitchAlertsView view);
    }

    private OnStateChangedListener alertsListener;

    public SwitchAlertsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads rather than replaces the base setter, since the two listener interfaces
     * differ; which one is set depends on the argument's type.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        alertsListener = listener;
    }

    @Override
    protected void requestToggle(boolean on) {
        if (alertsListener == null) {
            super.requestToggle(on);
        } else if (on) {
            alertsListener.toggleToOn(this);
        } else {
            alertsListener.toggleToOff(this);
        }
    }
}
