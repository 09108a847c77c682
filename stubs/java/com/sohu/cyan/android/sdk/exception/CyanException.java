// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
    public int error_code;
    public String error_msg;

    public CyanException(int code, String msg) {
        super(msg);
        error_code = code;
        error_msg = msg;
    }
}
