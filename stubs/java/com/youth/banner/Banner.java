// Stand-in for Banner 1.4.x (com.youth.banner) (not served by any registry): only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;
import java.util.ArrayList;
import java.util.List;

/**
 * A pager of the images, each page made and filled by the app's ImageLoaderInterface. start()
 * (re)builds the pages; with auto-play the pages advance every delay time (wrapping) while the
 * banner is attached. Pages are not looped and no indicator is drawn; style, gravity, indicator
 * and ad-count settings are kept only.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends FrameLayout {
    private final BannerViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener bannerListener;
    private boolean autoPlay = true;
    private int delayTime = 2000, bannerStyle, indicatorGravity, adCount, indicatorSelectedResId;
    // Banner 1.4.x stops auto-play while a finger is down and resumes it on release. Here a touch
    // does not pause auto-play, so a page can advance while it is being touched.
    private final Runnable autoPlayTask = new Runnable() {
        public void run() {
            if (!autoPlay || pages.size() < 2) return;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager getViewPager() { return viewPager; }
    public Banner setImages(List<?> list) { images.clear(); images.addAll(list); return this; }
    public Banner setImageLoader(ImageLoaderInterface loader) { imageLoader = loader; return this; }
    public Banner setOnBannerListener(OnBannerListener listener) { bannerListener = listener; return this; }
    // Each call adds one more listener to the pager, but Banner 1.4.x keeps only the listener set
    // last.
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { viewPager.addOnPageChangeListener(listener); return this; }
    public Banner isAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
    public Banner setDelayTime(int delayTime) { this.delayTime = delayTime; return this; }
    public Banner setBannerStyle(int style) { bannerStyle = style; return this; }
    public Banner setIndicatorGravity(int gravity) { indicatorGravity = gravity; return this; }
    public Banner setAdCount(int count) { adCount = count; return this; }
    public Banner setmIndicatorSelectedResId(int resId) { indicatorSelectedResId = resId; return this; }

    /** Takes the looped pager's index as the library does: 1 is the first image. */
    public void setcurrent(int item) { viewPager.setCurrentItem(Math.max(0, item - 1)); }

    public Banner start() {
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            final int position = i;
            page.setOnClickListener(v -> { if (bannerListener != null) bannerListener.OnBannerClick(position); });
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            public int getCount() { return pages.size(); }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) { container.addView(pages.get(position)); return pages.get(position); }
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        removeCallbacks(autoPlayTask);
        if (isAttachedToWindow()) postDelayed(autoPlayTask, delayTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoPlayTask);
        postDelayed(autoPlayTask, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
