package com.brameria.haiwainet.framework.network;

import java.io.Serializable;

/**
 * The e-paper service's envelope: a result with errorCode (0 on success) and errorMsg.
 */
public class NewspapersBaseResponse extends BaseResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        private int errorCode;
        private String errorMsg;

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
