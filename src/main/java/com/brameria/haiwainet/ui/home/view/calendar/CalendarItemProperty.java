package com.brameria.haiwainet.ui.home.view.calendar;

import java.util.Date;

/**
 * One day cell of CustomCalendarView.
 */
public class CalendarItemProperty {
    public Date date;
    /** Days outside the selectable range are shown but ignore taps. */
    public boolean isCanBeChoose;
    public boolean isChecked;
}
