/*
 * Connects the two tab views of a HaiCircleFragment layout to the fragment's click method, and
 * undoes that on unbind. The constructor finds both views in the given root and keeps them in
 * fields. It sends debounced clicks from either one to target.click with the clicked view. unbind
 * removes the listeners and references and may run only once.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public final class HaiCircleFragment_ViewBinding implements Unbinder {
  private HaiCircleFragment target;

  private View tvAllView;

  private View tvLikeCircleView;

  public HaiCircleFragment_ViewBinding(final HaiCircleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the layout must contain
    // tv_all. The same holds for tv_like_circle below.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'click'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_circle, "method 'click'");
    tvLikeCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind sets target to null, so any later call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvLikeCircleView.setOnClickListener(null);
    tvLikeCircleView = null;
  }
}
