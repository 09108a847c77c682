/*
 * Binds the view fields of a top-level comment holder to the views inside its row and clears them
 * again. The constructor resolves each id under the given root view and assigns the typed result
 * to the holder. Unbind releases the holder and nulls every field. ButterKnife.bind in GroupHolder
 * locates this class by the holder's name, so the lookups run during holder construction.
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

public class MyListAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that are already cleared.
   */
  private MyListAdapter.GroupHolder target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, naming the field, so the
   * comment layout must provide every id used here.
   */
  public MyListAdapter$GroupHolder_ViewBinding(MyListAdapter.GroupHolder target, View source) {
    this.target = target;

    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", HtmlTextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", LottieAnimationView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
    target.tvCountryTime = Utils.findRequiredViewAsType(source, R.id.tv_country_time, "field 'tvCountryTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relComment = Utils.findRequiredViewAsType(source, R.id.rel_comment, "field 'relComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the field before the views means a second unbind sees null and throws.
    MyListAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeader = null;
    target.ivVip = null;
    target.tvNickname = null;
    target.imgPraise = null;
    target.tvPraiseNum = null;
    target.llPraise = null;
    target.llHeader = null;
    target.linBottom = null;
    target.imgSelect = null;
    target.tvContent = null;
    target.tvCountryTime = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.relComment = null;
  }
}
