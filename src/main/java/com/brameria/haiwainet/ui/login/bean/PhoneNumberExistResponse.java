package com.brameria.haiwainet.ui.login.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Answer to the phone number check; only its status is read.
 */
public class PhoneNumberExistResponse extends BaseResponse {
}
