/*
 * Abstract base for the home list holders. Subclasses bind whole items through setData(data,
 * position) and partial updates through setData(payloads). They share intoDetailPage, which opens
 * an ad's detail page and returns without action for a null ad.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

	public BaseViewHolder(View itemView) {
		super(itemView);
	}

	public void intoDetailPage(Context context, AdBean adBean,String type){
		if(adBean == null){
			return;
		}
		TransitIntent.intoDetailPage(context, adBean);
	}
	public abstract void setData(WrapContent data, int position);
	public abstract void setData(List<Object> payloads);

}
