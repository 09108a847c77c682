/*
 * Finds each SmallDetailFragment view by id, stores it in the matching fragment field, and routes
 * clicks on ten of those views to the fragment's click method. The binding object keeps its own
 * reference to every clickable view so that unbind can remove the listeners as well as clear the
 * fragment fields. The constructor must run on the UI thread with the inflated layout as source,
 * and unbind may be called only once.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.video.ShareBanner;
import com.brameria.haiwainet.framework.widget.video.SmallJzvdstd;

public class SmallDetailFragment_ViewBinding implements Unbinder {
  private SmallDetailFragment target;

  /**
   * Each of these ten fields holds a view that received a click listener, kept so unbind can
   * remove it even after the fragment's field is cleared; the last three have no fragment field at
   * all.
   */
  private View likeLottieView;
  private View ivAttentionView;
  private View tvTitleView;
  private View bottomCommentView;
  private View tvNameView;
  private View clyoutCircleView;
  private View ivAvatarView;
  private View ivCommentView;
  private View ivBackView;
  private View ivMoreView;

  @UiThread
  public SmallDetailFragment_ViewBinding(final SmallDetailFragment target, View source) {
    this.target = target;

    target.coorLyout = Utils.findRequiredViewAsType(source, R.id.coorLyout, "field 'coorLyout'", CoordinatorLayout.class);
    target.constraintlayout = Utils.findRequiredViewAsType(source, R.id.constraintlayout, "field 'constraintlayout'", ConstraintLayout.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdstd, "field 'jzvdStd'", SmallJzvdstd.class);
    // One local variable is reused for each clickable view: looked up, cast into the fragment
    // field, saved for unbind, then given a listener.
    View view;
    // findRequiredView throws when the id is absent from source; its message string names both the
    // field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.like_lottie, "field 'likeLottie' and method 'click'");
    // castView throws when the found view is not a LottieAnimationView.
    target.likeLottie = Utils.castView(view, R.id.like_lottie, "field 'likeLottie'", LottieAnimationView.class);
    likeLottieView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click has
    // just been handled, so rapid repeat taps do not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'click'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    ivAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The title is clickable as well as displayed, so its taps also reach target.click.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The attention animation only gets a field and no listener, unlike the attention icon above.
    target.attentionLottie = Utils.findRequiredViewAsType(source, R.id.attention_lottie, "field 'attentionLottie'", LottieAnimationView.class);
    target.vpShare = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'vpShare'", ShareBanner.class);
    // bottom_comment is stored as a plain View, so no cast step is needed.
    view = Utils.findRequiredView(source, R.id.bottom_comment, "field 'bottom_comment' and method 'click'");
    target.bottom_comment = view;
    bottomCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A constraint Group, used as a field without a click listener.
    target.bottomWriteComment = Utils.findRequiredViewAsType(source, R.id.bottom_comment_group, "field 'bottomWriteComment'", Group.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'click'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The circle row is bound as a ConstraintLayout, and taps anywhere on it go to target.click.
    view = Utils.findRequiredView(source, R.id.clyout_quanzi, "field 'clyoutCircle' and method 'click'");
    target.clyoutCircle = Utils.castView(view, R.id.clyout_quanzi, "field 'clyoutCircle'", ConstraintLayout.class);
    clyoutCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.circleCover = Utils.findRequiredViewAsType(source, R.id.circle_cover, "field 'circleCover'", RoundAngleImageView.class);
    target.circleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'circleName'", TextView.class);
    // Bound into ivAvatar although the layout id is iv_attention_avatar.
    view = Utils.findRequiredView(source, R.id.iv_attention_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_attention_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.lottieDouble = Utils.findRequiredViewAsType(source, R.id.lottie_double, "field 'lottieDouble'", LottieAnimationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.like_img, "field 'likeImg'", ImageView.class);
    // Only the click method uses these last three views, so they are not stored in the fragment
    // and are reachable only through the fields of this binding.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'click'");
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back taps go through the same click method, which must tell views apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of unbind reset the
    // fragment while later calls see null.
    SmallDetailFragment target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, so the fragment holds no view references once unbind
    // returns.
    target.coorLyout = null;
    target.constraintlayout = null;
    target.jzvdStd = null;
    target.likeLottie = null;
    target.ivAttention = null;
    target.tvTitle = null;
    target.attentionLottie = null;
    target.vpShare = null;
    target.bottom_comment = null;
    target.bottomWriteComment = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.tvShareNum = null;
    target.tvName = null;
    target.clyoutCircle = null;
    target.circleCover = null;
    target.circleName = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.lottieDouble = null;
    target.container = null;
    target.likeImg = null;

    // Removing each listener drops its captured reference to the fragment, and the saved view is
    // then released as well.
    likeLottieView.setOnClickListener(null);
    likeLottieView = null;
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    bottomCommentView.setOnClickListener(null);
    bottomCommentView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    clyoutCircleView.setOnClickListener(null);
    clyoutCircleView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    // These three views had no fragment field, so this is the only place their listeners are
    // removed.
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
