/*
 * Binds ten views of a CircleDetailActivity layout so that a tap on any of them calls the
 * activity's single click(View) method with the tapped view, which must tell them apart by id. The
 * constructor finds each view, keeps it in a field and installs a debouncing listener. unbind must
 * then be called once, later, to remove those listeners and drop the references.
 */
package com.brameria.haiwainet.ui.circle.activitiy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.record.R;

public final class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private CircleDetailActivity target;

  /**
   * Each view field is kept only so that unbind can reach the same view again and remove its
   * listener.
   */
  private View ivBack;

  private View ivShare;

  private View ivStatusTop;

  private View tvStatus;

  private View clickView1;

  private View clickView2;

  private View ivPublishTop;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // The window's decor view is used as the search root, so every id is looked up in the whole
    // window, and the content must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names "method 'click'" in its message, so
    // a layout lacking any of these ids fails at bind time instead of on a tap.
    ivBack = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view = ivBack;
    // The debouncing listener filters rapid repeat taps, and doClick forwards the tapped view so
    // target.click can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter captured by the listener, not the field, so
        // clearing the field alone would not stop the call.
        target.click(p0);
      }
    });
    ivShare = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_share, "method 'click'");
    view = ivShare;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ivStatusTop = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_status_top, "method 'click'");
    view = ivStatusTop;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    tvStatus = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_status, "method 'click'");
    view = tvStatus;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Fields named clickView1 to clickView5 hold views whose ids don't match their names; for
    // example, clickView1 is tv_publish and clickView5 is iv_bg.
    clickView1 = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_publish, "method 'click'");
    view = clickView1;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    clickView2 = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_notice, "method 'click'");
    view = clickView2;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ivPublishTop = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_publish_top, "method 'click'");
    view = ivPublishTop;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    clickView3 = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_sub, "method 'click'");
    view = clickView3;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    clickView4 = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_like, "method 'click'");
    view = clickView4;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    clickView5 = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.iv_bg, "method 'click'");
    view = clickView5;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target field doubles as the bound flag, so a second unbind throws here before touching
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener matters because every anonymous listener holds the captured activity,
    // and clearing only the fields would leave the activity reachable from its views.
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivShare.setOnClickListener(null);
    ivShare = null;
    ivStatusTop.setOnClickListener(null);
    ivStatusTop = null;
    tvStatus.setOnClickListener(null);
    tvStatus = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    ivPublishTop.setOnClickListener(null);
    ivPublishTop = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    // After this line every field is null, and the object cannot bind again; a new binding needs a
    // new instance.
    clickView5 = null;
  }
}
