/*
 * Small dialog anchored near the bottom of the screen whose image moves up and down without end,
 * while touches outside it reach the windows behind. Layout, position and animation are set up in
 * the constructor, before onCreate adds the touch flags.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;

public class PublishNoticeDialog extends Dialog
{

	private Context context;
	private TextView info;
	private ImageView ivPublishNotice;
	private AnimationSet animationSet;

	public PublishNoticeDialog(Context context)
	{
		super(context, R.style.PublishNoticeDialog);
		this.context = context;
		initView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, and
		// WATCH_OUTSIDE_TOUCH still delivers an event for them to this dialog, which onTouchEvent
		// consumes.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
	}

	private void initView()
	{
		this.setCanceledOnTouchOutside(false);
		View view = View.inflate(context, R.layout.dialog_publish_notice, null);
		ivPublishNotice = (ImageView) view.findViewById(R.id.iv_publish_notice);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// The 130 dp offset above the bottom edge is converted with the system density, so at
		// density 2 it is 260 px. The content below is sized 227 by 102 dp in the same way.
		params.y = (int) (130 * Resources.getSystem().getDisplayMetrics().density);
		params.x = 0;
		window.setAttributes(params);

		this.setContentView(view, new LinearLayout.LayoutParams((int) (227 * Resources.getSystem().getDisplayMetrics().density),
				(int) (102 * Resources.getSystem().getDisplayMetrics().density)));

		animationSet = new AnimationSet(true);
		// Moves the image up by a tenth of its own height over 500 ms and back again; the INFINITE
		// repeat count with REVERSE mode keeps this going.
		TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -0.1f);
		translateAnimation.setDuration(500);
		translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
		translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
		animationSet.addAnimation(translateAnimation);
		ivPublishNotice.startAnimation(animationSet);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// 拦截窗口外部的触摸事件
		if (4 == event.getAction())
		{
			return true;
		}

		// All other touch events get Dialog's default handling.
		return super.onTouchEvent(event);
	}

	/**
	 * Restarts the same animation set, for example after cancleAnimal; it does nothing if either
	 * the image or the set is null.
	 */
	public void setAnimal()
	{
		if (ivPublishNotice != null)
		{
			if (animationSet != null)
			{
				ivPublishNotice.startAnimation(animationSet);
			}
		}

	}

	public void cancleAnimal()
	{
		if (animationSet != null)
		{
			animationSet.cancel();
		}

	}

}
