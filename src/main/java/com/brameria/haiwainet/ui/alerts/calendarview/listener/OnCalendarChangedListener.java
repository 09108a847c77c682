/*
 * Receives each change of a BaseCalendar's selected date, with the reason for it and that date's
 * year and month.
 */
package com.brameria.haiwainet.ui.alerts.calendarview.listener;

import com.brameria.haiwainet.ui.alerts.calendarview.calendar.BaseCalendar;
import com.brameria.haiwainet.ui.alerts.calendarview.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/** Told the newly selected date; month runs 1 to 12. */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
