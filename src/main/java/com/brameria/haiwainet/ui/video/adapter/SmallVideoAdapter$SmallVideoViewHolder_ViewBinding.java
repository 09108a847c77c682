/*
 * Connects the views of one small-video item to the holder's fields and routes taps on the cover,
 * avatar and name to the holder's onClickView. The constructor looks up each view by id and fails
 * with a message naming the field if the view is missing or of the wrong type. The three clickable
 * views are kept so unbind can remove their listeners; unbind clears every field and may run only
 * once.
 */
package com.brameria.haiwainet.ui.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;

public class SmallVideoAdapter$SmallVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private SmallVideoAdapter.SmallVideoViewHolder target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View imageViewClick;

  private View photoClick;

  private View nameClick;

  public SmallVideoAdapter$SmallVideoViewHolder_ViewBinding(
      final SmallVideoAdapter.SmallVideoViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.roundAngleImageView, "field 'imageView' and method 'onClickView'");
    target.imageView = Utils.castView(view, R.id.roundAngleImageView, "field 'imageView'", RoundAngleImageView.class);
    imageViewClick = view;
    // ButterKnife's debouncing listener; onClickView then applies its own 1000 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'playCount'", TextView.class);
    target.ivPlayCount = Utils.findRequiredViewAsType(source, R.id.iv_play_count, "field 'ivPlayCount'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ci_photo, "field 'photo' and method 'onClickView'");
    target.photo = Utils.castView(view, R.id.ci_photo, "field 'photo'", CircleImageView.class);
    photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'name' and method 'onClickView'");
    target.name = Utils.castView(view, R.id.tv_name, "field 'name'", TextView.class);
    nameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.linsUser = Utils.findRequiredViewAsType(source, R.id.lins_user, "field 'linsUser'", LinearLayout.class);
    target.linsStatus = Utils.findRequiredViewAsType(source, R.id.lins_status, "field 'linsStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmallVideoAdapter.SmallVideoViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.playCount = null;
    target.ivPlayCount = null;
    target.ivVip = null;
    target.photo = null;
    target.name = null;
    target.linsUser = null;
    target.linsStatus = null;

    // Detaching the listeners drops their references to the holder.
    imageViewClick.setOnClickListener(null);
    imageViewClick = null;
    photoClick.setOnClickListener(null);
    photoClick = null;
    nameClick.setOnClickListener(null);
    nameClick = null;
  }
}
