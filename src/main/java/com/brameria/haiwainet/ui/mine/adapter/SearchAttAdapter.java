/*
 * A RecyclerView adapter for search results held as untyped objects, with an optional header row
 * before them. After hasMyAtt(true), position 0 is the header and each later position maps to list
 * index position minus one, so getItemCount adds one. Each item row fills an AttMediaInfoView with
 * the current search text, its list index and type. Clicking a row passes the item to the
 * registered ISelectHuatiListner. None of the setters calls notify, so the caller has to refresh
 * the adapter for changes to reach rows already shown.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.mediainfoview.AttMediaInfoView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;

import java.util.List;

public class SearchAttAdapter extends RecyclerView.Adapter<SearchAttAdapter.BaseViewHolder> {

    private List<Object> attList;
    private ContentServiceBusiness business;
    private ISelectHuatiListner iSelectHuatiListner;
    private Context mContext;
    private String searchText;
    private String type;
    /**
     * Must differ from 0, the type that super.getItemViewType returns for every item row.
     */
    private int VIEWHEADER = 1001;//我的关注
    private boolean hasMyAttData = false;

    public SearchAttAdapter(List<Object> attList, ContentServiceBusiness business, Context mContext, String type) {
        this.attList = attList;
        this.business = business;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == VIEWHEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.header_my_attention, viewGroup, false);
            return new DefaultViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_att, viewGroup, false);
            return new HuatiViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder == null) return;
        if (baseViewHolder instanceof HuatiViewHolder) {
            // With the header on, position 3 binds attList.get(2). The header itself is a
            // DefaultViewHolder and is skipped.
            if (hasMyAttData) {
                ((HuatiViewHolder) baseViewHolder).setData(attList.get(i - 1), i - 1, mContext);
            } else {
                ((HuatiViewHolder) baseViewHolder).setData(attList.get(i), i, mContext);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (hasMyAttData) {
            return attList.size() + 1;
        }
        return attList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMyAttData && position == 0) {
            return VIEWHEADER;
        }
        return super.getItemViewType(position);
    }


    /**
     * 我的关注添加关注的
     **/
    public class HuatiViewHolder extends BaseViewHolder {
        private AttMediaInfoView attMediainfo;

        HuatiViewHolder(View itemView) {
            super(itemView);
            attMediainfo = itemView.findViewById(R.id.att_mediainfo);

        }

        /**
         * The search text and type are read when the row binds, so rows bound before setSearchText
         * keep the old keyword until they are rebound.
         */
        public void setData(Object huatiBean, int i, Context mContext) {
            attMediainfo.setKeyWord(searchText, i, type);
            attMediainfo.setBusiness(business, null);
            attMediainfo.setAtt(huatiBean, searchText);
            attMediainfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; clicks are ignored until setOnSelectHuati is
                    // called.
                    if (iSelectHuatiListner != null) {
                        iSelectHuatiListner.onSelectHuati(huatiBean);
                    }
                }
            });
            attMediainfo.lins_info.setClickable(false);
            attMediainfo.setAttentionVisibility(View.GONE);
        }
    }

    public class DefaultViewHolder extends BaseViewHolder {

        DefaultViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * The shared base type lets one adapter type parameter cover both the header and the item
     * holders.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Changes both the item count and the position-to-index mapping, so it should be followed by a
     * full refresh.
     */
    public void hasMyAtt(boolean hasMyAttData) {
        this.hasMyAttData = hasMyAttData;
    }

    public void setOnSelectHuati(ISelectHuatiListner listner) {
        this.iSelectHuatiListner = listner;
    }

    public interface ISelectHuatiListner {
        void onSelectHuati(Object huatiBean);
    }
}
