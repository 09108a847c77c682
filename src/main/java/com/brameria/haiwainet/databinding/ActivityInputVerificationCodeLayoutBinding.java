/*
 * Holds final references to the eleven views of the verification code layout that code reaches by
 * id. The constructor that ActivityInputVerificationCodeLayoutBindingImpl calls fills them all
 * once.
 */
package com.brameria.haiwainet.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for activity_input_verification_code_layout. Each field is a view from that layout, assigned once in the
 * constructor.
 */
public abstract class ActivityInputVerificationCodeLayoutBinding extends ViewDataBinding {
  /**
   * The code is typed across six separate EditText fields numbered 1 to 6, one for each of the ids
   * et_verify_code_1 to et_verify_code_6.
   */
  @NonNull
  public final EditText etVerifyCode1;

  @NonNull
  public final EditText etVerifyCode2;

  @NonNull
  public final EditText etVerifyCode3;

  @NonNull
  public final EditText etVerifyCode4;

  @NonNull
  public final EditText etVerifyCode5;

  @NonNull
  public final EditText etVerifyCode6;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPhoneno;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the last parameter and the last field; the Impl takes it from slot 11, the highest
   * slot.
   */
  @NonNull
  public final WebView webview;

  /** Views arrive in alphabetical field order. */
  protected ActivityInputVerificationCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etVerifyCode1, EditText etVerifyCode2, EditText etVerifyCode3, EditText etVerifyCode4, EditText etVerifyCode5, EditText etVerifyCode6, ImageView ivBack, TextView tvPhoneno, TextView tvResend, TextView tvTitle, WebView webview) {
    // _localFieldCount is the number of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etVerifyCode1 = etVerifyCode1;
    this.etVerifyCode2 = etVerifyCode2;
    this.etVerifyCode3 = etVerifyCode3;
    this.etVerifyCode4 = etVerifyCode4;
    this.etVerifyCode5 = etVerifyCode5;
    this.etVerifyCode6 = etVerifyCode6;
    this.ivBack = ivBack;
    this.tvPhoneno = tvPhoneno;
    this.tvResend = tvResend;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }
}
