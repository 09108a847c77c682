/*
 * Holds the views of one alert row: an image, a time, a justified title inside a content block, a
 * source name, and share, comment and like controls, with a bottom view. ItemAlertsBindingImpl
 * finds the views and passes them to this constructor. Adapter code then fills the row through
 * these public final fields.
 */
package com.brameria.haiwainet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.ui.alerts.JustifyTextView;

/**
 * Data binding class for item_alerts. Each field is a view from that layout, assigned once in the
 * constructor.
 */
public abstract class ItemAlertsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvOriginName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final JustifyTextView tvTitle;

  @NonNull
  public final View viewBottom;

  /** Views arrive in alphabetical field order. */
  protected ItemAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img, ImageView imgShare, LottieAnimationView ivLike, LinearLayout llComment, LinearLayout llContent, TextView tvOriginName, TextView tvTime, JustifyTextView tvTitle, View viewBottom) {
    // ItemAlertsBindingImpl passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.imgShare = imgShare;
    this.ivLike = ivLike;
    this.llComment = llComment;
    this.llContent = llContent;
    this.tvOriginName = tvOriginName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }
}
