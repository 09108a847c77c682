/*
 * Presents a scrolling calendar for picking a day and returns the choice to the caller as a
 * yyyy-MM-dd string in the selectDate extra with RESULT_OK. onCreate grays the whole window when
 * the theme style asks for it, sizes a status-bar spacer and reads the currDate extra. initView
 * then parses that date, using today when it is absent, and builds the day list with initData.
 * initData walks one Calendar forward through addDateList, which appends one CalendarItemProperty
 * per call and advances the calendar one day, so the order of calls fixes the order of the list.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.view.calendar.CalendarItemProperty;
import com.brameria.haiwainet.ui.home.view.calendar.CustomCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScrollerCalendarActivity extends Activity {
    private List<CalendarItemProperty> mCalendarData;
    /**
     * Both spans are recomputed in initData; these starting values are overwritten before use.
     */
    private int MAX_SPAN_TOP = 360;
    private int MAX_SPAN_BOTTOM = 20;
    /**
     * The same pattern formats the returned date and today's default, and initView's split on '-'
     * depends on it.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private View viewTop;
    private String currDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setViewGray();
        initTop();
        initView();
    }

    private void initTop() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        viewTop = findViewById(R.id.view_top);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spacer takes the status bar's height because the bar is transparent and content
            // is not fitted below it.
            RelativeLayout.LayoutParams layoutParams = new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(this));
            viewTop.setLayoutParams(layoutParams);
        }
        currDate = getIntent().getStringExtra("currDate");
    }

    private void setViewGray() {
        if (SoftApplication.THEME_STYLE == 2) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Zero saturation renders every pixel in gray; applying the filter through a hardware
            // layer on the decor view covers the whole window.
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    private void initView() {
        ImageView imgBack = findViewById(R.id.iv_close);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CustomCalendarView calendar = findViewById(R.id.calendar_view);
        calendar.setOnDayClickListener(new CustomCalendarView.OnDayClickListener() {
            @Override
            public void onClick(Date date) {
                Intent intent = new Intent();
                intent.putExtra("selectDate", sdf.format(date));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        int currYear = 2021;
        int currMonth = 6;
        int currDay = 5;
        // A missing currDate extra falls back to today.
        if (!StringUtil.isNotNull(currDate)) {
            currDate = sdf.format(new Date());
        }
        String[] split = currDate.split("-");
        // The fallback year, month and day above are kept only when the string does not split into
        // three parts; the month is 1-based here, matching the comparison in addDateList.
        if (split.length == 3) {
            currYear = Integer.parseInt(split[0]);
            currMonth = Integer.parseInt(split[1]);
            currDay = Integer.parseInt(split[2]);
        }
        initData(currYear, currMonth, currDay);
        calendar.setData(mCalendarData);
    }


    private void initData(int currYear, int currMonth, int currDay) {
        mCalendarData = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date());

        long time = calendar.getTimeInMillis();  // 当前时间
        // Steps back one year and then to the first day of that month: on the 15th, the loop moves
        // back 14 days.
        calendar.add(Calendar.YEAR, -1);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < date - 1; i++) {
            calendar.add(Calendar.DATE, -1);
        }
        long time2 = calendar.getTimeInMillis();
        // Whole days between that first day and now, truncated by the integer division; after the
        // loop below has run, the calendar is back on today.
        MAX_SPAN_TOP = (int) ((time - time2) / (1000 * 3600 * 24));
        // 向前添加上一年
        for (int i = 0; i < MAX_SPAN_TOP; i++) {
            // Only these past days are choosable; today and later days are added with isCanChoose
            // false.
            addDateList(calendar, currYear, currMonth, currDay, true);
        }

        // 向后添加当月剩余日期及之后的月份
        int date2 = calendar.getActualMaximum(Calendar.DATE) - calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i <= date2; i++) {
            addDateList(calendar, currYear, currMonth, currDay, false);
        }

        int month = calendar.get(Calendar.MONTH) + 1;
        // The month is 1-based: if the calendar is now in April (4), 12 - 4 + 1 + 2 = 11 passes of
        // the outer loop.
        MAX_SPAN_BOTTOM = 12 - month + 1 + 2;

        for (int i = 0; i < MAX_SPAN_BOTTOM; i++) {
            for (int j = 0; j < calendar.getActualMaximum(Calendar.DATE); j++) {
                if (calendar.get(Calendar.MONTH) != 2) {
                    addDateList(calendar, currYear, currMonth, currDay, false);
                }
            }
        }
    }

    private void addDateList(Calendar calendar, int currYear, int currMonth, int currDay, boolean isCanChoose) {
        CalendarItemProperty property = new CalendarItemProperty();
        property.date = calendar.getTime();
        property.isCanBeChoose = isCanChoose;
        // Only the day equal to the parsed currDate is checked; Calendar.MONTH is 0-based, hence
        // the +1.
        if (calendar.get(Calendar.YEAR) == currYear && (calendar.get(Calendar.MONTH) + 1) == currMonth && calendar.get(Calendar.DAY_OF_MONTH) == currDay) {
            property.isChecked = true;
        } else {
            property.isChecked = false;
        }
        mCalendarData.add(property);
        // Advancing here is what moves every loop in initData forward; a skipped call leaves the
        // calendar on the same day.
        calendar.add(Calendar.DATE, 1);
    }

    @Override
    public void finish() {
        super.finish();
        // The close button and a day selection both go through this override, so each plays the
        // top_end exit animation.
        overridePendingTransition(0, R.anim.top_end);
    }
}
