/*
 * Binds FirstTimeAty's view fields to the views with matching ids under a root view and routes
 * back-button clicks to its onClick; unbind undoes both so the activity no longer holds its views.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.comment.XRecyclerView;

public class FirstTimeAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private FirstTimeAty target;

  private View imgBackView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set, as
   * FirstTimeAty does just before binding.
   */
  public FirstTimeAty_ViewBinding(FirstTimeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstTimeAty_ViewBinding(final FirstTimeAty target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing id throws, with the quoted text naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    imgBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFirstTime = Utils.findRequiredViewAsType(source, R.id.rv_first_time, "field 'rvFirstTime'", XRecyclerView.class);
    target.tvStickyHeader = Utils.findRequiredViewAsType(source, R.id.tv_sticky_header, "field 'tvStickyHeader'", TextView.class);
    target.llStickyHeader = Utils.findRequiredViewAsType(source, R.id.ll_sticky_header, "field 'llStickyHeader'", LinearLayout.class);
    target.framFirst = Utils.findRequiredViewAsType(source, R.id.fram_first, "field 'framFirst'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FirstTimeAty target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rvFirstTime = null;
    target.tvStickyHeader = null;
    target.llStickyHeader = null;
    target.framFirst = null;
    target.bottomContainer = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
