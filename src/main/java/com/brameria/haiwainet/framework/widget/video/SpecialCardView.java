/*
 * Shows a topic card: a title text and a cover image, inflated from special_view and bound with
 * ButterKnife. On construction the cover is sized to a fixed ratio based on screen width. setData
 * stores the bean and the adapter. A click on either view hands that bean back to the adapter's
 * intoSpecial. Clicks before any successful setData do nothing.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

/**
 * 专题卡片
 */
public class SpecialCardView extends LinearLayout {

    private Context mContext;
    
    @BindView(R.id.special_name)
    TextView specialName;
    @BindView(R.id.cover_special)
    ImageView coverSpecial;
    private int currentPage = 0;
    private BaseViewAdapter adapter;
    private BaseSearchBean specialSearchBean;

    public SpecialCardView(Context context) {
        this(context, null);
    }

    public SpecialCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so setup runs once whichever constructor the system or code
     * calls.
     */
    public SpecialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read before inflation; with no XML attributes (the one-argument
        // constructor passes null) this step returns at once.
        handleTypedArray(context, attrs);
        // attachToRoot is true, so the layout is added as this view's child; binding must follow
        // inflation and sizing must follow binding, since it uses coverSpecial.
        View view = LayoutInflater.from(context).inflate(R.layout.special_view, this, true);
        ButterKnife.bind(this, view);
        initWidthHeight();
    }


    /**
     * Three cards share the screen width after 48dp of spacing, at a 109:146 width-to-height
     * ratio. For example, 1080px wide at density 3: (1080 - 144) / 3 = 312px wide, and 312 * 146 /
     * 109 = 417px high after integer division.
     */
    private void initWidthHeight() {
        int itemWidth = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 48)) / 3;
        int itemHeight = itemWidth * 146 / (109);
        //调节图片比例
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverSpecial.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        coverSpecial.setLayoutParams(params);
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Behavior);
        typedArray.recycle();

    }


    /**
     * Both bound views share one handler and fall through to the same action.
     */
    @OnClick({R.id.cover_special, R.id.special_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cover_special:
            case R.id.special_name:
                // Both must have been set by setData; until then a click is ignored.
                if (null != specialSearchBean && null != adapter) {
                    adapter.intoSpecial(specialSearchBean);
                }
        }
    }

    public void setData(BaseSearchBean categoryBean, BaseViewAdapter adapter) {

        // A null bean leaves the earlier bean, adapter, title and image as they were.
        if (categoryBean == null) {
            return;
        }
        this.adapter = adapter;
        specialSearchBean = categoryBean;
        specialName.setText(StringUtil.setStrText(categoryBean.getTitle()));
        // Only the first cover entry is shown. If the list is null or empty, or its first entry is
        // null, the image view keeps whatever it showed before.
        if (categoryBean.getCover() != null && !categoryBean.getCover().isEmpty() && categoryBean.getCover().get(0) != null) {
            GlideUtil.showImage(categoryBean.getCover().get(0), coverSpecial);
        }
    }
}
