/*
 * Binds the dialog's top text and background layout into its fields and routes close-button clicks
 * to target.click; unbind clears the two fields and the target.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.BoldTextView;

public class DetailFlashDialogFragment_ViewBinding implements Unbinder {
  private DetailFlashDialogFragment target;

  public DetailFlashDialogFragment_ViewBinding(final DetailFlashDialogFragment target, View source) {
    this.target = target;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", BoldTextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap calls click once.
    Utils.findRequiredView(source, R.id.iv_close, "method 'click'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTop = null;
    target.rlBg = null;
    target = null;
  }
}
