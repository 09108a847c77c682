/*
 * Generated-style ButterKnife binding for FirstTimeAdp.HolderContent: the constructor copies each
 * view found in the row's view tree into the holder's fields, and unbind() clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * "_ViewBinding" and calls the constructor. The target reference is the only state, and unbind()
 * may run at most once per instance.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.home.view.FirstTimeDashLineView;

public class FirstTimeAdp$HolderContent_ViewBinding implements Unbinder {
  private FirstTimeAdp.HolderContent target;

  /**
   * Each lookup is by id under source and cast to the field's declared type; the quoted field name
   * labels the error raised when a required view is absent.
   */
  public FirstTimeAdp$HolderContent_ViewBinding(FirstTimeAdp.HolderContent target, View source) {
    this.target = target;

    target.tvStickyHeader = Utils.findRequiredViewAsType(source, R.id.tv_sticky_header, "field 'tvStickyHeader'", TextView.class);
    target.llStickyHeader = Utils.findRequiredViewAsType(source, R.id.ll_sticky_header, "field 'llStickyHeader'", LinearLayout.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", FirstTimeDashLineView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFirstTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_time_title, "field 'tvFirstTimeTitle'", TextView.class);
    target.tvFirstTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_first_time_content, "field 'tvFirstTimeContent'", TextView.class);
    target.tvLookDetails = Utils.findRequiredViewAsType(source, R.id.tv_look_details, "field 'tvLookDetails'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind() call hits
    // the null check and throws instead of clearing twice.
    FirstTimeAdp.HolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStickyHeader = null;
    target.llStickyHeader = null;
    target.viewTop = null;
    target.img = null;
    target.tvTime = null;
    target.tvFirstTimeTitle = null;
    target.tvFirstTimeContent = null;
    target.tvLookDetails = null;
    target.imgShare = null;
  }
}
