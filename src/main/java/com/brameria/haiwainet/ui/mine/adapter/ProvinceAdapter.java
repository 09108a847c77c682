/*
 * Shows a list of provinces, one name per row, and passes a row tap to a callback registered
 * through setMyCallBack. The callback receives the province's name, id, child flag and
 * coordinates. Each inflated row keeps a ViewHolder in its tag, so its child views are looked up
 * once and reused when the row is recycled. Taps are ignored until a callback is set.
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
import com.brameria.haiwainet.ui.mine.bean.ProvinceBean;

public class ProvinceAdapter extends MyBaseAdapter<ProvinceBean> {

	/**
	 * Null until setMyCallBack is called; it is read when a tap happens, not when the row is
	 * bound, so a callback set later still receives taps on rows already shown.
	 */
	private  MyCallback callBack ;
	public ProvinceAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// A null view means no recycled row is available, so the layout is inflated and its holder
		// stored in the tag. Otherwise the holder saved earlier is reused.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_country, null);
			holder =new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder=(ViewHolder) view.getTag();
		}
		final ProvinceBean bean = getItem(position);
		if (bean != null) {
			holder.tv_countryname.setText(bean.getProvinceName());
			
		}

		// A new listener is attached on every bind, so a recycled row reports the province it now
		// shows rather than the one it was first inflated for.
		holder.ll_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (callBack != null) {
					callBack.itemClick(bean.getProvinceName(),bean.getProvinceId(),bean.getIsHaveChild(),bean.getLatitude(),bean.getLongitude());
				}
			}
		});
		
		return view;
	}

	class ViewHolder {
		public View rootView;
		public TextView tv_countryname;
		public LinearLayout ll_all;
		
		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.tv_countryname = (TextView) rootView.findViewById(R.id.tv_countryname);
			this.ll_all = (LinearLayout) rootView.findViewById(R.id.ll_all);

		}

	}
	
	public interface  MyCallback{
		 void itemClick(String provinceName,String provinceId,int isHaveChild,double latitude, double longitude);

	}

	public void  setMyCallBack(MyCallback callBack){
		this.callBack = callBack ;
	}
	
	
}
