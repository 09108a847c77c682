/*
 * Shows a full-width poster dialog that lets the user share the poster to a social platform or
 * save it to the gallery. show(url) records the URL for sharing, starts loading the bitmap into
 * the preview image in the background, and displays the dialog at once. Because of this, the
 * bitmap can still be null when a button is tapped. Sharing needs only the URL, while saving needs
 * the loaded bitmap and the storage permission. When the permission has to be requested, the
 * result reaches onRequestPermissionsResult only if the host forwards it.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.BgThread;
import com.brameria.haiwainet.framework.util.GlideCacheUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.ScrollViewYhq;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.HashMap;

/**
 * 海报弹窗
 */
public class HaibaoDailog extends Dialog {
    /**
     * Must be an Activity, because initView and the save branch cast it.
     */
    private android.content.Context mContext;
    /**
     * Request code passed to the permission check and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 4097;
    private RelativeLayout rlImg;
    private RoundAngleImageView roundAngleImageView;
    /**
     * Set in the Glide callback, and null until the poster bitmap has loaded.
     */
    private Bitmap bitmapSrc;
    private ScrollViewYhq scroll_view;
    /**
     * The URL given to show. doshare refuses to share while it is null.
     */
    private String imageUrl;


    public HaibaoDailog(Context context) {
        super(context, R.style.dialog_update);
        mContext = context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Views are bound against the inflated view rather than the window, so the click handlers
        // attach before setContentView runs.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_haibao, null);
        ButterKnife.bind(this, view);
        StringUtil.setViewGray(view);
        roundAngleImageView = view.findViewById(R.id.round_image);
        scroll_view = view.findViewById(R.id.scroll_view);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(view);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
        this.setCancelable(true);

        // Widens the window to the display width in pixels so the dialog spans the screen.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        //设置宽度充满全屏
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = display.getWidth();
        this.getWindow().setAttributes(params);
    }

    /**
     * Each share button shares and then closes the dialog; cancel only closes it.
     */
    @OnClick({R.id.tv_wx, R.id.tv_wb, R.id.tv_qq, R.id.tv_friend, R.id.tv_qq_zcon, R.id.tv_more_cancel,R.id.tv_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                doshare(Wechat.NAME);
                dismiss();
                break;
            case R.id.tv_wb:
                doshare(SinaWeibo.NAME);
                dismiss();
                break;
            case R.id.tv_qq:
                doshare(QQ.NAME);
                dismiss();
                break;
            case R.id.tv_friend:
                doshare(WechatMoments.NAME);
                dismiss();
                break;
            case R.id.tv_qq_zcon:
                doshare(QZone.NAME);
                dismiss();
                break;
            case R.id.tv_more_cancel:
                dismiss();
                break;
            case R.id.tv_save://保存到相册
                // If the check returns false, nothing more happens here; saving then continues
                // from onRequestPermissionsResult.
                boolean aBoolean = PermissionUtils.checkPermissionImage((Activity) mContext, PERMISSION_REQUEST_CODE);
                if (aBoolean) {
                    // The bitmap may not have arrived yet. In that case the user sees a toast and
                    // the dialog closes.
                    if (bitmapSrc != null) {
                        saveBitmap();
                    } else {
                        ToastUtil.showShort("获取海报地址失败");
                        dismiss();
                    }
                }

                break;
        }
    }

    /**
     * Builds a one-key share with the poster URL as the image and the app name as the site. A null
     * platform leaves the platform unset. If no URL has been recorded, it shows a toast and
     * returns early.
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


        // Weibo is given only empty text. Every other platform is also given empty URL, site URL,
        // title URL and title fields.
        if ("SinaWeibo".equals(platform)) {
            oks.setText("" + "");

        } else {
            oks.setText("");
            oks.setUrl("");
            oks.setSiteUrl("");
            oks.setTitleUrl("");
            oks.setTitle("");
        }


        oks.setImageUrl(imageUrl);

        oks.setSite(mContext.getString(R.string.app_name));
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showShort("取消分享");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }
        });
        oks.setCallback(new CB());

        oks.show(mContext);
    }


    /**
     * Share listener that only logs the result code and, on error, the throwable.
     */
    class CB implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.d("platform=分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.d("platform=分享失败==  " + throwable.toString()+ "   i==" + i);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.d("platform=分享取消=i=" + i);
        }

    }


    /**
     * Writes the loaded bitmap as a jpg through the picture library, then closes the dialog.
     */
    private void saveBitmap() {
        PictureFileUtils.saveBitmap(mContext, bitmapSrc, "jpg");
        dismiss();
    }


    /**
     * A null posterUrl skips loading and keeps any earlier imageUrl, but the dialog is still
     * shown.
     */
    public void show(String posterUrl) {
        if (posterUrl != null) {
            imageUrl = posterUrl;
            new BgThread() {
                @Override
                public void doTask() {
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    Glide.with(mContext).asBitmap().load(posterUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // The field is assigned before the null check, so saving sees whatever
                            // arrived. The preview is set only when both the bitmap and the view
                            // exist.
                            bitmapSrc = resource;
                            if (resource != null && roundAngleImageView != null) {
                                roundAngleImageView.setImageBitmap(resource);
                            }

                        }
                    });
                }
            }.start();
        }
        super.show();
    }

    //动态权限回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dialog has no permission callback of its own, so this runs only when the host Activity
        // forwards its result. Results for other request codes are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Counts as granted only if every result equals PERMISSION_GRANTED. An empty results
            // array leaves granted true and goes on to save.
            boolean granted = true;
            PermissonDialog.releaseInstance();
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // 用户授权
            if (granted) {

                if (bitmapSrc != null) {
                    saveBitmap();
                } else {
                    ToastUtil.showShort("获取海报地址失败");
                    dismiss();
                }

            } else {
                ToastUtil.showShort("没有相关权限，保存海报失败");
            }
        }
    }
}
