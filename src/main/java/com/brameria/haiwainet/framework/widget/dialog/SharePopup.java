/*
 * Shows a full-width popup of share targets and passes the tapped target, with content stored
 * earlier, to the share SDK's one-key share screen. Callers build it with an Activity, store the
 * title, link, text and image with setShareContent, then call show. A tap on a row goes to
 * onClick, which maps the row id to a platform name and calls doshare with the stored fields.
 * Those fields are read at tap time, so content set after show still applies to later taps. Share
 * results are reported only as short toasts.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;

import java.util.HashMap;

/**
 * 分享弹框
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {

	private Activity mActivity;
	private View		mView;
	private LinearLayout
			llWx,llMoments,llQq,llQzone,llSina;

	private SelectCallBack callBack;

	public SharePopup(Activity context) {
		super(context);
		mActivity = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent because the popup supplies its own container; the size is
		// set in init instead.
		mView = inflater.inflate(R.layout.dialog_share, null);
		init();
	}

	private void init() {
		setContentView(mView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup, not the window beneath it, receives key events while it is
		// shown.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		llWx = (LinearLayout)mView.findViewById(R.id.ll_wx);
		llWx.setOnClickListener(this);
		llMoments = (LinearLayout)mView.findViewById(R.id.ll_moments);
		llMoments.setOnClickListener(this);
		llQq = (LinearLayout)mView.findViewById(R.id.ll_qq);
		llQq.setOnClickListener(this);
		llQzone = (LinearLayout)mView.findViewById(R.id.ll_qzone);
		llQzone.setOnClickListener(this);
		llSina = (LinearLayout)mView.findViewById(R.id.ll_sina);
		llSina.setOnClickListener(this);
	}


	/**
	 * These stay null until setShareContent runs, and onClick passes them on as they are.
	 */
	private String title,text,titleUrl,imgUrl;
	public void setShareContent(String title,String titleUrl,String text,String imgUrl) {
		String imgUrl_share = "";
		// Only the first comma-separated entry is kept: "a.jpg,b.jpg" becomes "a.jpg", which is
		// then passed through GlideUtil.getShareImgUrl. An empty or null imgUrl uses a fixed
		// default image instead.
		if (!TextUtils.isEmpty(imgUrl)) {
			// 多张图片时只取第一张
			String[] strUrls = imgUrl.split(",");
			if (strUrls != null && strUrls.length >= 1) {
				imgUrl_share = strUrls[0];
				String imgUrlNew = GlideUtil.getShareImgUrl(imgUrl_share);
				imgUrl_share = imgUrlNew;
			}else{
				imgUrl_share = GlideUtil.getShareImgUrl(imgUrl);
			}
		} else {
			imgUrl_share = "http://mpic.haiwainet.cn/appattachment/haike_300.jpg";
		}
		this.title=title;
		this.text=text;
		this.imgUrl=imgUrl_share;
		this.titleUrl=titleUrl;
	}


	public void show(View target) {
		// Bottom gravity with zero offsets places the popup at the bottom of the window that holds
		// target; target is only used to find that window.
		showAtLocation(target, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Ids not registered in init fall to the default case and do nothing.
		switch (v.getId()) {
			case R.id.ll_wx:
				// 微信分享
				doshare(title, titleUrl, text, imgUrl, Wechat.NAME);
				break;
			case R.id.ll_moments:
				// 朋友圈分享
				doshare(title, titleUrl, text, imgUrl, WechatMoments.NAME);
				break;
			case R.id.ll_qq:
				doshare(title, titleUrl, text, imgUrl, QQ.NAME);
				break;
			case R.id.ll_qzone:
				doshare(title, titleUrl, text, imgUrl, QZone.NAME);
				break;
			case R.id.ll_sina:
				// 新浪微博分享
				doshare(title, titleUrl, text, imgUrl, SinaWeibo.NAME);
				break;
			default:
				break;
		}
	}
	/**
	 *分享
	 * */
	private void doshare(final String title,final String titleUrl,String text,String imgUrl,
						 final String platform) {
		// A new OnekeyShare is built for each tap, so no settings carry over from one platform to
		// the next.
		final OnekeyShare oks = new OnekeyShare();
		//指定分享的平台
		if (platform != null) {
			oks.setPlatform(platform);
		}
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 标题
		oks.setTitle(title);
		// 标题的网络链接
		oks.setTitleUrl(titleUrl);
		if("SinaWeibo".equals(platform)){ //分享到新浪微博时要加上url
			oks.setText(title+titleUrl);
		}else{
			oks.setText(title);
		}
		oks.setText(text);
		// 图片的网络路径
		oks.setImageUrl(imgUrl);
		oks.setUrl(titleUrl);
		// 分享此内容的网站名称
		oks.setSite(mActivity.getString(R.string.app_name));//app名字
		// 分享此内容的网站地址
		oks.setSiteUrl(titleUrl);
		//提示分享结果
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				ToastUtil.showShort( "分享失败");
			}
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				ToastUtil.showShort( "分享成功");
			}
			@Override
			public void onCancel(Platform platform, int action) {
				ToastUtil.showShort( "取消分享");
			}
		});
		// 啟動分享
		oks.show(mActivity);
	}


	public interface SelectCallBack
	{
		void onSelected(int index);
	}

}
