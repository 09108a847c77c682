/*
 * Feeds a BaseViewAdapter with related-news entries taken from a search result, showing at most
 * five of them. The base class asks getCount for the row total, then getItemType and getData for
 * each position. Every row here has the same related-news type. Both constructors store the list,
 * view and content-service helper through init, differing only in the channel id they give the
 * base class.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.holder.ContentType;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class RelatedNewsAdp extends BaseViewAdapter {
    private Context context;
    private MvpView mvpView;
    private List<BaseSearchBean.RelatedNewsBean> lists;
    private RecyclerView recyclerView;
    private ContentServiceBusiness business;

    public RelatedNewsAdp(Context context, List<BaseSearchBean.RelatedNewsBean> lists, RecyclerView recyclerView, MvpView mvpView) {
        super(context, null, mvpView);
        init(context, lists, recyclerView, mvpView);
    }

    /**
     * Same as the shorter constructor, except that the channel id goes to the base class instead
     * of null.
     */
    public RelatedNewsAdp(Context context, List<BaseSearchBean.RelatedNewsBean> lists, RecyclerView recyclerView, MvpView mvpView, String channelId, boolean showHaikeIcon) {
        super(context, channelId, mvpView);
        init(context, lists, recyclerView, mvpView);
    }


    private void init(Context context, List<BaseSearchBean.RelatedNewsBean> lists, RecyclerView recyclerView, MvpView mvpView) {
        this.context = context;
        this.lists = lists;
        this.mvpView = mvpView;
        this.recyclerView = recyclerView;
        // The null check keeps a single ContentServiceBusiness per adapter, built from the context
        // and view passed to init.
        if (business == null)
            business = new ContentServiceBusiness(context, mvpView);
    }

    @Override
    protected int getCount() {
        // Caps the row count at five: a list of 8 gives 5, a list of 3 gives 3, and a null list
        // gives 0.
        return lists!=null?lists.size()>5?5:lists.size():0;
    }

    @Override
    protected int getItemType(int position) {
        // Every row of a non-null list gets the same related-news type, whatever its position.
        // Type 0 is returned only while the list is null.
        int type = 0;
        if (lists == null) {
            type = 0;
        }else{
            type = ContentType.RECOMMEND_RELATED_NEWS;
        }
        return type;
    }

    @Override
    protected WrapContent getData(int position) {
        getItemType(position);
        // Reads the bean straight from the list, so the position must be below getCount. The
        // related-news bean is itself a WrapContent and is returned as one.
        BaseSearchBean.RelatedNewsBean newsInfoBean = lists.get(position);
        return newsInfoBean == null ? null : newsInfoBean;
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return null;
    }

    @Override
    protected void contentClickEvent(int position, String channelId) {

    }
}
