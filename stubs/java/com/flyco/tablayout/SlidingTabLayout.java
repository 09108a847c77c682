// Stand-in for the FlycoTabLayout library (com.flyco.tablayout), which no registry serves: only what the app uses.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A scrolling strip of text tabs, one per page title of a ViewPager, with an underline indicator
 * under the current tab that follows the pager's scrolling; tapping a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected float mIndicatorHeight;
    protected float mIndicatorMarginLeft;
    protected float mIndicatorMarginTop;
    protected float mIndicatorMarginRight;
    protected float mIndicatorMarginBottom;
    /** The current indicator's left and right, in the tab container's coordinates. */
    protected Rect mIndicatorRect = new Rect();

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private boolean mBanDrawIndicator;
    private int mTextSelectColor = 0xff222222;
    private int mTextUnselectColor = 0xff888888;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the attributes HorizontalScrollView handles itself take effect here, where the
     * library's SlidingTabLayout also reads its own tl_ attributes (indicator, text colours and
     * more) from attrs, which this stub ignores.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = 2 * mDensity;
        mIndicatorPaint.setColor(0xff4b6a87);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null pager fails with a NullPointerException and a pager without an adapter just gives no
     * tabs, where the library throws IllegalStateException for either.
     */
    public void setViewPager(ViewPager vp) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = mViewPager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (10 * mDensity);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares with mCurrentTab, which onPageScrolled sets to the page at the left
                    // of the scroll, where the library compares with the pager's current item.
                    if (mCurrentTab != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Margins around the indicator, in dp. */
    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        mIndicatorMarginLeft = left * mDensity;
        mIndicatorMarginTop = top * mDensity;
        mIndicatorMarginRight = right * mDensity;
        mIndicatorMarginBottom = bottom * mDensity;
        invalidate();
    }

    /** True leaves the indicator to a subclass's drawing. */
    public void setBanDrawIndicator(boolean ban) {
        mBanDrawIndicator = ban;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Animates the strip with smoothScrollTo, where the library moves it at once with
            // scrollTo.
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection() {
        int selected = mViewPager == null ? mCurrentTab : mViewPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? mTextSelectColor : mTextUnselectColor);
        }
    }

    private void calcIndicatorRect() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            mIndicatorRect.set(0, 0, 0, 0);
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (mCurrentPositionOffset > 0 && next != null) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        mIndicatorRect.left = (int) left;
        mIndicatorRect.right = (int) right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calcIndicatorRect();
        if (mBanDrawIndicator || mIndicatorHeight <= 0) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        canvas.drawRect(paddingLeft + mIndicatorRect.left + mIndicatorMarginLeft,
                height - mIndicatorHeight - mIndicatorMarginBottom,
                paddingLeft + mIndicatorRect.right - mIndicatorMarginRight,
                height - mIndicatorMarginBottom, mIndicatorPaint);
    }
}
