/*
 * Binds a home-feed row that shows up to five MOOC cards in a horizontal RecyclerView, under a
 * header that opens the main activity. setData(WrapContent, int) takes the moocs list from a
 * BaseSearchBean and stores it in the list field, which both the inner MoocsAdapter and the item
 * decoration read. When there are no cards, it collapses the whole row to zero height. Each card
 * binds one bean. Its follow button calls the shared ContentServiceBusiness, which reports the new
 * state back through the AttentionListener callback so the button can be redrawn.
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
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import java.util.ArrayList;
import java.util.List;

public class StudyAbroadMoocsHolder extends BaseViewHolder implements View.OnClickListener {
    private Context context;
    private View itemView;
    private LinearLayout llMoocs;

    /**
     * Shared by the adapter and the item decoration, and replaced by the bean's own list on each
     * non-empty bind, so both read the latest data without any copy being made.
     */
    private List<BaseSearchBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private MoocsAdapter adapter;
    private ContentServiceBusiness business;

    public StudyAbroadMoocsHolder(View itemView, Context context, ContentServiceBusiness business) {
        super(itemView);
        this.context = context;
        this.business = business;
        this.itemView = itemView;
        llMoocs = itemView.findViewById(R.id.ll_moocs);
        TextView tvBold = itemView.findViewById(R.id.tv_bold);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        StringUtil.setTypeFaceBold(tvBold, context);
        llMoocs.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new MoocsAdapter();
        recyclerView.setAdapter(adapter);

        // A 10dp inset is added only at the two ends of the strip: the first card gets it on the
        // left and the last card on the right, and cards in between get no extra offset.
        int dp = ScreenUtil.dip2px(context, 10);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The position comes from the layout manager and list.size() is read at layout
                // time, so the last-item check follows the current data. With a single card,
                // position 0 matches the first branch, so it gets only the left inset.
                int position = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);
                if (position == 0) {
                    outRect.left = dp;
                } else if (position == list.size() - 1) {
                    outRect.right = dp;
                }
            }
        });
    }

    @Override
    public void setData(List<Object> list) {
    }

    @Override
    public void setData(WrapContent wrapContent, int position) {
        if (wrapContent instanceof BaseSearchBean) {
            // An earlier empty bind of this recycled holder may have collapsed the row to height
            // 0, so wrap-content is restored before cards are shown.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams.height == 0) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }

            List<BaseSearchBean> moocs = ((BaseSearchBean) wrapContent).getMoocs();
            if (moocs != null && moocs.size() > 0) {
                // From here on, list is the bean's own list, so the trimming below removes entries
                // from that list directly.
                list = moocs;
                int size = moocs.size();
                // Only the first five cards are kept. For a size of 8, the loop runs 3 times and
                // drops the last element each time, which leaves indices 0 to 4.
                if (size > 5) {
                    for (int i = 0; i < size - 5; i++) {
                        list.remove(list.size() - 1);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // With no cards, the row is collapsed to zero height rather than removed.
                // setLayoutParams is called only when the height actually changes.
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (layoutParams2.height != 0) {
                    layoutParams2.height = 0;
                    itemView.setLayoutParams(layoutParams2);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_moocs:
                TransitIntent.getInstance().intentMainActivity("rootVideo", "liuxueMuke", null);
                break;
        }
    }

    /**
     * Holds no data of its own and reads the outer list field, so the notifyDataSetChanged call in
     * the outer setData is what refreshes it.
     */
    private class MoocsAdapter extends RecyclerView.Adapter<MoocsAdapter.MoocsHolder> {

        @Override
        public MoocsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MoocsHolder(LayoutInflater.from(context).inflate(R.layout.item_moocs_card, parent, false));
        }

        @Override
        public void onBindViewHolder(MoocsHolder holder, int position) {
            holder.setData(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * One card. It keeps its bound bean so that clicks and the follow callback act on the item
         * currently shown after recycling.
         */
        private class MoocsHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AttentionListener {
            private ImageView ivVip;
            private ImageView ivPhoto;
            private TextView tvName;
            private TextView tvIntroduce;
            private TextView tvAdd;
            private ImageView ivIcon;
            private TextView tvTitle;

            private BaseSearchBean bean;

            public MoocsHolder(View itemView) {
                super(itemView);
                ivVip = itemView.findViewById(R.id.iv_vip);
                ivPhoto = itemView.findViewById(R.id.iv_photo);
                tvName = itemView.findViewById(R.id.tv_name);
                tvIntroduce = itemView.findViewById(R.id.tv_introduce);
                tvAdd = itemView.findViewById(R.id.tv_add);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);

                ivPhoto.setOnClickListener(this);
                tvAdd.setOnClickListener(this);
                itemView.setOnClickListener(this);

                StringUtil.setTypeFaceBold(tvName, context);
            }

            public void setData(BaseSearchBean bean) {
                this.bean = bean;
                // The shared helper fills the avatar, name, intro, VIP badge and follow button.
                // The cover image is loaded only when the bean has at least one cover URL;
                // otherwise ivIcon is left as it was.
                StringUtil.setMediaAndVIP(bean, ivPhoto, tvName, tvIntroduce, ivVip, tvAdd, null);
                List<String> cover = bean.getCover();
                if (cover != null && cover.size() > 0) {
                    GlideUtil.showHkImage(cover.get(0), ivIcon);
                }
                tvTitle.setText(bean.getTitle());
                StringUtil.setAttention(context, tvAdd, bean.followType);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_photo:
                        // A bean whose anonymous value is "1" opens no profile.
                        if (bean.getAnonymous() != null && "1".equals(bean.getAnonymous())) {
                            return;
                        }

                        if (StringUtil.canJumpPersonal(bean)) {
                            TransitIntent.intentPersonalActivity(bean.isBlack, bean.getPgcId(), bean.getMediaId(), bean.getMediaType());
                        }
                        break;
                    case R.id.tv_add:
                        // Following needs a signed-in user, and without user info the login screen
                        // opens instead. Passing this holder as the listener sends the result to
                        // attention() below.
                        if (UserData.getUserInfo() != null) {
                            business.attention(bean.getMediaId(), bean.getPgcId(), bean.followType, bean.getMediaType(), -1, this);
                        } else {
                            TransitIntent.intentLoginActivity(context, null);
                        }

                        break;
                    case R.id.ll_card:
                        TransitIntent.intentVideoDetailActivity(bean.getId(), bean.getContentType());
                        break;
                }
            }

            @Override
            public void attention(int position, String follow) {
                bean.followType = follow;
                StringUtil.setAttention(context, tvAdd, bean.followType);
            }
        }
    }
}
