/*
 * Looks up every view that a GroupHolder needs in an inflated top-level comment row, assigns each
 * one to its holder field, and nulls those fields again in unbind. Unlike the reply row, this row
 * has linBottom, llHeader and relComment and has no "view all" link. All lookups happen in the
 * constructor, so the layout must already be inflated. A missing or mistyped view makes the lookup
 * fail, and a second unbind throws IllegalStateException.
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

public class VisionCommentExpandAdp$GroupHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The null check in unbind relies on this.
   */
  private VisionCommentExpandAdp.GroupHolder target;

  public VisionCommentExpandAdp$GroupHolder_ViewBinding(VisionCommentExpandAdp.GroupHolder target,
      View source) {
    this.target = target;

    // Lookups are scoped to source, the comment row root, so ids that also occur in the reply
    // layout resolve inside this row only.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", HtmlTextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", LottieAnimationView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
    target.tvCountryTime = Utils.findRequiredViewAsType(source, R.id.tv_country_time, "field 'tvCountryTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relComment = Utils.findRequiredViewAsType(source, R.id.rel_comment, "field 'relComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VisionCommentExpandAdp.GroupHolder target = this.target;
    // Rejects a repeated unbind instead of dereferencing a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.civHeader = null;
    target.ivVip = null;
    target.tvNickname = null;
    target.imgPraise = null;
    target.tvPraiseNum = null;
    target.linBottom = null;
    target.llPraise = null;
    target.llHeader = null;
    target.tvContent = null;
    target.tvCountryTime = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.relComment = null;
  }
}
