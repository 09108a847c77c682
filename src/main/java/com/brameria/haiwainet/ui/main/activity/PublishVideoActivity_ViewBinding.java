/*
 * Binds the views of PublishVideoActivity's layout to the activity's fields and sends taps on six
 * views to the activity's single onClick(View). The constructor finds every view under a source
 * root, throws if any is missing or has the wrong type, and remembers the clickable ones. unbind()
 * clears each field it set, detaches the six listeners and can run only once, since it clears its
 * target first.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.record.R;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.edit.MentionEditText;
import com.brameria.haiwainet.framework.widget.switchbutton.SwitchView;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a non-null value means the bindings are still live.
   */
  private PublishVideoActivity target;

  /**
   * Views given click listeners, kept so unbind() can detach them; the rl_cover entry is the only
   * reference to that view, as the activity has no field for it.
   */
  private View view2131296998;

  private View view2131298380;

  private View view2131297276;

  private View view2131296992;

  private View view2131297051;

  private View view2131297756;

  /**
   * Searches the window's decor view, so the layout must be set on the activity before this
   * constructor runs or the first lookup throws.
   */
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target is captured by every anonymous listener below and stays reachable from the
   * views until unbind().
   */
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    target.linRoot = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.lin_root, "field 'linRoot'", LinearLayout.class);
    View view;
    // The back button is found once, stored both in the activity's ImageView field and in a view
    // field, then given a listener; all listeners forward to the same onClick, which must branch
    // on the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296998 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled after the
    // last one, so quick repeated taps collapse into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_publish_publish, "field 'tvPublishPublish' and method 'onClick'");
    target.tvPublishPublish = Utils.castView(view, com.brameria.haiwainet.R.id.tv_publish_publish, "field 'tvPublishPublish'", TextView.class);
    view2131298380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.iv_cover, "field 'ivCover'", RoundAngleImageView.class);
    // The title view goes to etPublisTitle and et_publish_des to mMentionEditText; a field renamed
    // on the activity has to be renamed here and in unbind() too.
    target.etPublisTitle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.et_publish_title, "field 'etPublisTitle'", EditText.class);
    target.mMentionEditText = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.et_publish_des, "field 'mMentionEditText'", MentionEditText.class);
    // Here lins_tocircle is a click target as well as a field, and iv_attention and iv_huati below
    // are clickable in the same way.
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.lins_tocircle, "field 'linsTocircle' and method 'onClick'");
    target.linsTocircle = Utils.castView(view, com.brameria.haiwainet.R.id.lins_tocircle, "field 'linsTocircle'", LinearLayout.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.myCircle = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.my_circle, "field 'myCircle'", RecyclerView.class);
    target.addressSwitch = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.address_switch, "field 'addressSwitch'", SwitchView.class);
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_attention, "field 'ivAttention' and method 'onClick'");
    target.ivAttention = Utils.castView(view, com.brameria.haiwainet.R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_huati, "field 'ivHuati' and method 'onClick'");
    target.ivHuati = Utils.castView(view, com.brameria.haiwainet.R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linsBottom = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.lins_bottom, "field 'linsBottom'", LinearLayout.class);
    target.linsProgress = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.lins_progress, "field 'linsProgress'", LinearLayout.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.progress_text, "field 'mProgressText'", TextView.class);
    // viewTop and touch_outside are kept as plain View, so findRequiredView alone is enough and no
    // type cast is checked.
    target.viewTop = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.view_top, "field 'viewTop'");
    target.touch_outside = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.touch_outside, "field 'touch_outside'");
    // rl_cover is bound for clicks only; no activity field receives it.
    view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.rl_cover, "method 'onClick'");
    view2131297756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishVideoActivity target = this.target;
    // A second unbind() call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy of target, since this.target is already cleared.
    target.linRoot = null;
    target.ivBack = null;
    target.tvPublishPublish = null;
    target.ivCover = null;
    target.etPublisTitle = null;
    target.mMentionEditText = null;
    target.linsTocircle = null;
    target.tvCircle = null;
    target.myCircle = null;
    target.addressSwitch = null;
    target.ivAttention = null;
    target.ivHuati = null;
    target.linsBottom = null;
    target.linsProgress = null;
    target.mProgressText = null;
    target.viewTop = null;
    target.touch_outside = null;

    // Detaching each listener stops the views from keeping the activity reachable through the
    // captured target.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131298380.setOnClickListener(null);
    view2131298380 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297756.setOnClickListener(null);
    view2131297756 = null;
  }
}
