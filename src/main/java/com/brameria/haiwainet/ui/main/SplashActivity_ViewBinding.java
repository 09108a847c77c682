/*
 * Connects a SplashActivity's view fields to views found by id in its layout and sends clicks on
 * two of those views to the activity's onClick. The constructor does every lookup at once; the
 * required lookups reject a missing view or one of the wrong type, and the two clickable views are
 * also kept here so their listeners can be removed later. unbind empties every field the
 * constructor set and works once; after that the target is gone and a second call throws.
 */
package com.brameria.haiwainet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.video.SpalshJzvdstd;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's llContent field holds the same
   * view cast to ConstraintLayout.
   */
  private View llContentView;

  private View linTimeView;

  /**
   * Looks up views under the window's decor view, so the activity's content must already be set
   * when this runs.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.jzvdstd = Utils.findRequiredViewAsType(source, R.id.jzvdstd, "field 'jzvdstd'", SpalshJzvdstd.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.llBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'llBottomContent'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both uses
    // for any failure message.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", ConstraintLayout.class);
    llContentView = view;
    // The debouncing listener ignores clicks until its posted reset runs on the main thread, so a
    // quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, so the activity must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.linAd = Utils.findRequiredViewAsType(source, R.id.lin_ad, "field 'linAd'", LinearLayout.class);
    target.tvAdType = Utils.findRequiredViewAsType(source, R.id.tv_ad_type, "field 'tvAdType'", TextView.class);
    target.tvAdTips = Utils.findRequiredViewAsType(source, R.id.tv_ad_tips, "field 'tvAdTips'", TextView.class);
    target.tvAdTipsBottom = Utils.findRequiredViewAsType(source, R.id.tv_ad_tips_bottom, "field 'tvAdTipsBottom'", TextView.class);
    target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.viewDayNight = Utils.findRequiredView(source, R.id.view_dayNight, "field 'viewDayNight'");
    target.tvTimeDelay = Utils.findRequiredViewAsType(source, R.id.tv_time_delay, "field 'tvTimeDelay'", TextView.class);
    // lin_time has no field on the activity, only a click handler, so this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'onClick'");
    linTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before the views are, so a repeated call finds null and throws instead
    // of clearing twice.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdstd = null;
    target.ivContent = null;
    target.tvTitle = null;
    target.tvOrigin = null;
    target.llBottomContent = null;
    target.llContent = null;
    target.linAd = null;
    target.tvAdType = null;
    target.tvAdTips = null;
    target.tvAdTipsBottom = null;
    target.viewGradient = null;
    target.bgView = null;
    target.viewDayNight = null;
    target.tvTimeDelay = null;

    // The listeners capture target, so leaving them set would keep the activity reachable from
    // these views.
    llContentView.setOnClickListener(null);
    llContentView = null;
    linTimeView.setOnClickListener(null);
    linTimeView = null;
  }
}
