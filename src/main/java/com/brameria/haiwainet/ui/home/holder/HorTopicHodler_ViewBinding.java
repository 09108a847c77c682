/*
 * ButterKnife binder for HorTopicHodler, built like the circle card's binder. It fills the topic
 * image, content, discussion count, join button and background fields from the source view and
 * sends clicks on the join button and the detail area to onclick. unbind nulls the fields and
 * listeners and throws if it is called twice.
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

public final class HorTopicHodler_ViewBinding implements Unbinder {
  private HorTopicHodler target;

  private View horJoinTopicView;

  private View linJumpDetailView;

  public HorTopicHodler_ViewBinding(final HorTopicHodler target, View source) {
    this.target = target;

    View view;
    target.horTopicImg = Utils.findRequiredViewAsType(source, R.id.hor_topic_img, "field 'horTopicImg'", RoundAngleImageView.class);
    target.horTopicContent = Utils.findRequiredViewAsType(source, R.id.hor_topic_content, "field 'horTopicContent'", TextView.class);
    target.horDiscussionsNum = Utils.findRequiredViewAsType(source, R.id.hor_discussions_num, "field 'horDiscussionsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hor_join_topic, "field 'horJoinTopic' and method 'onclick'");
    // castView checks that the view found above is a TextView and throws with the quoted
    // description if it is not.
    target.horJoinTopic = Utils.castView(view, R.id.hor_join_topic, "field 'horJoinTopic'", TextView.class);
    horJoinTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Only a click target with no holder field; its reference is kept here so unbind can remove
    // the listener.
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
    HorTopicHodler target = this.target;
    // A second unbind fails here instead of dereferencing views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horTopicImg = null;
    target.horTopicContent = null;
    target.horDiscussionsNum = null;
    target.horJoinTopic = null;
    target.ivBg = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the holder.
    horJoinTopicView.setOnClickListener(null);
    horJoinTopicView = null;
    linJumpDetailView.setOnClickListener(null);
    linJumpDetailView = null;
  }
}
