/*
 * ButterKnife binder that finds the circle card's views in the source view and stores them in
 * HorCircleHodler's fields. It routes clicks on the join button and the detail-jump area to the
 * holder's onclick. unbind clears those fields and detaches both listeners, and it may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;

public final class HorCircleHodler_ViewBinding implements Unbinder {
  private HorCircleHodler target;

  /**
   * Held here so unbind can detach the listener even after the target's own fields are nulled.
   */
  private View horJoinCircleView;

  private View linJumpDetailView;

  public HorCircleHodler_ViewBinding(final HorCircleHodler target, View source) {
    this.target = target;

    View view;
    target.horCircleImg = Utils.findRequiredViewAsType(source, R.id.hor_circle_img, "field 'horCircleImg'", RoundAngleImageView.class);
    target.horCircleTitle = Utils.findRequiredViewAsType(source, R.id.hor_circle_title, "field 'horCircleTitle'", TextView.class);
    target.horCircleContent = Utils.findRequiredViewAsType(source, R.id.hor_circle_content, "field 'horCircleContent'", TextView.class);
    target.horDiscussionsNum = Utils.findRequiredViewAsType(source, R.id.hor_discussions_num, "field 'horDiscussionsNum'", TextView.class);
    // One lookup serves both the field and the listener; if the id is missing from source,
    // findRequiredView throws with the quoted text naming what needed it.
    view = Utils.findRequiredView(source, R.id.hor_join_circle, "field 'horJoinCircle' and method 'onclick'");
    target.horJoinCircle = Utils.castView(view, R.id.hor_join_circle, "field 'horJoinCircle'", TextView.class);
    horJoinCircleView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // No holder field is assigned for this view; it is only a click target. Both listeners pass
    // the clicked view, so onclick can tell the two apart by it.
    view = Utils.findRequiredView(source, R.id.lin_jump_detail, "method 'onclick'");
    linJumpDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the binder's reference, so the holder's fields can
    // still be nulled afterwards.
    HorCircleHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horCircleImg = null;
    target.horCircleTitle = null;
    target.horCircleContent = null;
    target.horDiscussionsNum = null;
    target.horJoinCircle = null;
    target.ivBg = null;

    horJoinCircleView.setOnClickListener(null);
    horJoinCircleView = null;
    linJumpDetailView.setOnClickListener(null);
    linJumpDetailView = null;
  }
}
