/*
 * Startup presenter that performs a visitor login when no login info is stored, loads the product
 * protocol, caches splash advertising and fetches push messages, then updates MainView and the
 * stored preferences. The splash flow is chained. getSplashContent requests the splash ad with
 * advert code 3, then stores or clears its JSON in the splash preferences. In either outcome it
 * calls getAdVert(1), which writes a bean built from the advert switch data into that same stored
 * JSON. The splash and push requests pass null instead of the view to RxSubscriberCallBack.
 */
package com.brameria.haiwainet.ui.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SharePreferenceUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.video.SpalshJzvdstd;
import com.brameria.haiwainet.ui.home.bean.AdResponse;
import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.main.bean.ProtocolBeanAbstract;
import com.brameria.haiwainet.ui.main.model.MainModle;
import com.brameria.haiwainet.ui.main.view.MainView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class MainPresenter extends MvpRxPresenter<MainModle, MainView> {

    /**
     * 游客登录
     */
    public void visitorLogin(Context mContext) {
        // Returns before any view check when login info is already stored, so a repeat call makes
        // no request.
        if (UserData.getSgcLoginInfo() != null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().visitorLogin(mContext).subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() != null)
                    getView().showToast(message);
            }

            @Override
            public void onSuccess(BaseDataResponse<LoginBean> protocolBean) {
                // A null body or null data leaves the stored login info unchanged. Otherwise the
                // returned LoginBean is stored, which makes later calls return at the first check.
                if (protocolBean == null || protocolBean.getData() == null) return;
                LoginBean tokenResult = protocolBean.getData();
                UserData.setSgcLoginInfo(tokenResult);
            }
        });
    }

    /**
     * get Protocol
     */
    public void getProductProtocol() {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().getProductProtocol().subscribe(new RxSubscriberCallBack<ProtocolBeanAbstract>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() != null)
                    getView().showToast(message);
            }

            @Override
            public void onSuccess(ProtocolBeanAbstract protocolBean) {
                if (getView() != null)
                    getView().setProductProtocol(protocolBean);
            }
        });
    }

    /**
     * 获取闪屏广告内容
     */
    public void getSplashContent(SpalshJzvdstd spalshJzvdstd, float radio) {
        // Unlike the other requests, no view checks run here and the callback receives null
        // instead of the view.
        getModel().getSplashAd(3, radio).subscribe(new RxSubscriberCallBack<AdResponse>(null) {
            @Override
            public void onFailed(String message) {
                // A failure still moves on to the advert switch request, so getAdVert runs whether
                // or not the splash ad loads.
                getAdVert(1);
            }

            @Override
            public void onSuccess(AdResponse mResponse) {
                SharePreferenceUtils.SplashSp splashSp = SharePreferenceUtils.getSplashSp();
                // Content counts only when the data and a non-empty material list are both
                // present; for example, a response with an empty list clears the cached ad instead
                // of saving it.
                if (mResponse != null && mResponse.getData() != null && mResponse.getData().getContentMaterialList() != null && mResponse.getData().getContentMaterialList().size() > 0) {
                    //存在就存
                    splashSp.saveAdContent(new Gson().toJson(mResponse.getData()));
                } else {
                    //不存在的话，就删除本地的
                    splashSp.removeAdContent();
                }
                // Called after the save or removal, so getAdVert reads the cached JSON as just
                // updated.
                getAdVert(1);
            }
        });
    }

    /**
     * 获取开关广告
     *
     * @param id
     */
    public void getAdVert(int id) {
        // getAdVert does require an attached view with nbtstat() true; if it returns here, the
        // splash cache keeps whatever getSplashContent just wrote.
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().getAdVert(id)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<AdVertBean>>(getView()) {
                    @Override
                    public void onSuccess(BaseDataResponse<AdVertBean> baseResponse) {
                        SharePreferenceUtils.SplashSp sp = SharePreferenceUtils.getSplashSp();
                        // A response without data leaves the cached content untouched.
                        if (baseResponse.getData() != null) {
                            AdVertBean adVertBean = baseResponse.getData();
                            AdContentBean contentBean = null;
                            // The cached content is parsed only when present. With nothing cached,
                            // adVertToAdContentBean receives null as its first argument and the
                            // advert bean as its second.
                            if (StringUtil.isNotNull(sp.getAdContent())) {
                                contentBean = new Gson().fromJson(sp.getAdContent(), AdContentBean.class);
                            }
                            AdContentBean configBean = StringUtil.adVertToAdContentBean(contentBean, adVertBean);
                            // The returned bean overwrites the cached splash JSON, so the stored
                            // content reflects both requests.
                            sp.saveAdContent(new Gson().toJson(configBean));
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }


    public void getJPushMessage(Context mContext) {
        // The request uses the last-push time kept in SharedPrefHelper; this method does not
        // update that value.
        long lasttime = SharedPrefHelper.getInstance(SoftApplication.softApplication).getJpushLasttime();
        getModel().getJPushMessage(mContext, lasttime).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<PushData>>>(null) {
            @Override
            public void onSuccess(BaseDataResponse<List<PushData>> response) {
                // Only a non-empty list reaches the view; null or empty responses are dropped
                // silently.
                if (response != null && response.getData() != null && response.getData().size() > 0)
                    if (getView() != null) {
                        getView().getJPushMessageSucc(response.getData());
                    }

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }
}
