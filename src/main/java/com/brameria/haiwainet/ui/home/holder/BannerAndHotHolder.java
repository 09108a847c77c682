/*
 * Shows an auto-playing ad carousel from the AdContentBean carried by a BaseSearchBean. setData
 * passes that content to setBanner. setBanner rebuilds the image list from each ad's horizontal
 * image and opens the matching ad on click. It applies one-time pager and playback setup guarded
 * by isStart, then restarts the banner. The inner GlideImageLoader inflates each page and loads
 * its image. Payload updates are ignored.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ThemeConfig;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAndHotHolder extends BaseViewHolder {
    private Banner banner;
    private Context context;
    /**
     * The same list instance is cleared and refilled on each bind and then handed to the banner.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Keyed by image URL. Entries are added without clearing, so when two ads share a URL the
     * later one wins.
     */
    private Map<Object, AdBean> titleMaps = new HashMap<>();
    /**
     * Ensures the pager layout, loader and autoplay settings are applied only on this holder's
     * first successful bind.
     */
    private boolean isStart;

    public BannerAndHotHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        banner = itemView.findViewById(R.id.banner);
    }


    private void setBanner(AdContentBean adContentBean) {
        if (null == adContentBean) {
            return;
        }
        List<AdBean> contentMaterialList = adContentBean.getContentMaterialList();
        // A null or empty ad list leaves the banner as it was.
        if (null != contentMaterialList && contentMaterialList.size() > 0) {
            images.clear();
            for (int i = 0; i < contentMaterialList.size(); i++) {
                images.add(contentMaterialList.get(i).getHorizontal());
                // images.get(i) is the URL just added, since the list was cleared first.
                titleMaps.put(images.get(i), contentMaterialList.get(i));
            }
            banner.setImages(images);
            // Clicks index into the ad list captured from this bind, using the banner's page
            // position.
            banner.setOnBannerListener(position -> {
                AdBean adBean = contentMaterialList.get(position);
                intoDetailPage(context, adBean, null);
            });
            // With clipping off and 16dp side padding, the neighbouring pages show at the edges,
            // separated by a 16dp page margin.
            if (!isStart) {
                isStart = true;
                BannerViewPager mViewPage = banner.getViewPager();
                mViewPage.setClipToPadding(false);
                mViewPage.setPageMargin(ScreenUtils.dip2px(SoftApplication.softApplication, 16));
                mViewPage.setPadding(ScreenUtils.dip2px(SoftApplication.softApplication, 16), 0, ScreenUtils.dip2px(SoftApplication.softApplication, 16), 0);
                // 16 / 9f is float division, about 1.78. Integer 16 / 9 would be 1.
                ImageUtils.setHomeImageHeightWidth(context, mViewPage, 16 / 9f);

                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerStyle(1);
                banner.isAutoPlay(true);
                // Pages advance every 2000 ms.
                banner.setDelayTime(2000);
            }
            // The indicator drawable is read from ThemeConfig on every bind, so a theme change
            // shows after the next bind.
            banner.setmIndicatorSelectedResId(ThemeConfig.getInstance().getBannerIndicatorSelected());

            banner.start();
        }
    }

    //只取前5个广告
    private List<AdBean> getRandomAd(List<AdBean> adList) {
        // Trims the list in place from the end down to its first 5 entries. For example, 8 ads
        // means 3 removals, leaving indices 0–4. Five or fewer, or null, returns the list
        // untouched.
        if (null != adList && adList.size() > 0 && adList.size() > 5) {
            int size = adList.size();
            for (int i = 0; i < size - 5; i++) {
                adList.remove(adList.size() - 1);
            }
        }
        return adList;
    }

    public class GlideImageLoader implements ImageLoaderInterface<RelativeLayout> {

        @Override
        public void displayImage(Context context, Object path, RelativeLayout view) {
            // path is one entry from images. A null path leaves the image view unchanged, and the
            // tag is always hidden and cleared.
            ImageView rai_banner = view.findViewById(R.id.rai_banner);
            TextView title = view.findViewById(R.id.title);
            TextView tv_broke = view.findViewById(R.id.tv_broke);
            TextView tv_relate = view.findViewById(R.id.tv_relate);
            StringUtil.setTypeFaceBold(title, context);
            StringUtil.setTypeFaceBold(tv_broke, context);
            StringUtil.setTypeFaceBold(tv_relate, context);
            TextView tag = view.findViewById(R.id.tv_tag);
            if (null != path) {
                GlideUtil.glideWith(context, path).into(rai_banner);
            }

            tag.setVisibility(View.GONE);
            tag.setText("");
        }

        @Override
        public RelativeLayout createImageView(Context context) {
            // With a null root, the layout_* attributes on the inflated root are not applied.
            return (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_home_banner_layout, null);
        }
    }


    @Override
    public void setData(WrapContent data, int position) {
        if (data != null) {
            // Other WrapContent types throw ClassCastException on this cast.
            BaseSearchBean newsInfo = (BaseSearchBean) data;
            setBanner(newsInfo.getAdContentBean());
        }
    }

    @Override
    public void setData(List<Object> payloads) {

    }
}
