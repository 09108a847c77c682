package com.brameria.haiwainet.ui.login.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Answer to an SMS captcha request; only its status is read.
 */
public class VerificationCodeResponse extends BaseResponse {
}
