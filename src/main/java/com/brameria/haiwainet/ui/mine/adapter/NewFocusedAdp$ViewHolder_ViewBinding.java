/*
 * Connects the eight view fields of NewFocusedAdp.ViewHolder to views found by id in a row's root
 * view. A lookup fails with a message naming the field when its view is missing or of the wrong
 * type. unbind detaches the holder and nulls those fields, releasing the holder's references to
 * the row's views.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.main.view.EllipsizeText;

public class NewFocusedAdp$ViewHolder_ViewBinding implements Unbinder {
  private NewFocusedAdp.ViewHolder target;

  public NewFocusedAdp$ViewHolder_ViewBinding(NewFocusedAdp.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the listed class, and the string names the field in the error raised
    // when the id is absent.
    target.chbSelect = Utils.findRequiredViewAsType(source, R.id.chb_select, "field 'chbSelect'", CheckBox.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", EllipsizeText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llReceivedPraise = Utils.findRequiredViewAsType(source, R.id.ll_received_praise, "field 'llReceivedPraise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewFocusedAdp.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbSelect = null;
    target.civHeader = null;
    target.ivVip = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvAttention = null;
    target.llReceivedPraise = null;
  }
}
