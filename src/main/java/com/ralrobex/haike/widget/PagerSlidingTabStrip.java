/*
 * Builds one TextView tab per ViewPager page title inside a horizontal LinearLayout, colours the
 * tab of the current page, and draws an indicator bar under it. A page-change listener registered
 * in setViewPager stores the position and offset, scrolls the strip to keep the tab in view, and
 * redraws. onDraw slides the bar between the current tab and the next one. setViewPager must come
 * before notifyDataSetChanged, which reads the pager.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs, one per page title of a ViewPager, with a line under the current tab
 * that follows the pager; tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    /**
     * Drawn in selectedColor, which is set once in the constructor.
     */
    private final Paint indicatorPaint = new Paint();
    private final int tabPadding;
    private final int indicatorHeight;
    private ViewPager pager;
    private int textColor = 0xff666666;
    private int selectedColor = 0xff007bc6;
    /**
     * Page index and fraction toward the next page from the last onPageScrolled; onDraw reads
     * both.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower than
        // the strip.
        setFillViewport(true);
        // A HorizontalScrollView skips onDraw by default, and the indicator needs it.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // 12dp and 2dp are converted to pixels and truncated; at density 2.5 they give 30 and 5.
        tabPadding = (int) (12 * density);
        indicatorHeight = (int) (2 * density);
        indicatorPaint.setColor(selectedColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the tab, shifted by the swipe fraction of its width, sits a third
                    // of the strip from the left. For example, tab left 600, tab width 200, offset
                    // 0.5 and strip width 900 give smoothScrollTo(400).
                    smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Text colours follow the selected page, while the bar moves through
                // onPageScrolled.
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the tabs for the pager's current adapter right away.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Old tabs are discarded, so call this again after the page count or titles change.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied to a final local so each click listener captures its own tab's index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The bar starts under the current page; currentOffset keeps its last value until the next
        // scroll.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        // With pager null, as when setTextColor is called before setViewPager, every tab gets
        // textColor.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(
                    pager != null && i == pager.getCurrentItem() ? selectedColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // With offset 0 or no next tab, the bar sits exactly under the current tab.
        if (currentOffset > 0 && next != null) {
            // Blends linearly toward the next tab: left 0 toward a next left of 200 at offset 0.25
            // gives 50. The right edge blends the same way, so the bar's width changes between tab
            // widths.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // The bar sits on the bottom edge and is indicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
