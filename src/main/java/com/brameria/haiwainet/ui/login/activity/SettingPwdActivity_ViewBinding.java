/*
 * Finds two views by numeric id under the given root and routes clicks on either to
 * SettingPwdActivity.click through a debouncing listener. The one-argument constructor uses the
 * activity window's decor view as that root.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  private View view2131298170;

  private View view2131297014;

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131298170, "method 'click'");
    view2131298170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297014, "method 'click'");
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    // Clearing target makes unbind usable once; a second call throws instead of touching the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131298170.setOnClickListener(null);
    view2131298170 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
  }
}
