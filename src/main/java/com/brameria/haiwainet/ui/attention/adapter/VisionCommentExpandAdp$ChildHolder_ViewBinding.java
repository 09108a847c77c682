/*
 * Looks up every view that a ChildHolder needs in an inflated reply row and stores each one into
 * the matching field of that holder. unbind clears the same fields again. The constructor does all
 * of the lookups at once, so the row layout must already be inflated when it runs.
 * Utils.findRequiredViewAsType fails when an id is absent or when the view has a different class.
 * unbind can succeed only once per binding: the target reference is dropped first, so a second
 * call throws IllegalStateException.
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

public class VisionCommentExpandAdp$ChildHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private VisionCommentExpandAdp.ChildHolder target;

  public VisionCommentExpandAdp$ChildHolder_ViewBinding(VisionCommentExpandAdp.ChildHolder target,
      View source) {
    this.target = target;

    // Every lookup searches only under source, the reply row root that ChildHolder's constructor
    // passes in. The quoted string only names the field in the exception message when the view is
    // missing or has the wrong type.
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
    VisionCommentExpandAdp.ChildHolder target = this.target;
    // Fails loudly on a second unbind instead of dereferencing a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder object outlive its row without keeping that row's view
    // hierarchy reachable.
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
