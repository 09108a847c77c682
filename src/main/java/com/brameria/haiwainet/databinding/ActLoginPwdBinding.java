/*
 * Typed view holder for the act_login_pwd layout: one final field per view with an id, filled once
 * through the constructor, plus static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.act_login_pwd, and each bind overload ends in the
 * inherited bind with the same layout, so the layout id decides that ActLoginPwdBindingImpl is
 * created. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * Fields and layout must stay in step: a renamed or retyped id needs a matching field and
 * constructor parameter.
 */
package com.brameria.haiwainet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.login.view.ClearEditText;

public abstract class ActLoginPwdBinding extends ViewDataBinding {
  /**
   * A ClearEditText from this app's login view package, while the password input loginPwd below is
   * a plain EditText.
   */
  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAppeal;

  @NonNull
  public final LinearLayout llCountrycode;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llProtocolPrivacy;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView loginAppeal;

  @NonNull
  public final LinearLayout loginBodyLinear;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final TextView loginCountrycode;

  /**
   * An ImageView, not a text field; the phone number text lives in etPhone.
   */
  @NonNull
  public final ImageView loginPhone;

  @NonNull
  public final EditText loginPwd;

  @NonNull
  public final TextView loginPwdForget;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final ImageView loginSina;

  @NonNull
  public final TextView loginVerificationCode;

  @NonNull
  public final ImageView loginWx;

  @NonNull
  public final RelativeLayout relLoginPwd;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * Parameters come in alphabetical order of field name, not screen order, and a subclass must
   * pass each view in that exact position; two views of the same type swapped would still compile.
   */
  protected ActLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etPhone, ImageView imgClear, ImageView ivAgreement, ImageView ivBack,
      LinearLayout llAppeal, LinearLayout llCountrycode, LinearLayout llMain, LinearLayout llPhone,
      LinearLayout llProtocolPrivacy, LinearLayout llPwd, TextView loginAppeal,
      LinearLayout loginBodyLinear, TextView loginBtn, FrameLayout loginContainer,
      TextView loginCountrycode, ImageView loginPhone, EditText loginPwd, TextView loginPwdForget,
      ImageView loginQq, TextView loginRegister, ImageView loginSina,
      TextView loginVerificationCode, ImageView loginWx, RelativeLayout relLoginPwd,
      TextView tvPrivacy, TextView tvProtocol, TextView tvRead, TextView tvTitle, WebView webview) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.imgClear = imgClear;
    this.ivAgreement = ivAgreement;
    this.ivBack = ivBack;
    this.llAppeal = llAppeal;
    this.llCountrycode = llCountrycode;
    this.llMain = llMain;
    this.llPhone = llPhone;
    this.llProtocolPrivacy = llProtocolPrivacy;
    this.llPwd = llPwd;
    this.loginAppeal = loginAppeal;
    this.loginBodyLinear = loginBodyLinear;
    this.loginBtn = loginBtn;
    this.loginContainer = loginContainer;
    this.loginCountrycode = loginCountrycode;
    this.loginPhone = loginPhone;
    this.loginPwd = loginPwd;
    this.loginPwdForget = loginPwdForget;
    this.loginQq = loginQq;
    this.loginRegister = loginRegister;
    this.loginSina = loginSina;
    this.loginVerificationCode = loginVerificationCode;
    this.loginWx = loginWx;
    this.relLoginPwd = relLoginPwd;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @NonNull
  public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // new view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both this and the component-only overload land here; the component may be null, which
    // getDefaultComponent returns when no default has been set.
    return ViewDataBinding.<ActLoginPwdBinding>inflateInternal(inflater, R.layout.act_login_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActLoginPwdBinding>inflateInternal(inflater, R.layout.act_login_pwd, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_login_pwd instead of inflating a new one; the view
   * should be that layout's root.
   */
  public static ActLoginPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id picking an ActLoginPwdBinding subclass.
    return (ActLoginPwdBinding)bind(component, view, R.layout.act_login_pwd);
  }
}
