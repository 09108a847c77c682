package com.brameria.haiwainet.ui.nearby.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Reply of the event track request; callers read only its status and message.
 */
public class TrajectoryContent extends BaseResponse {
}
