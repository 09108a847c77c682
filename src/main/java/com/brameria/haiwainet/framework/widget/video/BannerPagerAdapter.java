/*
 * Leaves subclasses to build each page in setView and supply getCount; each page is added to the
 * pager with a click listener that reports its position.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages made by setView(position); a tap on a page reports its position.
 */
public abstract class BannerPagerAdapter extends PagerAdapter {

    public interface onItemClickListener {
        void onClick(int position);
    }

    private onItemClickListener listener;

    public abstract View setView(int position);

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = setView(position);
        // The position is captured when the page is built, but the listener is read at tap time,
        // so a listener set later still applies.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
