/*
 * Builds a focusable popup menu one third of the screen wide with a single share entry. The
 * constructor must run init before setListener, since setListener attaches to the view that init
 * looked up. showPopupWindow toggles the popup open and closed.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.haiwainet.R;

public class MenuPopwindow extends PopupWindow {

	private Activity context;
	private View conentView;
	
	private TextView tvShare;
	
	private MyOnClick click;

	public MenuPopwindow(Activity context, MyOnClick click) {
		// 导入布局文件
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.menu_popup_window, null);
		this.click=click;
		this.context=context;
		init();
		setting();
		setListener();
	}

	public void init() {
		tvShare = (TextView) conentView.findViewById(R.id.tv_share);
	}

	@SuppressWarnings("deprecation")
	public void setting() {
		/* 设置窗口的大小，宽度为屏幕宽度的三分之一 */
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w =  context.getWindowManager().getDefaultDisplay().getWidth();

		setContentView(conentView);
		// On a 1080-pixel-wide screen the popup is 1080 / 3 = 360 pixels wide, using integer
		// division.
		setWidth(w/3);
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}
	
	public void setListener(){
		tvShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup closes before the share callback runs, and with a null click listener
				// a tap only closes it.
				dismiss();
				if(click!=null){
					click.share();
				}
			}
		});
	}

	/**
	 * 显示popupWindow，已显示时关闭
	 * 
	 * @param parent
	 */
	public void showPopupWindow(Context mContext, View parent) {
		if (!this.isShowing()) {
			
			WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);  
	        // The x offset is screen width minus popup width, for example 1080 - 360 = 720,
	        // measured from the parent's left edge.
	        int xpos = manager.getDefaultDisplay().getWidth()  - this.getWidth();  
	        this.showAsDropDown(parent, xpos, 0);

		} else {
			this.dismiss();
		}
	}
	
	public interface MyOnClick{
		public void share();
	}

}
