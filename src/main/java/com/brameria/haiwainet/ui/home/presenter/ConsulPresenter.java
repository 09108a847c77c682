/*
 * Drives the news screen through the inherited model field, loading child channels, a security
 * reminder and paged news lists and handing each result to the view. Every success handler checks
 * for an attached view first. Failures of the first two requests are ignored. First-page news
 * results are also written to the LitePal cache, keyed by channel id.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.ChildChannelResponse;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.home.modelimpl.ConsulModel;
import com.brameria.haiwainet.ui.home.view.ConsulView;
import com.brameria.haiwainet.ui.nearby.presenter.BasePresenter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.List;

/**
 * 描述：新闻
 */
public class ConsulPresenter extends BasePresenter<ConsulModel, ConsulView> {


    /**
     * Nothing is released when the view is destroyed; the callbacks guard themselves with
     * getView() null checks instead.
     */
    @Override
    protected void onViewDestroy() {

    }

    public void consulChannel(String consulId) {

        // No view or nbtstat() check comes before this request, so it runs even with no view
        // attached, and the success handler then drops the result.
        model.consulChannel(consulId).subscribe(new RxSubscriberCallBack<ChildChannelResponse>(getView()) {
            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSuccess(ChildChannelResponse childChannelResponse) {
                if (getView() == null) {
                    return;
                }
                getView().setChannelData(childChannelResponse.getData());

            }
        });


    }

    public void securityReminder(String lang, String name, String type, BaseSwitch baseSwitch) {
        // Failures are silent: onFailed is empty, so the view keeps whatever reminder it already
        // shows.
        model.securityReminder(lang, name, type, baseSwitch).subscribe(new RxSubscriberCallBack<SecurityReminderBean>(getView()) {
            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSuccess(SecurityReminderBean securityReminderBean) {
                if (getView() == null) {
                    return;
                }
                getView().setSecurityReminderData(securityReminderBean.getData());

            }
        });
    }


    public void queryOtherNews(final int pageNum, final String contentType, final String channelId, String columnId, String circleId, String sort, String mediaId, String mediaType, BaseSwitch baseSwitch) {

        if (getView() == null) {
            return;
        }
        // With nbtstat() false both the progress dialog and the refresh indicator are cleared
        // here, since no callback will run to clear them.
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }
        // The fifth query argument is always an empty string; circleId, sort, mediaId and
        // mediaType follow it in that order.
        model.queryOtherNews(pageNum, contentType, channelId, columnId, "", circleId, sort, mediaId, mediaType,baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {

                if (getView() == null) {
                    return;
                }
                getView().stopRefresh();
                List<BaseSearchBean> list = mResponse.getData();

                //首页 刷新数据 缓存
                if (pageNum == 1 && list != null && list.size() > 0 && StringUtil.isNotNull(channelId)) {
                    LitePalUtils.getInstance().saveOtherNewsCache(mResponse, channelId);
                }
                getView().setData(list);
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                getView().stopRefresh();
            }
        });
    }

}
