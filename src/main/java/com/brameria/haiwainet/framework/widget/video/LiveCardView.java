/*
 * A card that inflates live_card_view, binds a TextSwitcherView from it, and passes a list of live
 * search items to that switcher. The one- and two-argument constructors delegate to the
 * three-argument one, so inflation and binding run once whichever constructor is used.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TextSwitcherView;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class LiveCardView extends LinearLayout implements View.OnClickListener {


    @BindView(R.id.tv_switcher)
    TextSwitcherView tvSwitcher;
    private CircleBean myCircleBean;

    public LiveCardView(Context context) {
        this(context, null);
    }

    public LiveCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LiveCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        // Attaching to this before ButterKnife.bind lets the required tv_switcher lookup succeed;
        // binding before inflation would fail to find it.
        LayoutInflater.from(context).inflate(R.layout.live_card_view, this, true);
        ButterKnife.bind(this);
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Behavior);

        typedArray.recycle();
    }

    @OnClick({})
    @Override
    public void onClick(View v) {

    }

    public void setData(List<BaseSearchBean> liveList) {
        // A null or empty list is ignored, and the switcher keeps whatever it was showing before.
        if (liveList != null && liveList.size() > 0) {
            tvSwitcher.setResources(liveList);
        }
    }

}
