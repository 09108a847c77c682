/*
 * Lists newspaper pages, each row showing the page number and name above a nested list of the
 * page's entries. getView inflates or reuses a title row, then creates a new
 * NewspapersContentAdapter from the page's items for the nested list and forwards the stored click
 * listener to it. Pages and the context come from MyBaseAdapter through getItem and getContext.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.widget.ShowListView;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;

public class NewspapersTitleAdapter extends MyBaseAdapter<LayoutBean> {
    /**
     * Handed to each nested content adapter at bind time; set it before rows are drawn, because
     * rows already bound keep content adapters with no listener until they are bound again.
     */
    private NewspapersContentAdapter.OnItemClickListener listener;

    public NewspapersTitleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_newspaper_directory_title, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LayoutBean bean = getItem(position);
        // Concatenates page number, the catalog page string and "/" as plain text; a page number
        // of "5" gives "5", that string, then "/".
        viewHolder.tvNum.setText(bean.getPageNum() + getContext().getResources().getText(R.string.news_catalog_page) + "/");
        viewHolder.tvTitle.setText(bean.getPageName());
        // Null or empty items clear the nested adapter so a reused row drops the previous page's
        // entries.
        if (bean.getItems() != null && bean.getItems().size() > 0) {
            // Built anew on every bind, including for recycled row views.
            NewspapersContentAdapter contentAdapter = new NewspapersContentAdapter(getContext(), bean.getItems());
            viewHolder.lvContent.setAdapter(contentAdapter);
            if (listener != null)
                contentAdapter.setOnItemClickListener(listener);

        } else {
            viewHolder.lvContent.setAdapter(null);
        }
        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public TextView tvNum;
        public TextView tvTitle;
        public ShowListView lvContent;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tvNum = (TextView) rootView.findViewById(R.id.tv_num);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.lvContent = (ShowListView) rootView.findViewById(R.id.lv_content);
        }

    }

    public void setOnItemClickListener(NewspapersContentAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
