/*
 * Shows a list of strings, one text view per row, and reports a tap on a row's text to one
 * listener set by the caller, passing the row's string and the tapped view. Rows reuse their
 * ViewHolder through the view tag.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;

public class MoreCauseAdapter extends MyBaseAdapter<String> {
    private OnClickListener listener;

    public MoreCauseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_more_cause, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.btCause.setText(getItem(position));
        // A new click handler is attached on every bind, so a recycled row reports its current
        // position. The listener is read at click time, so it may be set or replaced after rows
        // are shown, and a null listener makes taps do nothing.
        holder.btCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(getItem(position),holder.btCause);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public TextView btCause;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.btCause = (TextView) rootView.findViewById(R.id.bt_cause);
        }

    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }


    public interface OnClickListener{
        void onClick(String word, TextView text);
    }
}
