package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Reply of the event aggregate-map request; callers read only its status and message.
 */
public class EventContent extends BaseResponse {
}
