/*
 * Holds the views of the alerts fragment's layout for code that needs them: a week calendar, a
 * switch, a list of alerts inside a pull-to-refresh layout with its header, and some text and
 * image views. The concrete FragmentAlertsBindingImpl finds each view and passes it up through
 * this constructor. Callers then read the public final fields directly instead of calling
 * findViewById.
 */
package com.brameria.haiwainet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomRefreshHeader;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.framework.widget.switchbutton.SwitchAlertsView;
import com.brameria.haiwainet.ui.alerts.calendarview.calendar.WeekCalendar;

/**
 * Data binding class for fragment_alerts. Each field is a view from that layout, assigned once in the
 * constructor.
 */
public abstract class FragmentAlertsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchAlertsView alertsSwitch;

  @NonNull
  public final ImageView imgMonth;

  @NonNull
  public final CustomRefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView rvAlerts;

  @NonNull
  public final CustomSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAlerts;

  @NonNull
  public final TextView tvRefreshTip;

  @NonNull
  public final View viewBar;

  @NonNull
  public final WeekCalendar weekCalendar;

  /** Views arrive in alphabetical field order. */
  protected FragmentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchAlertsView alertsSwitch, ImageView imgMonth, CustomRefreshHeader refreshHeader, RecyclerView rvAlerts, CustomSmartRefreshLayout smartRefreshLayout, TextView tvAlerts, TextView tvRefreshTip, View viewBar, WeekCalendar weekCalendar) {
    // _localFieldCount is the number of observable fields the subclass watches for changes.
    // FragmentAlertsBindingImpl passes 0 here, so the superclass sets up no field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsSwitch = alertsSwitch;
    this.imgMonth = imgMonth;
    this.refreshHeader = refreshHeader;
    this.rvAlerts = rvAlerts;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAlerts = tvAlerts;
    this.tvRefreshTip = tvRefreshTip;
    this.viewBar = viewBar;
    this.weekCalendar = weekCalendar;
  }
}
