/*
 * Supplies a pager with image views that cycle through five drawables, and reports a
 * near-unlimited count so that swiping seems endless.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brameria.haiwainet.R;

import java.util.ArrayList;
import java.util.List;

 public class ShareBannerAdapter extends BannerPagerAdapter {

    private Context context;
    public List list=new ArrayList();

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets positions run far past the five icons, and setView wraps each
        // position back onto them.
        return Integer.MAX_VALUE;
    }



    public ShareBannerAdapter(Context context) {
        list.add(R.drawable.icon_fenxiang_wb);
        list.add(R.drawable.icon_fenxiang_wx);
        list.add(R.drawable.icon_fenxiang_pyq);
        list.add(R.drawable.icon_fenxiang_qq);
        list.add(R.drawable.icon_fenxiang_kj);

        this.context=context;
    }

    /**
     * Consumes ACTION_MOVE without passing it to ImageView, and answers true for horizontal
     * scrolling in either direction.
     */
    class ShareImageView extends ImageView{
        public ShareImageView(Context context) {
            super(context);
        }

        public ShareImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE ) {
                return true;
            } else
                return super.onTouchEvent(event);
        }

        @Override
        public boolean canScrollHorizontally(int direction) {
            return true;
        }
    }
    @Override
    public View setView(int position) {
        ShareImageView imageView=new ShareImageView(context);
        // The modulus is fixed at 5 to match the five entries the constructor adds: position 7
        // gives 7 % 5 = 2, which is the third drawable. Adding icons means changing this number
        // too.
        imageView.setImageResource((int)list.get(position%5));
        return imageView;
    }
}
