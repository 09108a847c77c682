/*
 * Typed view holder for the act_login_register layout, built the same way as the password-login
 * binding but with its own views, including an avatar, a nickname, error and notice texts and a
 * second group whose names end in Fast with its own button and agreement views. Inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.act_login_register and bind overloads in
 * the inherited bind, so the layout id decides which concrete subclass is made. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package com.brameria.haiwainet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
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
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.login.view.ClearEditText;

public abstract class ActLoginRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivAgreementFast;

  /**
   * The app's own CircleImageView type, so the view with this id must be a CircleImageView in the
   * layout.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linFast;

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
  public final LinearLayout llThird;

  @NonNull
  public final TextView loginAppeal;

  @NonNull
  public final LinearLayout loginBodyLinear;

  @NonNull
  public final TextView loginBtn;

  /**
   * loginBtnFast is a Button while loginBtn is a TextView, so code that handles both cannot assume
   * one type.
   */
  @NonNull
  public final Button loginBtnFast;

  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final TextView loginCountrycode;

  /**
   * An ImageView here, unlike the password binding where loginPwd is an EditText; code shared
   * between the two screens cannot treat this field the same way.
   */
  @NonNull
  public final ImageView loginPwd;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final ImageView loginSina;

  @NonNull
  public final TextView loginVerificationCode;

  @NonNull
  public final ImageView loginWx;

  @NonNull
  public final RelativeLayout relLoginRegister;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolFast;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * Thirty-four views follow in alphabetical order of field name, and a subclass must pass each in
   * its exact position, since many neighbours share a type, such as the run of TextViews from
   * tvError to tvTitle.
   */
  protected ActLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etPhone, ImageView ivAgreement, ImageView ivAgreementFast,
      CircleImageView ivAvatar, ImageView ivBack, LinearLayout linFast, LinearLayout llAppeal,
      LinearLayout llCountrycode, LinearLayout llMain, LinearLayout llPhone,
      LinearLayout llProtocolPrivacy, LinearLayout llThird, TextView loginAppeal,
      LinearLayout loginBodyLinear, TextView loginBtn, Button loginBtnFast,
      FrameLayout loginContainer, TextView loginCountrycode, ImageView loginPwd, ImageView loginQq,
      ImageView loginSina, TextView loginVerificationCode, ImageView loginWx,
      RelativeLayout relLoginRegister, TextView tvError, TextView tvNickname, TextView tvNotice,
      TextView tvOtherLogin, TextView tvPrivacy, TextView tvProtocol, TextView tvProtocolFast,
      TextView tvRead, TextView tvTitle, WebView webview) {
    // The base class receives the component, root and local field count; the views are only stored
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ivAgreement = ivAgreement;
    this.ivAgreementFast = ivAgreementFast;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.linFast = linFast;
    this.llAppeal = llAppeal;
    this.llCountrycode = llCountrycode;
    this.llMain = llMain;
    this.llPhone = llPhone;
    this.llProtocolPrivacy = llProtocolPrivacy;
    this.llThird = llThird;
    this.loginAppeal = loginAppeal;
    this.loginBodyLinear = loginBodyLinear;
    this.loginBtn = loginBtn;
    this.loginBtnFast = loginBtnFast;
    this.loginContainer = loginContainer;
    this.loginCountrycode = loginCountrycode;
    this.loginPwd = loginPwd;
    this.loginQq = loginQq;
    this.loginSina = loginSina;
    this.loginVerificationCode = loginVerificationCode;
    this.loginWx = loginWx;
    this.relLoginRegister = relLoginRegister;
    this.tvError = tvError;
    this.tvNickname = tvNickname;
    this.tvNotice = tvNotice;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvProtocolFast = tvProtocolFast;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @NonNull
  public static ActLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still lends its layout parameters while the view
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component here means no binding component, which is also what getDefaultComponent
    // returns when none has been set.
    return ViewDataBinding.<ActLoginRegisterBinding>inflateInternal(inflater, R.layout.act_login_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view receives no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActLoginRegisterBinding>inflateInternal(inflater, R.layout.act_login_register, null, false, component);
  }

  public static ActLoginRegisterBinding bind(@NonNull View view) {
    // Binds an already inflated act_login_register root instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static ActLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id selecting an ActLoginRegisterBinding subclass.
    return (ActLoginRegisterBinding)bind(component, view, R.layout.act_login_register);
  }
}
