/*
 * Lists ProvincesBean items by name and reports a tapped row to a MyCallback with its name, code
 * and has-child value. The callback is read at click time, so setMyCallBack may be called before
 * or after rows are drawn. Taps do nothing while the callback is null.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.mine.bean.ProvincesBean;

public class ProvincesAdapter extends MyBaseAdapter<ProvincesBean> {
    private MyCallback callBack;


    public ProvincesAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_mine_country, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProvincesBean bean = getItem(position);
        // A null bean leaves the name text as the view had it, and the click listener is still
        // attached.
        if (bean != null) {
            holder.tv_countryname.setText(bean.getName());
        }
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Each value goes through StringUtil.setStrText before being handed over, so
                    // the callback receives that method's result rather than the raw bean field.
                    callBack.itemClick(StringUtil.setStrText(bean.getName()), StringUtil.setStrText(bean.getCode()), StringUtil.setStrText(bean.getIsHaveChild()));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public TextView tv_countryname;
        public LinearLayout ll_all;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_countryname = (TextView) rootView
                    .findViewById(R.id.tv_countryname);
            ll_all = rootView.findViewById(R.id.ll_all);
        }

    }

    public void setMyCallBack(MyCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the chosen row's name, code and has-child value, in that order.
     */
    public interface MyCallback {
        void itemClick(String countryName, String countryCode, String isHaseChild);
    }

}
