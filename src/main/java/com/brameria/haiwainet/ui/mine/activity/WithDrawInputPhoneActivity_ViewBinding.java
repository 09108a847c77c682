/*
 * Finds three views of WithDrawInputPhoneActivity: the back icon, the country-code row and the
 * get-code button. Each debounced tap is sent to the activity's click(View). unbind clears the
 * listeners and references and may be called only once.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public final class WithDrawInputPhoneActivity_ViewBinding implements Unbinder {
  private WithDrawInputPhoneActivity target;

  /**
   * Holds the iv_back view.
   */
  private View cameraProgressView;

  /**
   * Holds the ll_countrycode row.
   */
  private View etCodeView;

  /**
   * Holds the tv_getcode button.
   */
  private View tvSendCodeView;

  public WithDrawInputPhoneActivity_ViewBinding(WithDrawInputPhoneActivity target) {
    // Uses the decor view as root, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawInputPhoneActivity_ViewBinding(final WithDrawInputPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    cameraProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_countrycode, "method 'click'");
    etCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'click'");
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawInputPhoneActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cameraProgressView.setOnClickListener(null);
    cameraProgressView = null;
    etCodeView.setOnClickListener(null);
    etCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
