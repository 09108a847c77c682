/*
 * Shows a two-week window of news alerts in a RecyclerView under a week-strip calendar, with
 * pull-to-refresh, a switch that filters to primary items (isPrimary == 1), and a jump to any
 * chosen date. startEndTime (the default window) and setJumpDate (a single week) compute
 * millisecond ranges into startTime and endTime, and these are sent to the presenter in seconds.
 * The answer arrives in setFirstTimeListData, which rebuilds the date index lists, shows a count
 * tip, fills the adapter and scrolls to selectDate. Boolean flags set around a request (isRefresh,
 * isJumpDate, isMarkJumpDate, isTwoWeekJump, isCurrentDay, isDoClickRefresh) are read when the
 * next response arrives and decide how it is counted and scrolled. The two scroll helpers depend
 * on dateList and dateAlertsList matching the adapter positions of the full list and the primary
 * list.
 */
package com.brameria.haiwainet.ui.alerts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.databinding.FragmentAlertsBinding;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomRefreshHeader;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.framework.widget.switchbutton.SwitchAlertsView;
import com.brameria.haiwainet.ui.alerts.calendarview.calendar.BaseCalendar;
import com.brameria.haiwainet.ui.alerts.calendarview.calendar.WeekCalendar;
import com.brameria.haiwainet.ui.alerts.calendarview.enumeration.DateChangeBehavior;
import com.brameria.haiwainet.ui.alerts.calendarview.listener.OnCalendarChangedListener;
import com.brameria.haiwainet.ui.home.activity.ScrollerCalendarActivity;
import com.brameria.haiwainet.ui.home.adapter.AlertsAdp;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.FirstTimeFigureBean;
import com.brameria.haiwainet.ui.home.busines.TipAnimate;
import com.brameria.haiwainet.ui.home.model.FirstTimeModel;
import com.brameria.haiwainet.ui.home.modelimpl.FirstTimeImpl;
import com.brameria.haiwainet.ui.home.presenter.FirstTimePresenter;
import com.brameria.haiwainet.ui.home.view.FirstTimeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.cn.common.DoClickRefreshMvpView;

import org.joda.time.LocalDate;

/**
 * 要闻快讯
 */
public class AlertsFragment extends
        BaseFragment<FirstTimeModel, FirstTimeView, FirstTimePresenter>
        implements FirstTimeView, OnRefreshLoadMoreListener, DoClickRefreshMvpView {

    private FragmentAlertsBinding fragmentAlertsBinding;
    private RecyclerView rvAlerts; //快讯列表
    private CustomRefreshHeader refreshHeader;
    private SwitchAlertsView alertsSwitch;
    private TipAnimate tipAnimation;
    private CustomSmartRefreshLayout smartRefreshLayout;
    /**
     * Created in onCreateView and bound to rvAlerts; every scroll goes through it, and onDetach
     * calls its removeHandler.
     */
    private AdjustLinearLayoutManager linearLayoutManager;
    /**
     * Full list from the latest response; the adapter shows it when the switch is off, and
     * dateList is indexed in parallel with it.
     */
    private List<FirstTimeBean.DataBean> dataList;
    private AlertsAdp alertsAdp;
    private Handler mHandler;
    private Handler mToggleHandler;
    //各条资讯的发布日期
    private List<String> dateList;
    //【紧急快讯】模式的各条信息的发布时间
    private List<String> dateAlertsList;
    //请求范围的起始时间
    private long startTime;
    //请求范围的结束时间
    private long endTime;
    //要点亮的日期
    private String selectDate;
    //当前日期
    private String currentDate;
    //默认请求范围的起始时间
    private long defaultStartTime;
    //默认请求范围的结束时间
    private long defaultEndTime;
    //星期几
    private int weekDay;
    private Calendar calendar;
    /**
     * Item count of the default window at the last baseline; the today and week-jump tips report
     * times minus this value.
     */
    private int currentDayTimes;
    //toggle 按钮默认状态
    private boolean isOpen;
    //日期是否要跳转
    private boolean isJumpDate;
    // 是否需要标记跳转日期时更新了多少快讯
    private boolean isMarkJumpDate;
    //是否不使用滚动动画
    private boolean isNoScrollAnimate;
    /**
     * Month icons indexed by month - 1, so January is images[0] and December is images[11].
     */
    private Drawable[] images = new Drawable[12];
    private WeekCalendar weekCalendar;
    /**
     * True until the first onRefresh; while it is set, calendar changes only update the month
     * icon, and that refresh initialises the default window.
     */
    private boolean isFirst = true;

    /**
     * Message codes for mToggleHandler; TOGGLE_ON shows the primary list and TOGGLE_OFF shows the
     * full list.
     */
    public static final int TOGGLE_ON = 0x1;
    public static final int TOGGLE_OFF = 0x2;
    /**
     * Request code passed with the calendar picker intent through the host activity's
     * startActivityForResult.
     */
    public static final int CALENDAR_CODE = 0x1024;

    /**
     * Sole key of alertsMap, under which the primary-only list is stored.
     */
    private String allAlerts = "all";
    // 重要快讯的数据Map
    private Map<String, List<FirstTimeBean.DataBean>> alertsMap;
    //重要快讯的数据
    private List<FirstTimeBean.DataBean> allAlertsBeanList;

    //上次请求得到的快讯条数
    private int lastTimes;
    //是否是刷新
    private boolean isRefresh = false;

    // 是否需要记录默认时间范围内的快讯条数
    private boolean isMarkCurrentDayTip = true;

    //是否是刚刷新，是否点亮了当前日期
    private boolean isCurrentDay = true;
    //是否是第一次进入
    private boolean isFirstEnter = true;

    //是否跨一周日期请求
    private boolean isTwoWeek = false;

    //是否跨一周日期请求跳转
    private boolean isTwoWeekJump = false;

    //是否进行了刷新
    private boolean isDoClickRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Posts the delayed second scroll after a jump; onDetach clears its callbacks.
        mHandler = new Handler();
        alertsMap = new HashMap<>();
        allAlertsBeanList = new ArrayList<>();
        dateList = new ArrayList<>();
        dateAlertsList = new ArrayList<>();

        fragmentAlertsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_alerts, container, false);
        View vBar = fragmentAlertsBinding.viewBar;
        rvAlerts = fragmentAlertsBinding.rvAlerts;
        refreshHeader = fragmentAlertsBinding.refreshHeader;
        alertsSwitch = fragmentAlertsBinding.alertsSwitch;
        smartRefreshLayout = fragmentAlertsBinding.smartRefreshLayout;

        StringUtil.setTypeFaceBold(fragmentAlertsBinding.tvAlerts, getActivity());
        refreshHeader.setBackGround(getActivity().getResources().getColor(R.color.f7f7f7));

        // The default window must exist before the week calendar range below is set from startTime
        // and endTime.
        startEndTime();

        // Switch changes are posted here, so the adapter swap and re-scroll run on a later pass of
        // the main looper, after the switch listener has returned.
        mToggleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TOGGLE_ON:
                        // alertsMap only gets the allAlerts entry when the last response had at
                        // least one primary item.
                        alertsAdp.setData(alertsMap.get(allAlerts));
                        // A re-scroll is issued only when a date other than today is selected; for
                        // today no scroll call is made.
                        if (selectDate != null && !selectDate.equals(currentDate)) {
                            long selectDateTimes = DateUtil.getFormatLong(selectDate);
                            scrollToPositionOpen(selectDateTimes);
                        }
                        break;
                    case TOGGLE_OFF:
                        alertsAdp.setData(dataList);
                        if (selectDate != null && !selectDate.equals(currentDate)) {
                            long selectDateTimes = DateUtil.getFormatLong(selectDate);
                            scrollToPositionNoOpen(selectDateTimes);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // When the tip animation ends during a pending jump, the calendar range and highlight are
        // reapplied and the list scrolls to selectDate in the current mode.
        tipAnimation = new TipAnimate();
        tipAnimation.setOnTipAnimationEndListener(new TipAnimate.TipAnimationEndListener() {
            @Override
            public void onTipAnimationEnd() {
                if (isJumpDate) {
                    //设置日期控件的日期范围
                    weekCalendar.setStartEndDate(DateUtil.getOnlyDateFromMilliseconds(startTime),
                            DateUtil.getOnlyDateFromMilliseconds(endTime));
                    //日期控件选择好的日期点亮
                    weekCalendar.jumpDate(selectDate);
                    long formatTimes = DateUtil.getFormatLong(selectDate);
                    if (isOpen) {
                        scrollToPositionOpen(formatTimes);
                    } else {
                        scrollToPositionNoOpen(formatTimes);
                    }
                    //滑动完成重置默认的设置参数
                    isJumpDate = false;
                    isNoScrollAnimate = false;
                }
            }
        });

        // The month icons must be loaded before the calendar listener below reads images.
        initImages();

        // 处理4.4版本以上(含4.4) 沉浸式主题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(mActivity));
            vBar.setLayoutParams(lp);
        }
        linearLayoutManager = new AdjustLinearLayoutManager(getActivity());
        linearLayoutManager.setRecyclerView(rvAlerts);
        linearLayoutManager.setMillisecondsPerInch(10);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAlerts.setLayoutManager(linearLayoutManager);
        // Only pull-to-refresh is used; onLoadMore is empty.
        smartRefreshLayout.setEnableLoadMore(false);
        alertsAdp = new AlertsAdp(getActivity(), this);
        rvAlerts.setAdapter(alertsAdp);

        weekCalendar = fragmentAlertsBinding.weekCalendar;
        ButterKnife.bind(this, mView);

        //设置日期控件的日期范围
        weekCalendar.setStartEndDate(DateUtil.getOnlyDateFromMilliseconds(startTime),
                DateUtil.getOnlyDateFromMilliseconds(endTime));

        //监听滑动翻页改变日期
        weekCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // The month icon is replaced only when the current drawable differs from
                // images[month - 1].
                if (localDate != null) {
                    Drawable curDrawable = fragmentAlertsBinding.imgMonth.getDrawable();
                    if (!curDrawable.equals(images[month - 1])) {
                        fragmentAlertsBinding.imgMonth.setImageDrawable(images[month - 1]);
                    }

                    // Before the first refresh, the calendar's initial callbacks must not
                    // overwrite selectDate or scroll the empty list.
                    if (isFirst) {
                        return;
                    }

                    // Builds a zero-padded yyyy-MM-dd string so it can match dateList entries;
                    // month 3 and day 7 become 03 and 07.
                    String m = month < 10 ? "0" + month : String.valueOf(month);
                    String d = localDate.getDayOfMonth() < 10 ? "0" + localDate.getDayOfMonth()
                            : String.valueOf(localDate.getDayOfMonth());
                    selectDate = year + "-" + m + "-" + d;
                    long formatTimes = DateUtil.getFormatLong(selectDate);
                    if (!isOpen) {
                        scrollToPositionNoOpen(formatTimes);
                    } else {
                        scrollToPositionOpen(formatTimes);
                    }
                }
            }
        });

        //切换模式监听
        alertsSwitch.setOnStateChangedListener(new SwitchAlertsView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchAlertsView view) {
                // The listener toggles the view itself, then queues the list swap through
                // mToggleHandler.
                view.toggleSwitch(true);
                mToggleHandler.sendEmptyMessage(TOGGLE_ON);
                isOpen = true;
            }

            @Override
            public void toggleToOff(SwitchAlertsView view) {
                view.toggleSwitch(false);
                isOpen = false;
                mToggleHandler.sendEmptyMessage(TOGGLE_OFF);
            }
        });

        fragmentAlertsBinding.imgMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selectDate as currDate so the picker can open on it.
                Intent intent = new Intent(AlertsFragment.this.getActivity(), ScrollerCalendarActivity.class);
                intent.putExtra("currDate", selectDate);
                // The request goes through the activity, so the CALENDAR_CODE result comes back to
                // the activity's result callback, not to this fragment's.
                AlertsFragment.this.getActivity().startActivityForResult(intent, CALENDAR_CODE);
                AlertsFragment.this.getActivity().overridePendingTransition(R.anim.top_open, 0);
            }
        });

        // Registered last, after the calendar, adapter and window are ready, because onRefresh
        // reads all of them.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        return fragmentAlertsBinding.getRoot();
    }

    /**
     * 初始化月份大图标
     */
    private void initImages() {
        // Activity.getDrawable(int) requires API 21 or higher.
        images[0] = getActivity().getDrawable(R.drawable.icon_m1);
        images[1] = getActivity().getDrawable(R.drawable.icon_m2);
        images[2] = getActivity().getDrawable(R.drawable.icon_m3);
        images[3] = getActivity().getDrawable(R.drawable.icon_m4);
        images[4] = getActivity().getDrawable(R.drawable.icon_m5);
        images[5] = getActivity().getDrawable(R.drawable.icon_m6);
        images[6] = getActivity().getDrawable(R.drawable.icon_m7);
        images[7] = getActivity().getDrawable(R.drawable.icon_m8);
        images[8] = getActivity().getDrawable(R.drawable.icon_m9);
        images[9] = getActivity().getDrawable(R.drawable.icon_m10);
        images[10] = getActivity().getDrawable(R.drawable.icon_m11);
        images[11] = getActivity().getDrawable(R.drawable.icon_m12);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public FirstTimePresenter createPresenter() {
        return new FirstTimePresenter();
    }

    @Override
    public FirstTimeModel createModel() {
        return new FirstTimeImpl();
    }

    @Override
    public void dealLogicAfterInits() {
        // autoRefresh starts the refresh animation and calls onRefresh, which sends the first
        // request.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 快讯数据
     */
    @Override
    public void setFirstTimeListData(FirstTimeBean firstTimeBean) {
        // Every derived list is cleared first so that it is rebuilt only from this response.
        alertsMap.clear();
        allAlertsBeanList.clear();
        dateList.clear();
        dateAlertsList.clear();
        // dataList is replaced by the response list, which the adapter gets when the switch is
        // off.
        dataList = firstTimeBean.getData();
        stopRefresh();
        int times = dataList.size();
        //每周刚进入第一次请求需要标记默认的快讯条数
        if (isMarkCurrentDayTip) {
            // Only the very first response sets the baseline here; later baselines come from the
            // update branches below.
            isMarkCurrentDayTip = false;
            currentDayTimes = times;
        }

        //如果是跳转日期标记跳转一周出来的快讯条数
        if (isMarkJumpDate) {
            // A jump outside both windows records its own count, so a later refresh compares
            // against the week that was fetched.
            lastTimes = times;
        }

        //加载跨一周这次请求获取的快讯条数
        if ((isMarkJumpDate || isFirstEnter) && times > 0) {
            // Shows the loaded tip for the first non-empty response and for a jump that fetched a
            // new week; 30 items gives 已加载30条快讯.
            if (isFirstEnter) {
                isFirstEnter = false;
            }

            //加载了跨两周的条数
            if (isTwoWeekJump) {
                // When returning into the default window after a week jump, only the growth over
                // the baseline is reported; 35 items against a baseline of 30 reports 5.
                if (times - currentDayTimes > 0) {
                    int cha = times - currentDayTimes;
                    fragmentAlertsBinding.tvRefreshTip
                            .setText("已加载" + cha + "条快讯");
                    currentDayTimes = times;
                }
                isTwoWeekJump = false;
            } else {
                fragmentAlertsBinding.tvRefreshTip.setText("已加载" + times + "条快讯");
            }

            TipAnimate.animateTip(getActivity(), fragmentAlertsBinding.tvRefreshTip, 140, 180);
            isMarkJumpDate = false;
        }


        // Refresh path for a view other than today where the count grew since lastTimes; the
        // message depends on how the range was reached.
        if (isRefresh && times - lastTimes > 0 && !isCurrentDay) {
            if (isTwoWeekJump) {
                if (times - currentDayTimes > 0) {
                    fragmentAlertsBinding.tvRefreshTip.setText("更新了"
                            + (times - currentDayTimes) + "条快讯");
                    TipAnimate.animateTip(getActivity(), fragmentAlertsBinding.tvRefreshTip, 140, 180);
                }
                isTwoWeekJump = false;
            } else if (isJumpDate) {
                fragmentAlertsBinding.tvRefreshTip.setText("更新了"
                        + times + "条快讯");
                TipAnimate.animateTip(getActivity(), fragmentAlertsBinding.tvRefreshTip, 140, 180);
            } else if (!isTwoWeekJump && times - lastTimes > 0) {
                // Growth is measured against currentDayTimes, not lastTimes; with a baseline of
                // 20, lastTimes of 22 and 25 items now, the tip reports 5.
                int cha = times - currentDayTimes;
                fragmentAlertsBinding.tvRefreshTip.setText("更新了" + cha + "条快讯");
                TipAnimate.animateTip(getActivity(), fragmentAlertsBinding.tvRefreshTip, 140, 180);
            }
            // lastTimes and isRefresh are reset after every sub-branch, so the next pull compares
            // against this response.
            lastTimes = times;
            isRefresh = false;
        } else {
            // A refresh with no growth reports only for a jump that loaded items, then moves the
            // reference count.
            if (isRefresh && times - lastTimes <= 0 && !isCurrentDay) {
                if (isJumpDate && times > 0 && !isTwoWeekJump) {
                    fragmentAlertsBinding.tvRefreshTip.setText("更新了"
                            + times + "条快讯");
                    TipAnimate.animateTip(getActivity(), fragmentAlertsBinding.tvRefreshTip, 140, 180);
                }
                lastTimes = times;
                isRefresh = false;
            } else if (isCurrentDay && times - currentDayTimes > 0) {
                int cha = times - currentDayTimes;
                fragmentAlertsBinding.tvRefreshTip
                        .setText("更新了" + cha + "条快讯");
                TipAnimate.animateTip(getActivity(), fragmentAlertsBinding.tvRefreshTip, 140, 180);
                currentDayTimes = times;
                lastTimes = times;
                // Cleared so later responses do not use this today branch until onRefresh or
                // doClickRefresh sets isCurrentDay again.
                isCurrentDay = false;
            } else if (isCurrentDay && times - currentDayTimes < 0) {
                currentDayTimes = times;
                lastTimes = times;
            } else if (isTwoWeekJump && times - currentDayTimes > 0 && isJumpDate) {
                fragmentAlertsBinding.tvRefreshTip.setText("更新了"
                        + (times - currentDayTimes) + "条快讯");
                TipAnimate.animateTip(getActivity(), fragmentAlertsBinding.tvRefreshTip, 140, 180);
                currentDayTimes = times;
                lastTimes = times;
                isTwoWeekJump = false;
            }
        }

        // Builds the per-item date lists in the same order as the lists handed to the adapter, so
        // an index found in dateList or dateAlertsList is an adapter position.
        for (int i = 0; i < times; i++) {
            //获取各条快讯的发布日期(yyyy-MM-dd)
            String itemDate = DateUtil.getOnlyDateFromMilliseconds(dataList.get(i).getSendTime());
            dateList.add(itemDate);
            // Only items flagged 1 go into the primary list; the repeated puts store the same list
            // object under allAlerts.
            if (dataList.get(i).getIsPrimary() == 1) {
                //该条快讯的发布日期
                dateAlertsList.add(itemDate);
                allAlertsBeanList.add(dataList.get(i));
                //重要快讯的数据列表
                alertsMap.put(allAlerts, allAlertsBeanList);
            }
        }

        //跳转日期设置好对应数据显示
        if (dataList != null && times > 0 && isJumpDate) {
            // selectDate is converted to local midnight by dateToStamp for the range tests below.
            long dateTime = dateToStamp(selectDate);
            long firstSendTime = dataList.get(0).getSendTime();
            //第一条快讯不在所选日期所在的时间范围内时不更新列表
            if (((startTime <= dateTime && dateTime <= endTime) &&
                    (firstSendTime < startTime || firstSendTime > endTime)) ||
                    ((defaultStartTime <= dateTime && dateTime <= defaultEndTime) &&
                            (firstSendTime < defaultStartTime || firstSendTime > defaultEndTime))) {
                // Leaves the adapter, the scroll position and the jump flags unchanged when the
                // selected date lies in a window but the first item's send time falls outside it.
                return;
            }
            if (isOpen) {
                alertsAdp.setData(allAlertsBeanList);
            } else {
                alertsAdp.setData(dataList);
            }
        } else {
            if (isOpen) {
                alertsAdp.setData(allAlertsBeanList);
            } else {
                alertsAdp.setData(dataList);
            }
        }

        // Each response that gets past the range check starts at the top before any jump scroll.
        linearLayoutManager.scrollToPositionWithOffset(0, 0);

        //点击刷新按钮后不处理跳转
        if (isDoClickRefresh) {
            // A click refresh consumes its flag here and skips the jump scroll.
            isDoClickRefresh = false;
        } else {
            //跳转日期处理
            if (isJumpDate) {
                final long formatLong = DateUtil.getFormatLong(selectDate);
                // Only jumps into the default window scroll here; a jump to another week leaves
                // isJumpDate set.
                if (defaultStartTime <= formatLong && formatLong <= defaultEndTime) {
                    if (isOpen) {
                        this.scrollToPositionOpen(formatLong);
                    } else {
                        this.scrollToPositionNoOpen(formatLong);
                    }
                    //延迟后再次滚动
                    isJumpDate = false;
                    // A second scroll to the same target runs after 1800 ms, and only then is
                    // isNoScrollAnimate cleared.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isOpen) {
                                scrollToPositionOpen(formatLong);
                            } else {
                                scrollToPositionNoOpen(formatLong);
                            }
                            //优化动画效果
                            isNoScrollAnimate = false;
                        }
                    }, 1800L);
                }
            }
        }
    }

    @Override
    public void setFirstTimeFigureData(FirstTimeFigureBean firstTimeFigureData) {

    }

    @Override
    public void setFirstTimeFailed() {
        stopRefresh();
    }

    /**
     * 跳转日期参数设置
     *
     * @param jumpDate 需要跳转的日期
     */
    public void setJumpDate(String jumpDate) {
        // jumpDate is a yyyy-MM-dd string, turned into its local midnight and a weekday from 1
        // (Sunday) to 7 (Saturday).
        long jumpDateLong = dateToStamp(jumpDate);
        int currWeek = getWeek(jumpDateLong);
        //标记无进场动画
        isNoScrollAnimate = true;
        // The chosen date becomes the scroll target for the next response and for the toggle
        // handler.
        selectDate = jumpDate;
        isCurrentDay = false;
        isTwoWeekJump = false;
        //选择日期在当前请求范围之内
        if (startTime <= jumpDateLong && jumpDateLong <= endTime) {
            // Data for this date is already loaded, so only the calendar highlight changes and no
            // request is sent.
            weekCalendar.jumpDate(jumpDate);
            isMarkJumpDate = false;
            // 选择日期在默认请求范围之内
        } else if (defaultStartTime <= jumpDateLong
                && jumpDateLong <= defaultEndTime) {
            isMarkJumpDate = false;

            //之前跨周跳转过，重新请求默认范围的数据
            if (isTwoWeek) {
                // After a week jump, startTime and endTime still hold that week, so the default
                // window is recomputed and requested again; isTwoWeekJump makes the response
                // report growth over currentDayTimes.
                startEndTime();
                isJumpDate = true;
                weekCalendar.setStartEndDate(DateUtil.getOnlyDateFromMilliseconds(startTime),
                        DateUtil.getOnlyDateFromMilliseconds(endTime));
                getPresenter().requstAlertsList("T_content_push_001"
                        , startTime / 1000, endTime / 1000);
                isRefresh = false;
                isTwoWeek = false;
                isTwoWeekJump = true;
            }

            weekCalendar.jumpDate(jumpDate);
            selectDate = jumpDate;

        } else {
            //否则需要再次请求后台
            isMarkJumpDate = true;
            // isTwoWeek tells a later jump into the default window that the loaded data no longer
            // covers it.
            isTwoWeek = true;
            // A jump outside both windows loads only the Sunday-to-Saturday week that holds
            // jumpDate. For a Wednesday (currWeek 4), startTime is midnight three days earlier and
            // endTime is four days later minus one second, which is the last second of Saturday.
            // For a Sunday, startTime is that day's midnight and endTime is the last second of the following Saturday.
            if (currWeek == Calendar.SUNDAY) { //星期天
                startTime = jumpDateLong;
                endTime = jumpDateLong + (7 * 24 * 3600 * 1000) - 1000;
            } else {
                startTime = jumpDateLong - 24 * 3600 * 1000
                        * (currWeek - 1);
                endTime = jumpDateLong + (8 - currWeek) * 24 * 3600 * 1000
                        - 1000;
            }
            // Lets the response run the range check and the jump branches of the tip logic.
            isJumpDate = true;
            //设置日期控件的日期范围
            weekCalendar.setStartEndDate(DateUtil.getOnlyDateFromMilliseconds(startTime),
                    DateUtil.getOnlyDateFromMilliseconds(endTime));
            //日期控件选择好的日期点亮
            weekCalendar.jumpDate(jumpDate);
            getPresenter().requstAlertsList("T_content_push_001"
                    , startTime / 1000, endTime / 1000);
            // Cleared so the response is handled as a jump, not as a pull-to-refresh.
            isRefresh = false;
        }
    }

    /**
     * 获取指定日期是星期几
     *
     * @return 星期几(1表示周日，2表示周一，以此类推)
     */
    public static int getWeek(long millis) {
        // Uses the default time zone, the same one dateToStamp uses for midnight.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(millis));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将时间转换为时间戳
     */
    public static long dateToStamp(String s) {
        // A new formatter is built on each call; parsing in the default time zone makes a
        // yyyy-MM-dd string yield that day's local midnight in milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //初始化默认的起始和结束时间
        if (isFirst) {
            // The first refresh recomputes the default window so the calendar range matches the
            // first request.
            startEndTime();
            //设置日期控件的日期范围
            weekCalendar.setStartEndDate(DateUtil.getOnlyDateFromMilliseconds(startTime),
                    DateUtil.getOnlyDateFromMilliseconds(endTime));
        }
        if (!TextUtils.isEmpty(selectDate)) {
            long dateTime = dateToStamp(selectDate);
            // With the selected date in the default window and no jump pending, the window is
            // recomputed from the current time, so endTime moves forward and the response is
            // counted against the today baseline.
            if (defaultStartTime <= dateTime && dateTime <= defaultEndTime
                    && isJumpDate == false) {
                isCurrentDay = true;
                startEndTime();
            }
        }
        // Times are sent in seconds; an endTime of 86,400,000 ms is sent as 86,400.
        getPresenter().requstAlertsList("T_content_push_001", startTime / 1000, endTime / 1000);
        // Only refreshes after the first are flagged, so the first response skips the isRefresh
        // branches and reaches the isCurrentDay ones.
        if (isFirst) {
            isFirst = false;
        } else {
            isRefresh = true;
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * 点击刷新按钮，刷新页面所有数据
     */
    @Override
    public void doClickRefresh() {
        // isDoClickRefresh must be set before startEndTime, which reads it to reset selectDate to
        // today.
        isCurrentDay = true;
        isDoClickRefresh = true;
        //初始化默认的起始和结束时间
        startEndTime();
        //设置日期控件的日期范围
        weekCalendar.setStartEndDate(DateUtil.getOnlyDateFromMilliseconds(startTime),
                DateUtil.getOnlyDateFromMilliseconds(endTime));
        // autoRefresh leads to onRefresh, which requests the window recomputed above.
        smartRefreshLayout.autoRefresh();
        weekCalendar.jumpDate(currentDate);
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Ends whichever indicator is active; it runs on both success and failure, so the header
        // stops once a response arrives.
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore(10);
        }

        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 初始化默认的起始和结束时间
     */
    private void startEndTime() {
        //获取当前星期几
        calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
        weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        currentDate = DateUtil.getOnlyDateFromMilliseconds(System.currentTimeMillis());
        if (isDoClickRefresh) {
            selectDate = currentDate;
        }

        // On Sunday the window starts at the previous Sunday's midnight and ends six days from
        // now, minus one second.
        if (weekDay == Calendar.SUNDAY) { //周日
            startTime = DateUtil.getFormatLong(currentDate) - 7 * 24 * 3600 * 1000;
            endTime = System.currentTimeMillis() + 6 * 24 * 3600 * 1000 - 1000;
        } else {
            // On Wednesday (4) the start is today's midnight minus 10 days, the Sunday of the
            // previous week, and the end is now plus 3 days, which is Saturday at the current
            // clock time.
            startTime = DateUtil.getFormatLong(currentDate)
                    - (weekDay + 6) * 24 * 3600 * 1000;
            endTime = System.currentTimeMillis() + (7 - weekDay) * 24 * 3600 * 1000;
        }
        // These copies let jumps and refreshes test whether a date falls in the default window
        // after startTime and endTime have moved to a jumped week.
        defaultStartTime = startTime;
        defaultEndTime = endTime;
    }


    private void scrollToPositionNoOpen(long times) {
        if (dateList != null) {
            // Looks first for the earliest index whose date is exactly selectDate.
            int targetPosition = dateList.indexOf(selectDate);
            // 开始查找 开始
            if (targetPosition == -1) {
                // If the selected day has no items, the search steps back one day at a time until
                // the step passes startTime and takes the first earlier day that has items; with
                // nothing on Thursday but items on Tuesday, it scrolls to Tuesday's first item.
                for (long time = times; time >= startTime; ) {
                    time -= 1000 * 24 * 3600;
                    String date = DateUtil.getOnlyDateFromMilliseconds(time);
                    targetPosition = dateList.indexOf(date);
                    if (targetPosition != -1) {
                        break;
                    }
                }
            }
            // 开始查找 结束
            if (targetPosition != -1) {
                if (isNoScrollAnimate) { // 优化动画效果
                    linearLayoutManager.scrollToPositionWithOffset(targetPosition, 0);
                } else {
                    linearLayoutManager.scrollToPosition(targetPosition);
                }
            } else {  // 没找到,滚动到最后一条
                // If no earlier day has items, the last item becomes the target; an empty list
                // causes no scroll.
                if ((dateList.size() - 1) >= 0) {
                    if (isNoScrollAnimate) { // 优化动画效果
                        linearLayoutManager.scrollToPositionWithOffset(dateList.size() - 1, 0);
                    } else {
                        linearLayoutManager.scrollToPosition(dateList.size() - 1);
                    }
                }
            }
        }
    }

    private void scrollToPositionOpen(long times) {
        if (dateAlertsList != null) {
            // Runs the same search over dateAlertsList, which lines up with the primary list the
            // adapter shows when the switch is on.
            int targetPosition = dateAlertsList.indexOf(selectDate);
            // 开始查找 开始
            if (targetPosition == -1) {
                for (long time = times; time >= startTime; ) {
                    time -= 24 * 3600 * 1000;
                    String date = DateUtil.getOnlyDateFromMilliseconds(time);
                    targetPosition = dateAlertsList.indexOf(date);
                    if (targetPosition != -1) {
                        break;
                    }
                }
            }
            // 开始查找 结束
            if (targetPosition != -1) {
                if (isNoScrollAnimate) { // 优化动画效果
                    linearLayoutManager.scrollToPositionWithOffset(targetPosition, 0);
                } else {
                    linearLayoutManager.scrollToPosition(targetPosition);
                }
            } else { // 没找到,滚动到最后一条
                if ((dateAlertsList.size() - 1) > 0) {
                    if (isNoScrollAnimate) {//优化动画效果
                        linearLayoutManager.scrollToPositionWithOffset(dateAlertsList.size() - 1, 0);
                    } else {
                        linearLayoutManager.scrollToPosition(dateAlertsList.size() - 1);
                    }
                }
            }
        }
    }

    public void refresh() {
        // rvAlerts is set only in onCreateView, so a call before the view exists does nothing.
        if (rvAlerts != null) {
            // Clearing isMarkJumpDate stops the coming response from recording lastTimes or
            // showing the loaded tip as if it were a jump.
            isMarkJumpDate = false;
            //点击刷新信息
            this.doClickRefresh();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The custom manager exists only after onCreateView, hence the null check before
        // removeHandler.
        if (linearLayoutManager != null) {
            linearLayoutManager.removeHandler();
        }
        // Drops the pending 1800 ms jump scroll so that it does not run after the fragment is
        // detached.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
