/*
 * Builds one banner slide in its constructor. It inflates item_ad into this frame, sets the title
 * and has Picasso load the image over a placeholder. It then adds count dot views to
 * point_container, and only the dot at index pos gets the blue background.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.utility.DensityUtil;
import com.squareup.picasso.Picasso;

/**滚动条中的view*/
public class AdTitleView extends FrameLayout{

	public AdTitleView(Context context , String title,String img,int pos,int count) {
		super(context);
		final TextView mTitleview ;
		final ImageView mImageView  ; 
		final LinearLayout pointContainer ;
		// One dot's side and its left and right margin, 5 dp in pixels; each dot is w by w with w
		// on both sides, so neighbouring dots sit 2w apart.
		int w = DensityUtil.dip2px(context, 5);
		View view = View.inflate(context, R.layout.item_ad, this);
		mTitleview = (TextView) view.findViewById(R.id.title);
		mImageView = (ImageView) view.findViewById(R.id.iv);
		pointContainer = (LinearLayout) findViewById(R.id.point_container);
		mTitleview.setText(title);
		Picasso.with(getContext()).load(img).placeholder(R.drawable.zhanweitu_600).into(mImageView);
		for(int i = 0 ;i < count ;i ++){
			View v = new View(context);
			// With pos outside 0..count-1 every dot stays white, and with count 0 no dots are
			// added.
			if(i == pos){
				v.setBackgroundResource(R.drawable.blue_point);
			}else{
				v.setBackgroundResource(R.drawable.white_point);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
			params.setMargins(w, 0, w, 0);
			params.gravity = Gravity.CENTER;
			pointContainer.addView(v, params);
			}
	}
}
