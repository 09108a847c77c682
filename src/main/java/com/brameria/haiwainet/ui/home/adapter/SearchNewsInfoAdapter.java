/*
 * Adapts a list of search-result beans to BaseViewAdapter, letting each bean report its own item
 * type. It also offers a helper that writes a result's source name and release date into two
 * parallel sets of text views. setData replaces the list and refreshes the whole view. getLists
 * and getWrapContent both expose the same list the rows are drawn from.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class SearchNewsInfoAdapter extends BaseViewAdapter {
    private Context context;
    private List<BaseSearchBean> lists;
    public SearchNewsInfoAdapter(Context context, List<BaseSearchBean> lists, MvpView mvpView) {
        // Every constructor ends here, so the base class always receives the channel id "0".
        super(context, "0",mvpView);
        this.context = context;
        this.lists = lists;
    }

    public SearchNewsInfoAdapter(Context context, List<BaseSearchBean> lists, MvpView mvpView, String channelId) {
        this(context,lists,mvpView);
    }

    public SearchNewsInfoAdapter(Context context, List<BaseSearchBean> lists, MvpView mvpView, boolean showHaikeIcon) {
        this(context,lists,mvpView);
    }


    public void setOriginAndDate(BaseSearchBean newsInfoBean, TextView tvDate,
                                 TextView tvVideoOrigin, TextView tvOriginShade, TextView tvDateCopy,
                                 TextView tvVideoOriginCopy, TextView tvOriginShadeCopy ) {
        if(newsInfoBean == null) {
            return;
        }
        String date = newsInfoBean.getReleaseTime();
        String mediaType;
        // The origin's media name takes priority over the bean's own. Either one passes through
        // StringUtil.setStrText before it is shown.
        BaseSearchBean.Origin mOrigin = newsInfoBean.getOrigin();
        if(mOrigin!=null){
            mediaType = StringUtil.setStrText(mOrigin.getMediaName());
        }else{
            mediaType = StringUtil.setStrText(newsInfoBean.getMediaName());
        }
        // Each view has a copy twin, and both views of a pair get the same text so they stay in
        // step.
        tvOriginShadeCopy.setText(mediaType);
        tvVideoOriginCopy.setText(mediaType);
        tvVideoOrigin.setText(mediaType);
        tvOriginShade.setText(mediaType);
        // With no release time, both date views are set to GONE so they take no space. Otherwise
        // each shows a dot followed by the date as formatted by DateUtil.
        if(date != null){
            tvDateCopy.setVisibility(View.VISIBLE);
            tvDateCopy.setText("·" + DateUtil.getStandardDate(date));

            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText("·" + DateUtil.getStandardDate(date));
        }else{
            tvDateCopy.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getCount() {
        return lists==null?0:lists.size();
    }

    @Override
    protected int getItemType(int position) {
       // A null list or a null entry gives type 0; otherwise the bean supplies its own type.
       return lists==null?0:lists.get(position)==null?0:lists.get(position).getItemType();
    }

    @Override
    protected WrapContent getData(int position) {
        // A null entry is replaced by a fresh empty bean, so the base class never receives null
        // for that row.
        if(lists!=null&&lists.get(position)==null){
            return new BaseSearchBean();
        }else{
            return lists.get(position);
        }
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return lists;
    }

    public List<BaseSearchBean> getLists(){
        return lists;
    }

    public void setData(List<BaseSearchBean> mList) {
        lists = mList;
        notifyDataSetChanged();
    }


}
