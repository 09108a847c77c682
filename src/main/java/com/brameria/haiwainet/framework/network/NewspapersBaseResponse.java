package com.brameria.haiwainet.framework.network;

/**
 * The e-paper service's envelope.
 */
public class NewspapersBaseResponse extends BaseResponse {
}
