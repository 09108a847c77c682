/*
 * Shows a list of topic cards in a RecyclerView, each built from a HuatiDetailBean, and routes a
 * tap to a screen chosen by the bean's content type. setTopicsData copies the given beans into the
 * adapter's own list and refreshes the view. Each holder binds the title, count, image, corner
 * label and label colour, then keeps the bound bean for its click handler. The context comes from
 * the first parent that asks for a holder and is reused both for inflating and for starting
 * activities.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.home.activity.SpecialScrollingActivity;
import com.brameria.haiwainet.ui.home.bean.ImgBean;
import com.brameria.haiwainet.ui.main.activity.HuatiDetaisActivity;
import com.brameria.haiwainet.ui.main.bean.HuatiDetailBean;
import com.brameria.haiwainet.ui.nearbyNew.WebViewActivity;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialHolder> {
    private Context context;
    /**
     * Filled by setTopicsData as a copy, so later changes to the caller's list do not show until
     * the next call. It starts empty, so getItemCount is 0 before any data arrives.
     */
    private List<HuatiDetailBean> topics = new ArrayList<>();

    @Override
    public SpecialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent because no constructor receives a context. The click handler
        // relies on it having been set here.
        if (context == null)
            context = parent.getContext();
        return new SpecialHolder(LayoutInflater.from(context).inflate(R.layout.item_special_remen, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecialHolder holder, int position) {
        holder.setData(topics.get(position));
    }

    public void setTopicsData(List<HuatiDetailBean> _topics) {
        // A null argument leaves the current topics and the display untouched, while an empty list
        // clears them.
        if (_topics != null) {
            topics.clear();
            topics.addAll(_topics);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    class SpecialHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvCount, tvTip;
        private HuatiDetailBean bean;
        private RoundAngleImageView rvImageView;

        public SpecialHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener and acts on whichever bean the latest setData
            // stored.
            itemView.setOnClickListener(this);

            tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rvImageView = (RoundAngleImageView) itemView.findViewById(R.id.rav_special);

        }

        void setData(HuatiDetailBean topic) {
            this.bean = topic;
            // A null or empty title skips setText, so the view keeps whatever text it already
            // held.
            if (!TextUtils.isEmpty(topic.getTitle())) {
                tvTitle.setText(topic.getTitle());
            }

            // Type 5 topics show the fresh count with a fixed suffix and take their image from the
            // first thumbnail URL. All other types clear the count and use the first ImgBean's
            // URL. When the relevant list is empty, the image view is not reset.
            if (bean.getContentType() == 5) {
                tvCount.setText(topic.getFreshCount() + "人参与");
                List<String> thumbs = topic.getThumbUrlList();
                if (thumbs != null && thumbs.size() > 0) {
                    String url = thumbs.get(0);
                    GlideUtil.showHkImage(url, rvImageView);
                }
            }else {
                tvCount.setText("");
                List<ImgBean> img = topic.getImgList();
                if(img != null && img.size()>0){
                    String url = img.get(0).getImgUrl();
                    GlideUtil.showHkImage(url, rvImageView);
                }
            }

            if (!TextUtils.isEmpty(topic.getCornerLabel())) {
                tvTip.setText(topic.getCornerLabel());
            } else {
                tvTip.setText("");
            }

            String color = topic.getCornerLabelColor();
            // Only red, blue and orange change the label background. Any other value, or an empty
            // one, keeps the background the view already had.
            if (!TextUtils.isEmpty(color)) {
                if ("red".equals(color)) {
                    tvTip.setBackgroundResource(R.drawable.remen_bg_red);
                } else if ("blue".equals(color)) {
                    tvTip.setBackgroundResource(R.drawable.remen_bg_blue);
                } else if ("orange".equals(color)) {
                    tvTip.setBackgroundResource(R.drawable.remen_bg_orange);
                }
            }

        }

        @Override
        public void onClick(View v) {
            // Requires setData to have run first, because bean is read here without a null check.
            String topicId = bean.getId();
            bean.isMap();

            Bundle bundle = new Bundle();
            int contentType = bean.getContentType();
            // Type 6 opens SpecialScrollingActivity with the id under specialId, and type 5 opens
            // HuatiDetaisActivity with it under topicId. Type 100 with a non-null link opens a web
            // page, and any other type does nothing.
            if(contentType == 6){
                bundle.putString("specialId", bean.getId());
                UIManager.turnToAct(context, SpecialScrollingActivity.class, bundle);
            }else if(contentType == 5){
                bundle.putString("topicId", topicId);
                UIManager.turnToAct(context, HuatiDetaisActivity.class,bundle);
            }else if (contentType == 100 && bean.getOutLink() != null){
                //外链类型
                String presetId = null;
                String outLink = bean.getOutLink();
                if (bean.getOutLink() != null) {
                    Uri uri = Uri.parse(outLink);
                    // The link's ctype query parameter picks the target: a value of special goes
                    // through TransitIntent, while any other value or none at all goes to
                    // WebViewActivity.
                    presetId = uri.getQueryParameter("ctype");
                }
                if(!TextUtils.isEmpty(presetId) && "special".equals(presetId)){
                    //活动
                    outLink = StringUtil.setStrText(bean.getOutLink());
                    String title = StringUtil.setStrText(bean.getTitle());
                    String content = StringUtil.setStrText(bean.getDescription());
                    String thumb = null;
                    // Uses the same image choice as setData: the first thumbnail for type 5,
                    // otherwise the first ImgBean. With neither, thumb is still null when it
                    // reaches setStrText.
                    if (bean.getContentType() == 5) {
                        List<String> thumbs = bean.getThumbUrlList();
                        if (thumbs != null && thumbs.size() > 0) {
                            thumb = thumbs.get(0);
                        }
                    }else {
                        tvCount.setText("");
                        List<ImgBean> img = bean.getImgList();
                        if(img != null && img.size()>0){
                            thumb = img.get(0).getImgUrl();
                        }
                    }
                    thumb = StringUtil.setStrText(thumb);
                    bundle.putString("outLinkUrl", outLink);
                    bundle.putString("title", title);
                    bundle.putString("describe", content);
                    bundle.putString("icon", thumb);
                    // This branch passes only the bundle, while the other branches start their
                    // activity through UIManager.turnToAct with the stored context.
                    TransitIntent.intentH5SpecialActivity(bundle);
                }else{
                    //普通外链
                    bundle.putString("outLinkUrl", bean.getOutLink());
                    bundle.putString("title", StringUtil.setStrText(bean.getTitle()));
                    bundle.putString("describe", StringUtil.setStrText(bean.getDescription()));
                    // Without images, the icon key is set to an empty string rather than left out
                    // of the bundle.
                    if(bean.getImgList() != null && bean.getImgList().size()>0){
                        String thumb = bean.getImgList().get(0).getImgUrl();
                        bundle.putString("icon", StringUtil.setStrText(thumb));
                    }else{
                        bundle.putString("icon", "");
                    }
                    LogUtils.d("startActivity3");
                    UIManager.turnToAct(context, WebViewActivity.class, bundle);
                }
            }
        }
    }
}
