/*
 * Connects the views of a MoreCommentActivity layout to the activity's fields and sends clicks on
 * three of them to its onClick. unbind undoes all of it. The constructor looks up each id under
 * the source view through ButterKnife's Utils, which fails at once if a required view is missing
 * or has another type. It keeps the three clicked views so that unbind can take their listeners
 * off later. unbind may run only once.
 */
package com.brameria.haiwainet.ui.attention.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class MoreCommentActivity_ViewBinding implements Unbinder {
  private MoreCommentActivity target;

  private View view2131296658;

  private View view2131296761;

  private View view2131296875;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MoreCommentActivity_ViewBinding(MoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreCommentActivity_ViewBinding(final MoreCommentActivity target, View source) {
    this.target = target;

    View view;
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'smartrefreshLayout'", CustomSmartRefreshLayout.class);
    target.slListview = Utils.findRequiredViewAsType(source, R.id.sl_listview, "field 'slListview'", ListView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // ll_input is both a field and a click target, so it is found untyped, then cast, then kept in
    // view2131296658 for unbind.
    view = Utils.findRequiredView(source, R.id.ll_input, "field 'llInput' and method 'onClick'");
    target.llInput = Utils.castView(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view2131296658 = view;
    // All three listeners call the same target.onClick, so that method must tell the views apart
    // by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", LottieAnimationView.class);
    target.favoriteLike = Utils.findRequiredViewAsType(source, R.id.favorite_like, "field 'favoriteLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onClick'");
    target.llFavorite = Utils.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'llBottomComment'", LinearLayout.class);
    target.actAttentionDynamicComment = Utils.findRequiredViewAsType(source, R.id.act_attention_dynamic_comment, "field 'actAttentionDynamicComment'", LinearLayout.class);
    // img_back has no field on the activity; only its listener and the kept reference need
    // clearing later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreCommentActivity target = this.target;
    // target is nulled first, so a second unbind stops here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshLayout = null;
    target.slListview = null;
    target.llBack = null;
    target.llInput = null;
    target.ivFavorite = null;
    target.favoriteLike = null;
    target.llFavorite = null;
    target.llBottomComment = null;
    target.actAttentionDynamicComment = null;

    // Removing the listeners means the views stop holding the anonymous listeners, which reference
    // the activity.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
