// Stand-in for the missing classes of the banner library whose page transformer is kept as source (com.selnoto.lbanners): only what the app uses.
package com.selnoto.lbanners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnoto.lbanners.adapter.LBaseAdapter;
import com.selnoto.lbanners.transformer.TransitionEffect;
import com.selnoto.lbanners.transformer.vertical.VerticalPageTransformer;
import com.selnoto.lbanners.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by an LBaseAdapter in a ViewPager, with a row of indicator images; it
 * turns to the next page every few seconds when auto play is on (and it is no guide).
 */
public class LMBanners<T> extends FrameLayout {

    public enum IndicaTorPosition { BOTTOM_LEFT, BOTTOM_MID, BOTTOM_RIGHT }

    private static final long DURATION = 3000;
    private final ViewPager pager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private LBaseAdapter<T> adapter;
    private boolean guide;
    private boolean autoPlay;
    private int selectRes;
    private int unSelectRes;
    private int indicatorWidth = 10;
    private int indicatorSpace = 3;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
            }
            schedule();
        }
    };

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public void isGuide(boolean guide) {
        this.guide = guide;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setVertical(boolean vertical) {
        pager.setPageTransformer(false, vertical ? new VerticalPageTransformer() : null);
    }

    public void setSelectIndicatorRes(int res) {
        selectRes = res;
    }

    public void setUnSelectUnIndicatorRes(int res) {
        unSelectRes = res;
    }

    public void setIndicatorBottomPadding(int dp) {
        indicators.setPadding(0, 0, 0, ScreenUtils.dip2px(getContext(), dp));
    }

    /** The indicator images' width and the space between them, in dp. */
    public void setIndicatorWidth(int widthDp, int spaceDp) {
        indicatorWidth = widthDp;
        indicatorSpace = spaceDp;
    }

    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
        pager.setPageTransformer(false, effect == TransitionEffect.Alpha ? new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setAlpha(Math.max(0, 1 - Math.abs(position)));
            }
        } : null);
    }

    public void setIndicatorPosition(IndicaTorPosition position) {
        int h = position == IndicaTorPosition.BOTTOM_LEFT ? Gravity.LEFT
                : position == IndicaTorPosition.BOTTOM_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicators.getLayoutParams()).gravity = Gravity.BOTTOM | h;
        indicators.requestLayout();
    }

    public void setAdapter(LBaseAdapter<T> adapter, List<T> list) {
        this.adapter = adapter;
        data.clear();
        data.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LMBanners.this.adapter.getView(LMBanners.this, getContext(), position, data.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicators.removeAllViews();
        int w = ScreenUtils.dip2px(getContext(), indicatorWidth);
        int space = ScreenUtils.dip2px(getContext(), indicatorSpace);
        for (int i = 0; data.size() > 1 && i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(space, 0, space, 0);
            indicators.addView(dot, lp);
        }
        updateIndicators();
        schedule();
    }

    private void updateIndicators() {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            int res = i == pager.getCurrentItem() ? selectRes : unSelectRes;
            if (res != 0) {
                ((ImageView) indicators.getChildAt(i)).setImageResource(res);
            }
        }
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (autoPlay && !guide && isAttachedToWindow()) {
            handler.postDelayed(next, DURATION);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
