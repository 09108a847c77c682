/*
 * Binds channel items to grid cells, each showing a name and a delete icon. The adapter's type and
 * each item's own fields choose how a cell looks. A registered OnDelClickListener is told the
 * position whose delete icon was tapped.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.dynamicgrid.BaseDynamicGridAdapter;
import com.brameria.haiwainet.ui.home.bean.NewColumnBean;

import java.util.List;

public class ChannelAdapter extends BaseDynamicGridAdapter {

	/**
	 * With 0, every item is drawn gray with no delete icon. Any other value styles items by their
	 * own fields.
	 */
	private int type = 0;
	private List<NewColumnBean> items;
	private Context mContext;

	public ChannelAdapter(Context context, List<NewColumnBean> items, int type) {
		super(context, items, 4);
		this.mContext = context;
		this.items = items;
		this.type = type;
	}

	/**
	 * Replaces the list that getView reads items from.
	 */
	public void setItemList(List<NewColumnBean> items) {
		this.items = items;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_gride, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NewColumnBean bean = items.get(position);
		viewHolder.tvChannel.setText(bean.getColumnName());
		viewHolder.ivDel.setImageResource(R.mipmap.channel_delete);
		if (type==0) {
			viewHolder.ivDel.setVisibility(View.GONE);
			viewHolder.tvChannel.setBackgroundResource(R.drawable.shape_channel_gray_circle);
		} else {
			// Items with special type 0 get a white background and never a delete icon. Other
			// items are gray and show the icon only while isEdit is true.
			if (bean.getSpecialType() == 0) {
				viewHolder.ivDel.setVisibility(View.GONE);
				viewHolder.tvChannel.setBackgroundResource(R.drawable.shape_channel_write_circle);
			} else {
				if (bean.isEdit()) {
					viewHolder.ivDel.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ivDel.setVisibility(View.GONE);
				}
				viewHolder.tvChannel.setBackgroundResource(R.drawable.shape_channel_gray_circle);
			}
		}
		// The listener is set again on every bind, so a recycled cell reports its current position
		// and not the one it was first made for.
		viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delListener != null) {
					delListener.onDelClick(position);
				}
			}
		});

		return convertView;
	}

	/**
	 * Receives delete taps. A tap does nothing while this is null.
	 */
	private OnDelClickListener delListener;
	public void setOnDelClickListener(OnDelClickListener listener) {
		this.delListener = listener;
	}

	class ViewHolder {
		public View rootView;
		public TextView tvChannel;
		public ImageView ivDel;
		public RelativeLayout llAll;

		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.tvChannel = (TextView) rootView.findViewById(R.id.tv_channel);
			this.ivDel = (ImageView) rootView.findViewById(R.id.iv_del);
			this.llAll = (RelativeLayout) rootView.findViewById(R.id.ll_all);
		}

	}

	public interface OnDelClickListener {
		void onDelClick(int position);
	}
}
