/*
 * Wires a TikTokView to the child views of its layout and routes their clicks to one handler,
 * following the ButterKnife binding contract. The constructor looks up each child by resource ID,
 * stores typed references in the target's fields, and attaches a debouncing click listener to
 * twelve of those views. Every one of those listeners calls target.click with the clicked view.
 * The twelve clicked views are also kept in this object's own fields so that unbind can remove
 * their listeners later. unbind must run at most once, and it reverses both steps by clearing the
 * target's fields and then detaching and dropping every listener.
 */
package com.brameria.haiwainet.ui.home.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.mediainfoview.TikTokMediaInfoView;

/**
 * Holds the bound target and the clickable views. The target field also acts as the flag that
 * tells unbind whether the bindings are still live.
 */
public class TikTokView_ViewBinding implements Unbinder {
  private TikTokView target;
  /**
   * Each of these twelve fields keeps a view that received a click listener. Five of them,
   * ivMoreView through llCommentView, have no matching field on the target, so these fields are
   * the only references used to detach them later.
   */
  private View tvTitleBottomView;
  private View backView;
  private View llSearchView;
  private View rlFavoriteView;
  private View tvFullScreenView;
  private View flVoteView;
  private View flCircleView;
  private View ivMoreView;
  private View llCollectView;
  private View llShareView;
  private View ivAudioView;
  private View llCommentView;

  /**
   * Used when the target view itself is the root to search, so the lookups find its own children.
   */
  public TikTokView_ViewBinding(TikTokView target) {
    this(target, target);
  }

  /**
   * source is the view tree searched for every ID. Any ID missing from it makes a required lookup
   * throw, so the layout under source must contain all the IDs below.
   */
  public TikTokView_ViewBinding(final TikTokView target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view. A view of the wrong class fails here,
    // and the quoted field name appears in the message.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'thumb'", ImageView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    target.tvYuanchuang = Utils.findRequiredViewAsType(source, R.id.tv_yuanchuang, "field 'tvYuanchuang'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    View view;
    // Views that are both a field and a click target are fetched as plain Views first and then
    // cast, so the same instance can go into the field and be kept for unbind. This ID comes from
    // another module's R class, not the app's own.
    view = Utils.findRequiredView(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitleBottom' and method 'click'");
    target.tvTitleBottom = Utils.castView(view, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitleBottom'", TextView.class);
    tvTitleBottomView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tikTokMediaInfoBottom = Utils.findRequiredViewAsType(source, R.id.tiktok_mediainfo_bottom, "field 'tikTokMediaInfoBottom'", TikTokMediaInfoView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", LinearLayout.class);
    // viewTop is kept as a plain View, so no cast is done.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'click'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'click'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.linLike = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'linLike'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'click'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", RelativeLayout.class);
    rlFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_screen, "field 'tvFullScreen' and method 'click'");
    target.tvFullScreen = Utils.castView(view, R.id.tv_full_screen, "field 'tvFullScreen'", TextView.class);
    tvFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.consRoot = Utils.findRequiredViewAsType(source, R.id.cons_root, "field 'consRoot'", ConstraintLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_vote, "field 'flVote' and method 'click'");
    target.flVote = Utils.castView(view, R.id.fl_vote, "field 'flVote'", FrameLayout.class);
    flVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'ivVote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_circle, "field 'flCircle' and method 'click'");
    target.flCircle = Utils.castView(view, R.id.fl_circle, "field 'flCircle'", FrameLayout.class);
    flCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linVideoCircle = Utils.findRequiredViewAsType(source, R.id.lin_video_circle, "field 'linVideoCircle'", LinearLayout.class);
    target.ivIconCircle = Utils.findRequiredViewAsType(source, R.id.iv_icon_circle, "field 'ivIconCircle'", ImageView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    // From here on the views are click targets only. The target has no field for them, which is
    // why the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'click'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio, "method 'click'");
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'click'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TikTokView target = this.target;
    // A second unbind call fails here instead of touching the fields of an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as gone even if a later line throws.
    this.target = null;

    // Nulling the target's fields lets the child views be released along with the layout while the
    // TikTokView object itself may still be alive.
    target.thumb = null;
    target.mPlayBtn = null;
    target.tvYuanchuang = null;
    target.tvCreateTime = null;
    target.tvTitleBottom = null;
    target.tikTokMediaInfoBottom = null;
    target.mTitleContainer = null;
    target.viewTop = null;
    target.back = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.ivCollect = null;
    target.linLike = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.ivFavorite = null;
    target.rlFavorite = null;
    target.tvFullScreen = null;
    target.consRoot = null;
    target.tvTime = null;
    target.flVote = null;
    target.ivVote = null;
    target.flCircle = null;
    target.linVideoCircle = null;
    target.ivIconCircle = null;
    target.tvCircle = null;
    target.ivCircle = null;

    // Each listener is an anonymous class that captures target, so it is removed before the view
    // reference is dropped. Otherwise the views would keep the TikTokView reachable.
    tvTitleBottomView.setOnClickListener(null);
    tvTitleBottomView = null;
    backView.setOnClickListener(null);
    backView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rlFavoriteView.setOnClickListener(null);
    rlFavoriteView = null;
    tvFullScreenView.setOnClickListener(null);
    tvFullScreenView = null;
    flVoteView.setOnClickListener(null);
    flVoteView = null;
    flCircleView.setOnClickListener(null);
    flCircleView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
