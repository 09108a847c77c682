/*
 * Connects six views found under source to a shared debouncing listener that calls target.click,
 * and clears those listeners in unbind.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brameria.haiwainet.R;

/** The binding ButterKnife's processor makes for FirstLoginDialog's @OnClick list: each view calls click(View). */
public class FirstLoginDialog_ViewBinding implements Unbinder {
  /**
   * One list serves both the constructor and unbind, so the bound and cleared views are always the
   * same.
   */
  private static final int[] IDS = {R.id.login_btn_fast, R.id.tv_privacy, R.id.tv_protocol, R.id.lin_protocol, R.id.tv_other_login, R.id.login_iv_back};
  private View source;

  public FirstLoginDialog_ViewBinding(final FirstLoginDialog target, View source) {
    this.source = source;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    };
    // Each lookup throws if its id is not found under source.
    for (int id : IDS) butterknife.internal.Utils.findRequiredView(source, id, "method 'click'").setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // source is null after the first unbind, so a repeat call throws.
    if (source == null) throw new IllegalStateException("Bindings already cleared.");
    // The views are looked up again by id; only the root reference is kept as a field.
    for (int id : IDS) source.findViewById(id).setOnClickListener(null);
    source = null;
  }
}
