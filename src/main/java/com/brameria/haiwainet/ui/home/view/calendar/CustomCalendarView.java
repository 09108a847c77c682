/*
 * Flattens a date-ordered list of CalendarItemProperty days into one cell list of month titles,
 * blank cells and days, which a 7-column grid shows. setData rebuilds that list and scrolls to the
 * checked day. The adapter draws each cell by its type and reports taps on selectable days to the
 * listener.
 */
package com.brameria.haiwainet.ui.home.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Scrolling month calendar: a header row per month ("yyyy年MM月"), then the days in a 7-column grid
 * starting on Sunday. Tapping a selectable day reports its date.
 */
public class CustomCalendarView extends RecyclerView {
    /**
     * Mixed cell list: a String is a month title, null is a blank before the first day of a month,
     * and a CalendarItemProperty is a day. Both the span lookup and the adapter branch on this
     * type.
     */
    private final List<Object> cells = new ArrayList<>();
    private OnDayClickListener onDayClickListener;

    public interface OnDayClickListener {
        void onClick(Date date);
    }

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Titles take the full row of 7 spans, so each month starts on a new row and its
                // blanks line days up under their weekday.
                return cells.get(position) instanceof String ? 7 : 1;
            }
        });
        setLayoutManager(manager);
        setAdapter(new DayAdapter());
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    /** Days must be in date order; a month header and leading blanks are inserted as needed. */
    public void setData(List<CalendarItemProperty> data) {
        // An empty list leaves only an empty grid.
        cells.clear();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String month = null;
        int checked = -1;
        for (CalendarItemProperty item : data) {
            calendar.setTime(item.date);
            String title = format.format(item.date);
            if (!title.equals(month)) {
                month = title;
                cells.add(title);
                // The number of blanks is the weekday of the month's first listed day minus
                // Sunday: a Wednesday (DAY_OF_WEEK 4) adds 3 blanks, and a Sunday adds none. The
                // blanks follow the first listed day, which need not be the 1st.
                for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) cells.add(null);
            }
            // Records the index the checked day will have once it is added; if several days are
            // checked, the last one wins.
            if (item.isChecked) checked = cells.size();
            cells.add(item);
        }
        getAdapter().notifyDataSetChanged();
        if (checked >= 0) scrollToPosition(checked);
    }

    private class DayAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            Object cell = cells.get(position);
            // Holders are reused across cell types, so the listener and background are reset
            // before every bind.
            tv.setOnClickListener(null);
            tv.setBackgroundColor(Color.TRANSPARENT);
            if (cell instanceof String) {
                tv.setText((String) cell);
                tv.setTextColor(Color.BLACK);
            } else if (cell == null) {
                tv.setText("");
            } else {
                CalendarItemProperty item = (CalendarItemProperty) cell;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(item.date);
                tv.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                // Checked days are white on red, other selectable days black, and the rest light
                // grey.
                tv.setTextColor(item.isChecked ? Color.WHITE : item.isCanBeChoose ? Color.BLACK : Color.LTGRAY);
                if (item.isChecked) tv.setBackgroundColor(Color.parseColor("#E02020"));
                if (item.isCanBeChoose) {
                    tv.setOnClickListener(v -> {
                        if (onDayClickListener != null) onDayClickListener.onClick(item.date);
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    }
}
