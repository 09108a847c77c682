/*
 * Loads circle lists and sends like or unlike actions through the FindCircleModel. It subscribes
 * to each Observable and passes successful data to the FindCircleView only while a view is
 * attached. Each list request has its own view callback. getCircle passes the parent id back with
 * its page. newsCollection shows a short toast and reports the resulting like state.
 */
package com.brameria.haiwainet.ui.circle.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.circle.model.FindCircleModel;
import com.brameria.haiwainet.ui.circle.view.FindCircleView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class FindCirclePresenter extends MvpRxPresenter<FindCircleModel, FindCircleView> {
    public void getMyCircle() {
        // Always requests page 1 with a size of 20, so at most the first 20 of the user's circles
        // are loaded here.
        getModel().getMyCircle(1, 20).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<CircleBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<CircleBean>> mResponse) {
                if (getView() != null) {
                    getView().getMyCircleSucc(mResponse.getData());
                }
            }

            @Override
            public void onFailed(String mMessage) {

            }
        });
    }

    public void getAllCircle(String searchName, int current) {
        // The model fixes the page size at 20, so current selects which block of 20 results is
        // returned.
        getModel().getAllCircle(searchName, current).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<CircleBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<CircleBean>> mResponse) {
                if (getView() != null) {
                    getView().getCommendCircleSucc(mResponse.getData());
                }
            }

            @Override
            public void onFailed(String mMessage) {

            }
        });
    }

    /**
     * parentId is final so the callback can give it back to the view along with that page's data.
     */
    public void getCircle(int pageNo, int pageSize, final String parentId) {
        getModel().getCircle(pageNo, pageSize, parentId).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<CircleBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<CircleBean>> mResponse) {
                if (getView() != null) {
                    getView().getCircleSucc(mResponse.getData(), parentId);
                }
            }

            @Override
            public void onFailed(String mMessage) {

            }
        });
    }

    /**
     * contentCode and behaviorValue are final because the success callback uses them after the
     * request completes.
     */
    public void newsCollection(final String contentCode, String contentType, final int behaviorValue, String relatedMediaId, String relatedMediaType, String relatedPgcId) {
        getModel().newsCollection(contentCode, contentType, behaviorValue, relatedMediaId, relatedMediaType, relatedPgcId).subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse mResponse) {
                if (getView() != null) {
                    // Any nonzero behaviorValue counts as a like. For example, 1 or 2 both show
                    // the success toast and report state 1, while 0 shows the cancel toast and
                    // reports 0.
                    boolean like = behaviorValue != 0;
                    if (like) {
                        ToastUtil.showShort("操作成功");
                    } else {
                        ToastUtil.showShort("取消成功");
                    }
                    // The value is reduced to 0 or 1, so the view gets a plain state whatever
                    // nonzero value was sent.
                    getView().likeCircleSucc(contentCode, behaviorValue == 0 ? 0 : 1);
                }
            }

            @Override
            public void onFailed(String mMessage) {
            }
        });
    }
}
