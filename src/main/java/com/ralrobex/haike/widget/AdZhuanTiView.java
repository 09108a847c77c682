/*
 * Card view that inflates item_zhuanti once in the constructor and keeps its title, summary and
 * image views; bindData fills them and can be called again to rebind the same views.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.utility.DensityUtil;
import com.squareup.picasso.Picasso;

public class AdZhuanTiView extends FrameLayout {

	private final TextView mTitleview;
	private final TextView mSummaryview;
	private final ImageView mImageView;

	public AdZhuanTiView(Context context) {
		super(context);
		int w = DensityUtil.dip2px(context, 5);
		View view = View.inflate(context, R.layout.item_zhuanti, this);
		mTitleview = (TextView) view.findViewById(R.id.title);
		mSummaryview = (TextView) view.findViewById(R.id.summary);
		mImageView = (ImageView) view.findViewById(R.id.iv);
	}

	public void bindData(String title, String summary, String img) {
		mTitleview.setText(title);
		// The eight leading spaces indent the first line of the summary.
		mSummaryview.setText("        " + summary);
		Picasso.with(getContext()).load(img).placeholder(R.drawable.zhanweitu_600).into(mImageView);
	}

}
