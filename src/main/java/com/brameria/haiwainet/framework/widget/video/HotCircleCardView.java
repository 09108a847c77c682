/*
 * A card that shows hot circles in a ViewPager2, with left and right arrows that move one page at
 * a time. Construction inflates hot_circle_view, binds the views and installs an empty adapter;
 * setData later fills the adapter and records the item count. Every page change, from a swipe or
 * an arrow, updates currentPage through the page callback. The callback then re-enables the arrows
 * and swaps their images for the new page. setBusiness only stores its arguments.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.ViewPager2Adapter;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;

import java.util.ArrayList;
import java.util.List;

public class HotCircleCardView extends LinearLayout {

    @BindView(R.id.viewpager2)
    ViewPager2 viewPager2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private View rootView;
    /**
     * currentPage mirrors the ViewPager2 selection, and hotSize holds the size of the last
     * non-empty list; both feed the arrow state.
     */
    private int currentPage = 0;
    private int hotSize = 0;
    private ViewPager2Adapter viewPager2Adapter;
    private BaseViewAdapter adapter;
    private ContentServiceBusiness business;
    private final Context context;

    public void setBusiness(BaseViewAdapter adapter, ContentServiceBusiness business, View rootView) {
        this.business = business;
        this.adapter = adapter;
        this.rootView = rootView;
    }

    public HotCircleCardView(Context context) {
        this(context, null);
    }

    public HotCircleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotCircleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        // Inflating with attach set to true makes this view the parent, which lets
        // ButterKnife.bind(this) find the ids right after.
        LayoutInflater.from(context).inflate(R.layout.hot_circle_view, this, true);
        ButterKnife.bind(this);
        initPagerAdapter();
    }

    private void initPagerAdapter() {
        // The adapter starts empty so that viewPager2 works before setData is called; setData
        // replaces its contents later.
        viewPager2Adapter = new ViewPager2Adapter(new ArrayList<>());
        viewPager2.setAdapter(viewPager2Adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                hotCircleNum(currentPage, hotSize);
            }
        });

    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Behavior);

        typedArray.recycle();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // ViewPager2 clamps setCurrentItem to the adapter's range, so a target of -1 or
                // one past the end stays on an existing page.
                viewPager2.setCurrentItem(currentPage - 1);
                break;
            case R.id.iv_right:
                viewPager2.setCurrentItem(currentPage + 1);
                break;
        }
    }

    public void setData(List<CircleBean> hotCircleCarList) {
        viewPager2Adapter.setData(hotCircleCarList);
        // A null or empty list leaves hotSize at its previous value, so the arrows still reflect
        // the earlier count.
        if(hotCircleCarList!=null&&hotCircleCarList.size()>0){
            hotSize = hotCircleCarList.size();
        }
        hotCircleNum(currentPage, hotSize);
    }

    /**
     * Only pages 0, 1 and 2 have rules; on any other page both arrows keep their previous enabled
     * state. Example: with hotsize 3, page 0 disables left and enables right, page 1 enables both,
     * and page 2 disables right. With hotsize 1, page 0 disables both arrows.
     */
    private void hotCircleNum(int currentPage, int hotsize) {
        switch (currentPage) {
            case 0:
                ivLeft.setEnabled(false);
                ivRight.setEnabled(hotsize > 1);
                break;
            case 1:
                ivLeft.setEnabled(true);
                ivRight.setEnabled(hotsize > 2);
                break;
            case 2:
                ivLeft.setEnabled(true);
                ivRight.setEnabled(false);
                break;
        }
        // The images are chosen from the enabled state after the switch, so they still match when
        // no case applied.
        if (ivLeft.isEnabled()) {
            ivLeft.setImageResource(R.mipmap.left_click_true);
        } else {
            ivLeft.setImageResource(R.mipmap.left_click_false);
        }
        if (ivRight.isEnabled()) {
            ivRight.setImageResource(R.mipmap.right_click_true);
        } else {
            ivRight.setImageResource(R.mipmap.right_click_false);
        }
    }




}
