/*
 * A ViewPager whose swiping can be turned off, whose one-argument setCurrentItem always animates,
 * and which can shift each page's ll_main child for a parallax effect. setNoScroll sets a flag
 * that onTouchEvent, onInterceptTouchEvent and canScroll all read. While the flag is true the
 * pager neither consumes nor intercepts touches. Exceptions thrown by the parent's touch handling
 * are caught and reported as unhandled.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;

public class HorizontallViewpager extends ViewPager {

    private Context context;
    private boolean noScroll = false;
	private int position;

    public HorizontallViewpager(Context context) {
        super(context);
        this.context=context;
    }

    public HorizontallViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll,int position) {
        this.noScroll = noScroll;
		this.position = position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else {
            try{
                // Takes focus before handing the event to ViewPager, so a swipe on the pager pulls
                // focus away from other views.
                requestFocus();
                return super.onTouchEvent(event);
            }catch (Exception e){
                return false;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
        {
            try {
                return super.onInterceptTouchEvent(event);
            }catch (IllegalArgumentException ex)
            {
                return false;
            }
        }
    }
	public void setPageChangeAnimatoin(final boolean open){
		// Example: with open true and a 1000 px page at position 0.5, ll_main moves by -250 px, so
		// the content slides at half the speed of the page.
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				View childAt = page.findViewById(R.id.ll_main);
				if (childAt==null){
					return;
				}
				int width = page.getWidth();
				if (open){
					childAt.setTranslationX(-position*width*0.5f);
				}else {
					childAt.setTranslationX(0);
				}
			}
		});
	}
    @Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item,true);
	}

	@Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Answers without checking children, dx or coordinates. The pager itself reports noScroll
        // and every other view reports the opposite.
        if (v == this && v instanceof ViewPager) {
            return noScroll;
        } else {
            return !noScroll;
        }
    }



}
