/*
 * Wires the views of one inflated layout into the fields of a HaiCircleMyLikeHolder, and later
 * releases them. The constructor looks up each view by resource id under the given root and
 * assigns it to the holder. unbind() clears the holder's fields and this binding's reference to
 * it.
 */
package com.brameria.hai;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.video.HotCircleCardView;
import com.brameria.haiwainet.framework.widget.video.LiveCardView;
import com.brameria.haiwainet.framework.widget.video.MyCircleCardView;

public final class HaiCircleMyLikeHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(), and that null is how a second unbind() call is detected.
   */
  private HaiCircleMyLikeHolder target;

  public HaiCircleMyLikeHolder_ViewBinding(HaiCircleMyLikeHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent under source or the view
    // has a different type, so a layout missing any of these ids fails here at bind time.
    target.linUnlikeCircle = Utils.findRequiredViewAsType(source, R.id.lin_unlike_circle, "field 'linUnlikeCircle'", LinearLayout.class);
    target.linLikeCircle = Utils.findRequiredViewAsType(source, R.id.lin_like_circle, "field 'linLikeCircle'", LinearLayout.class);
    target.hotCircleCardView = Utils.findRequiredViewAsType(source, R.id.hot_card, "field 'hotCircleCardView'", HotCircleCardView.class);
    // Plain View lookup with no cast, so any view type carrying view_space is accepted.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.myCircleCardView = Utils.findRequiredViewAsType(source, R.id.my_card, "field 'myCircleCardView'", MyCircleCardView.class);
    target.liveCardView = Utils.findRequiredViewAsType(source, R.id.live_card, "field 'liveCardView'", LiveCardView.class);
    target.viewPlace = Utils.findRequiredView(source, R.id.view_place, "field 'viewPlace'");
  }

  @Override
  public void unbind() {
    HaiCircleMyLikeHolder target = this.target;
    // A second unbind() fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linUnlikeCircle = null;
    target.linLikeCircle = null;
    target.hotCircleCardView = null;
    target.viewSpace = null;
    target.myCircleCardView = null;
    target.liveCardView = null;
    target.viewPlace = null;
  }
}
