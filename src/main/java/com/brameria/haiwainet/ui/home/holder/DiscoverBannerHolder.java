/*
 * Draws the discover page's auto-playing image carousel from the AdContentBean carried by a
 * BaseSearchBean. setBanner turns each material into its horizontal image URL, maps that URL back
 * to the material, and hands the URL list to the Banner widget. For each page, the inner
 * GlideImageLoader receives a URL, loads it with Glide, and looks the material up in the map to
 * choose the corner tag. The first non-empty bind configures size, loader, style, timing and the
 * page-change listener once, guarded by isStart. Images, click handling, indicator color and start
 * run on every bind.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ThemeConfig;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页轮播图控件
 */
public class DiscoverBannerHolder extends BaseViewHolder {

    /**
     * Horizontal image URLs in banner order, cleared and refilled per bind and passed to the
     * Banner as its image list.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Maps each image URL to its material so the loader, which only receives the path, can read
     * tag data. Two materials with the same URL share one entry, and the later one wins.
     */
    private Map<Object, AdBean> titleMaps = new HashMap<>();
    private Context context;
    private Banner banner;
    public DiscoverBannerHolder(View itemView , Context context) {
        super(itemView);
        this.context = context;
        banner = itemView.findViewById(R.id.banner);
    }

    /**
     * Banner page factory: createImageView inflates the page layout, and displayImage fills it for
     * one path.
     */
    public class GlideImageLoader  implements ImageLoaderInterface<RelativeLayout> {
        @Override
        public void displayImage(Context context, Object path, RelativeLayout view) {
            ImageView image = view.findViewById(R.id.rai_banner);
            TextView tv_title = view.findViewById(R.id.title);
            TextView tvBroke = view.findViewById(R.id.tv_broke);
            TextView tvRelate = view.findViewById(R.id.tv_relate);
            StringUtil.setTypeFaceBold(tv_title,context);
            StringUtil.setTypeFaceBold(tvBroke,context);
            StringUtil.setTypeFaceBold(tvRelate,context);
            TextView  tv_tag = view.findViewById(R.id.tv_tag);
            //显示图片
            if (path!=null){
                GlideUtil.glideWith(context, path).into(image);
            }
            // The lookup key is the path the banner was given, so it matches a URL added in
            // setBanner. The tag is chosen in priority order: the content-type string check, then
            // advert materials, then the SPECIAL detail type.
            AdBean bean = titleMaps.get(path);
            //标签显示
            if("CT005".equals(StringUtil.setStrText(bean.getContentType()))){
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("专题");
                tv_tag.setBackgroundResource(ThemeConfig.getInstance().getBannerLabelBg());
            }else if("advert".equals(bean.getMaterialType())){
                tv_tag.setVisibility(View.VISIBLE);
                StringUtil.setAdShieldVisible(bean, tv_tag);
                tv_tag.setBackgroundResource(R.drawable.bg_banner_ad);
            }else if(bean.getContentDetailsType() == ContentDetailsType.SPECIAL){
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("专题");
                tv_tag.setBackgroundResource(ThemeConfig.getInstance().getBannerLabelBg());
            }else {
                // Both hiding and clearing the text stop a reused page from carrying an old label.
                tv_tag.setVisibility(View.GONE);
                tv_tag.setText("");
            }
        }
        @Override
        public RelativeLayout createImageView(Context context) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.discover_banner_layout, null);
            return relativeLayout;
        }
    }
    /**
     * False until the first non-empty bind. After that, the one-time widget setup is skipped.
     */
    private boolean isStart;
    private void setBanner(AdContentBean data){
        if (data == null)
            return;
        List<AdBean> materialList = data.getContentMaterialList();
        // A null or empty material list leaves the carousel exactly as it was.
        if (materialList != null && materialList.size() > 0) {
            images.clear();
            for (int i = 0; i < materialList.size(); i++) {
                images.add(materialList.get(i).getHorizontal());
                titleMaps.put(images.get(i),materialList.get(i));
            }
            banner.setImages(images);
            // The click position indexes this bind's materialList, the same order used to build
            // images.
            banner.setOnBannerListener(position -> {
                AdBean bean = materialList.get(position);
                intoDetailPage(context,bean,null);
            });
            if (!isStart){
                isStart = true;
                BannerViewPager viewPager = banner.getViewPager();
                // Passes 1 / 0.5625 ≈ 1.78, a 16:9 width-to-height ratio, for sizing the pager.
                ImageUtils.setDiscoverImageHeightWidth(context,viewPager,1 / 0.5625f);
                banner.setImageLoader(new GlideImageLoader());
                // 圆点指示器
                banner.setBannerStyle(1);
                banner.isAutoPlay(true);
                // Pages advance every 2000 ms.
                banner.setDelayTime(2000);
                // This block does not run again, so setAdCount keeps the material count from the
                // first bind.
                banner.setAdCount(materialList.size());
                // 指示器居中
                banner.setIndicatorGravity(6);
                banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Exposure is reported only when page 0 is selected. The material must be
                        // of type advert, the AppUtils throttle check must pass, and
                        // SoftApplication.isHaikeHao must be set. The Retrofit call is subscribed
                        // without observing its result.
                        if (position == 0) {
                            AdBean bean = materialList.get(0);
                            // 广告曝光量统计  ,位置固定为0
                            if (bean != null && "advert".equals(StringUtil.setStrText(bean.getMaterialType())) && AppUtils.isFastClickNoToastAd() && SoftApplication.isHaikeHao) {
                                RetrofitUtils.getAdStatisticsInstance();
                                RetrofitUtils.advertStatisticsRead(bean.getId(),
                                        bean.getOrderId(), bean.getMaterialId()).subscribe();
                            }
                        }
                    }
                });
            }
            // The selected indicator resource is read from ThemeConfig on every bind, and then the
            // carousel is started.
            banner.setmIndicatorSelectedResId(ThemeConfig.getInstance().getBannerIndicatorSelected());
            banner.start();
        }
    }

    /**
     * Trims the list in place to its first five entries by removing from the end. Null, empty or
     * short lists come back unchanged. For example, 8 items gives size - 5 = 3 removals, leaving
     * indices 0–4.
     */
    private List<AdBean> getRandomAd(List<AdBean> list){
        if(list != null && list.size() > 0){
            if(list.size() > 5){
                int size = list.size();
                for (int i = 0 ; i < size - 5 ; i ++) {
                    list.remove(list.size() - 1);
                }
            }
        }
        return  list;
    }

    @Override
    public void setData(WrapContent c, int position) {
        // Content is cast without a type check, so only BaseSearchBean items may be bound to this
        // holder.
        if (c != null){
            BaseSearchBean content = (BaseSearchBean) c;
            setBanner(content.getAdContentBean());
        }
    }

    /**
     * Payload updates do nothing here.
     */
    @Override
    public void setData(List<Object> payloads) {

    }





}
