/*
 * Connects the popup's annotated view fields to the matching views inside the inflated layout, and
 * later releases them. The constructor looks up each of the fourteen ids under source and assigns
 * the typed view to the popup. unbind clears the same fields along with the target reference, and
 * it may run only once.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.BottomCommentView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.mediainfoview.MediaInfoView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SmallVideoDetailsPopWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind. null afterwards, which marks the binding as cleared.
   */
  private SmallVideoDetailsPopWindow target;

  public SmallVideoDetailsPopWindow_ViewBinding(SmallVideoDetailsPopWindow target, View source) {
    this.target = target;

    // Throws when an id is absent or its view has another type, with the field name in the
    // message. A layout missing any of these views therefore fails at bind time, not on first use.
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    // This id and media_view's come from other modules' R classes, so those ids must be present in
    // the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvYuanchuang = Utils.findRequiredViewAsType(source, R.id.tv_yuanchuang, "field 'tvYuanchuang'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.linsCircle = Utils.findRequiredViewAsType(source, R.id.lins_circle, "field 'linsCircle'", LinearLayout.class);
    target.circleCover = Utils.findRequiredViewAsType(source, R.id.circle_cover, "field 'circleCover'", RoundAngleImageView.class);
    target.circleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'circleName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.media_view = Utils.findRequiredViewAsType(source, com.aliyun.svideo.record.R.id.media_view, "field 'media_view'", MediaInfoView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", BottomCommentView.class);
    target.linsRoot = Utils.findRequiredViewAsType(source, R.id.lins_root, "field 'linsRoot'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoDetailsPopWindow target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so any repeated call hits the check above.
    this.target = null;

    // Nulling each view lets the layout be freed while the popup object is still alive.
    target.tv_detail = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvCreateTime = null;
    target.tvYuanchuang = null;
    target.tvAuthor = null;
    target.linsCircle = null;
    target.circleCover = null;
    target.circleName = null;
    target.idFlowlayout = null;
    target.media_view = null;
    target.rlBottom = null;
    target.linsRoot = null;
    target.tvSource = null;
  }
}
