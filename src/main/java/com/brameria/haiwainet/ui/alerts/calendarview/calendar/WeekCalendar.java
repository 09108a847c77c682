package com.brameria.haiwainet.ui.alerts.calendarview.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/** A calendar that shows one week (Monday to Sunday) at a time. */
public class WeekCalendar extends BaseCalendar {

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LocalDate getPageStart(LocalDate date) {
        return date.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    @Override
    protected int getPageDays() {
        return 7;
    }
}
