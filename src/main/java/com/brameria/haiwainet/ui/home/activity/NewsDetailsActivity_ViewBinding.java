/*
 * Binds a news-details activity's layout to its fields through Butterknife and routes twelve
 * clickable views to one onClick(View) handler on that activity. Views are found by resource id
 * under a source view, cast to each field's type and assigned directly. The twelve clickable ones
 * also get a debounced listener, and this object remembers them. unbind() later nulls every
 * activity field and then removes those twelve listeners, so it depends on the same object that
 * ran the constructor and may run only once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.comment.CExpandableListView;
import com.brameria.haiwainet.ui.home.view.ObservableScrollView;

/**
 * Holds the target and the clickable views between the constructor and unbind(). The object cannot
 * be reused after unbind().
 */
public class NewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(); that null is how a repeated unbind() is detected.
   */
  private NewsDetailsActivity target;

  /**
   * The view* fields mirror the clickable views. unbind() clears the activity's fields first, so
   * these separate references are what still let it remove each listener afterwards.
   */
  private View viewCivHeader;

  private View viewImgBack;

  private View viewTvInput;

  private View viewFlashComment;

  private View viewLlComment;

  private View viewRlFavorite;

  private View viewLlShare;

  private View viewImgBroke;

  private View viewImgMore;

  private View viewImgAttention;

  private View viewTvPublishComment;

  private View viewLlCollect;

  /**
   * Uses the window decor view as the lookup root, so the content view must already be set.
   * Otherwise the first lookup, civ_header, throws.
   */
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field when the id is
   * missing under source or the view has a different class. A layout change that drops or retypes
   * any of these ids therefore fails here at bind time.
   */
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the typed activity field and an untyped
    // reference for its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onClick'");
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    viewCivHeader = view;
    // The listener ignores a click while a flag shared by all debouncing listeners is off. After
    // each accepted click, a post to the main thread turns the flag back on. A fast double tap on
    // the header, for example, therefore yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onClick decides what to do from
        // which view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment list must be a CExpandableListView. The cast check makes a layout with a
    // different list class fail here rather than at first use.
    target.celComment = Utils.findRequiredViewAsType(source, R.id.cel_comment, "field 'celComment'", CExpandableListView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onClick'");
    target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
    viewTvInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash_comment, "field 'ivFlashComment' and method 'onClick'");
    target.ivFlashComment = Utils.castView(view, R.id.iv_flash_comment, "field 'ivFlashComment'", ImageView.class);
    viewFlashComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    // castView checks the real class in the layout against RelativeLayout, so this field's type
    // and the layout element must stay in step.
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", RelativeLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a LottieAnimationView, so a plain ImageView at iv_favorite would fail the cast
    // here.
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", LottieAnimationView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onClick'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", RelativeLayout.class);
    viewRlFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomCommentNewsdetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment_newsdetail, "field 'llBottomCommentNewsdetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_broke, "field 'imgBroke' and method 'onClick'");
    target.imgBroke = Utils.castView(view, R.id.img_broke, "field 'imgBroke'", ImageView.class);
    viewImgBroke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svNewsDetails = Utils.findRequiredViewAsType(source, R.id.sv_news_details, "field 'svNewsDetails'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onClick'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'llNoComment'", LinearLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_attention, "field 'imgAttention' and method 'onClick'");
    target.imgAttention = Utils.castView(view, R.id.img_attention, "field 'imgAttention'", ImageView.class);
    viewImgAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvMainBody = Utils.findRequiredViewAsType(source, R.id.tv_main_body, "field 'tvMainBody'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_comment, "field 'tvPublishComment' and method 'onClick'");
    target.tvPublishComment = Utils.castView(view, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
    viewTvPublishComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actHomeNewsDetails = Utils.findRequiredViewAsType(source, R.id.act_home_news_details, "field 'actHomeNewsDetails'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.relHeader = Utils.findRequiredViewAsType(source, R.id.rel_header, "field 'relHeader'", RelativeLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
    target.linLoading = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'linLoading'", LinearLayout.class);
    // Last lookup. Once the constructor returns without throwing, every bound field on the
    // activity is non-null.
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", FrameLayout.class);
  }

  /**
   * Call at most once; afterwards the activity's bound fields are null.
   */
  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Without this check, a second call would fail with a NullPointerException on the
    // already-cleared view fields. The check gives a clear message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's reference to the activity before the clearing starts; the local copy
    // serves the rest of the method.
    this.target = null;

    // Clears only the fields the constructor set; other state on the activity is left untouched.
    target.civHeader = null;
    target.imgBack = null;
    target.celComment = null;
    target.llBack = null;
    target.llInput = null;
    target.tvInput = null;
    target.ivFlashComment = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.ivFavorite = null;
    target.tvLikeNum = null;
    target.rlFavorite = null;
    target.ivLike = null;
    target.llShare = null;
    target.llBottomCommentNewsdetail = null;
    target.imgBroke = null;
    target.svNewsDetails = null;
    target.imgMore = null;
    target.imgComment = null;
    target.llNoComment = null;
    target.tvAuthor = null;
    target.ivCollect = null;
    target.imgAttention = null;
    target.relTitle = null;
    target.tvMainBody = null;
    target.tvPublishComment = null;
    target.llCollect = null;
    target.actHomeNewsDetails = null;
    target.llTop = null;
    target.relHeader = null;
    target.ivVip = null;
    target.imgLoading = null;
    target.linLoading = null;
    target.bottomContainer = null;

    // The anonymous listeners hold the activity. Detaching them stops still-referenced views from
    // keeping the activity reachable or calling onClick after unbind.
    viewCivHeader.setOnClickListener(null);
    viewCivHeader = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvInput.setOnClickListener(null);
    viewTvInput = null;
    viewFlashComment.setOnClickListener(null);
    viewFlashComment = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewRlFavorite.setOnClickListener(null);
    viewRlFavorite = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewImgBroke.setOnClickListener(null);
    viewImgBroke = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewImgAttention.setOnClickListener(null);
    viewImgAttention = null;
    viewTvPublishComment.setOnClickListener(null);
    viewTvPublishComment = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
  }
}
