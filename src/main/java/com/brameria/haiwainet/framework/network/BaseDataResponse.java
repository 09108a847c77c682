package com.brameria.haiwainet.framework.network;

/**
 * An envelope whose data field holds one T.
 */
public class BaseDataResponse<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
