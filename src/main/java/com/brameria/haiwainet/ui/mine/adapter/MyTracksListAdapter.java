/*
 * Lists sign-in records as a timeline, reading month, day and time out of the string that
 * DateUtil.getTime returns, by fixed character positions. Each row is compared with the previous
 * one so that the day and month labels and the divider appear only on the first record of each
 * day. This assumes records from the same day sit next to each other in the list.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.ui.mine.bean.SignBean;

public class MyTracksListAdapter extends MyBaseAdapter<SignBean> {

    public MyTracksListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_tracks, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignBean bean = getItem(position);
        String time = DateUtil.getTime(bean.getCreateTime());
        // Characters 0-1 are taken as the month, 3-4 as the day and 6-10 as the time, so a string
        // shaped "MM-dd HH:mm" yields "MM", "dd" and "HH:mm"; the getTime result must be at least
        // 11 characters long.
        String moth = time.substring(0, 2);
        String day = time.substring(3, 5);
        String myTime = time.substring(6, 11);
        holder.tvDay.setText(day);
        holder.tvMoth.setText(moth + "月");
        holder.tvTime.setText(myTime);
        // The first row always shows its labels and never a divider above it.
        if (position == 0) {
            holder.tvDay.setVisibility(View.VISIBLE);
            holder.tvMoth.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        } else {
            SignBean prevBean = getItem(position - 1);
            String prevTime = DateUtil.getTime(prevBean.getCreateTime());
            String prevMoth = prevTime.substring(0, 2);
            String prevDay = prevTime.substring(3, 5);
            // When month and day both match the previous record, the labels become INVISIBLE,
            // which keeps their space so the times still line up, and the divider is hidden; any
            // change of day or month shows labels and divider.
            if (moth.equals(prevMoth)) {
                if (day.equals(prevDay)) {
                    holder.tvDay.setVisibility(View.INVISIBLE);
                    holder.tvMoth.setVisibility(View.INVISIBLE);
                    holder.line.setVisibility(View.GONE);
                } else {
                    holder.tvDay.setVisibility(View.VISIBLE);
                    holder.tvMoth.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvMoth.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
            }

        }
        holder.tvAddress.setText(bean.getAddress());
        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public View line;
        public TextView tvDay;
        public TextView tvMoth;
        public TextView tvTime;
        public TextView tvAddress;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.line = rootView.findViewById(R.id.line);
            this.tvDay = (TextView) rootView.findViewById(R.id.tv_day);
            this.tvMoth = (TextView) rootView.findViewById(R.id.tv_moth);
            this.tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            this.tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
        }
    }
}
