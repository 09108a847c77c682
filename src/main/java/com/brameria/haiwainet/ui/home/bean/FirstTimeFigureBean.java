/*
 * A BaseResponse subtype that adds no fields.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class FirstTimeFigureBean extends BaseResponse {
}
