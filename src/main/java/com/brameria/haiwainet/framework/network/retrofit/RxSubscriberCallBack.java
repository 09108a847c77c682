/*
 * Subscriber base that dismisses the view's progress dialog on every result and toasts most
 * errors. It then forwards to the subclass's onSuccess or onFailed. The view is held through a
 * WeakReference, so the screen can still be garbage collected while a request is running.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;

import java.lang.ref.WeakReference;

import mvp.cn.common.MvpView;

public abstract class RxSubscriberCallBack<T extends BaseResponse> extends RxSubscriber<T> {


    private WeakReference<MvpView> reference;

    public RxSubscriberCallBack(MvpView mvpView) {
        // A null view leaves reference null, and both dialog steps check for that before use.
        if (mvpView != null) {
            this.reference = new WeakReference<>(mvpView);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void _onError(String message) {
        if (reference != null && reference.get() != null) {
            reference.get().dismissProgressDialog();
        }
        String text = StringUtil.setStrText(message);
        // A message containing "Index: 0, Size: 0" is dropped completely: it gets no toast and no
        // onFailed call.
        if (!text.contains("Index: 0, Size: 0")) {
            // 1203 (exact match), and any text containing 1202, 1205 or 401, skip the toast but
            // still reach onFailed. For example, "1202@#%ABCmsg" from RxSubscriber arrives
            // unshown.
            if (!("1203".equals(text) || text.contains("1202") ||text.contains("1205") || text.contains("401"))) {
                ToastUtil.showShort(StringUtil.setStrText(message));
            }
            onFailed(StringUtil.setStrText(message));
        }

    }


    @Override
    public void _onNext(T response) {
        if (reference != null && reference.get() != null) {
            reference.get().dismissProgressDialog();
        }
        onSuccess(response);
    }

    /**
     * 返回成功的业务
     */
    public abstract void onSuccess(T response);

    /**
     * 返回失败的业务
     */
    public abstract void onFailed(String message);
}
