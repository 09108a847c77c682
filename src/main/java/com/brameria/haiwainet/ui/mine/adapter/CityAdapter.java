/*
 * Fills each row of a city list with the city's name and reports a tap on the row to an optional
 * callback, passing the name, id, latitude and longitude. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag. The callback is registered separately through setMyCallBack,
 * and until then taps do nothing.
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
import com.brameria.haiwainet.ui.mine.bean.CityBean;

public class CityAdapter extends MyBaseAdapter<CityBean> {

	public CityAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_country, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CityBean bean = getItem(position);
		if (bean != null) {
			holder.tv_countryname.setText(bean.getCityName());
		}
		// The listener is replaced on every call, so a recycled row reports the bean now at its
		// position rather than the one it was first built for.
		holder.ll_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.itemClick(bean.getCityName(), bean.getCityId(), bean.getLatitude(), bean.getLongitude());
				}
			}
		});
		return convertView;
	}

	public void setMyCallBack(MyCallback callBack) {
		this.callBack = callBack;
	}

	private MyCallback callBack;

	public interface MyCallback {
		void itemClick(String cityName, String cityId, double latitude, double longitude);
	}

	/**
	 * Built once per inflated row so the two view lookups are not repeated while scrolling.
	 */
	class ViewHolder {
		public LinearLayout ll_all;
		public View rootView;
		public TextView tv_countryname;
		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.tv_countryname = (TextView) rootView.findViewById(R.id.tv_countryname);
			this.ll_all = (LinearLayout) rootView.findViewById(R.id.ll_all);
		}
	}
}
