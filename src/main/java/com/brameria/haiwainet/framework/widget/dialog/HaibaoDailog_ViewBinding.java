/*
 * Connects the seven HaibaoDailog buttons (cancel, the five share targets and save) to the
 * dialog's click method, and disconnects them again. The two-argument constructor looks up each
 * view in the given source, stores it, and wraps the call to click in a debouncing listener.
 * unbind clears those listeners and references.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class HaibaoDailog_ViewBinding implements Unbinder {
  private HaibaoDailog target;

  private View viewTvMoreCancel;

  private View viewTvWb;

  private View viewTvWx;

  private View viewTvQq;

  private View viewTvQqZcon;

  private View viewTvFriend;

  private View viewTvSave;

  /**
   * Uses the window's decor view as the source, so the content view must already be set when this
   * constructor runs.
   */
  public HaibaoDailog_ViewBinding(HaibaoDailog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from the source, so the layout must contain all
   * seven ids.
   */
  public HaibaoDailog_ViewBinding(final HaibaoDailog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_cancel, "method 'click'");
    viewTvMoreCancel = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "method 'click'");
    viewTvWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'click'");
    viewTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'click'");
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_zcon, "method 'click'");
    viewTvQqZcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'click'");
    viewTvFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'click'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HaibaoDailog target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops later taps from reaching the dialog after unbinding.
    viewTvMoreCancel.setOnClickListener(null);
    viewTvMoreCancel = null;
    viewTvWb.setOnClickListener(null);
    viewTvWb = null;
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvQqZcon.setOnClickListener(null);
    viewTvQqZcon = null;
    viewTvFriend.setOnClickListener(null);
    viewTvFriend = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
