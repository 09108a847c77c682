/*
 * Renders sign-in records as rows showing a shortened place name, plus a month.day and an
 * hour:minute taken from the record's creation time, and a sign-in count. The count comes from
 * setFlag, not from the list size. getView reads it both for the label and to widen the row when
 * it equals 1, so setFlag must be called before the rows are drawn.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.mine.bean.SignBean;

public class HoListViewAdapter extends MyBaseAdapter<SignBean> {
	/**
	 * Scratch value holding the last formatted creation time; it is only read inside the getView
	 * call that set it.
	 */
	private String createTime;
	private int count;

	public HoListViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.hrlistview_adapter_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A single item stretches to the full width
		if (count == 1) {
			// The replacement params keep the image's current height but take the full parent
			// width, and the same object is set on both the background image and the sign
			// container.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_bj.getLayoutParams();
			RelativeLayout.LayoutParams layoutParamsNew = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutParams.height);
			holder.iv_bj.setLayoutParams(layoutParamsNew);
			holder.rlSign.setLayoutParams(layoutParamsNew);
		}

		SignBean bean = getItem(position);
		// Addresses longer than 12 characters show their first 11 followed by "...", so a
		// 15-character address shows 11 characters and the ellipsis; exactly 12 characters are
		// shown whole.
		if (bean.getAddress().length() > 12) {
			holder.iv_place_name.setText("# " + bean.getAddress().substring(0, 11) + "... #");
		} else {

			holder.iv_place_name.setText("# " + bean.getAddress() + " #");
		}
		createTime = DateUtil.getStringDateFromMilliseconds(bean.getCreateTime());
		LogUtils.d("=================>>>" + createTime);
		if (createTime != null) {
			// Expects a string shaped like "yyyy-MM-dd HH:mm:ss": it is split at the first space
			// into date and time, then at dashes and colons, giving "MM.dd" and "HH:mm"; the
			// string must contain those separators for the indexed parts to exist.
			String[] dateTime = createTime.trim().split(" ", 2);
			String[] dateParts = dateTime[0].trim().split("-", 3);
			String[] timeParts = dateTime[1].trim().split(":", 3);
			holder.tv_month.setText(dateParts[1] + "." + dateParts[2]);
			holder.tv_time.setText(timeParts[0] + ":" + timeParts[1]);
		}
		holder.tv_sign_in.setText("近30天签到 " + count + " 次");
		return convertView;
	}

	class ViewHolder {
		public View rootView;

		public ImageView iv_bj;
		public TextView iv_place_name;
		public TextView tv_month;
		public TextView tv_time;
		public ImageView iv_days;
		public TextView tv_sign_in;
		public LinearLayout ll_near_day;
		private RelativeLayout rlSign;

		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.iv_bj = (ImageView) rootView.findViewById(R.id.iv_bj);
			this.iv_place_name = (TextView) rootView.findViewById(R.id.iv_place_name);
			this.tv_month = (TextView) rootView.findViewById(R.id.tv_month);
			this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
			this.ll_near_day = (LinearLayout) rootView.findViewById(R.id.ll_near_day);
			this.tv_sign_in = (TextView) rootView.findViewById(R.id.tv_sign_in);
			this.iv_days = (ImageView) rootView.findViewById(R.id.iv_days);
			this.rlSign = (RelativeLayout) rootView.findViewById(R.id.rl_sign);
		}
	}

	/**
	 * Stores the value shown in the label and used for the single-item width rule; it does not
	 * itself refresh the list.
	 */
	public void setFlag(int count) {
		this.count = count;

	}
}
