/*
 * Binds four views from the dialog's root (top text, shop list, background image and background
 * layout) into the fragment's fields, and sends close-button clicks to target.click. unbind nulls
 * the four fields and the target, after which another unbind throws.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.BoldTextView;
import com.brameria.haiwainet.framework.widget.RoundShopImageView;

public class FlashDialogFragment_ViewBinding implements Unbinder {
  private FlashDialogFragment target;

  public FlashDialogFragment_ViewBinding(final FlashDialogFragment target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // provide all four views.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", BoldTextView.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundShopImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // Close clicks go through a debouncing listener, so taps landing before it re-enables are
    // dropped.
    Utils.findRequiredView(source, R.id.iv_close, "method 'click'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTop = null;
    target.rvShop = null;
    target.ivBg = null;
    target.rlBg = null;
    target = null;
  }
}
