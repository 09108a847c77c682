/*
 * An image button that, when tapped, opens SharedActivity and passes it the title, link, image
 * address and content string given to its constructor. The click listener captures those strings
 * from the constructor and puts them into the intent as extras. The constructor then makes the
 * button a fixed-size square with a left margin, sets its padding and icon, and clears its
 * background so only the icon shows.
 */
package com.sohu.cyan.android.sdk.ui.cmttoolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.SharedActivity;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.util.WidgetUtil;

@SuppressLint("ViewConstructor")
public class ShareButton extends ImageButton
{

	@SuppressLint("HandlerLeak")
	public ShareButton(final Context context , final String title, final String url, final String imgUrl,final  String content)
	{
		super(context);

		new ShareMenu(context,title,url,imgUrl);

		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// SharedActivity must read these exact extra keys, including the spelling
				// "sumarry" for the content.
				Intent in = new Intent(ShareButton.this.getContext ( ), SharedActivity.class);
				in.putExtra("title", title);
				in.putExtra("url", url);
				in.putExtra("imgUrl", imgUrl);
				in.putExtra("sumarry", content);
				ShareButton.this.getContext ( ).startActivity ( in );
			}
		});


		// 布局参数
		LinearLayout.LayoutParams sharBtnLp = new LinearLayout.LayoutParams(WidgetUtil.dip2px(context, 30f), WidgetUtil.dip2px(context, 30f));
		// Sizes go through dip2px, so the 30 by 30 square and the 100 dp left margin scale with
		// screen density.
		sharBtnLp.setMargins(WidgetUtil.dip2px(context, 100), 0, 0, 0);

		setAdjustViewBounds(true);
		setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		setPadding(WidgetUtil.dip2px(context, 2f), WidgetUtil.dip2px(context, 1f), WidgetUtil.dip2px(context, 2f), WidgetUtil.dip2px(context, 3f));
		setImageBitmap(CyanSdk.ico03);
		setImageResource(R.drawable.icon_share);
		// A resource id of 0 removes the default button background.
		setBackgroundResource(0);
		setLayoutParams(sharBtnLp);
	}

}
