/*
 * Binds the search row for matching user accounts: an AttMediaInfoView is fed the adapter's
 * current search text, business value and the item's SearchHaikeHaoBean, and the row echoes the
 * search text in its heading. A tap on the more area forwards to the adapter's
 * OnSearchHaikeListener when one is set.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.mediainfoview.AttMediaInfoView;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.SearchNewsInfoAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class SearchHaiKeHaoHolder extends BaseViewHolder {
    public ViewGroup rootView;
    public int lineCount = 2;
    private Context context;
    private AttMediaInfoView attMediainfo;
    private BaseViewAdapter adapter;
    private LinearLayout linMore;
    private TextView tvSearchStr;

    public SearchHaiKeHaoHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;

        linMore = rootView.findViewById(R.id.lin_more);
        tvSearchStr = rootView.findViewById(R.id.tv_search_str);
        attMediainfo = rootView.findViewById(R.id.att_mediainfo);
        // The listener is looked up at click time, so one set on the adapter after this holder was
        // built still fires; with none set the tap does nothing.
        linMore.setOnClickListener(view -> {
            if (adapter.getOnSearchHaikeListener() != null) {
                adapter.getOnSearchHaikeListener().onSearchHaike();
            }
        });
    }


    @Override
    public void setData(WrapContent item, int position) {
        if (item!=null){
            // The item must be a BaseSearchBean and the adapter a SearchNewsInfoAdapter, or the
            // casts throw; a null bean leaves the row as last bound.
            SearchHaikeHaoBean searchHaikeHaoBean = ((BaseSearchBean) item).getSearchHaikeHaoBean();
            if (searchHaikeHaoBean!=null){
                attMediainfo.setKeyWord(adapter.getSearchText(), position, "用户");
                attMediainfo.setSearchBusiness(adapter.getBusiness(),(SearchNewsInfoAdapter) adapter);
                attMediainfo.setAtt(searchHaikeHaoBean,adapter.getSearchText());
                tvSearchStr.setText(adapter.getSearchText());
            }
        }
    }

    @Override
    public void setData(List<Object> payloads) {

    }

}
