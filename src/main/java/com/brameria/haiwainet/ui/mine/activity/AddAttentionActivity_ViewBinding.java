/*
 * Connects AddAttentionActivity's annotated fields to views found by ID under a root view, and
 * routes clicks on the back, cancel and clear views to the activity's click method. The
 * constructor looks up each view and checks its type before storing it in the field. It also keeps
 * the clickable views so that unbind can detach their listeners and null every field. A binding
 * can be unbound only once.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class AddAttentionActivity_ViewBinding implements Unbinder {
  private AddAttentionActivity target;

  private View ivBackView;

  private View tvCancelView;

  private View ivClearView;

  /**
   * Uses the activity window's decor view as the root, so every ID must exist somewhere in the
   * content the activity set.
   */
  public AddAttentionActivity_ViewBinding(AddAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAttentionActivity_ViewBinding(final AddAttentionActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes ButterKnife throw at bind time, naming the
    // field in the message, rather than leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.aliyun.svideo.record.R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, com.aliyun.svideo.record.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can remove the listener from this exact view.
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'click'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etSerch = Utils.findRequiredViewAsType(source, R.id.et_serch, "field 'etSerch'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddAttentionActivity target = this.target;
    // Throws on a second unbind, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llTop = null;
    target.ivBack = null;
    target.tvCancel = null;
    target.listView = null;
    target.ivClear = null;
    target.etSerch = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
