/*
 * Base RxJava subscriber that turns transport failures and non-success response codes into one
 * _onError(String) call. Only responses whose code is exactly "200" go to _onNext. Subclasses
 * supply those two hooks, and onCompleted does nothing.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class RxSubscriber<T extends BaseResponse> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String errorMessage = "";
        // Host lookup failures and socket timeouts get fixed Chinese messages. Any other throwable
        // passes on its own message, which can be null.
        if (e instanceof UnknownHostException){
            errorMessage = "没有网络...";
        }else if (e instanceof SocketTimeoutException){
            errorMessage = "超时...";
        }else {
            errorMessage = e.getMessage();
        }
        _onError(errorMessage);
    }

    @Override
    public void onNext(T response) {
        if (null == response) {
            _onError("请求无数据");
            return;
        }
        // The code is compared as a string, so only exactly "200" succeeds and a null code takes
        // the error branch.
        if (response != null && !("200".equals(response.getCode()))) {
            if ("1203".equals(response.getCode())) {
                _onError("1203");
            }else if ("1202".equals(response.getCode()) ||"1205".equals(response.getCode())){
                _onError(response.getCode()+"@#%ABC"+response.getMessage());
            } else {
                _onError(response.getMessage());
            }
        } else {
            _onNext(response);
        }
    }

    public abstract void _onError(String message);

    public abstract void _onNext(T response);
}
