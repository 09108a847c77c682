/*
 * Shows a special topic as a title above a horizontal strip of its member items. setData stores
 * the topic, puts its special list in the shared specialList field, and tells the inner MyAdapter
 * to redraw. MyAdapter, the item decoration and every MyHolder all read that one field, so it has
 * to be set before the strip lays out. Clicking the row opens the topic and clicking a strip item
 * opens that item, both through the outer BaseViewAdapter.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class SpecialImgMultipleHolder extends BaseViewHolder {

    private Context context;
    public ViewGroup rootView;
    public View line;
    public View space;
    public TextView tvspecialname;
    private BaseViewAdapter adapter;
    private BaseSearchBean newsInfo;
    private int position;//列表的position
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Shared by the inner adapter, the item decoration and the inner holders; replaced on every
     * setData.
     */
    private List<BaseSearchBean> specialList;

    private LinearLayout linsRoot;

    public SpecialImgMultipleHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;

        line = itemView.findViewById(R.id.line);
        space = rootView.findViewById(R.id.spacing);
        tvspecialname = rootView.findViewById(R.id.tv_specialname);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        linsRoot=rootView.findViewById(R.id.lis_rot);

        rootView.setOnClickListener(v -> {
            adapter.intoDetailPage(this.newsInfo, tvspecialname, position);
        });

        // The decoration below casts the layout manager to LinearLayoutManager, so this manager
        // type must stay.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        myAdapter = new MyAdapter();
        // A 10dp spacing converted to pixels once, for the strip's outer edges.
        int itemDp6 = ScreenUtil.dip2px(context, 10);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With three items, item 0 gets a left offset and item 2 a right offset, and item
                // 1 gets none. With a single item only the first branch runs, so it gets no right
                // offset.
                int itemPosition = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);
                if (itemPosition == 0) {
                    outRect.left = itemDp6;
                } else if (itemPosition == specialList.size() - 1) {
                    outRect.right = itemDp6;
                }
            }
        });
        recyclerView.setAdapter(myAdapter);

    }

    @Override
    public void setData(List<Object> payloads) {

    }

    @Override
    public void setData(WrapContent bean, int position) {
        this.newsInfo = (BaseSearchBean) bean;
        // May be null, in which case getItemCount reports 0 and the strip stays empty.
        this.specialList = newsInfo.getSpecialList();
        this.position = position;
        adapter.setDivide(position, line, space, linsRoot, this);
        adapter.setSpecialStyle(tvspecialname, this.newsInfo, position, false);
        // A full refresh is used because the whole list reference may change between binds.
        myAdapter.notifyDataSetChanged();
    }

    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // attaches it itself.
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_special_image_multiple_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // This position is the index inside the strip; it shadows the outer row position.
            holder.setData(specialList.get(position));
        }

        @Override
        public int getItemCount() {
            if (specialList != null) {
                return specialList.size();
            } else {
                return 0;
            }

        }
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvOrigin;
        private ImageView ivImage;
        private BaseSearchBean bean;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.image_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrigin = itemView.findViewById(R.id.tv_origin);

            // MyHolder has no position field, so position here is the outer holder's row position,
            // not the index of the clicked strip item.
            itemView.setOnClickListener(v -> {
                adapter.intoDetailPage(this.bean, tvTitle, position);
            });

        }

        private void setData(BaseSearchBean bean) {
            this.bean = bean;
            List<String> cover = bean.getCover();
            // The placeholder branch also clears an image left behind by a recycled holder.
            if (cover != null && cover.size() > 0) {
                GlideUtil.showImage(cover.get(0),ivImage);
            } else {
                ivImage.setImageResource(R.mipmap.ic_video_rectangle);
            }

            String title = null;
            // The title source depends on the outer adapter type; a null title is still passed to
            // setStrText.
            if (adapter instanceof RecommendAdapter) {
                if (bean != null && bean.getRecommend_title() != null) {
                    title = bean.getRecommend_title();
                }
            } else {
                if (bean != null && bean.getTitle() != null) {
                    title = bean.getTitle();
                }
            }

            tvTitle.setText(StringUtil.setStrText(title));

            // The origin view is made visible on every bind, whatever its earlier state.
            if (tvOrigin.getVisibility() != View.VISIBLE) {
                tvOrigin.setVisibility(View.VISIBLE);
            }
            BaseSearchBean.Origin origin = bean.getOrigin();

            String originName = null;
            // The origin's media name wins over the bean's own media name when an origin exists.
            if (origin != null) {
                originName = StringUtil.setStrText(StringUtil.setStrText(origin.getMediaName()));
            } else {
                originName = StringUtil.setStrText(bean.getMediaName());
            }
            tvOrigin.setText(originName);
        }
    }
}
