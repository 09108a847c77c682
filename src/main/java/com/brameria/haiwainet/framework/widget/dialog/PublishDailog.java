/*
 * Full-screen dialog that cannot be cancelled by the back key or an outside tap, showing a blurred
 * capture of the host Activity behind three action images and a cancel area. Each action is
 * forwarded to MyCallBack and then dismisses the dialog. Views are looked up in onCreate, which
 * Dialog runs on the first show, so methods that touch them need the dialog to have been shown
 * once.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.gaosiutil.UtilBitmap;
import com.brameria.haiwainet.framework.widget.gaosiutil.UtilScreenCapture;

public class PublishDailog extends Dialog implements View.OnClickListener
{

	private Activity mContext;
	private ImageView ivPublish;
	private RelativeLayout llCancle;
	private RelativeLayout rlRoot;
	private ImageView ivActivity;
	private ImageView ivPublishVideo;
	private MyCallBack callBack;

	/**
	 * callBack is used later without a null check, so it must be non-null.
	 */
	public PublishDailog(Activity context, int theme, MyCallBack callBack)
	{
		super(context, theme);
		this.mContext = context;
		this.callBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView()
	{

		setContentView(com.brameria.haiwainet.R.layout.dialog_main);

		StringUtil.setViewGray(getWindow().getDecorView());

		ImageView view = (ImageView) findViewById(com.brameria.haiwainet.R.id.llt_content);
		ivPublish = (ImageView) findViewById(R.id.iv_publish);
		ivPublish.setOnClickListener(this);
		ivActivity = (ImageView) findViewById(R.id.iv_activity);
		ivActivity.setOnClickListener(this);
		ivPublishVideo = (ImageView) findViewById(R.id.iv_publish_video);
		ivPublishVideo.setOnClickListener(this);
		rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
		llCancle = (RelativeLayout) findViewById(R.id.ll_cancle);
		llCancle.setOnClickListener(this);
		// The capture is taken when the dialog is created, so it shows the Activity as it looked
		// at the first show; with no bitmap a plain translucent colour is used instead.
		Bitmap bitmap = UtilScreenCapture.getDrawing(mContext);

		// 以截屏的模糊图作为背景，截屏失败时使用半透明白色
		if (bitmap != null)
		{
			view.setImageBitmap(bitmap);
			UtilBitmap.blurImageView(mContext, view, 25f, 0xCCFFFFFF);
		}
		else
		{
			view.setBackgroundColor(0xCCFFFFFF);
		}

		final Window dialogWindow = this.getWindow();

		// The window type, fullscreen flag and MATCH_PARENT layout make the dialog cover the
		// screen. With both cancel settings false, ll_cancle and the three actions are the only
		// ways to close it.
		dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialogWindow.setGravity(Gravity.CENTER);
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		Display d = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		// Width and height are then set explicitly to the default display's size in pixels.
		p.width = d.getWidth(); // 宽度设置为屏幕
		p.height = d.getHeight();// 高度设置为屏幕
		dialogWindow.setAttributes(p);

	}

	/**
	 * ivActivity is null until onCreate has run, so this must be called after the dialog has been
	 * shown.
	 */
	public void setActivityIsVisible(Boolean isVisible)
	{
		ivActivity.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ll_cancle:
				dismiss();
				break;
			case R.id.iv_publish:
				callBack.novelty();
				dismiss();
				break;
			case R.id.iv_activity:
				callBack.huodong();
				dismiss();
				break;
			case R.id.iv_publish_video:
				callBack.video();
				dismiss();
				break;
		}

	}

	@Override
	public void show()
	{
		super.show();
	}

	public interface MyCallBack
	{
		void novelty();

		void huodong();

		void video();

		void dismiss();
	}
}
