/*
 * Fills the view fields of a comment row holder from an inflated row layout, and later clears
 * them. The constructor looks up each of the thirteen views by id in the given source view and
 * stores it on the holder. unbind nulls the same fields and drops the holder reference, so it may
 * run only once per binding.
 */
package com.brameria.haiwainet.ui.attention.adapter;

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

/**
 * Binding handed out for one holder. Keeping it lets the owner release the holder's views later
 * through unbind.
 */
public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private CommentAdapter.ViewHolder target;

  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type. The
    // quoted string names the field in that error message.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", HtmlTextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", LottieAnimationView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
    target.tvCountryTime = Utils.findRequiredViewAsType(source, R.id.tv_country_time, "field 'tvCountryTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relComment = Utils.findRequiredViewAsType(source, R.id.rel_comment, "field 'relComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind stops at the check above instead of
    // nulling fields again.
    this.target = null;

    target.civHeader = null;
    target.ivVip = null;
    target.tvNickname = null;
    target.imgPraise = null;
    target.tvPraiseNum = null;
    target.llPraise = null;
    target.llHeader = null;
    target.imgSelect = null;
    target.tvContent = null;
    target.tvCountryTime = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.relComment = null;
  }
}
