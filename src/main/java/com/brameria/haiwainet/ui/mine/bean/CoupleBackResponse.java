package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Answer to a feedback post (self/feedback).
 */
public class CoupleBackResponse extends BaseResponse {
}
