/*
 * Connects each view field of the comment-reply row holder to the view with the matching id inside
 * an inflated row, and later releases those references. The constructor does every lookup at once,
 * so a row layout that lacks one of the listed ids, or holds one of the wrong type, fails when the
 * holder is built rather than when the field is first used. unbind then clears the holder's fields
 * and may be called only once.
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
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.htmltext.HtmlTextView;
import com.brameria.haiwainet.ui.main.view.EllipsizeText;

public class CommentReplyAdp$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private CommentReplyAdp.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class; the quoted field
   * description goes into the error raised when the view is absent or of another type.
   */
  public CommentReplyAdp$ViewHolder_ViewBinding(CommentReplyAdp.ViewHolder target, View source) {
    this.target = target;

    target.chbSelect = Utils.findRequiredViewAsType(source, R.id.chb_select, "field 'chbSelect'", CheckBox.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", EllipsizeText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.htvReplyComment = Utils.findRequiredViewAsType(source, R.id.htv_reply_comment, "field 'htvReplyComment'", HtmlTextView.class);
    target.tvCountryTime = Utils.findRequiredViewAsType(source, R.id.tv_country_time, "field 'tvCountryTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", TextView.class);
    target.htvComment = Utils.findRequiredViewAsType(source, R.id.htv_comment, "field 'htvComment'", HtmlTextView.class);
    target.rivCommentContent = Utils.findRequiredViewAsType(source, R.id.riv_comment_content, "field 'rivCommentContent'", RoundAngleImageView.class);
    target.htvCommentContent = Utils.findRequiredViewAsType(source, R.id.htv_comment_content, "field 'htvCommentContent'", HtmlTextView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    target.llReplyComment = Utils.findRequiredViewAsType(source, R.id.ll_reply_comment, "field 'llReplyComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentReplyAdp.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Nulling every view field lets the row's views be released even if the holder object itself
    // stays referenced.
    target.chbSelect = null;
    target.llSelect = null;
    target.civHeader = null;
    target.ivVip = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.imgPraise = null;
    target.llHeader = null;
    target.htvReplyComment = null;
    target.tvCountryTime = null;
    target.tvReply = null;
    target.llContent = null;
    target.space = null;
    target.htvComment = null;
    target.rivCommentContent = null;
    target.htvCommentContent = null;
    target.llSource = null;
    target.llReplyComment = null;
  }
}
