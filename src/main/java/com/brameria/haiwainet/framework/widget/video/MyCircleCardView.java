/*
 * Card view that inflates the my_circle_view layout into itself, binds its child views through
 * ButterKnife, and shows one CircleBean. setData stores the bean, loads its cover and name, and
 * picks one of two footer layouts depending on whether the adapter passed in is a
 * RecommendAdapter. Clicks on the three bound containers go to onClick, which opens the circle
 * finder, the circle's detail screen or a personal page. The last two read the bean kept by
 * setData, so they do nothing until setData has received a non-null bean.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.editor.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.utils.TransitIntent;

public class MyCircleCardView extends LinearLayout implements View.OnClickListener {



    @BindView(R.id.cover_image)
    RoundAngleImageView coverImage;
    @BindView(R.id.circle_title)
    TextView circleTitle;
    @BindView(com.brameria.haiwainet.R.id.lin_my)
    LinearLayout linMy;
    @BindView(com.brameria.haiwainet.R.id.lin_all_circle)
    LinearLayout linAllCircle;
    @BindView(com.brameria.haiwainet.R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(com.brameria.haiwainet.R.id.tv_like_name)
    TextView tvLikeName;


    /**
     * Last non-null bean given to setData; onClick reads its ids, so it stays null and the detail
     * and personal clicks are ignored until data arrives.
     */
    private CircleBean myCircleBean;
    private Context mContext;



    public MyCircleCardView(Context context) {
        this(context, null);
        mContext = context;
    }

    public MyCircleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Both shorter constructors delegate here, so inflation and binding happen exactly once per
     * instance whichever constructor is used.
     */
    public MyCircleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        // The layout must be attached to this view (third argument true) before ButterKnife.bind,
        // because binding looks up the bound ids among this view's children.
        LayoutInflater.from(context).inflate(com.brameria.haiwainet.R.layout.my_circle_view, this, true);
        ButterKnife.bind(this);

    }
        private void handleTypedArray(Context context, AttributeSet attrs) {
        // A card built from code without an attribute set has nothing to read.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.brameria.haiwainet.R.styleable.Behavior);
        typedArray.recycle();
    }

    @OnClick({ com.brameria.haiwainet.R.id.lin_my, com.brameria.haiwainet.R.id.lin_all_circle, com.brameria.haiwainet.R.id.rl_personal})
    @Override
    public void onClick(View view) {
        // Each case matches one of the three ids listed in @OnClick; any other view falls to
        // default and does nothing.
        switch (view.getId()) {
            case com.brameria.haiwainet.R.id.lin_all_circle:
                // Needs nothing from the stored bean, so this entry works even before setData is
                // called.
                TransitIntent.intentFindCircleActivtiy(null, null, 0, false);
                break;
            case com.brameria.haiwainet.R.id.lin_my:
                if(myCircleBean != null) {
                    TransitIntent.intentCircleDetailActivtiy(myCircleBean.getId());
                }
                break;
            case com.brameria.haiwainet.R.id.rl_personal:
                if(myCircleBean != null) {
                    // Needs three identifiers from the bean, hence the null guard above.
                    TransitIntent.intentPersonalActivity(false, myCircleBean.getPgcId(), myCircleBean.getMediaId(), myCircleBean.getMediaType());
                }
                break;
            default:
                break;

        }
    }

    public void setData(CircleBean likeCircleCar,BaseViewAdapter adapter) {

        // The title colour is set on every call, even when likeCircleCar is null; the check skips
        // it if the title view was never bound.
        if (circleTitle != null && mContext != null) {
            circleTitle.setTextColor(mContext.getResources().getColor(com.brameria.haiwainet.R.color.a19191B));
        }

        // A null bean leaves the previous bean, image and texts in place, so a reused card keeps
        // showing its old circle.
        if(likeCircleCar != null){
            myCircleBean = likeCircleCar;
            GlideUtil.showImage(myCircleBean.getCover(), coverImage);
            circleTitle.setText(StringUtil.setStrText(myCircleBean.getCircleName()));
            // Inside a RecommendAdapter the all-circles entry is hidden and the personal row shows
            // the media name and like count; any other adapter, including null, shows the
            // all-circles entry and hides the personal row.
            if (adapter instanceof RecommendAdapter) {
                linAllCircle.setVisibility(GONE);
                rlPersonal.setVisibility(VISIBLE);
                tvLikeName.setText(StringUtil.setStrText(likeCircleCar.getMediaName()));
                // The like count is wrapped in fixed Chinese text around whatever string
                // setDiscussionNum returns.
                tvLikeCount.setText("等" + StringUtil.setDiscussionNum(likeCircleCar.getLikeCount()) + "人喜欢");
            } else {
                linAllCircle.setVisibility(VISIBLE);
                rlPersonal.setVisibility(GONE);
            }

        }
    }




}
