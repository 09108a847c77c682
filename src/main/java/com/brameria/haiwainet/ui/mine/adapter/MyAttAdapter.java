/*
 * Feeds a list of untyped items into AttMediaInfoView rows. Each row gets the search keyword, its
 * position, the list type and the shared ContentServiceBusiness, so the view can render and act on
 * the item itself. Two adapter-wide settings, the search text and the canClickBack flag, are read
 * each time a row is drawn. Their setters don't refresh the list, so callers must call
 * notifyDataSetChanged for existing rows to change.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.mediainfoview.AttMediaInfoView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;

import java.util.List;

public class MyAttAdapter extends BaseAdapter {
    private List<Object> list;
    private ContentServiceBusiness business;
    private Context context;
    private String searchText;
    private String type;
    private String searchType;
    /**
     * Boxed flag that is unboxed in getView, so setClickBack must not be given null.
     */
    private Boolean canClickBack = false;

    public MyAttAdapter(List<Object> list, ContentServiceBusiness business, Context context, String type) {
        this.list = list;
        this.business = business;
        this.context = context;
        this.type = type;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_att,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // setKeyWord and setBusiness run before setAtt, so the view already holds the keyword and
        // the adapter reference when it receives the item.
        holder.attMediainfo.setKeyWord(searchText, position, type);
        holder.attMediainfo.setBusiness(business, this);
        holder.attMediainfo.setAtt(getItem(position), searchText);

        // When the flag is set, the info area stops taking clicks and the attention control is
        // hidden; otherwise both are restored, which also resets recycled rows.
        if (canClickBack) {
            holder.attMediainfo.lins_info.setClickable(false);
            holder.attMediainfo.setAttentionVisibility(View.GONE);
        } else {
            holder.attMediainfo.lins_info.setClickable(true);
            holder.attMediainfo.setAttentionVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setSearchText(String text) {
        this.searchText = text;
    }

    public void setClickBack(Boolean canClickBack) {
        this.canClickBack = canClickBack;
    }

    class ViewHolder {

        private AttMediaInfoView attMediainfo;

        public ViewHolder(View view) {
            attMediainfo = (AttMediaInfoView) view.findViewById(R.id.att_mediainfo);

        }
    }
}
