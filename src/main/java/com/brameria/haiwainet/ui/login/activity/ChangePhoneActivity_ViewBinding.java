/*
 * Connects ChangePhoneActivity's annotated fields to views looked up by id under a root view,
 * which defaults to the window's decor view. Each lookup fails with a message naming the field if
 * the view is missing or has the wrong type. The four clickable views route taps to target.click
 * through debouncing listeners. unbind clears the fields and listeners and can succeed only once.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TitleBarView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131298335;

  private View view2131297465;

  private View view2131297025;

  private View view2131298157;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is found once, cast into its field, kept and given a listener.
   * DebouncingOnClickListener drops a second click that arrives before the first has been handled.
   */
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'linRoot'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.login_countrycode, "field 'loginCountrycode' and method 'click'");
    target.loginCountrycode = Utils.castView(view, R.id.login_countrycode, "field 'loginCountrycode'", TextView.class);
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'click'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131298157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131298335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_country_code, "field 'ivCountryCode' and method 'click'");
    target.ivCountryCode = Utils.castView(view, R.id.iv_country_code, "field 'ivCountryCode'", ImageView.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.changePhoneContainer = Utils.findRequiredViewAsType(source, R.id.change_phone_container, "field 'changePhoneContainer'", FrameLayout.class);
  }

  /**
   * target is nulled first, so a second call throws IllegalStateException. Clearing the fields and
   * click listeners stops the views and the activity from referencing each other.
   */
  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linRoot = null;
    target.titleBar = null;
    target.loginCountrycode = null;
    target.etName = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvNext = null;
    target.tvInput = null;
    target.webview = null;
    target.ivCountryCode = null;
    target.changePhoneContainer = null;

    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131298335.setOnClickListener(null);
    view2131298335 = null;
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
  }
}
