/*
 * Binds the view fields of a reply-row holder to the views inside its row and clears them again.
 * The constructor looks up each id under the given root, casts it to the field's declared type and
 * stores it on the holder. Unbind drops the holder reference first and then nulls every field, so
 * views are no longer held through the holder. ButterKnife.bind in ChildHolder reaches this class
 * by the holder's class name, so binding happens while the holder is constructed.
 */
package com.brameria.haiwainet.ui.home.view.nested;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.htmltext.HtmlTextView;

public class MyListAdapter$ChildHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and later cleared; set to null by unbind, which is how a second
   * unbind is detected.
   */
  private MyListAdapter.ChildHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing under source or the
   * view has another type, so the reply layout must contain all of these ids.
   */
  public MyListAdapter$ChildHolder_ViewBinding(MyListAdapter.ChildHolder target, View source) {
    this.target = target;

    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.relHeader = Utils.findRequiredViewAsType(source, R.id.rel_header, "field 'relHeader'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", HtmlTextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", LottieAnimationView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
    target.tvCountryTime = Utils.findRequiredViewAsType(source, R.id.tv_country_time, "field 'tvCountryTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCheckOutRemainingNum = Utils.findRequiredViewAsType(source, R.id.tv_check_out_remaining_num, "field 'tvCheckOutRemainingNum'", TextView.class);
    target.relChildComment = Utils.findRequiredViewAsType(source, R.id.rel_child_comment, "field 'relChildComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local and the field nulled before clearing, so a repeated
    // unbind finds null and throws instead of clearing twice.
    MyListAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeader = null;
    target.ivVip = null;
    target.relHeader = null;
    target.tvNickname = null;
    target.imgPraise = null;
    target.tvPraiseNum = null;
    target.llPraise = null;
    target.llTop = null;
    target.tvContent = null;
    target.tvCountryTime = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.tvCheckOutRemainingNum = null;
    target.relChildComment = null;
  }
}
