/*
 * Response type that adds no fields to BaseResponse.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class HotSelectedResponse extends BaseResponse {
}
