package com.brameria.haiwainet.framework.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.mine.view.textalign.JustTextView;

/**
 * Binds AppealDailog's four views and its two buttons to its click method (the binding ButterKnife's processor
 * would generate; ButterKnife.bind finds it by name).
 */
public class AppealDailog_ViewBinding implements Unbinder {
  private AppealDailog target;

  private View viewTvGiveup;

  private View viewTvAppeal;

  public AppealDailog_ViewBinding(final AppealDailog target, View source) {
    this.target = target;

    target.tvAppealMessage = Utils.findRequiredViewAsType(source, R.id.tv_appeal_message, "field 'tvAppealMessage'", JustTextView.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    target.rkBackeground = Utils.findRequiredViewAsType(source, R.id.rk_backeground, "field 'rkBackeground'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    viewTvGiveup = Utils.findRequiredView(source, R.id.tv_giveup, "method 'onClick'");
    viewTvGiveup.setOnClickListener(click);
    viewTvAppeal = target.tvAppeal;
    viewTvAppeal.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    AppealDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvAppealMessage = null;
    target.tvAppeal = null;
    target.rkBackeground = null;
    target.tvTitle = null;
    viewTvGiveup.setOnClickListener(null);
    viewTvGiveup = null;
    viewTvAppeal.setOnClickListener(null);
    viewTvAppeal = null;
  }
}
