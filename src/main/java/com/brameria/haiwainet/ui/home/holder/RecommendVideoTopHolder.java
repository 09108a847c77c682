/*
 * Shows a horizontally scrolling strip of promotional cards with an IndicatorManger under it.
 * setData pulls the AdBean list from the item's AdContentBean into adBeans, which the item
 * decoration, MyAdapter and MyHolder all read to lay out and fill one card per entry; tapping a
 * card passes its AdBean to intoDetailPage. A missing or empty list hides rl_layout and zeroes the
 * indicator's bottom margin, otherwise the block is shown with a 36 dp margin, rebound and
 * scrolled back to the first card.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.lbanners.utils.ScreenUtils;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.video.IndicatorManger;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class RecommendVideoTopHolder extends BaseViewHolder {
    public ViewGroup rootView;
    public FrameLayout rlLayout;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    private IndicatorManger indiator;
    /**
     * Stays null until the first bind with entries; a later empty bind hides the block but keeps
     * the old list.
     */
    private List<AdBean> adBeans;
    private Context context;

    public RecommendVideoTopHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        rlLayout = rootView.findViewById(R.id.rl_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        indiator = (IndicatorManger) rootView.findViewById(R.id.indiator);
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        myAdapter = new MyAdapter();
        // Card spacing: the first card gets 16 dp left, the last 8 dp left and 16 dp right, the
        // others 8 dp left, so three cards get 16, 8, and 8 plus 16. A single card takes the first
        // branch, so it has no right inset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);
                if (position == 0) {
                    outRect.left = DensityUtils.dip2px(context, 16.0F);
                } else if (position == adBeans.size() - 1) {
                    outRect.left = DensityUtils.dip2px(context, 8.0F);
                    outRect.right = DensityUtils.dip2px(context, 16.0F);
                } else {
                    outRect.left = DensityUtils.dip2px(context, 8.0F);
                }
            }
        });
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    public void setData(WrapContent item, int position) {
        if (item != null) {
            // Any item that is not a BaseSearchBean makes this cast throw.
            AdContentBean adContentBean = ((BaseSearchBean) item).getAdContentBean();
            if (adContentBean != null && adContentBean.getContentMaterialList() != null && adContentBean.getContentMaterialList().size() > 0) {
                rlLayout.setVisibility(View.VISIBLE);
                setInDiatorMargin(36f);
                adBeans = adContentBean.getContentMaterialList();
                // The row's own layout params are reset to full width and content height on each
                // visible bind.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(layoutParams);
                indiator.setIndicatorGravity(6);
                indiator.setIndicatorSize(adBeans.size());
                indiator.start();
                indiator.setScrollListener(recyclerView,context);
                // Refreshing after adBeans is replaced makes MyAdapter count and bind the new
                // list, and scrolling to 0 drops the offset a recycled row kept from its previous
                // item.
                myAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            } else {
                rlLayout.setVisibility(View.GONE);
                setInDiatorMargin(0f);
            }

        } else {
            rlLayout.setVisibility(View.GONE);
            setInDiatorMargin(0f);
        }
    }

    /**
     * Payload-only rebinds change nothing; content updates only through the full setData.
     */
    @Override
    public void setData(List<Object> payloads) {

    }

    /**
     * Converts dipValue to pixels as the indicator's bottom margin; the cast needs the indicator's
     * parent to give it MarginLayoutParams.
     */
    public void setInDiatorMargin(float dipValue) {
        if (indiator != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indiator.getLayoutParams();
            params.bottomMargin = ScreenUtils.dip2px(context, dipValue);
            indiator.setLayoutParams(params);
        }
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private View itemview, linsRoot;
        private ImageView ivImage;
        private CircleImageView ivAvatar;
        private TextView tvName;
        private ImageView ivAttention;
        private TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            linsRoot = itemView.findViewById(R.id.lins_root);
            ivImage = itemView.findViewById(R.id.image_view);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            ivAttention = itemView.findViewById(R.id.iv_attention);
            tvTitle = itemView.findViewById(R.id.tv_title);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) linsRoot.getLayoutParams();
            // Cards are the screen width less 42 dp, so on a 360 dp screen a card is 318 dp and
            // the next card partly shows.
            params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 42);
            linsRoot.setLayoutParams(params);

        }

        private void setData(AdBean adBean) {
            GlideUtil.showImage(adBean.getHorizontal(), ivImage);
            // Both text views get the bold typeface on every bind; only the title receives text
            // here.
            StringUtil.setTypeFaceBold(tvName, context);
            StringUtil.setTypeFaceBold(tvTitle, context);
            tvTitle.setText(StringUtil.setStrText(adBean.getTitle()));
            // A fresh listener on each bind means a recycled card opens the AdBean it now shows,
            // not an earlier one.
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    intoDetailPage(context, adBean, null);
                }
            });
        }

    }


    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_recomend_top, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.setData(adBeans.get(position));
        }

        @Override
        public int getItemCount() {
            // Zero while adBeans is null, so nothing is laid out before the first non-empty bind.
            return adBeans != null ? adBeans.size() : 0;
        }
    }


}
