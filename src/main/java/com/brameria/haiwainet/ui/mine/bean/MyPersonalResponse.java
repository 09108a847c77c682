package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Answer to the user detail request.
 */
public class MyPersonalResponse extends BaseResponse {
}
