/*
 * Renders Baidu map PoiInfo places as list rows showing a name, an address and a sign button. Rows
 * are recycled through a ViewHolder kept in the view tag. The button appears only when the adapter
 * was built with the sign-in flag, and tapping it hands that row's place to the callback
 * registered with setCallBack.
 */
package com.brameria.haiwainet.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;

public class PoiResultAdapter extends MyBaseAdapter<PoiInfo> {
	/**
	 * Set only at construction; the one-argument constructor leaves it false, so every row hides
	 * the sign button.
	 */
	private boolean isSignIn=false;
	public PoiResultAdapter(Context mContext) {
		super(mContext);
	}

	public PoiResultAdapter(Context mContext, boolean isSignIn) {
		super(mContext);
		this.isSignIn = isSignIn;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_poi_result, null);
			holder=new ViewHolder();
			holder.tvName=(TextView) convertView.findViewById(R.id.tv_name);
			holder.tvContent=(TextView) convertView.findViewById(R.id.tv_content);
			holder.tvSign=(TextView) convertView.findViewById(R.id.tv_sign);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		if(isSignIn){
			holder.tvSign.setVisibility(View.VISIBLE);
		}else{
			holder.tvSign.setVisibility(View.GONE);
		}
		final PoiInfo bean=getItem(position);
		if(bean != null){
			// INVISIBLE rather than GONE keeps the address line's space, so a place without an
			// address still gets a row of the usual height.
			if(TextUtils.isEmpty(bean.address)){
				holder.tvContent.setVisibility(View.INVISIBLE);
			}else{
				holder.tvContent.setVisibility(View.VISIBLE);
				holder.tvContent.setText(bean.address);
			}
			holder.tvName.setText(bean.name);
			// A new listener is attached on every bind so that a recycled row reports the place
			// now at its position, not the one it showed before; with no callback set, taps do
			// nothing.
			holder.tvSign.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack != null){
						callBack.sign(bean);
					}
				}
			});
		}
		return convertView;
	}
	static class ViewHolder {
		TextView tvName, tvContent,tvSign;
	}
	private MyCallBack callBack;
	public void setCallBack(MyCallBack callBack) {
		this.callBack = callBack;
	}
	public interface MyCallBack {
		public void sign(PoiInfo bean);//签到
	}
}
