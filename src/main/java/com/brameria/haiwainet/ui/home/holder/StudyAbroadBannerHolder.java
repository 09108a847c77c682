/*
 * Shows a rotating banner of up to five ads from the bound item's ad content. setData trims the ad
 * list, collects each ad's horizontal image URL into images, maps each URL to its ad in titleMaps,
 * and hands the URLs to the Banner. For each page the banner calls GlideImageLoader.displayImage,
 * which looks the ad up again by URL to fill in its title. isStart guards the one-time banner
 * setup, while the images, the click listener and start() are applied again on every bind.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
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

public class StudyAbroadBannerHolder extends BaseViewHolder {

    private Context context;
    private Banner banner;
    /**
     * Becomes true after the first bind that has ads, so loader, style, autoplay and indicator
     * settings are applied only once.
     */
    private boolean isStart;
    private List<String> images = new ArrayList<>();
    /**
     * Keyed by the same URL object that the banner later passes to displayImage as path.
     */
    private Map<Object, AdBean> titleMaps = new HashMap<>();

    public StudyAbroadBannerHolder(View itemView, Context context) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
        this.context = context;

    }

    @Override
    public void setData(List<Object> payloads) {

    }

    @Override
    public void setData(WrapContent bean, int position) {
        // A null bean, or one without ad content below, returns early and leaves the banner as it
        // was.
        if (bean == null) {
            return;
        }
        BaseSearchBean searchBean = (BaseSearchBean) bean;
        AdContentBean contentBean = searchBean.getAdContentBean();
        if (contentBean == null) {
            return;
        }

        List<AdBean> contentMaterialList = contentBean.getContentMaterialList();
        List<AdBean> adBeans = getRandomAd(contentMaterialList);
        if (adBeans != null && adBeans.size() > 0) {
            // Only images is cleared; titleMaps entries are overwritten by URL instead.
            images.clear();
            for (int i = 0; i < adBeans.size(); i++) {
                images.add(adBeans.get(i).getHorizontal());
                titleMaps.put(images.get(i), adBeans.get(i));
            }

            banner.setImages(images);
            if (!isStart) {
                isStart = true;
                BannerViewPager viewPager = banner.getViewPager();

                ImageUtils.setImageHeightWidth(context, viewPager, 2.25f);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerStyle(1);
                banner.isAutoPlay(true);
                banner.setDelayTime(2000);
                banner.setIndicatorGravity(7);

            }
            // The lambda holds this bind's adBeans list, and index is the page index into it.
            banner.setOnBannerListener(index -> {
                AdBean adBean = adBeans.get(index);
                intoDetailPage(context,adBean,null);
            });
            // Called on every bind so the banner picks up the new image list.
            banner.start();
        }
    }

    /**
     * Keeps the first five entries by removing from the end, and changes the caller's list in
     * place. With 8 entries, size - 5 = 3 removals leave indices 0 to 4. A null or empty list
     * comes back unchanged.
     */
    private List<AdBean> getRandomAd(List<AdBean> contentMaterialList) {
        if (contentMaterialList != null && contentMaterialList.size() > 0) {
            if (contentMaterialList.size() > 5) {
                int size = contentMaterialList.size();
                for (int i = 0; i < size - 5; i++) {
                    contentMaterialList.remove(contentMaterialList.size() - 1);
                }
            }
        }
        return contentMaterialList;

    }

    public class GlideImageLoader implements ImageLoaderInterface<RelativeLayout> {

        @Override
        public void displayImage(Context context, Object path, RelativeLayout view) {
            ImageView imageView = view.findViewById(R.id.rai_banner);
            TextView tvBroke = view.findViewById(R.id.tv_broke);
            TextView tvRelate = view.findViewById(R.id.tv_relate);
            TextView title = view.findViewById(R.id.title);
            TextView ivTag = view.findViewById(R.id.tv_tag);
            StringUtil.setTypeFaceBold(title, context);
            StringUtil.setTypeFaceBold(tvBroke, context);
            StringUtil.setTypeFaceBold(tvRelate, context);
            GlideUtil.glideWith(context, path).into(imageView);
            // The ad is found by the URL stored in setData; when its title is empty the title view
            // keeps its previous text.
            AdBean adBean = titleMaps.get(path);
            if(!TextUtils.isEmpty(adBean.getTitle())){
                title.setText(adBean.getTitle());
            }
            // The tag view is hidden on every page.
            ivTag.setVisibility(View.GONE);
        }

        @Override
        public RelativeLayout createImageView(Context context) {
            // Inflated without a parent; the banner adds the returned layout itself.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_banner_layout, null);
            return relativeLayout;
        }
    }
}
