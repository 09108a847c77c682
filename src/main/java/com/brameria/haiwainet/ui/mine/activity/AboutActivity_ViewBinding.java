/*
 * Connects AboutActivity's annotated fields and its click handler to views found in a view tree,
 * and later disconnects them. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required view, casts it and stores it on the target; for
 * the four clickable views it also installs a listener that forwards the tap to target.onClick.
 * unbind clears the fields and listeners and may run only once.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The clickable views are kept so that unbind can remove the listeners installed on them.
   */
  private View imgBackClickView;

  private View tvNewVersionClickView;

  private View tvProtocolClickView;

  private View tvPrivacyClickView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws when no view with this id exists; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle uses an id from another module's R class, so the layout must contain a view with
    // that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_version, "field 'tvNewVersion' and method 'onClick'");
    target.tvNewVersion = Utils.castView(view, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    tvNewVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes the check above reject any later call.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvCurrentVersion = null;
    target.tvNewVersion = null;
    target.tvProtocol = null;
    target.tvPrivacy = null;
    target.bottomContainer = null;

    // Removing the listeners stops taps on views that outlive the binding from reaching the
    // activity's onClick.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvNewVersionClickView.setOnClickListener(null);
    tvNewVersionClickView = null;
    tvProtocolClickView.setOnClickListener(null);
    tvProtocolClickView = null;
    tvPrivacyClickView.setOnClickListener(null);
    tvPrivacyClickView = null;
  }
}
