/*
 * ButterKnife binding for MyCircleCardView. The constructor looks up seven views under a source
 * view, stores them in the card's fields, and gives each of the three clickable containers a
 * debouncing listener that forwards to the card's onClick. The binding keeps its own references to
 * those three containers so that unbind can detach their listeners after nulling the card's
 * fields. unbind may be called only once.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.editor.R;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;

public class MyCircleCardView_ViewBinding implements Unbinder {
  private MyCircleCardView target;

  /**
   * Held here as well as in the card because unbind nulls the card's fields before it removes the
   * listeners.
   */
  private View linMyClick;
  private View linAllCircleClick;
  private View rlPersonalClick;

  public MyCircleCardView_ViewBinding(MyCircleCardView target) {
    // The card is its own view source, matching ButterKnife.bind(this) in the card.
    this(target, target);
  }

  public MyCircleCardView_ViewBinding(final MyCircleCardView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", RoundAngleImageView.class);
    target.circleTitle = Utils.findRequiredViewAsType(source, R.id.circle_title, "field 'circleTitle'", TextView.class);
    // For clickable views the lookup and the cast are split so one View reference serves the
    // field, the listener and unbind.
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.lin_my, "field 'linMy' and method 'onClick'");
    target.linMy = Utils.castView(view, com.brameria.haiwainet.R.id.lin_my, "field 'linMy'", LinearLayout.class);
    linMyClick = view;
    // DebouncingOnClickListener drops a second click delivered before the main thread has finished
    // handling the first, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.lin_all_circle, "field 'linAllCircle' and method 'onClick'");
    target.linAllCircle = Utils.castView(view, com.brameria.haiwainet.R.id.lin_all_circle, "field 'linAllCircle'", LinearLayout.class);
    linAllCircleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.rl_personal, "field 'rlPersonal' and method 'onClick'");
    target.rlPersonal = Utils.castView(view, com.brameria.haiwainet.R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    rlPersonalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvLikeName = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_like_name, "field 'tvLikeName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCircleCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above instead of touching
    // the views again.
    this.target = null;

    target.coverImage = null;
    target.circleTitle = null;
    target.linMy = null;
    target.linAllCircle = null;
    target.rlPersonal = null;
    target.tvLikeCount = null;
    target.tvLikeName = null;

    // Removing the listeners stops clicks after unbind from reaching the card's onClick.
    linMyClick.setOnClickListener(null);
    linMyClick = null;
    linAllCircleClick.setOnClickListener(null);
    linAllCircleClick = null;
    rlPersonalClick.setOnClickListener(null);
    rlPersonalClick = null;
  }
}
