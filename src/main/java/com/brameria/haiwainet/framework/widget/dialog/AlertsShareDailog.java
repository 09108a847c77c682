/*
 * A bottom dialog that shows a poster image and lets the user share it to social platforms through
 * ShareSDK's OnekeyShare, save it to storage, or copy a link. Callers use show(url, copyLinkUrl):
 * it stores the link and the image URL, shows the dialog at once, and starts an asynchronous Glide
 * load whose bitmap lands in bitmapSrc and in the rounded image view. Sharing depends only on
 * imageUrl, so it works before the bitmap arrives. Saving depends on bitmapSrc, so it fails until
 * the load finishes. The context must be an Activity, because initView and the save branch cast
 * it.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.ScrollViewYhq;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.HashMap;

public class AlertsShareDailog extends Dialog {
    private Context mContext;
    private RoundAngleImageView roundAngleImageView;
    private ScrollViewYhq scroll_view;
    private RelativeLayout rlImg;
    /**
     * Text put on the clipboard by the copy button. Each show call replaces it, even with null.
     */
    private String copyLinkUrl;
    /**
     * Poster URL handed to the share sheet. It is assigned only when show gets a non-null url, so
     * a later show(null, ...) keeps the previous value.
     */
    private String imageUrl;
    /**
     * Bitmap decoded by the Glide load. It stays null until onResourceReady runs, which is why
     * tapping save too early reports a failure.
     */
    private Bitmap bitmapSrc;

    /**
     * The layout is built here in the constructor, so the view references are ready before show is
     * called.
     */
    public AlertsShareDailog(Context context) {
        super(context, R.style.dialog_update);
        this.mContext = context;
        initView();
    }

    private void initView() {
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_alters_haibao, null);
        // ButterKnife.bind(target, source) creates AlertsShareDailog_ViewBinding with this
        // inflated view, which routes the @OnClick ids to click.
        ButterKnife.bind(this, view);
        StringUtil.setViewGray(view);
        roundAngleImageView = view.findViewById(R.id.round_image);
        scroll_view = view.findViewById(R.id.scroll_view);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The window width is set to the full display width. A context that is not an Activity
        // throws ClassCastException here.
        Display d = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = d.getWidth();
        this.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tv_wx, R.id.tv_friend, R.id.tv_save, R.id.tv_wb, R.id.tv_qq_zcon, R.id.tv_copy_link, R.id.tv_qq, R.id.tv_more_cancel})
    public void click(View view) {
        // Each share button calls doshare and then dismisses right away, whatever the share
        // result. Copy leaves the dialog open, and save closes it only after saving or after the
        // missing-bitmap message.
        switch (view.getId()) {
            case R.id.tv_wb:
                doshare(SinaWeibo.NAME);
                dismiss();
                break;
            case R.id.tv_qq_zcon:
                doshare(QZone.NAME);
                dismiss();
                break;
            case R.id.tv_wx:
                doshare(Wechat.NAME);
                dismiss();
                break;
            case R.id.tv_friend:
                doshare(WechatMoments.NAME);
                dismiss();
                break;
            case R.id.tv_qq:
                doshare(QQ.NAME);
                dismiss();
                break;
            case R.id.tv_save:
                // Request code 273 is passed to PermissionUtils. When the check returns false,
                // this branch does nothing more and the dialog stays open.
                if (PermissionUtils.checkPermissionImage((Activity) mContext, 273)) {
                    if (bitmapSrc != null) {
                        saveBitmap();
                    } else {
                        ToastUtil.showShort("获取海报失败");
                        dismiss();
                    }

                }

                break;
            case R.id.tv_copy_link:
                if (copyLinkUrl != null) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", copyLinkUrl);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showShort("复制成功");
                } else {
                    ToastUtil.showShort("链接地址为空");
                }
                break;
            case R.id.tv_more_cancel:
                dismiss();
                break;

        }
    }

    /**
     * Returns early with a toast when imageUrl is null, which is the case when show has never
     * received a url. A null platform skips setPlatform, so OnekeyShare is not tied to one
     * platform.
     */
    public void doshare(String platform) {
        if (imageUrl == null) {
            ToastUtil.showShort("海报为空");
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Compared by literal string. click passes SinaWeibo.NAME, and only that branch leaves the
        // URL and title fields untouched.
        if ("SinaWeibo".equals(platform)) {
            oks.setText("" + "");
        } else {
            oks.setText("");
            oks.setUrl("");
            oks.setSiteUrl("");
            oks.setTitleUrl("");
            oks.setTitle("");
        }
        // The remote URL is shared, not the downloaded bitmap.
        oks.setImageUrl(imageUrl);
        oks.setSite(mContext.getString(R.string.app_name));
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                ToastUtil.showShort("分享失败");
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtil.showShort("取消分享");
            }
        });
        oks.setCallback(new PlatformActionListener() {
            public void onError(Platform platform, int i,
                                Throwable throwable) {
                LogUtils.d("platform=分享失败==  " + throwable.toString() + "   i==" + i);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> t) {
                LogUtils.d("platform=分享成功");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d("platform=分享取消=i=" + i);
            }
        });
        // Opens the ShareSDK UI in the dialog's context. doshare itself does not dismiss the
        // dialog.
        oks.show(mContext);
    }

    /**
     * 保存海报图片
     */
    private void saveBitmap() {
        // Writes bitmapSrc as a jpg through PictureFileUtils, then closes the dialog.
        PictureFileUtils.saveBitmap(mContext, bitmapSrc, "jpg");
        dismiss();

    }

    /**
     * Shows the dialog without waiting for the image. The poster appears when the Glide callback
     * fires, and a null url skips loading entirely.
     */
    public void show(String url, String copyLinkUrl) {
        this.copyLinkUrl = copyLinkUrl;
        if (url != null) {
            imageUrl = url;
            // The placeholder and the error image are the same mipmap. DiskCacheStrategy.NONE
            // means every show downloads the image again instead of reading it from disk.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.mipmap.ic_video_rectangle)
                    .error(R.mipmap.ic_video_rectangle)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Assigned before the null check, so a null resource also clears any
                            // earlier bitmap.
                            bitmapSrc = resource;
                            if (resource != null)
                                if (roundAngleImageView != null)
                                    roundAngleImageView.setImageBitmap(resource);

                        }

                    });

        }

        // Calls Dialog's no-argument show, not this two-argument overload.
        this.show();
    }
}
