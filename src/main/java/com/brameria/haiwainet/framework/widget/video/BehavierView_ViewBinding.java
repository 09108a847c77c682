/*
 * Binds the child views of a BehavierView to its fields and sends clicks on seven of those views
 * to the target's single onClick method. The constructor looks up each required view under source
 * and casts it to its field type. For each clickable view it keeps a private reference and
 * attaches a debouncing listener that forwards to target.onClick. unbind may run only once: it
 * nulls the target's view fields and removes the listeners through the stored references, so the
 * host view no longer holds this binding's objects.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.CircleImageView;

/**
 * The target is held only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class BehavierView_ViewBinding implements Unbinder {
  private BehavierView target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can still remove its
   * listener after the target's fields are nulled. ll_share exists only as such a reference and
   * has no field on the target.
   */
  private View view2131296997;

  private View view2131296992;

  private View view2131298328;

  private View view2131297362;

  private View view2131297327;

  private View view2131298290;

  private View view2131297419;

  /**
   * Uses the target itself as the root to search, so the target must already contain its inflated
   * children when this runs.
   */
  public BehavierView_ViewBinding(BehavierView target) {
    this(target, target);
  }

  public BehavierView_ViewBinding(final BehavierView target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a missing id fails at bind time instead of leaving a null
    // field. The description text names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    view2131296997 = view;
    // DebouncingOnClickListener ignores clicks that fire in quick succession, so a double tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'iv_attention' and method 'onClick'");
    target.iv_attention = Utils.castView(view, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view2131298328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are bound without click listeners; findRequiredViewAsType combines the
    // lookup and the cast.
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", LottieAnimationView.class);
    target.likeUp = Utils.findRequiredViewAsType(source, R.id.like_up, "field 'likeUp'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_listener, "field 'tvListener' and method 'onClick'");
    target.tvListener = Utils.castView(view, R.id.tv_listener, "field 'tvListener'", TextView.class);
    view2131298290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_share gets only a click handler; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BehavierView target = this.target;
    // A second unbind fails at once instead of dereferencing the view references that were nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the binding as used even if a later step
    // throws.
    this.target = null;

    target.iv_avatar = null;
    target.iv_attention = null;
    target.tv_name = null;
    target.ll_like = null;
    target.ll_comment = null;
    target.iv_like = null;
    target.likeUp = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.iv_vip = null;
    target.tvListener = null;

    // Listeners are removed through the stored references, which still point to the views after
    // the target fields above are nulled.
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131298328.setOnClickListener(null);
    view2131298328 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131298290.setOnClickListener(null);
    view2131298290 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
