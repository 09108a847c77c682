package com.brameria.haiwainet.ui.alerts.calendarview.enumeration;

/** Why the selected date changed: first setup, a swipe to another page, a tap on a day, or a call from code. */
public enum DateChangeBehavior {
    INITIALIZE, PAGE, CLICK, API
}
