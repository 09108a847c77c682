package com.brameria.haiwainet.framework.network;

import java.io.Serializable;

/**
 * The server's JSON envelope: code ("200" on success), message/msg and, in some replies, an int
 * status. Subclasses add their own data field.
 */
public class BaseResponse implements Serializable {

    private String code;
    private String message;
    private String msg;
    private int status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
