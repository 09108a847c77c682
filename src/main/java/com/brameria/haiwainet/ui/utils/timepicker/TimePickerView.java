/*
 * Shows a platform DatePicker inside an AlertDialog and hands the chosen day back as a Date. The
 * Builder collects the context, listener, optional start date, optional range and cancelability;
 * build() creates the view, which copies the builder's date into its own Calendar. show() picks
 * the opening date and applies the range. On OK it stores the choice at midnight, clears the empty
 * flag and calls the listener, so the next show() opens on that choice.
 */
package com.brameria.haiwainet.ui.utils.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown in a dialog, limited to the builder's range; "OK" reports the chosen date.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        /**
         * v is the DatePicker that was shown in the dialog.
         */
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    /**
     * Starts at the current time; the constructor moves it to the builder's date when one was
     * given.
     */
    private final Calendar selected = Calendar.getInstance();
    private boolean empty;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            // Only the millisecond value is copied, so later edits to the builder's Calendar do
            // not move selected. show() can still read builder.date directly.
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
    }

    /** Marks that no date is chosen yet: the picker then opens on the builder's date. */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setSelectDate(int year, int month, int day) {
        // month is zero-based as in Calendar, so 0 is January. Hour, minute and second keep their
        // previous values.
        selected.set(year, month, day);
    }

    public void show() {
        // builder.date is used only when empty is set and a date was given. Otherwise the last
        // selection opens, or the current time if nothing was chosen.
        Calendar start = empty && builder.date != null ? builder.date : selected;
        DatePicker picker = new DatePicker(builder.context);
        // A null bound leaves that side of the range open.
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setCancelable(builder.outSideCancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The reported Date is midnight of the chosen day in the default time zone.
                    // DatePicker months are zero-based like Calendar's, so they pass straight
                    // through.
                    selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0, 0);
                    // Clearing the flag makes the next show() open on this choice instead of the
                    // builder's date.
                    empty = false;
                    if (builder.listener != null) {
                        builder.listener.onTimeSelect(selected.getTime(), picker);
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Each Calendar is kept by reference, so the caller's own objects are the ones read later.
         */
        private Calendar date, startDate, endDate;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Only year, month and day columns are offered; other column choices are accepted as given. */
        public Builder setType(boolean[] type) {
            return this;
        }

        /** The platform date picker labels its own columns. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /**
         * This and the next two setters are accepted and ignored, returning the builder for
         * chaining.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Either bound may be null to leave that end of the range open.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The picker always shows as a dialog, so no parent view is needed. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
