/*
 * Finds four views of WithDrawActivity by id: the protocol/privacy row, the close button, the back
 * arrow and tv_next. Each tap goes through a debounced listener to the activity's click(View). The
 * constructor wires everything at once. unbind detaches the listeners and drops every reference,
 * and it may run only once.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public final class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View llProtocolPrivacyView;

  private View tvCloseView;

  private View imgBackView;

  private View clickableView;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searching from the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string is used in the error message.
    view = Utils.findRequiredView(source, R.id.ll_protocol_privacy, "method 'click'");
    llProtocolPrivacyView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been posted
    // through, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'click'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'click'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener stops the views from keeping a reference to the activity after
    // unbinding.
    llProtocolPrivacyView.setOnClickListener(null);
    llProtocolPrivacyView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
