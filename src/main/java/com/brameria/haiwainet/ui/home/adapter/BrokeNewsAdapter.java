/*
 * Supplies a fixed list of search results to BaseViewAdapter, which builds and binds the rows;
 * this class only provides the count, the view type, the item at a position and the whole list.
 * The list given at construction is kept as is, and there is no setter to replace it. The channel
 * id is always "0": the overloads that take a channel id or a sport flag ignore it and delegate to
 * the three-argument constructor.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.holder.ContentType;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class BrokeNewsAdapter extends BaseViewAdapter {

    private List<BaseSearchBean> lists;
    private Context context;

    public BrokeNewsAdapter(Context context, List<BaseSearchBean> dataLists,
                            MvpView dispatchTouchInterface) {
        super(context, "0", dispatchTouchInterface);
        this.context = context;
        this.lists = dataLists;
    }

    /**
     * @param channelId  栏目id
     */
    public BrokeNewsAdapter(Context context, List<BaseSearchBean> dataLists, MvpView dispatchTouchInterface, String channelId) {
        this(context, dataLists, dispatchTouchInterface);
    }

    public BrokeNewsAdapter(Context context, List<BaseSearchBean> datas, MvpView dispatchTouchInterface, boolean isSport) {
        this(context, datas, dispatchTouchInterface);
    }

    @Override
    protected int getCount() {
        return lists != null ? lists.size() : 0;
    }

    @Override
    protected int getItemType(int position) {
         // Every item uses the UGC view type. Type 0 appears only with a null list, and then the
         // count is already 0.
         if (lists == null) {
            return 0;
        }
        return ContentType.UGC;
    }

    @Override
    protected WrapContent getData(int position) {
        // Not reached with a null list, because getCount then returns 0.
        return lists.get(position);
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return lists;
    }

}
