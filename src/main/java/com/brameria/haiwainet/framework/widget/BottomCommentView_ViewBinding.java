/*
 * Wires six views under source to one shared debouncing click listener that forwards to
 * target.onClick, and detaches them again in unbind.
 */
package com.brameria.haiwainet.framework.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brameria.haiwainet.R;

/** The binding ButterKnife's processor makes for BottomCommentView's @OnClick list: each view calls onClick(View). */
public class BottomCommentView_ViewBinding implements Unbinder {
  /**
   * The same array drives both binding and unbinding, so an id added here is both wired and
   * cleared.
   */
  private static final int[] IDS = {R.id.ll_comment, R.id.iv_collect, R.id.ll_share, R.id.iv_like, R.id.tv_small_video_comment, R.id.lin_flash_comment};
  private View source;

  public BottomCommentView_ViewBinding(final BottomCommentView target, View source) {
    this.source = source;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if an id is missing from source; its message names the onClick
    // method.
    for (int id : IDS) butterknife.internal.Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // source is set to null at the end of the first unbind, so a second call fails here.
    if (source == null) throw new IllegalStateException("Bindings already cleared.");
    for (int id : IDS) source.findViewById(id).setOnClickListener(null);
    source = null;
  }
}
