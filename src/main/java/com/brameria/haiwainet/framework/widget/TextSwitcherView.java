/*
 * Rotates a list of BaseSearchBean items through the two card views of a ViewSwitcher, filling
 * each card with a title, a host name and a live-state badge. A single-thread scheduler ticks
 * after 2 seconds and then every 10 seconds, posting message 1 to a Handler that fills the hidden
 * card with the next item and flips to it with the in/out animations. Rotation is paused while the
 * list holds fewer than two items. The scheduler is shut down on detach and rebuilt on reattach.
 * Tapping a card opens a page for the shown item, and tapping the state label of a status "3" item
 * toggles its reservation through a network call.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.AppointmentBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能：  自定义的Live热门直播
 */
public class TextSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    /**
     * Set by setResources; while it is null or empty, nothing is drawn and clicks do nothing.
     */
    private List<BaseSearchBean> list;

    /**
     * Position of the next item to draw, taken modulo the list size; setData increments it after
     * each fill and nothing resets it, even when setResources swaps the list.
     */
    private int index;

    private Context context;

    /**
     * Built without a Looper argument, so it runs on the thread that constructed the view;
     * updateText therefore touches views there and not on the executor thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateText();
            }
        }
    };

    /**
     * Single worker for the tick task; once shut down it cannot accept tasks again, so
     * onAttachedToWindow replaces it.
     */
    private ScheduledExecutorService executorService = new ScheduledThreadPoolExecutor(1);
    /**
     * Written by setData after every fill and read by the tick task, which skips posting while it
     * is true.
     */
    private boolean isPause = false;

    public TextSwitcherView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * setFactory makes the ViewSwitcher call makeView for its two children, so the ViewHolder tags
     * exist before setData reads them.
     */
    private void init() {
        this.setOnClickListener(this);
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.in_animation));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.out_animation));
        // Ticks start before any list is set; the first tick then finds a null list, and setData
        // sets isPause to true until setResources supplies two or more items.
        startTicks();
    }

    private void startTicks() {
        // Fixed delay: first run after 2 s, then 10 s between the end of one run and the start of
        // the next.
        executorService.scheduleWithFixedDelay(() -> {
            if (!isPause) {
                mHandler.sendEmptyMessage(1);
            }
        }, 2, 10, TimeUnit.SECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the executor built with the field is still running, so a new one is
        // made only after a detach has shut it down; this avoids two tick loops.
        if (executorService.isShutdown()) {
            executorService = new ScheduledThreadPoolExecutor(1);
            startTicks();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // shutdownNow cancels the repeating task and removeMessages drops a tick already queued,
        // so no card update runs after detach.
        executorService.shutdownNow();
        mHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * Draws the item at the current index into the visible card without a flip, and advances
     * index, so the first rotation shows the following item.
     */
    public void setResources(List<BaseSearchBean> list) {
        this.list = list;
        setCurrent();
    }

    @Override
    public void onClick(View view) {
        if (this.list != null && list != null && list.size() > 0) {
            // index has already advanced past the shown item, so step back one
            int indext = (index % this.list.size()) - 1;
            // Example with 3 items: index 4 gives 4 % 3 - 1 = 0, the item drawn last; index 3
            // gives -1, which wraps to item 2.
            if (indext < 0) {
                indext = list.size() - 1;
            }
            BaseSearchBean bean = list.get(indext);
            // The card's live_state__bg child also uses this listener (see setLisnter), so its
            // taps open the personal page, while taps anywhere else on the switcher open live
            // details.
            if (view.getId() == R.id.live_state__bg) {
                TransitIntent.intentPersonalActivity(bean.isBlack, bean.getPgcId(), bean.getMediaId(), bean.getMediaType());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("contentCode", bean.getId());
                bundle.putString("contentType", bean.getContentType());
                TransitIntent.intentLiveDetailsActivity(bundle);
            }
        }
    }

    /**
     * Each card keeps its view references in a ViewHolder tag, which setData and remindUI reuse
     * instead of searching the card again.
     */
    @Override
    public View makeView() {
        // 创建新View
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_live_card, null, false);
        ViewHolder holder = new ViewHolder();
        holder.ivIng = (ImageView) inflate.findViewById(R.id.iv_ing);
        holder.linStateBg = (LinearLayout) inflate.findViewById(R.id.lin_state_bg);
        holder.liveStateBg = (LinearLayout) inflate.findViewById(R.id.live_state__bg);
        holder.tvLiveUser = (TextView) inflate.findViewById(R.id.tv_live_user);
        holder.tvLiveState = (TextView) inflate.findViewById(R.id.tv_live_state);
        holder.tvLiveName = (TextView) inflate.findViewById(R.id.tv_live_name);
        inflate.setTag(holder);
        return inflate;
    }

    private void setCurrent() {
        setData(getCurrentView(), false);
    }

    /**
     * Fills the card that is not showing, then setData flips to it.
     */
    private void updateText() {
        setData(getNextView(), true);
    }

    /**
     * 设置数据
     *
     * @param view
     * @param next
     */
    private void setData(View view, boolean next) {
        if (this.list != null && list != null && list.size() > 0) {
            // Reads, then advances: with 3 items and index 5, item 2 is drawn and index becomes 6.
            int indext = (index++) % list.size();
            BaseSearchBean bean = list.get(indext);
            // A null item draws nothing and does not flip, but index has already moved on, so the
            // next tick tries the following item.
            if (bean != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                // 设置直播名字
                holder.tvLiveName.setText(StringUtil.setStrText(bean.getTitle()));
                // 设置 直播头名字
                if (StringUtil.isOriginUnInderfy(bean)) {
                    BaseSearchBean.Origin origin = bean.getOrigin();
                    if (origin != null) {
                        holder.tvLiveUser.setText(StringUtil.setStrText(origin.getMediaName()));
                    } else {
                        holder.tvLiveUser.setText("");
                    }
                } else {
                    holder.tvLiveUser.setText(StringUtil.setStrText(bean.getMediaName()));
                }
                // 设置直播间状态提醒状态
                holder.tvLiveState.setTextColor(context.getResources().getColor(R.color.a3d4ca0_50));
                // 判断直播间状态
                if (StringUtil.isNotNull(bean.getLiveStatus())) {
                    // "3" shows the reservation pill; "4" and "5" show 直播中 with the live icon; "6"
                    // and "8" show their labels; "2" and all other codes show an empty label with
                    // the icon hidden.
                    switch (bean.getLiveStatus()) {
                        case "3":
                            // 预约状态
                            remindUI(holder, bean);
                            break;
                        case "4":
                        case "5":
                            holder.tvLiveState.setText("直播中");
                            holder.ivIng.setVisibility(View.VISIBLE);
                            holder.linStateBg.setBackground(null);
                            // Same 6/2 dp left-only padding as setOtherLiveState, so the live
                            // label lines up with the other states.
                            holder.linStateBg.setPadding(ScreenUtil.dip2px(context, 6), ScreenUtil.dip2px(context, 2), 0, ScreenUtil.dip2px(context, 2));
                            break;
                        case "6":
                            setOtherLiveState(holder, "已结束");
                            break;
                        case "8":
                            setOtherLiveState(holder, "回看");
                            break;
                        case "2":
                            setOtherLiveState(holder, "");
                            break;
                        default:
                            setOtherLiveState(holder, "");
                            break;
                    }
                } else {
                    setOtherLiveState(holder, "");
                }
                // 预约事件
                setLisnter(holder, bean);
                // Only rotation flips; setCurrent writes straight into the visible card.
                if (next) {
                    showNext();
                }
            }
        }
        // Runs even when the list is null or empty; with a single item, flipping would only redraw
        // the same item, so ticks are skipped.
        if (list != null && list.size() >= 2) {
            isPause = false;
        } else {
            isPause = true;
        }
    }

    private void setOtherLiveState(ViewHolder holder, String str) {
        // Clears the pill background and hides the live icon. The dim text color chosen earlier in
        // setData is left in place.
        int dps = ScreenUtil.dip2px(context, 6);
        int dpv = ScreenUtil.dip2px(context, 2);
        holder.tvLiveState.setText(str);
        holder.ivIng.setVisibility(View.GONE);
        holder.linStateBg.setBackground(null);
        holder.linStateBg.setPadding(dps, dpv, 0, dpv);
    }

    /**
     * 预约控件处理
     * @param holder
     * @param bean
     */
    final void remindUI(ViewHolder holder, BaseSearchBean bean) {
        // Shows a white label on a filled pill padded 6 dp on each side and 1 dp above and below;
        // the background drawable depends on isRemind. The network callback in setLisnter calls it
        // again to redraw after a toggle.
        holder.tvLiveState.setTextColor(Color.WHITE);
        int dp1 = ScreenUtil.dip2px(context, 1);
        int dp6 = ScreenUtil.dip2px(context, 6);
        holder.linStateBg.setPadding(dp6, dp1, dp6, dp1);
        if (bean.getIsRemind()) {
            holder.tvLiveState.setText("已预约");

            holder.linStateBg.setBackground(context.getResources().getDrawable(R.drawable.shape2_3d4ca0_60));
        } else {
            holder.tvLiveState.setText("预约");
            holder.linStateBg.setBackground(context.getResources().getDrawable(R.drawable.shape2_3d4ca0));
        }
        holder.ivIng.setVisibility(View.GONE);
    }

    /**
     * 设置点击事件
     *
     * @param holder
     * @param bean
     */
    private void setLisnter(ViewHolder holder, final BaseSearchBean bean) {
        // Sends state-background taps to onClick, which finds the item from index rather than from
        // this bean.
        holder.liveStateBg.setOnClickListener(this);
        holder.tvLiveState.setOnClickListener(view -> {
            // With no token, the user is sent to login with the source code "CT017" and no request
            // is made.
            if (UserData.getNowToken() == null) {
                TransitIntent.intentLoginActivity(context, "CT017");
            } else {
                // Only reservable items (status "3") send the request; taps on other states do
                // nothing.
                if ("3".equals(StringUtil.setStrText(bean.getLiveStatus()))) {
                    String appRmdStatus = bean.getIsRemind() ? "2" : "1";//(1:直播预约)(2:直播取消预约)
                    // 请求接口 预约或者取消预约
                    RetrofitUtils.getBaseAppInstance()
                            .getMessageSubrecords(StringUtil.setStrText(bean.getId()), StringUtil.setStrText(bean.getContentType()), "sysMsg", "R_sub_CT017", appRmdStatus)
                            .subscribe(new RxSubscriberCallBack<AppointmentBean>(null) {
                                @Override
                                public void onSuccess(AppointmentBean appointmentBean) {
                                    // A response status of "1" marks the item reserved and any
                                    // other status marks it unreserved; null data or a failure
                                    // leaves the item and the pill as they were.
                                    if (appointmentBean != null && appointmentBean.getData() != null) {
                                        if ("1".equals(StringUtil.setStrText(appointmentBean.getData().getStatus()))) {
                                            bean.setIsRemind(true);
                                            remindUI(holder, bean);
                                        } else {
                                            bean.setIsRemind(false);
                                            remindUI(holder, bean);
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(String err) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Holds one card's child views, filled once in makeView and stored as that card's tag.
     */
    public static class ViewHolder {
        ImageView ivIng;  //直播中的YES 或者 NO

        LinearLayout linStateBg;  // 设置背景

        LinearLayout liveStateBg;

        TextView tvLiveUser;  // 主播名字

        TextView tvLiveState;    // 直播间状态

        TextView tvLiveName;  // 直播name

    }
}
