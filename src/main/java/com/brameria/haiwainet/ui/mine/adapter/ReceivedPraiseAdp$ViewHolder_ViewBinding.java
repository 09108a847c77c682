/*
 * Binds the ten view fields of a ReceivedPraiseAdp.ViewHolder to children of one row view, and
 * clears them again. The constructor looks up every id inside the given source view, so the source
 * must be a row layout that holds all ten ids. If an id is missing or the view has the wrong type,
 * Utils throws. unbind may run only once per instance, after construction.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.main.view.EllipsizeText;

public class ReceivedPraiseAdp$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings are already cleared.
   */
  private ReceivedPraiseAdp.ViewHolder target;

  public ReceivedPraiseAdp$ViewHolder_ViewBinding(ReceivedPraiseAdp.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source, and the quoted field name is used in the error
    // message when a view is missing.
    target.chbSelect = Utils.findRequiredViewAsType(source, R.id.chb_select, "field 'chbSelect'", CheckBox.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", EllipsizeText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rivContent = Utils.findRequiredViewAsType(source, R.id.riv_content, "field 'rivContent'", RoundAngleImageView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.relCover = Utils.findRequiredViewAsType(source, R.id.rel_cover, "field 'relCover'", RelativeLayout.class);
    target.llReceivedPraise = Utils.findRequiredViewAsType(source, R.id.ll_received_praise, "field 'llReceivedPraise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceivedPraiseAdp.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, so duplicate teardown calls show up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the state reads as cleared even
    // partway through.
    this.target = null;

    target.chbSelect = null;
    target.civHeader = null;
    target.ivVip = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.rivContent = null;
    target.imgVideo = null;
    target.relCover = null;
    target.llReceivedPraise = null;
  }
}
