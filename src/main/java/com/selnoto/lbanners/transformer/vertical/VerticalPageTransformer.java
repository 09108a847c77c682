package com.selnoto.lbanners.transformer.vertical;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.view.ViewHelper;

/**
 * Keeps pages between -1 and 1 visible and hides the rest, so neighbouring pages appear to move
 * vertically.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            ViewHelper.setAlpha(page, 0);

        } else if (position <= 1) {
            // At position 0.5 the page moves back by half its width and down by half its height.
            ViewHelper.setAlpha(page,1);
            // Counteract the default slide transition
            ViewHelper.setTranslationX(page,pageWidth * -position);
            //set Y position to swipe in from top
            ViewHelper.setTranslationY(page,(position * page.getHeight()));

        } else {
            // this page is way off-screen
            ViewHelper.setAlpha(page, 0);
        }
    }
}
