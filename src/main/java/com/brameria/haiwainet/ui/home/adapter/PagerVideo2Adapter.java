/*
 * Supplies the pages of a ViewPager of short videos, one page per BaseSearchBean, inflating
 * item_tik_tok views or reusing ones parked in a pool by destroyItem. instantiateItem binds a
 * page: it registers a preload for the page's video URL, loads the cover image, hands the bean to
 * the TikTokView, forwards that view's click and attention events to listeners set on the adapter,
 * and wires slide-to-clear on the ClearScreenLayout. destroyItem removes the preload and returns
 * the view to the pool. One CountDownTimer is shared by all pages: startDownTime starts it for a
 * given holder, a new start cancels the previous one, and detaching the owning page also cancels
 * it.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.activity.VideoDetailActivity;
import com.brameria.haiwainet.ui.home.manager.IOnClickTikTokCallBack;
import com.brameria.haiwainet.ui.home.manager.TikTokView;
import com.brameria.haiwainet.ui.home.manager.TimeListManager;
import com.brameria.haiwainet.ui.home.manager.cache.PreloadManager;
import com.brameria.haiwainet.ui.home.view.clearscreen.ClearScreenLayout;
import com.brameria.haiwainet.ui.home.view.clearscreen.SlideDirection;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import java.util.ArrayList;
import java.util.List;

public class PagerVideo2Adapter extends PagerAdapter {

    /**
     * Held as passed in, not copied, so getCount, instantiateItem and destroyItem all read the
     * caller's current list.
     */
    private List<BaseSearchBean> mVideoBeans; // 数据集合
    private ContentServiceBusiness business;//查询业务
    /**
     * Views removed by destroyItem wait here and are reused oldest first; each keeps its
     * ViewHolder as its tag and its detach listener.
     */
    private List<View> mViewPool = new ArrayList<>();
    private IOnClickTikTokCallBack iOnClickTikTokCallBack;//点击监听回调
    /**
     * At most one timer runs for the whole adapter; initCountDownTimer cancels and replaces it,
     * and the detach listener cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Compared by identity in the detach listener, so detaching any other page leaves the running
     * timer alone.
     */
    private ViewHolder timerHolder; // page driven by countDownTimer
    /**
     * Reset to 5 on each timer start and lowered by one per tick until it reaches 0, which drives
     * the circle view.
     */
    private int circleDownTime; //圆圈倒计时
    private AttentionListener attentionListener;
    /**
     * May be null; the clear-screen back button then does nothing.
     */
    private VideoDetailActivity mActivity;

    public PagerVideo2Adapter(List<BaseSearchBean> homeVideoBeanList, ContentServiceBusiness business, VideoDetailActivity videoDetailActivity) {
        this.mVideoBeans = homeVideoBeanList;
        this.business = business;
        mActivity = videoDetailActivity;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their root view, which instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // Take the oldest pooled view and remove it so it cannot be handed to two pages.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder holder;
        // Only newly inflated views get a holder and a detach listener, so each view registers the
        // listener once however often it is reused.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            holder = new ViewHolder(itemView);
            ViewHolder newHolder = holder;
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Cancel only when the detaching view is the page whose countdown is running,
                    // then clear the field so a later start does not cancel a dead timer.
                    if (countDownTimer != null && timerHolder == newHolder) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            });
        } else {
            // Pooled views carry the holder that the ViewHolder constructor stored with setTag.
            holder = (ViewHolder) itemView.getTag();
        }
        final BaseSearchBean videoBean = mVideoBeans.get(position);
        PreloadManager instance = PreloadManager.getInstance(context);
        // Registered with the position; destroyItem removes it again by the same video URL.
        instance.addPreloadTask(StringUtil.getVideoUrl(videoBean), position);
        //非第0个position才需要设置封面
        if (position > 0) {
            Glide.with(context)
                    .load(StringUtil.getCoverUrl(videoBean))
                    .placeholder(android.R.color.white)
                    .into(holder.mThumb);
        }
        holder.mTikTokView.setBusiness(business);
        holder.mTikTokView.setMedia(videoBean, position);
        // Listeners are installed again on every bind, so a reused view forwards its events
        // through this adapter's current callback fields.
        lisnter(holder.mTikTokView);
        holder.mPosition = position;
        // The view must be in the container before it is returned, as PagerAdapter expects of
        // instantiateItem.
        container.addView(itemView);
        ViewHolder finalHolder = holder;
        // Sliding right clears the TikTokView overlay; the listener below replaces the previous
        // one when the view is reused.
        holder.mPlayerContainer.setSlideDirection(SlideDirection.RIGHT);
        holder.mPlayerContainer.addClearViews(holder.mTikTokView);
        holder.mPlayerContainer.setOnSlideListener(new ClearScreenLayout.OnSlideClearListener() {
            @Override
            public void onCleared() {
                finalHolder.tvRestore.setVisibility(View.VISIBLE);
                finalHolder.clearScreenBack.setVisibility(View.VISIBLE);
                finalHolder.mTikTokView.setAlphaValue(0.3f);
            }

            @Override
            public void onClearing(int translate) {
                finalHolder.tvRestore.setVisibility(View.GONE);
                finalHolder.clearScreenBack.setVisibility(View.GONE);
                // Alpha follows the slide: ratio = translate / screen width and alpha = 0.3 - 0.3
                // × ratio; with width 1080 and translate 540 the ratio is 0.5 and the alpha 0.15,
                // and at translate 1080 it reaches 0.
                float alphaRatio = 0f;
                if (translate >= 0) {
                    alphaRatio = ((float) translate) / (ScreenUtil.getScreenWidth(context));
                }
                float alphaDrop = 0.3f * alphaRatio;
                // A ratio of 0, from no movement or a negative translate, shows the overlay fully
                // opaque instead of at 0.3.
                if(alphaRatio==0f){
                    finalHolder.mTikTokView.setAlphaValue(1f);
                }else{
                    finalHolder.mTikTokView.setAlphaValue(0.3f-alphaDrop);
                }
            }

            @Override
            public void onRestored() {
                finalHolder.tvRestore.setVisibility(View.GONE);
                finalHolder.clearScreenBack.setVisibility(View.GONE);
                finalHolder.mTikTokView.setAlphaValue(1f);
            }
        });

        holder.tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvRestore only becomes visible in onCleared; tapping it brings the cleared views
                // back with an animation.
                finalHolder.mPlayerContainer.restoreWithAnim();
            }
        });
        holder.clearScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button shown while cleared closes the hosting activity.
                if(mActivity!=null){
                    mActivity.finish();
                }
            }
        });
        return itemView;
    }

    /**
     * Each forwarding callback reads the adapter's listener field when the event fires, so
     * listeners set after binding still receive events; while the field is null the event is
     * dropped.
     */
    private void lisnter(TikTokView tikTokView) {
        tikTokView.setOnMoreShareLisnter(new IOnClickTikTokCallBack() {
            @Override
            public void titleClick(Object bean, int postion) {
                if (iOnClickTikTokCallBack != null)
                    iOnClickTikTokCallBack.titleClick(bean, postion);
            }

            @Override
            public void commentClick(Object bean, int postion) {
                if (iOnClickTikTokCallBack != null)
                    iOnClickTikTokCallBack.commentClick(bean, postion);
            }

            @Override
            public void audioClick(Object bean, int postion) {
                if (iOnClickTikTokCallBack != null)
                    iOnClickTikTokCallBack.audioClick(bean, postion);
            }

            @Override
            public void likeClick(Object bean, int postion) {
                if (iOnClickTikTokCallBack != null)
                    iOnClickTikTokCallBack.likeClick(bean, postion);
            }

            @Override
            public void collectClick(Object bean, int postion) {
                if (iOnClickTikTokCallBack != null)
                    iOnClickTikTokCallBack.collectClick(bean, postion);
            }

            @Override
            public void shareMoreClick(Object bean, int postion) {
                if (iOnClickTikTokCallBack != null)
                    iOnClickTikTokCallBack.shareMoreClick(bean, postion);
            }

        });
        // Attention results are forwarded in the same way, with the position and result string
        // unchanged.
        tikTokView.setAttentionListner(new AttentionListener() {
            @Override
            public void attention(int pos, String attentionRet) {
                if (attentionListener != null) {
                    attentionListener.attention(pos, attentionRet);
                }
            }
        });
    }

    public void setAttentionListner(AttentionListener listener) {
        this.attentionListener = listener;
    }

    /**
     * Looks up the bean at position to remove its preload task, so the list must still hold that
     * position when the pager destroys the page.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = ((View) object);
        container.removeView(itemView);
        final BaseSearchBean videoBean = mVideoBeans.get(position);
        PreloadManager instance = PreloadManager.getInstance(container.getContext());
        instance.removePreloadTask(StringUtil.getVideoUrl(videoBean));
        // The view is parked with its tag and detach listener intact for the next instantiateItem.
        mViewPool.add(itemView);
    }

    public void setOnMoreShareLisnter(IOnClickTikTokCallBack listner) {
        this.iOnClickTikTokCallBack = listner;
    }

    /**
     * Does nothing for a null holder; videoBean must be non-null because its title is logged
     * before the timer starts.
     */
    public void startDownTime(BaseSearchBean videoBean, ViewHolder viewHolder) {
        if (viewHolder == null) return;
        if (viewHolder != null && viewHolder.mPlayerContainer != null) {
            // The page is restored without animation so a newly shown page starts with its overlay
            // visible.
            viewHolder.mPlayerContainer.restoreWithoutAnim();
        }
        LogUtils.d("标题==" + videoBean.getTitle());
        initCountDownTimer(videoBean, viewHolder);
    }

    /**
     * Runs on each start; cancelling any earlier timer first ensures only this holder's countdown
     * drives the shared fields.
     */
    private void initCountDownTimer(BaseSearchBean videoBean, ViewHolder viewHolder) {
        if (viewHolder == null) return;
        TikTokView mTikTokView = viewHolder.mTikTokView;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (TimeListManager.endDateCanVisible(videoBean)) {
            List<BaseSearchBean.RelatedVoteBean> votes = videoBean.getVotes();
            // Writes the vote countdown once right away from the first vote's end date, before the
            // first tick arrives.
            TimeListManager.updateCountdownText(votes.get(0).getEndDate(), mTikTokView.flVote, viewHolder.mTikTokView.tvTime);
        }
        // Set before the timer starts, so the detach listener ties the new timer to this page.
        timerHolder = viewHolder;
        // Each start resets the circle: icon shown, circle layout hidden, until the ticks update
        // it through updateCircleView.
        viewHolder.mTikTokView.ivIconCircle.setVisibility(View.VISIBLE);
        viewHolder.mTikTokView.linVideoCircle.setVisibility(View.GONE);
        circleDownTime = 5;//秒
        LogUtils.d("标题==" + TimeListManager.getEndDate(videoBean));
        // Over 5000 ms left, one timer runs for the whole duration and updates both the circle and
        // the vote text; otherwise a 5-second timer updates the circle only. For example, 12000
        // gives a 12-second timer with vote text each second, and 3000 gives a 5000 ms timer with
        // no vote text updates.
        if (TimeListManager.getEndDate(videoBean) > 5000) {
            countDownTimer = new CountDownTimer(TimeListManager.getEndDate(videoBean), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The first five ticks take circleDownTime through 4, 3, 2, 1, 0; after that
                    // only the vote text keeps changing.
                    if (circleDownTime > 0) {
                        circleDownTime -= 1;
                        TimeListManager.updateCircleView(videoBean, circleDownTime, mTikTokView.linVideoCircle, mTikTokView.ivCircle, mTikTokView.ivIconCircle, mTikTokView.tvCircle);
                    }
                    LogUtils.d("millisUntilFinished==" + millisUntilFinished);
                    // Each tick passes the remaining milliseconds to the vote countdown text.
                    TimeListManager.updateCountdownText(millisUntilFinished, mTikTokView.flVote, mTikTokView.tvTime);
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        } else {
            // Fixed 5000 ms run at one-second ticks, matching the five circle steps.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.d("millisUntilFinished==circle=" + millisUntilFinished);
                    if (circleDownTime > 0) {
                        circleDownTime -= 1;
                        TimeListManager.updateCircleView(videoBean, circleDownTime, mTikTokView.linVideoCircle, mTikTokView.ivCircle, mTikTokView.ivIconCircle, mTikTokView.tvCircle);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();

        }
    }


    /**
     * Looks up each page's views once; the item root is searched for TikTokView, the clear-screen
     * layout and its buttons, while the thumbnail and seek bar are searched inside TikTokView.
     */
    public static class ViewHolder {
        public ImageView mThumb;
        public TikTokView mTikTokView;
        /**
         * Updated on every bind, since a reused holder may serve a different position.
         */
        public int mPosition;
        public SeekBar seekBar2;
        public ClearScreenLayout mPlayerContainer;
        public LinearLayout clearScreenBack;
        public TextView tvRestore;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            seekBar2 = mTikTokView.findViewById(R.id.seekBar2);
            mPlayerContainer = itemView.findViewById(R.id.container);
            this.tvRestore = itemView.findViewById(R.id.tv_restore);
            this.clearScreenBack = itemView.findViewById(R.id.clear_screen_back);
            // This tag is what instantiateItem reads back when it takes a view from the pool.
            itemView.setTag(this);
        }
    }
}
