/*
 * Drives the home recommendation feed: a pull-to-refresh list whose rows come from pinned items, a
 * paged recommendation list and up to three advert placeholder rows. A refresh or a matching bus
 * event calls request, which asks the presenter for pinned items and for a paper advert. The
 * pinned-item callbacks then request the list page, and setData merges that page into the shared
 * mList on the UI thread. After each refresh merge, the banner, top advert and random advert are
 * fetched in a chain, each callback starting the next and the last one redrawing the adapter.
 * Paging state (currentPage, lastTime, lastRefreshCode) and the advert insertion index adPosition
 * are kept between calls.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.receiver.StickyEvent;
import com.brameria.haiwainet.ui.home.HomeFragment;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.home.busines.TipAnimate;
import com.brameria.haiwainet.ui.home.holder.RecommendAdHolder;
import com.brameria.haiwainet.ui.home.model.RecommendModel;
import com.brameria.haiwainet.ui.home.modelimpl.RecommendImpl;
import com.brameria.haiwainet.ui.home.presenter.RecommendPresenter;
import com.brameria.haiwainet.ui.home.view.RecommendView;
import com.brameria.haiwainet.ui.home.view.ScrollAutoPlayListener;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.RecommendInfo;
import com.brameria.haiwainet.ui.video.bean.TopCircleCardBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 首页 推荐界面
 */
public class RecommendFragment extends BaseFragment<RecommendModel, RecommendView, RecommendPresenter> implements RecommendView, OnRefreshLoadMoreListener {
    private TextView tvRefreshTip;
    private CustomSmartRefreshLayout smartRefreshLayout;
    private RecyclerView lvContent;
    /**
     * The same list object is handed to the adapter in initView, so every insert or removal here
     * needs an adapter notify call before it shows on screen.
     */
    private LinkedList<BaseSearchBean> mList = new LinkedList<>();//内容数据集合
    /**
     * Pinned items from the last setTopData call; they are prepended on every refresh, and their
     * count shifts the advert positions.
     */
    private List<BaseSearchBean> topBaseBean;

    private Handler handler;
    private ScrollAutoPlayListener scrollAutoPlayListener;
    private MainActivity activity;
    /**
     * Passed unchanged to every presenter request for the pinned and list data.
     */
    protected int RECOMMEND_CODE = 1;
    private RecommendAdapter adapter;
    /**
     * Action codes go into recommendList and come back through setData and stopRefresh, telling a
     * page append apart from a full refresh.
     */
    private final int LOAD_MORE = 1;        //加载更多
    public static final int REFRESH = 0;            //刷新
    /**
     * A single worker, so cache writes run one at a time, in submission order, off the main
     * thread.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * One Run is reused for every save; each run writes whatever mResponse holds when it executes.
     */
    private Run runnable = new Run();
    private Gson gson = new Gson();


    private class Run implements Runnable {
        private String mResponse;

        private void setResponse(String mResponse) {
            this.mResponse = mResponse;
        }

        @Override
        public void run() {
            // A null response is skipped, so nothing is written to the cache.
            if (mResponse != null) {
                LitePalUtils.getInstance().saveRecommendCache(mResponse);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (MainActivity) activity;
    }

    private String linkUrl = null;
    private int currentPage = 1;
    /**
     * Paging cursor sent with each list request; "0" means the first page and makes setData clear
     * mList.
     */
    private String lastTime = "0";
    /**
     * Refresh code from the previous response; a different code in the next response restarts
     * paging.
     */
    private String lastRefreshCode = null;
    /**
     * Placeholder row with content type "2", placed after newly refreshed items.
     */
    private BaseSearchBean refreshBean;
    /**
     * Row that carries the banner advert at index 0; whether it has advert content decides the
     * offset used when the other adverts are inserted.
     */
    private BaseSearchBean bannerBean;
    private String countryCode;
    /**
     * Placeholder rows of content type "17" that carry the top and random adverts.
     */
    private BaseSearchBean recommendAdBeanTop;
    private BaseSearchBean recommendAdBeanRandom;
    /**
     * Index in mList where the top and random adverts go, and where setAdPlay looks for a playable
     * holder. For example, a server position of 3 with 2 pinned items gives 5.
     */
    private int adPosition = 0;
    /**
     * Whether the random advert has content with a positive position, and whether it is already in
     * mList; a load-more inserts it once when it has data but could not be placed earlier.
     */
    private boolean advertRandomHasData = false;
    private boolean advertRandomIsAdd = false;

    /**
     * Pinned items added on the last refresh; they are removed from mList at the start of the next
     * refresh, so pinned rows do not pile up.
     */
    private List<BaseSearchBean> cacheRemove = new ArrayList<>();

    public RecommendFragment() {
    }

    public RecommendFragment(HomeFragment homeFragment) {
        // May be null when the no-argument constructor is used; setAdPaper then ignores the paper
        // advert.
        this.homeFragment = homeFragment;
    }

    private HomeFragment homeFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home_recommend, container, false);
        // Makes sure the returned view has no parent, so attaching it does not throw
        // IllegalStateException.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public RecommendModel createModel() {
        return new RecommendImpl();
    }

    /**
     * Redraws every row; does nothing before initView has created the adapter.
     */
    public void notifyChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView(View view) {
        tvRefreshTip = view.findViewById(R.id.tv_refresh_tip);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // These ClassicsFooter fields are static, so the texts apply to every ClassicsFooter in
        // the process, not just this list.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "内容加载中";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "暂无更多数据";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        lvContent = view.findViewById(R.id.recycler);

        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        bannerBean = new BaseSearchBean();
        bannerBean.setContentType("3");
        // On a recreated view the old rows are dropped and the cursor is reset, so the next
        // refresh starts from the first page.
        if (mList != null && mList.size() > 0) {
            lastTime = "0";
            mList.clear();
        }

        refreshBean = new BaseSearchBean();
        refreshBean.setContentType("2");

        recommendAdBeanTop = new BaseSearchBean();
        recommendAdBeanTop.setContentType("17");
        recommendAdBeanRandom = new BaseSearchBean();
        recommendAdBeanRandom.setContentType("17");

        // The adapter shares mList by reference, so later edits to mList appear once the adapter
        // is notified.
        adapter = new RecommendAdapter(mActivity, mList, lvContent, this, "1", true);
        adapter.showTopAndBottom(false, false);
        adapter.showVideoBottom(false);
        lvContent.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        lvContent.setAdapter(adapter);

        initlisnter();
    }


    private void initlisnter() {
        // A handler on the main looper runs the delayed valid-read tasks and lets them be
        // cancelled by reference.
        handler = new Handler(Looper.getMainLooper());

        lvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder childViewHolder = lvContent.getChildViewHolder(view);
                // Only advert holders start playback and schedule the valid-read record.
                if (childViewHolder instanceof RecommendAdHolder) {
                    RecommendAdHolder videoHolder = (RecommendAdHolder) childViewHolder;
                    videoHolder.startPlay();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.validRead();
                        }
                    };

                    //广告展示 3s 后记录有效阅读，移出屏幕时取消
                    handler.postDelayed(runnable, 3000);
                    // The view's tag keeps the pending task, so the detach callback can cancel it
                    // if the row leaves the screen within 3 seconds.
                    view.setTag(runnable);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //广告移出屏幕时暂停播放
                if (lvContent.getChildViewHolder(view) instanceof RecommendAdHolder) {
                    Jzvd.goOnPlayOnPause();
                }

                // Cancels the pending valid-read task, so an advert scrolled away within 3 seconds
                // is not counted.
                Runnable runnable = (Runnable) view.getTag();
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        });

        if (scrollAutoPlayListener == null) {
            scrollAutoPlayListener = new ScrollAutoPlayListener(mActivity, false);
        }
        // Dragging starts the MainActivity tip animation and coming to rest finishes it; other
        // scroll states are ignored.
        scrollAutoPlayListener.onScrollStateLisnter(new ScrollAutoPlayListener.ScrollStateLisnter() {
            @Override
            public void getScrollState(int state) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mActivity instanceof MainActivity) {
                        ((MainActivity) mActivity).startTipAnimation();
                    }
                } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mActivity instanceof MainActivity) {
                        ((MainActivity) mActivity).finishTipAnimation();
                    }
                }
            }
        });
        lvContent.addOnScrollListener(scrollAutoPlayListener);
    }

    public void setAdPlay() {
        if (lvContent != null) {
            // Finds the row at adPosition only if it is currently laid out; otherwise the lookup
            // returns null and nothing plays.
            RecyclerView.ViewHolder viewHolder = lvContent.findViewHolderForAdapterPosition(adPosition);
            if (viewHolder instanceof RecommendAdHolder) {
                if (viewHolder != null) {
                    RecommendAdHolder holder = (RecommendAdHolder) viewHolder;
                    holder.startPlay();
                }
            }
        }
    }


    @Override
    public void dealLogicAfterInits() {
        // autoRefresh shows the header and triggers onRefresh, which starts the request chain.
        smartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // Both refresh events run the same request chain; the recommend event first stores a
            // non-empty country code.
            if (messageEvent.getCode() == MessageEvent.REFRE_REFRESH_RECOMMEND) {
                if (!TextUtils.isEmpty(messageEvent.getParam1())) {
                    countryCode = messageEvent.getParam1();
                }
                request();
            } else if (messageEvent.getCode() == MessageEvent.REFRE_NEWS_LIST) {
                request();
            } else if (messageEvent.getCode() == MessageEvent.GUANZHU_SUCC) {
                // Follow-success events go to StringUtil together with mList and the adapter,
                // which update the matching rows.
                StringUtil.setMessageEventGuanzhu(messageEvent, mList, adapter);
            }
        }
    }

    private void request() {
        // Starts two separate chains: pinned items followed by the list page, and the paper advert
        // for the parent fragment.
        getPresenter().recommendTop(RECOMMEND_CODE);
        getPresenter().getAdvertPaper();
    }


    /**
     * Records each pinned item in cacheRemove, so the next refresh can take it out of mList again.
     */
    public void addTopBaseSearch(List<BaseSearchBean> topBaseBean) {
        for (int i = 0; i < topBaseBean.size(); i++) {
            BaseSearchBean baseSearchBean = topBaseBean.get(i);
            baseSearchBean.getShowType();

            cacheRemove.add(baseSearchBean);
        }
    }

    private void tipReommentLength(int recomLen, int mAction) {
        //刷新新增的条数
        if (mAction == REFRESH && recomLen != 0) {
            if (tvRefreshTip != null) {
                tvRefreshTip.setVisibility(View.VISIBLE);
                tvRefreshTip.setText("已为您加载了" + recomLen + "条新信息");
                TipAnimate.animateTip(mActivity, tvRefreshTip, 0, 12);
            }
        }
    }

    @Override
    public void setData(List<BaseSearchBean> data, final int action) {
        int recomLen = 0;
        // Paging state is read only from the first item's RecommendInfo; an empty list, or one
        // without that info, leaves the cursor and the count unchanged.
        if (data != null && data.size() > 0 && data.get(0) != null && data.get(0).getRecommendInfo() != null) {
            RecommendInfo recomd = data.get(0).getRecommendInfo();
            currentPage = recomd.getCurrent();
            lastTime = StringUtil.setIntText(recomd.getLastTime());
            String recommendCode = StringUtil.setStrText(recomd.getRefreshCode());
            // Example: last code "a" and new code "b" give lastTime "0" and page 1, so the check
            // below clears mList before the merge.
            if (lastRefreshCode != null && !lastRefreshCode.equals(recommendCode)) {
                //刷新代码改变后从第一页重新加载
                lastTime = "0";
                currentPage = 1;
            }
            lastRefreshCode = recommendCode;
            if ("0".equals(lastTime)) {
                mList.clear();
                currentPage = 1;
            }
            // Counted before pinned items are prepended, so the tip reports only list items.
            recomLen = data.size();

        }
        if (action == REFRESH) {
            if (mList != null && mList.size() > 0) {
                // Drops the pinned rows added by the previous refresh before the new pinned rows
                // are added below.
                for (int i = 0; i < cacheRemove.size(); i++) {
                    mList.remove(cacheRemove.get(i));
                }
            }
            cacheRemove.clear();
            //设置置顶数据
            if (topBaseBean != null && topBaseBean.size() > 0) {
                addTopBaseSearch(topBaseBean);
                if (data != null) {
                    data.addAll(0, topBaseBean);
                } else {
                    // With no list data, the pinned list itself becomes the data to merge.
                    data = topBaseBean;
                }
            }
        }
        // Called even with null or empty data, so the adapter is still notified.
        removeDuplicateList(data, action, recomLen);
    }

    //检查新增列表去重
    private void removeDuplicateList(final List<BaseSearchBean> list, final int action, final int recommendDataLength) {
        if (list != null && list.size() > 0) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Existing rows with the same id as an incoming item are removed, so the
                    // incoming copy replaces them; incoming items without an id are not matched.
                    // The check is skipped when mList has at most one row.
                    if (mList != null && mList.size() > 1) {
                        for (BaseSearchBean latestBean : list) {
                            for (BaseSearchBean baseSearchBean : mList) {
                                if (latestBean.getId() == null) break;
                                if (baseSearchBean.getId() == null) continue;
                                if (latestBean.getId().equals(baseSearchBean.getId())) {
                                    mList.remove(baseSearchBean);
                                    // Breaking right after the removal ends the for-each before
                                    // its iterator sees the changed list, which avoids
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                    }
                    if (action == REFRESH) {
                        //数据只需要刷新
                        mList.remove(bannerBean);
                        mList.remove(refreshBean);
                        mList.remove(recommendAdBeanTop);
                        mList.remove(recommendAdBeanRandom);
                        if (recommendDataLength > 0 && mList.size() > 1) {
                            // The refresh marker goes after the new items only when items arrived
                            // and older rows remain, separating new content from content already
                            // seen.
                            list.add(refreshBean);
                        }
                        mList.addAll(0, list);
                    } else if (action == LOAD_MORE) {
                        //数据追加
                        mList.addAll(list);
                        // Inserts the random advert once when it had data but could not be placed
                        // earlier; the index is adPosition with a banner and adPosition minus 1
                        // without one.
                        if (advertRandomHasData && !advertRandomIsAdd) {
                            if (bannerBean.getAdContentBean() != null && adPosition <= mList.size()) {
                                mList.add(adPosition, recommendAdBeanRandom);
                                advertRandomIsAdd = true;
                            } else if (bannerBean.getAdContentBean() == null && (adPosition - 1) <= mList.size()) {
                                mList.add(adPosition - 1, recommendAdBeanRandom);
                                advertRandomIsAdd = true;
                            }
                        }
                    }
                    int realRecommendLength = recommendDataLength;
                    // Items flagged isDelete "1" are removed through the iterator, and each one
                    // lowers the count shown in the tip; for example, 8 new items with 2 deleted
                    // shows 6.
                    for (Iterator<BaseSearchBean> iterator = mList.iterator(); iterator.hasNext(); ) {
                        BaseSearchBean value = iterator.next();
                        if (value != null && "1".equals(StringUtil.setStrText(value.getIsDelete()))) {
                            iterator.remove();
                            realRecommendLength--;
                        }
                    }
                    final int finalRecommendLength = realRecommendLength;

                    // Posted again, so the tip and the follow-up request run after this merge task
                    // returns.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tipReommentLength(finalRecommendLength, action);
                            if (adapter != null) {
                                if (action == REFRESH) {
                                    // Starts the banner, top advert and random advert chain, whose
                                    // last callback redraws the list.
                                    getPresenter().banner(1);
                                } else if (action == LOAD_MORE) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        }
                    });

                }
            });
        } else {
            if (mList != null && mList.size() > 1) {
                // Marks every row except the last one as changed.
                adapter.notifyItemRangeChanged(0, mList.size() - 1);
            } else {
                adapter.notifyDataSetChanged();
            }
            if (action == LOAD_MORE) {
                // An empty page ends paging: the footer shows its all-loaded text and stays after
                // the last row.
                smartRefreshLayout.setNoMoreData(true);
                smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
            }


        }
    }


    /**
     * Hands the response to the reused Run and queues it on the single worker for LitePal storage.
     */
    private void saveCache(String responseData) {
        runnable.setResponse(responseData);
        singleThreadExecutor.execute(runnable);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView.
        EventBus.getDefault().removeStickyEvent(new StickyEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void stopRefresh(int action) {
        // Closes whichever of the header and the footer is active; both checks run, so either or
        // both can finish.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        if (mActivity instanceof MainActivity) {
            if (action == REFRESH) {
                ((MainActivity) mActivity).finishRefreshAnimation();
            }
        }
        scrollAutoPlayListener.stopLoadMore(true);

        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).finishTipAnimation();
        }
    }

    @Override
    public void getTopCircleSucc(TopCircleCardBean topBaseBean) {

    }

    /**
     * adver
     */
    @Override
    public void setAdDataFail() {
        // A failed banner still continues the chain to the top advert.
        getPresenter().getAdvertTop();
    }

    @Override
    public void setAdData(AdContentBean data) {
        if (data != null && data.getContentMaterialList() != null && data.getContentMaterialList().size() > 0) {
            bannerBean.setAdContentBean(data);
            // The banner goes to index 0; its presence later moves the other adverts' index by
            // one.
            mList.add(0, bannerBean);
        } else {
            bannerBean.setAdContentBean(null);
        }
        getPresenter().getAdvertTop();
    }

    @Override
    public void setAdVertDataTop(AdVertBean adVertBean) {
        if (adVertBean != null) {
            AdContentBean adContentBean = StringUtil.adVertToAdContentBean(null, adVertBean);
            if (adContentBean != null && adContentBean.getContentMaterialList() != null && adContentBean.getContentMaterialList().size() > 0) {
                recommendAdBeanTop.setAdContentBean(adContentBean);
                // Only a positive server position places the advert; a position of 0 or less keeps
                // it out of the list.
                if (adContentBean.position > 0) {
                    if (topBaseBean != null && topBaseBean.size() > 0) {
                        adPosition = adContentBean.position + topBaseBean.size();
                    } else {
                        adPosition = adContentBean.position;
                    }
                    // Example: adPosition 5 with a banner inserts at index 5, and without one at
                    // index 4, because the banner would have taken index 0. An index past the end
                    // of the list skips the insert.
                    if (bannerBean.getAdContentBean() != null && adPosition <= mList.size()) {
                        mList.add(adPosition, recommendAdBeanTop);
                    } else if (bannerBean.getAdContentBean() == null && (adPosition - 1) <= mList.size()) {
                        mList.add(adPosition - 1, recommendAdBeanTop);
                    }
                }
            }
        }
        // Continues the chain whether or not the top advert was placed.
        getPresenter().getAdvertRandom();
    }

    @Override
    public void setAdVertDataRandom(AdVertBean adVertBean) {
        if (adVertBean != null) {
            AdContentBean adContentBean = StringUtil.adVertToAdContentBean(null, adVertBean);
            if (adContentBean != null && adContentBean.getContentMaterialList() != null && adContentBean.getContentMaterialList().size() > 0) {
                recommendAdBeanRandom.setAdContentBean(adContentBean);
                if (adContentBean.position > 0) {
                    // Any path without usable content or a positive position clears this flag, so
                    // load-more does not insert a stale advert.
                    advertRandomHasData = true;
                    if (topBaseBean != null && topBaseBean.size() > 0)
                        adPosition = adContentBean.position + topBaseBean.size();
                    else
                        adPosition = adContentBean.position;
                    if (bannerBean.getAdContentBean() != null && adPosition <= mList.size()) {
                        mList.add(adPosition, recommendAdBeanRandom);
                        advertRandomIsAdd = true;
                    } else if (bannerBean.getAdContentBean() == null && (adPosition - 1) <= mList.size()) {
                        mList.add(adPosition - 1, recommendAdBeanRandom);
                        advertRandomIsAdd = true;
                    } else {
                        advertRandomIsAdd = false;
                    }
                } else {
                    advertRandomHasData = false;
                }
            } else {
                advertRandomHasData = false;
            }
        } else {
            advertRandomHasData = false;
        }
        // The final step of the advert chain redraws all rows, including the ones merged during
        // the refresh.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setAdVertDataTopFail() {
        // A failure still moves on to the random advert.
        getPresenter().getAdvertRandom();
    }

    @Override
    public void setAdVertDataRandomFail() {
        // The last link failed, so the redraw happens here instead.
        adapter.notifyDataSetChanged();
    }

    /**
     * top
     */
    @Override
    public void setTopDataFail() {
        // Without pinned items the list request still runs, and topBaseBean keeps whatever it held
        // from an earlier call.
        getPresenter().recommendList(activity, currentPage, REFRESH, lastTime, RECOMMEND_CODE);
    }

    @Override
    public void setTopData(List<BaseSearchBean> data) {
        // Stored before the list request, so setData and the advert offsets see the new pinned
        // items.
        topBaseBean = data;
        getPresenter().recommendList(activity, currentPage, REFRESH, lastTime, RECOMMEND_CODE);
    }

    @Override
    public void setAdPaper(AdVertBean adVertBean) {
        // Converts the paper advert and passes it to the parent fragment, if one was given.
        if (homeFragment != null) {
            AdContentBean adContentBean = StringUtil.adVertToAdContentBean(null, adVertBean);
            homeFragment.setAdData(adContentBean);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page using the page and cursor saved by the last setData.
        getPresenter().recommendList(activity, currentPage, LOAD_MORE, lastTime, RECOMMEND_CODE);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).startRefreshAnimation();
        }
        // Clears the all-loaded state left by a previous empty page, so the footer can load again.
        smartRefreshLayout.setNoMoreData(false);
        request();

    }


    @Override
    public void doClickRefresh() {
        // Scrolls to the top first, so the refresh header is in view.
        lvContent.scrollToPosition(0);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            try {
                // Releasing the players is wrapped, so a player exception is only printed when the
                // fragment is hidden.
                Jzvd.releaseAllVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hidden: stop all players. Visible: resume the advert at adPosition if it is on screen.
        if (isVisibleToUser == false) {
            JzvdStd.releaseAllVideos();
        } else {
            setAdPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the advert video when the fragment returns to the foreground.
        setAdPlay();
    }

    @Override
    public void getSpecialVideoSucc(List<BaseSearchBean> baseSearchBean) {

    }


}
