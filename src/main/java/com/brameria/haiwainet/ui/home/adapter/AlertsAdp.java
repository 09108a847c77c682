/*
 * Binds a list of alert items into item_alerts rows. Each row shows the source name, the formatted
 * send time, a bold bracketed title run into the content, and a colour that follows the primary
 * flag, plus like, comment and share actions. setData swaps the list, and onBindViewHolder wires
 * each row's taps: open the detail screen, open a reused share dialog, or play a Lottie like
 * animation while a like request goes through ContentServiceBusiness. One off-screen TextView is
 * reused to count the title's lines for the styled title view. The like icon is redrawn from the
 * bean's up flag by the animation end or by the request callback, whichever finds the view idle.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieComposition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.databinding.ItemAlertsBinding;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.TextViewLinesUtil;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.holder.BaseViewHolder2;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.AlertsLikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.MvpView;

public class AlertsAdp extends BaseRecyclerViewAdapter<FirstTimeBean.DataBean> {
    /**
     * Held by reference as passed to setData; null means no rows.
     */
    private List<FirstTimeBean.DataBean> contentMaterialList;
    private ContentServiceBusiness business;
    private Activity mContext;
    /**
     * Created on the first share tap and reused for every later one.
     */
    private MoreShareDialog moreShareDialog;
    /**
     * Never attached to a layout. The constructor gives it textWidth and a 16dip text size, and it
     * is used only to measure how many lines the bracketed title needs.
     */
    private TextView textView;
    private int textViewLines;
    /**
     * Screen width minus 64dp. For example, if 64dp is 192px on a 1080px-wide screen, titles are
     * measured at 888px.
     */
    private int textWidth;

    public AlertsAdp(Activity activity, MvpView mvpview) {
        super(activity);
        mContext = activity;
        textWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 64f);
        if (business == null) {
            business = new ContentServiceBusiness(mContext, mvpview);
        }
        textView = new TextView(mContext);
        textView.setWidth(textWidth);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row; null empties the adapter.
     */
    public void setData(List<FirstTimeBean.DataBean> data) {
        contentMaterialList = data;
        notifyDataSetChanged();
    }


    /**
     * A null list counts as zero rows, so onBindViewHolder is not called before setData supplies
     * data.
     */
    @Override
    public int getItemCount() {
        return contentMaterialList != null ? contentMaterialList.size() : 0;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil ties the binding to the root view, which is what lets
        // onBindViewHolder get it back with getBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_alerts, parent, false);
        return new HolderContent(viewDataBinding.getRoot());
    }

    public class HolderContent extends BaseViewHolder2 {
        /**
         * The listener currently on this row's like view. It is kept so a rebind can remove it
         * first; without that, a recycled row would collect listeners that redraw from beans it no
         * longer shows.
         */
        private Animator.AnimatorListener likeAnimListener;

        public HolderContent(View view) {
            super(view);

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        final ItemAlertsBinding binding = (ItemAlertsBinding) DataBindingUtil.getBinding(holder.itemView);
        final FirstTimeBean.DataBean bean = contentMaterialList.get(position);
        String sendTime = DateUtil.getStringTime(bean.getSendTime());
        String title = bean.getTitle();
        // Only the last row shows the bottom view. With 4 items, position 3 shows it and positions
        // 0 to 2 hide it; both branches are needed because rows are recycled.
        if (position == contentMaterialList.size() - 1) {
            binding.viewBottom.setVisibility(View.VISIBLE);
        } else {
            binding.viewBottom.setVisibility(View.GONE);
        }
        binding.tvOriginName.setText(StringUtil.setStrText(bean.getOriginName()));
        // A flag of 1 gives the red dot and red time text; any other value gives the blue dot and
        // dimmed time.
        if (bean.getIsPrimary() == 1) {
            binding.img.setImageResource(R.drawable.bg_alerts_red_round);
            binding.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_FF3E35));
        } else {
            binding.img.setImageResource(R.drawable.bg_alerts_blue_round);
            binding.tvTime.setTextColor(mContext.getResources().getColor(R.color.a19191B_60));
        }
        // The starting icon follows the same rule as updateLikeView.
        if (bean != null && bean.isUp()) {
            binding.ivLike.setImageResource(R.mipmap.zan_like_red);
        } else {
            binding.ivLike.setImageResource(R.mipmap.icon_alerts_like);
        }
        binding.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastClickNoToast()) {
                    sendLike(binding, bean);
                }
            }
        });
        binding.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetail(bean);
            }
        });
        // The cast holds because onCreateViewHolder only ever creates HolderContent.
        final HolderContent contentHolder = (HolderContent) holder;
        if (contentHolder.likeAnimListener != null) {
            binding.ivLike.removeAnimatorListener(contentHolder.likeAnimListener);
        }
        contentHolder.likeAnimListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Redraws from the bean's current up flag, which the like callback may already
                // have changed while the animation ran.
                updateLikeView(binding, bean);
            }
        };
        binding.ivLike.addAnimatorListener(contentHolder.likeAnimListener);
        binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetail(bean);
            }
        });
        sendTime = StringUtil.setStrText(sendTime);
        binding.tvTime.setText(sendTime);
        StringUtil.setTypeFaceBiao(binding.tvTime, mContext);

        // The title is wrapped in full-width brackets and its line breaks are removed; a title of
        // "A\nB" becomes "【AB】".
        String spannableTitleString = "【" + StringUtil.setStrText(title) + "】";
        spannableTitleString = replaceBlank(spannableTitleString);
        // The content also loses its line breaks, so "【AB】" with content "x\ny" reads "【AB】xy".
        binding.tvTitle.setText(spannableTitleString + replaceBlank(bean.getContent()));
        textView.setText(spannableTitleString);
        // The local value is what gets passed on; the field of the same name is not touched here.
        int textViewLines = TextViewLinesUtil.getTextViewLines(textView, textWidth);
        // Passes the title's line count, a bold and a regular typeface, the title part, the full
        // newline-free text and the primary flag; the full text is joined first and then cleaned
        // as a whole.
        binding.tvTitle.setSpannableString(textViewLines, Typeface.DEFAULT_BOLD,
                Typeface.DEFAULT, "", spannableTitleString, replaceBlank(spannableTitleString + bean.getContent()), bean.getIsPrimary());
        binding.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(bean, true);
            }
        });
    }

    /**
     * Fills a share bean from the alert and shows it in the single dialog instance. The share list
     * is always empty, and the cover list holds just the material URL even if that URL is null.
     */
    protected void showMoreDialog(FirstTimeBean.DataBean contentBean, boolean isOnlyTop) {
        if (contentBean == null) return;
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(mContext);
        }
        ArrayList<String> shareList = new ArrayList<String>();
        moreShareDialog.setShareVisible(shareList);
        moreShareDialog.setOnlyTop(isOnlyTop);
        BaseSearchBean searchBean = new BaseSearchBean();
        searchBean.setId(contentBean.getContentCode());
        searchBean.setTitle(contentBean.getTitle());
        searchBean.setPosterUrl(contentBean.getPosterUrl());
        List<String> cove = new ArrayList<String>();
        cove.add(contentBean.getMaterial_Url());
        searchBean.setCover(cove);
        searchBean.setSummary(contentBean.getContent());
        searchBean.setContentType(contentBean.getContentType());
        searchBean.setShareUrl(contentBean.getLinkUrl());
        searchBean.isShareContent(true);
        moreShareDialog.showHaibao(searchBean);
    }


    /**
     * Starts the animation before the request, so the tap gets feedback straight away; the Lottie
     * file is loaded synchronously on the calling thread. Every request field used here is set
     * again before each call, and type is always 1.
     */
    private void sendLike(final ItemAlertsBinding binding, FirstTimeBean.DataBean bean) {
        binding.ivLike.setComposition(LottieComposition.Factory.fromFileSync(mContext, "middle_like.json"));
        binding.ivLike.playAnimation();
        LikeRequestBean likeRequest = LikeRequestBean.getInstance();
        likeRequest.setType(1);
        likeRequest.setContentType(bean.getContentType());
        likeRequest.setRelationId(bean.getContentCode());
        likeRequest.setRelatedPgcId(bean.getToPgcId());
        likeRequest.setRelatedMediaId(bean.getToMediaId());
        likeRequest.setRelatedMediaType(bean.getToMediaType());
        // On failure the bean stays as it was; on success it becomes up for any nonzero type. The
        // icon is redrawn here only if the animation has already stopped, and otherwise the end
        // listener redraws it. Either way the final icon reflects the reply, and the position
        // argument is ignored.
        business.like(likeRequest, new AlertsLikeListener() {
            @Override
            public void alertsLike(boolean isSuccess, int type, int position) {
                if (!isSuccess) {
                    if (!binding.ivLike.isAnimating()) {
                        updateLikeView(binding, bean);
                    }
                } else {
                    bean.setUp(type != 0);
                    if (!binding.ivLike.isAnimating()) {
                        updateLikeView(binding, bean);
                    }
                }
            }
        });

    }

    /**
     * Shows the red icon for a bean that is up and the default icon otherwise, including for a
     * null bean.
     */
    public void updateLikeView(ItemAlertsBinding binding, FirstTimeBean.DataBean bean) {
        if (bean != null && bean.isUp()) {
            binding.ivLike.setImageResource(R.mipmap.zan_like_red);
        } else {
            binding.ivLike.setImageResource(R.mipmap.icon_alerts_like);
        }
    }

    /**
     * Shared by the comment area and the content area; with no content type the tap does nothing.
     */
    private void jumpDetail(FirstTimeBean.DataBean bean) {
        if (bean == null || bean.getContentType() == null) return;
        TransitIntent.intentDetailsActivity(bean.getContentType(), bean.getContentCode(), bean);
    }

    /**
     * Removes every \n and \r but keeps other whitespace, so "a\r\nb c" gives "ab c". Null gives
     * an empty string.
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            dest = str.replaceAll("\n|\r", "");
        }
        return dest;
    }

}
