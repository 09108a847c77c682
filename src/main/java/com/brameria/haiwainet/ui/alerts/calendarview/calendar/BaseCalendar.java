/*
 * Builds a page of day TextViews around selectDate and rebuilds it on every selection. Taps,
 * swipes, setStartEndDate and jumpDate all go through select(), which clamps the date to the start
 * and end dates, redraws, and then reports to the listener. Subclasses supply the page start and
 * length; WeekCalendar, for instance, uses Monday and 7. setStartEndDate should come first, since
 * it also makes the first selection.
 */
package com.brameria.haiwainet.ui.alerts.calendarview.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.ui.alerts.calendarview.enumeration.DateChangeBehavior;
import com.brameria.haiwainet.ui.alerts.calendarview.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * A strip of days (one page) around the selected date, limited to a start and end date. A tap
 * selects a day, a horizontal swipe moves one page back or forward; every change of the selected
 * date is reported to the listener. Subclasses say where a page starts and how many days it has.
 */
public abstract class BaseCalendar extends LinearLayout {
    private LocalDate startDate;
    private LocalDate endDate;
    private LocalDate selectDate;
    private OnCalendarChangedListener listener;
    private final GestureDetector gestureDetector;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignores a fling with no down event or one that is more vertical than horizontal,
                // so vertical scrolling by a parent still works.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A leftward fling (negative velocityX) moves forward. With 7-day pages, the
                // selected date moves 7 days later and the page follows it.
                int days = getPageDays() * (velocityX < 0 ? 1 : -1);
                select(selectDate == null ? null : selectDate.plusDays(days), DateChangeBehavior.PAGE);
                return true;
            }
        });
    }

    /** First day of the page that holds date. */
    protected abstract LocalDate getPageStart(LocalDate date);

    protected abstract int getPageDays();

    /** Dates as "yyyy-MM-dd". */
    public void setStartEndDate(String start, String end) {
        // Joda parses ISO text; a malformed string throws IllegalArgumentException before any
        // field changes.
        startDate = new LocalDate(start);
        endDate = new LocalDate(end);
        if (selectDate == null) {
            // The first call selects today, pulled into range if today falls outside it.
            select(new LocalDate(), DateChangeBehavior.INITIALIZE);
        } else {
            select(selectDate, DateChangeBehavior.API);
        }
    }

    /** Selects the day "yyyy-MM-dd" (kept within the start and end dates). */
    public void jumpDate(String date) {
        if (date != null && !date.isEmpty()) {
            select(new LocalDate(date), DateChangeBehavior.API);
        }
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps to the range: a date before startDate becomes startDate and one after endDate becomes
     * endDate. A swipe past either end therefore lands on that end.
     */
    private void select(LocalDate date, DateChangeBehavior behavior) {
        if (date == null) {
            return;
        }
        if (startDate != null && date.isBefore(startDate)) {
            date = startDate;
        }
        if (endDate != null && date.isAfter(endDate)) {
            date = endDate;
        }
        selectDate = date;
        // Redraws before notifying, so the listener already sees the new page.
        showPage();
        if (listener != null) {
            listener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }

    private void showPage() {
        // Each redraw drops every day view and creates getPageDays() new ones, all equal in width
        // through weight 1.
        removeAllViews();
        LocalDate day = getPageStart(selectDate);
        for (int i = 0; i < getPageDays(); i++, day = day.plusDays(1)) {
            final LocalDate thisDay = day;
            boolean inRange = (startDate == null || !day.isBefore(startDate)) && (endDate == null || !day.isAfter(endDate));
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(String.valueOf(day.getDayOfMonth()));
            tv.setSelected(day.equals(selectDate));
            tv.setTypeface(day.equals(selectDate) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv.setTextColor(day.equals(selectDate) ? Color.parseColor("#E03B3B") : inRange ? Color.parseColor("#19191B") : Color.parseColor("#C4C6CC"));
            // Out-of-range days are greyed and disabled, so tapping them doesn't run the click
            // listener.
            tv.setEnabled(inRange);
            tv.setOnClickListener(v -> select(thisDay, DateChangeBehavior.CLICK));
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watches touches that children would consume, so a swipe that starts on a day still
        // counts as a fling; returning super leaves taps to the days.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
