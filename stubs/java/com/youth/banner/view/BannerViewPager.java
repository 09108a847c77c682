// Stand-in for Banner 1.4.x (com.youth.banner) (not served by any registry): only the members this app calls.
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) { super(context); }
    public BannerViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
