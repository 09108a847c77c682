package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Answer to a third-party profile update.
 */
public class UserDetailsResponse extends BaseResponse {
}
