/*
 * Builds a row of dot images inside the inflated indicator_point layout and keeps one dot
 * highlighted as a horizontally scrolling RecyclerView moves. Callers chain setIndicatorGravity
 * and setIndicatorSize, then call start, start(Boolean) or start2 to create the dots.
 * setCurrentPosition, setScrollListener and setViewTitle need the dots to exist first. The
 * selected dot gets the full width and the selected drawable; the others get half width, unless
 * halfWidth is false, and the unselected drawable. setScrollListener picks the current index from
 * how far the first visible item reaches across the screen, and snaps the list to that item when
 * scrolling stops.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;

import java.util.ArrayList;
import java.util.List;

public class IndicatorManger extends FrameLayout {

    private LinearLayout indicator;

    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorMargin;
    private int mIndicatorSelectedResId;
    private int mIndicatorUnselectedResId;
    private TextView tvDate;
    private List<ImageView> indicatorImages;
    /**
     * The default dot size in pixels when the XML gives none: screen width divided by 80 with
     * integer division, so a 1080 px screen gives 13 px.
     */
    private int indicatorSize;
    private int count;
    /**
     * Stays 0 unless setIndicatorGravity receives 5, 6 or 7; setData applies it to the row
     * whenever it is not -1.
     */
    private int gravity;
    private Context context;
    private int currentItem;
    private DisplayMetrics dm;
    private List<LayoutBean> mList;

    /**
     * The index last passed to setCurrentPosition by the scroll listener or setViewTitle; it is
     * also the snap target when scrolling stops.
     */
    int currentIndex = 0;
    /**
     * Whether unselected dots are drawn at half width; only start(Boolean) changes it.
     */
    private  Boolean halfWidth = true;
    public IndicatorManger(@NonNull Context context) {
        this(context, null);
    }

    public IndicatorManger(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorManger(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        indicatorImages = new ArrayList<>();
        dm = context.getResources().getDisplayMetrics();

        // Computed before initView so that handleTypedArray can use it as the default width and
        // height.
        indicatorSize = dm.widthPixels/80;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.indicator_point, this, true);
        indicator = (LinearLayout) view.findViewById(R.id.circleIndicator);
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        // Without attributes, the width, height, margin and drawable ids all stay 0, so the dots
        // are created with zero size.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Indicator);
        // Dimension attributes are converted to whole pixels here.
        mIndicatorWidth = typedArray.getDimensionPixelSize(R.styleable.Indicator_indicatorWidth, indicatorSize);
        mIndicatorHeight = typedArray.getDimensionPixelSize(R.styleable.Indicator_indicatorHeight, indicatorSize);
        mIndicatorMargin = typedArray.getDimensionPixelSize(R.styleable.Indicator_indicatorMargin, 2);
        mIndicatorSelectedResId = typedArray.getResourceId(R.styleable.Indicator_indicatorSelected, R.drawable.gray_radius);
        mIndicatorUnselectedResId = typedArray.getResourceId(R.styleable.Indicator_indicatorUnselected, R.drawable.white_radius);
        typedArray.recycle();
    }


    //    设置指示点的位置
    public IndicatorManger setIndicatorGravity(int i) {
        // Any value other than 5, 6 or 7 leaves the previous gravity unchanged.
        switch (i) {
            case 5:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 6:
                gravity = Gravity.CENTER;
                break;
            case 7:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        return this;
    }

    //    设置指示器的大小
    public IndicatorManger setIndicatorSize(int num) {
        // Sets the number of dots; the change takes effect on the next start or start2 call.
        this.count = num;
        return this;
    }

    //    开始创建指示点
    public IndicatorManger start() {
        // Rebuilds the dots with the first one selected, then setData applies the gravity.
        createIndicator();
        setData();
        return this;
    }
    public IndicatorManger start(Boolean halfWidth) {
        this.halfWidth = halfWidth;
        createIndicator();
        setData();
        return this;
    }
    public IndicatorManger start2(){
        // Unlike start, every dot here, including the first, starts unselected at half width
        // regardless of halfWidth.
        createIndicator2();
        setData();
        return this;
    }
    private void setData() {
        currentItem = 1;
        if (gravity != -1) {
            indicator.setGravity(gravity);
        }
    }

    private void createIndicator() {
        // Clearing both the list and the row means a repeated start call does not duplicate the
        // dots.
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params;
            if (i == 0) {
                // Example: with width 20 px, halfWidth true and count 3, the dots are 20, 10 and
                // 10 px wide, each with the margin on both sides.
                params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                if(halfWidth){
                    params = new LinearLayout.LayoutParams(mIndicatorWidth/2, mIndicatorHeight);
                }else{
                    params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
                }
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            indicatorImages.add(imageView);
            indicator.addView(imageView, params);
        }

    }
    private void createIndicator2() {
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(mIndicatorWidth/2, mIndicatorHeight);
            imageView.setImageResource(mIndicatorUnselectedResId);
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            indicatorImages.add(imageView);
            indicator.addView(imageView, params);
        }

    }
    //    当前选中position
    public IndicatorManger setCurrentPosition(int position) {
        // First resets every dot except position to the unselected width and image. The neighbour
        // steps below repeat this for position-1 and position+1, and the last step selects the dot
        // at position. position must lie in 0..count-1, because indicatorImages.get throws for any
        // index outside the list.
        for (int i = 0; i < indicatorImages.size(); i++) {
            if (i == position) {
                continue;
            }
            ImageView ivOther = indicatorImages.get(i);
            LinearLayout.LayoutParams paramsOther = (LinearLayout.LayoutParams) ivOther.getLayoutParams();
            paramsOther.width = halfWidth ? mIndicatorWidth/2 : mIndicatorWidth;
            ivOther.setImageResource(mIndicatorUnselectedResId);
            ivOther.setLayoutParams(paramsOther);
        }
        if(position-1 >= 0){
             ImageView icUp = indicatorImages.get(position - 1);
             LinearLayout.LayoutParams paramsup = (LinearLayout.LayoutParams) icUp.getLayoutParams();
             if(halfWidth){
                 paramsup.width = mIndicatorWidth/2;
            }else{
                paramsup.width = mIndicatorWidth;
            }
             icUp.setImageResource(mIndicatorUnselectedResId);
             icUp.setLayoutParams(paramsup);
        }
        if(position+1< count){
            ImageView icupdown = indicatorImages.get(position + 1);
            LinearLayout.LayoutParams paramsdown = (LinearLayout.LayoutParams) icupdown.getLayoutParams();
            if(halfWidth){
                paramsdown.width = mIndicatorWidth/2;
            }else{
                paramsdown.width = mIndicatorWidth;
            }
            icupdown.setImageResource(mIndicatorUnselectedResId);
            icupdown.setLayoutParams(paramsdown);
        }

        if (indicatorImages != null) {
            if(indicatorImages.get(position)!=null){
                ImageView ivCurrent = indicatorImages.get(position);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCurrent.getLayoutParams();
                params.width = mIndicatorWidth;
                ivCurrent.setImageResource(mIndicatorSelectedResId);
                ivCurrent.setLayoutParams(params);
            }else if(indicatorImages.get(0)!=null){
                ImageView ivCurrent = indicatorImages.get(position);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCurrent.getLayoutParams();
                params.width = mIndicatorWidth;
                ivCurrent.setImageResource(mIndicatorSelectedResId);
                ivCurrent.setLayoutParams(params);
            }
        }
        if(tvDate!=null){
            // The title changes only when the list has at least two items. position indexes mList
            // directly, so mList needs an entry for every dot index used.
            if(mList!=null && mList.size()>=2){
                tvDate.setText(mList.get(position).getPeriodNum());
            }
        }
        return this;

    }

    public IndicatorManger setScrollListener(RecyclerView rv, Context context){
        // The screen width is read once here; a width of 0 turns off index tracking in onScrolled.
        int screenWidth = ScreenUtil.getScreenWidth(context);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; any other manager type fails this cast.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(firstItemPosition);
                if (screenWidth != 0&&view != null) {
                    // ratio is how far the first visible item's right edge reaches across the
                    // screen. Example: on a 1000 px screen, an edge at 700 gives 0.7; scrolling
                    // forward, that keeps the item current because 0.7 exceeds 0.6. An edge at 500
                    // gives 0.5, which moves the index to the next item.
                    float ratio = (float) view.getRight() / screenWidth * 1.0F;
                    if (dx > 0) { // 判断左右滚动的处理
                        if (ratio > 0.6) {
//：判断当前位置item Right 是否超过屏幕的60%
                            // 超过刷新indeicator 的值
                            if (currentIndex != firstItemPosition) {
                                currentIndex = firstItemPosition;
                                setCurrentPosition(currentIndex);
                            }
                        } else if (ratio < 0.6) { // 不超过刷新indeciator 的值
                            // The index is compared before updating, so the dots are redrawn only
                            // when the index actually changes, not on every scrolled pixel.
                            if (currentIndex != firstItemPosition + 1) {
                                currentIndex = firstItemPosition + 1;
                                setCurrentPosition(currentIndex);
                            }
                        }

                    } else if (dx < 0) { // 判断左右滚动的处理
                        // Scrolling back uses 0.4 instead, so the switch point depends on
                        // direction. An edge at 500 of 1000 px selects the first visible item here
                        // but the next item when moving forward. A ratio of exactly 0.6 or 0.4
                        // changes nothing.
                        if (ratio > 0.4) { // ：判断当前位置item Right 是否超过屏幕的40%
                            // 超过刷新indeicator 的值
                            if (currentIndex != firstItemPosition) {
                                currentIndex = firstItemPosition;
                                setCurrentPosition(currentIndex);
                            }
                        } else if (ratio < 0.4) { // 不超过刷新indeciator 的值
                            if (currentIndex != firstItemPosition + 1) {
                                currentIndex = firstItemPosition + 1;
                                setCurrentPosition(currentIndex);
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
//：RecylerView 停止滚动后平滑滚动到当前位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once the list settles, it smooth-scrolls to currentIndex so the list lines
                    // up with the dot chosen in onScrolled.
                    LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(context) {
                        @Override
                        protected float calculateSpeedPerPixel(
                                DisplayMetrics displayMetrics)
                        { // 调节scroll快慢
                            // Returns milliseconds per pixel, which works out to 200 ms per inch.
                            // Example: at 400 dpi it is 0.5 ms per pixel, so 1000 px takes about
                            // 500 ms.
                            return 200f / displayMetrics.densityDpi;
                        }
                        @Override
                        protected int getVerticalSnapPreference() {
                            // Only the vertical preference is overridden; a horizontal list keeps
                            // LinearSmoothScroller's default horizontal preference.
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
                    linearSmoothScroller.setTargetPosition(currentIndex);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.startSmoothScroll(linearSmoothScroller);
                }
            }
        });
       return this;
    }
    public  void setViewTitle(TextView tvDate, List<LayoutBean> list){
        this.tvDate = tvDate;
        this.mList = list;
        // Resets tracking to the first item and shows its title at once, so the dots must already
        // exist when this is called.
        currentIndex = 0;
        setCurrentPosition(0);
    }

}
