/*
 * Vertical tile showing a circular image and a short name for one ChildChannelBean, and opening a
 * screen when tapped. setData stores the bean and loads its image with Glide, falling back to a
 * bundled image when the image url is empty. onClick reads the bean's TemplateTypeBean and routes
 * by rootType, and for "rootList" by templateType through templateRootType, which may open a web
 * page, place a phone call or open the discover details screen. A tap therefore relies on setData
 * having been given a non-null bean first.
 */
package com.brameria.haiwainet.framework.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;
import com.brameria.haiwainet.ui.home.bean.TemplateTypeBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;

public class PlateView extends LinearLayout implements View.OnClickListener {
    private TextView tvPlateName;
    private CircleImageView imageView;

    private ChildChannelBean bean;
    private Context context;
    /**
     * Side of the square image in pixels, since LayoutParams takes pixel values.
     */
    private int size;

    /**
     * Request code passed to requestPermissions; the hosting activity's permission result callback
     * receives it.
     */
    public static final int REQUEST_CALL_NUM = 10111;

    public PlateView(Context context, int size) {
        super(context);
        this.context = context;
        this.size = size;

        init();
    }

    private void init() {
        // The whole tile is the click target, so taps on either child route through onClick.
        setOnClickListener(this);
        this.setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new CircleImageView(context);
        LayoutParams layoutParams = new LayoutParams(size, size);
        addView(imageView, layoutParams);
        tvPlateName = new TextView(context);
        tvPlateName.setGravity(Gravity.CENTER);
        tvPlateName.setTextSize(12);
        tvPlateName.setTextColor(Color.parseColor("#434448"));
        // The label is fixed at 48dp wide and centred, so longer names wrap beneath the image.
        LayoutParams nameParams = new LayoutParams(ScreenUtil.dip2px(context, 48), LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = ScreenUtil.dip2px(context, 3);
        addView(tvPlateName, nameParams);
    }

    public void setData(ChildChannelBean bean) {
        // Stored before the null check, so passing null clears the bean but leaves the previous
        // name and image on screen.
        this.bean = bean;
        if (null == bean) return;
        tvPlateName.setText(bean.getColumnName());
        // A non-empty url loads with the shared default options; otherwise the bundled default
        // image is shown.
        if(StringUtil.isNotNull(bean.getImg())){
            Glide.with(context).load(bean.getImg()).apply(GlideUtil.mDefaultplatOptions).into(imageView);
        }else{
            Glide.with(context).load(R.mipmap.studyabroad_defalut).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        TemplateTypeBean typeBean = bean.getTemplateTypeBean();
        Bundle bundle = new Bundle();
        // Without a template type the tile falls back to the discover details screen keyed by
        // columnId.
        if (null == typeBean || TextUtils.isEmpty(typeBean.getTemplateType())) {
            bundle.putString("title", bean.getColumnName());
            bundle.putString("columnId", bean.getColumnId());
            TransitIntent.intentDiscoverDetailsAty(bundle);
            return;
        }
        String templateType = StringUtil.setStrText(typeBean.getTemplateType());
        String rootType = StringUtil.setStrText(typeBean.getRootType());

        // Any rootType not listed here does nothing on tap.
        switch (rootType) {
            case "rootVideo":
            case "rootHome":
                TransitIntent.intentMainActivity(rootType, templateType, null);
                break;
            case "rootList":
                templateRootType(bundle, templateType);
                break;
            case "rootDetail":
                TransitIntent.intentTemplteTypeDetail(typeBean);
                break;
            case "findCircleIndex":
                TransitIntent.intentFindCircleActivtiy(null, null, 0, false);
                break;
        }
    }

    /**
     * 类型路由
     *
     * @param bundle
     * @param templateType
     */
    private void templateRootType(Bundle bundle, String templateType) {
        TemplateTypeBean typeBean = bean.getTemplateTypeBean();
        // Only reached for rootList, where typeBean is already known to be non-null with a
        // non-empty template type.
        switch (templateType) {
            case "anquantixing":
                // The web view opens only when isH5 is exactly the string "true"; otherwise the
                // tap does nothing.
                if (typeBean.getIsH5().equals("true")) {
                    bundle.putString("outLinkUrl", StringUtil.setStrText(typeBean.getUrl()));
                    bundle.putString("title", StringUtil.setStrText(typeBean.getTitle()));
                    bundle.putString("describe", StringUtil.setStrText(typeBean.getSummary()));
                    bundle.putString("icon", StringUtil.setStrText(typeBean.getIcon()));
                    TransitIntent.intentConsulWebViewActivity(bundle);
                }
                break;
            case "sos":
                // A null or empty phone number skips the call.
                if (!TextUtils.isEmpty(typeBean.getSosPhone())) {
                    call(typeBean.getSosPhone());
                }
                break;
            default:
                bundle.putString("title", bean.getColumnName());
                // Unlike the fallback in onClick, this path sends columnCode, converted with
                // String.valueOf, as the columnId extra.
                bundle.putString("columnId", String.valueOf(bean.getColumnCode()));
                bundle.putString("templateType", typeBean.getTemplateType());
                bundle.putString("contentType", StringUtil.setStrText(typeBean.getContentType()));
                TransitIntent.intentDiscoverDetailsAty(bundle);
                break;
        }
    }

    private void call(String phoneNum) {
        // ACTION_CALL dials straight away and needs the CALL_PHONE permission, unlike a dial
        // screen.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        //动态申请拨打电话权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires the context to be an Activity whenever the permission is missing.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_NUM);
        }
        // The permission request is asynchronous, so while it is still missing no call is placed
        // on this tap; the user taps again after granting.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_NUM);
        } else {
            try {
                context.startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

    }
}
