/*
 * Fills a grid of numbered edition cells, one per position up to size. The cell at selectPos is
 * marked with blue text and a dot icon, and the others keep the layout's own text colours.
 */
package com.ralrobex.haike.adapter.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.haiwainet.R;

public class AlertGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * size is the cell count and selectPos is the highlighted index; a value outside 0..size-1
	 * highlights nothing.
	 */
	private int size;
	private int selectPos;

	public AlertGridAdapter(Context context, int size, int selectPos) {
		this.context = context;
		this.size = size;
		this.selectPos = selectPos;
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View
					.inflate(context, R.layout.dialog_select_pdf_layout_item,
							null);
			holder.text = (TextView) convertView
					.findViewById(R.id.select_pdf_popup_text);
			// The layout's colours are captured once, when the cell is inflated, so a recycled
			// cell that was highlighted can be restored to them.
			holder.defaultColors = holder.text.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == selectPos) {
			holder.text.setTextColor(0xff007bc6);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.dian);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.text.setCompoundDrawablePadding(5);
			holder.text.setCompoundDrawables(drawable, null, null, null);
		} else {
			holder.text.setTextColor(holder.defaultColors);
			holder.text.setCompoundDrawables(null, null, null, null);
		}
		// Labels are one-based and zero-padded below ten: position 0 shows 01版 and position 9
		// shows 10版.
		holder.text.setText((position < 9 ? "0" + (position + 1)
				: "" + (position + 1))
				+ "版");
		return convertView;
	}

	private static class ViewHolder {
		TextView text;
		ColorStateList defaultColors;

	}

}
