/*
 * Binds the views of PublishActivity's layout to the activity's fields and sends taps on seven
 * views to the activity's single onClick(View). The constructor looks up each view under a source
 * root and fails at once if one is missing or has the wrong type. It keeps the clickable views in
 * private fields so they can be released later. unbind() reverses the work: it nulls every field
 * it set on the activity, detaches the seven click listeners and clears its own target, so it may
 * be called only once per instance.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.record.R;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.framework.widget.edit.MentionEditText;
import com.brameria.haiwainet.framework.widget.switchbutton.SwitchView;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private PublishActivity target;

  /**
   * These view fields hold the views that got a click listener, so unbind() can detach it later;
   * for lin_huati, lin_attention, lin_circle and lin_picture they are the only reference kept,
   * since the activity has no field for those views.
   */
  private View view2131296998;

  private View view2131298335;

  private View view2131297032;

  private View view2131297221;

  private View view2131297200;

  private View view2131297208;

  private View view2131297236;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the first required lookup throws.
   */
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it; each listener keeps
   * that reference until unbind() removes the listener from its view.
   */
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the given class.
    target.linRoot = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.lin_root, "field 'linRoot'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is found once with findRequiredView, cast for
    // the field, then stored in a view field and given a listener, so the field and the listener
    // share one instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296998 = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled after the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must tell the source apart
        // by the view it is passed, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, com.brameria.haiwainet.R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131298335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plain bindings that follow attach no listener, so none of these views is kept in a view
    // field and unbind() only nulls them on the activity.
    target.gvPic = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.gv_pic, "field 'gvPic'", ShowGridView.class);
    target.linsToCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.lins_tocircle, "field 'linsToCircle'", LinearLayout.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.myCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.my_circle, "field 'myCircle'", RecyclerView.class);
    target.flCenterCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.fl_center_circle, "field 'flCenterCircle'", FrameLayout.class);
    target.rvCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.rv_circle, "field 'rvCircle'", RoundAngleImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.listCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.list_circle, "field 'listCircle'", LinearLayout.class);
    target.llNews = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.ivNews = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.iv_news, "field 'ivNews'", RoundAngleImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_news, "field 'tvNews'", TextView.class);
    target.addressSwitch = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.address_switch, "field 'addressSwitch'", SwitchView.class);
    target.ivHuati = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.linsBottom = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.lins_bottom, "field 'linsBottom'", LinearLayout.class);
    // The et_content view is assigned to mMentionedittext; the field name does not follow the id.
    target.mMentionedittext = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.et_content, "field 'mMentionedittext'", MentionEditText.class);
    // Unlike the other circle views bound above, this delete icon is clickable, and its taps reach
    // the same onClick.
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_delete_circle, "field 'ivDeleteCircle' and method 'onClick'");
    target.ivDeleteCircle = Utils.castView(view, com.brameria.haiwainet.R.id.iv_delete_circle, "field 'ivDeleteCircle'", ImageView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are click targets only: nothing is assigned on the activity, and the
    // quoted string names just the method for the error message.
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.lin_huati, "method 'onClick'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.lin_attention, "method 'onClick'");
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.lin_circle, "method 'onClick'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.lin_picture, "method 'onClick'");
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    PublishActivity target = this.target;
    // Calling unbind() a second time throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any activity code that
    // touches them after unbind() sees null.
    target.linRoot = null;
    target.ivBack = null;
    target.tvNext = null;
    target.gvPic = null;
    target.linsToCircle = null;
    target.tvCircle = null;
    target.myCircle = null;
    target.flCenterCircle = null;
    target.rvCircle = null;
    target.tvCircleName = null;
    target.listCircle = null;
    target.llNews = null;
    target.ivNews = null;
    target.tvNews = null;
    target.addressSwitch = null;
    target.ivHuati = null;
    target.ivAttention = null;
    target.linsBottom = null;
    target.mMentionedittext = null;
    target.ivDeleteCircle = null;

    // Removing each listener breaks the chain from view through listener to the captured activity;
    // the view field is then cleared as well.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131298335.setOnClickListener(null);
    view2131298335 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
  }
}
