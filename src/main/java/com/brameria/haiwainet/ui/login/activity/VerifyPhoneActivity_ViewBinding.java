/*
 * Assigns each view of VerifyPhoneActivity, found by id, to its matching public field, and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view. Each lookup needs a view of the given type to be present; the quoted string names the
 * field for the error message. The ids come from more than one R class, so the inflated layout
 * must contain views with all of these ids.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.record.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private VerifyPhoneActivity target;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.et_name, "field 'etName'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_error, "field 'tvError'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.bt_next, "field 'btNext'", Button.class);
    target.tvExisting = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_existing, "field 'tvExisting'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.logincountry = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.login_country, "field 'logincountry'", TextView.class);
    target.logincountrycode = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.login_country_code, "field 'logincountrycode'", TextView.class);
    target.llname = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.ll_name, "field 'llname'", LinearLayout.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.verifyContainer = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.verify_container, "field 'verifyContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // Clearing target before the fields makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbind.
    target.ivBack = null;
    target.etName = null;
    target.tvError = null;
    target.btNext = null;
    target.tvExisting = null;
    target.tvTitle = null;
    target.logincountry = null;
    target.logincountrycode = null;
    target.llname = null;
    target.ivAgreement = null;
    target.tvProtocol = null;
    target.verifyContainer = null;
  }
}
