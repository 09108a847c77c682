/*
 * Lists AddressDictionaryBean entries, showing each one's Chinese country name in a recycled row.
 * Tapping a row passes that name and the two-letter code as a string to the MyCallback set through
 * setMyCallBack. With no callback set, taps do nothing.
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
import com.zaaach.citypicker.citycode.AddressDictionaryBean;

public class AddressAdapter extends MyBaseAdapter<AddressDictionaryBean> {

    private MyCallback callBack;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the root's layout params from XML are not
            // applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_country, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reuses the holder stored on a recycled view instead of looking up its children
            // again.
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressDictionaryBean bean = getItem(position);
        if (bean != null) {
            holder.tv_countryname.setText(bean.getCountryCnName());
        }
        // The listener is set again on every bind, so a recycled row reports its current item and
        // not the one it first showed.
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Concatenating with "" passes the code on in its string form.
                    callBack.itemClick(bean.getCountryCnName(), bean.getCodeTwo() + "");
                }
            }
        });
        return convertView;
    }


    class ViewHolder {

        public LinearLayout ll_all;
        public View rootView;
        public TextView tv_countryname;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_countryname = rootView.findViewById(R.id.tv_countryname);
            this.ll_all = rootView.findViewById(R.id.ll_all);

        }

    }

    /**
     * The listener reads this field when a tap happens, so a later call replaces the earlier
     * callback even for rows already shown.
     */
    public void setMyCallBack(MyCallback callBack) {
        this.callBack = callBack;
    }

    public interface MyCallback {
        public void itemClick(String cname,String cid);
    }

}
