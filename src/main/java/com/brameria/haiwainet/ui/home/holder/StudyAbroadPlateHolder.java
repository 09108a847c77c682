/*
 * Binds a home-feed row of child channels, choosing one of three plate layouts by the number of
 * channels and placing it inside a horizontal scroll view. lastCount remembers the previous
 * channel count, so a layout is swapped only when the size range changes; otherwise the attached
 * one is just updated. The three layout objects are created lazily and reused. In the widest
 * style, a seek bar tracks the scroll position, and its range is set after the layout has been
 * measured.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.widget.HorizontalScrollListenerView;
import com.brameria.haiwainet.framework.widget.LessPlateLayout;
import com.brameria.haiwainet.framework.widget.MediumPlateLayout;
import com.brameria.haiwainet.framework.widget.MultiplePlateLayout;
import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class StudyAbroadPlateHolder extends BaseViewHolder {
    private Context context;

    private HorizontalScrollListenerView horizontalScrollView;
    private SeekBar seekBar;
    /**
     * Size of the previous non-empty channel list, or 0 before the first bind. It is compared with
     * the new size to decide whether the plate layout inside the scroll view must be replaced.
     */
    private int lastCount;
    private int dp16;
    private int dp8;
    private List<ChildChannelBean> childChannelData;
    private LessPlateLayout lessPlateLayout;
    private MediumPlateLayout mediumPlateLayout;
    private MultiplePlateLayout multiplePlateLayout;

    public StudyAbroadPlateHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        dp16 = ScreenUtil.dip2px(context, 16);
        dp8 = ScreenUtil.dip2px(context, 8);
        horizontalScrollView = itemView.findViewById(R.id.scroll_view);
        seekBar = itemView.findViewById(R.id.sb);

        // The seek bar progress follows the horizontal scroll offset directly, and its max is set
        // in setStyle3.
        horizontalScrollView.setOnScrollChangeListener((scrollX) -> {
            seekBar.setProgress(scrollX);
        });
    }

    @Override
    public void setData(List<Object> list) {

    }

    @Override
    public void setData(WrapContent wrapContent, int position) {
        if (!(wrapContent instanceof BaseSearchBean)) return;
        childChannelData = ((BaseSearchBean) wrapContent).getChildChannelData();
        // Null or empty channel data leaves the current layout and lastCount untouched.
        if (childChannelData != null && childChannelData.size() > 0) {
            int size = childChannelData.size();
            // Fewer than 5 channels use the small layout, 5 to 10 the medium one, and more than 10
            // the scrolling one with a seek bar. For example, 7 channels go to setStyle2.
            if (size < 5) {
                setStyle1();
            } else if (size <= 10) {
                setStyle2();
            } else {
                setStyle3();
            }
            lastCount = size;
        }
    }

    private void setStyle1() {
        seekBar.setVisibility(View.GONE);
        horizontalScrollView.setPadding(0, dp8, 0, dp16);
        // The small layout is attached only when the previous bind used another style or none. For
        // example, a lastCount of 3 keeps the attached layout and only updates its data.
        if ( lastCount >= 5 || lastCount == 0) {
            horizontalScrollView.removeAllViews();
            if (lessPlateLayout == null) {
                lessPlateLayout = new LessPlateLayout(context);
            }
            horizontalScrollView.addView(lessPlateLayout);
        }
        lessPlateLayout.updateView(childChannelData);
    }

    private void setStyle2() {
        seekBar.setVisibility(View.GONE);
        horizontalScrollView.setPadding(0, dp8, 0, dp16);
        // Any previous count outside 5 to 10 means another layout, or none when lastCount is 0, is
        // attached, so it is replaced.
        if (lastCount < 5 || lastCount > 10) {
            horizontalScrollView.removeAllViews();
            if (mediumPlateLayout == null) {
                mediumPlateLayout = new MediumPlateLayout(context);
            }
            horizontalScrollView.addView(mediumPlateLayout);
        }
        mediumPlateLayout.updateView(childChannelData);
    }

    private void setStyle3() {
        seekBar.setVisibility(View.VISIBLE);
        // The bottom padding is dropped while the seek bar is visible.
        horizontalScrollView.setPadding(0, dp8, 0, 0);
        if (lastCount <= 10) {
            horizontalScrollView.removeAllViews();
            if (multiplePlateLayout == null) {
                multiplePlateLayout = new MultiplePlateLayout(context);
            }
            horizontalScrollView.addView(multiplePlateLayout);
        }
        multiplePlateLayout.updateView(childChannelData);
        // The layout's width is known only after layout, so the seek bar max is set in a one-shot
        // listener that removes itself on its first call. For example, a 1500px layout on a 1080px
        // screen gives a progress range of 0 to 420.
        multiplePlateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                multiplePlateLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = multiplePlateLayout.getWidth();
                int screenWidth = ScreenUtil.getScreenWidth(context);
                seekBar.setMax(width - screenWidth);
            }
        });
    }
}
