/*
 * Shows a circle news list with two tabs, all circles and liked circles, in one RecyclerView, and
 * swaps adapters and backing lists when the tab changes. Pull-to-refresh and load-more both go
 * through request(), which uses isMyLikeCircle and mCurrentPage to choose presenter calls. The
 * success callbacks then replace or append list contents and turn off load-more once a page
 * returns fewer than 10 items. In liked mode, row 0 is a local top card with contentType "18",
 * filled first by getMyCircleSucc and then by getHotCircleSucc. LikeCircleEvent posts from
 * EventBus update like state in place; the fragment registers in initView and unregisters in
 * onDestroy.
 */
package com.brameria.haiwainet.ui.circle.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import cn.jzvd.Jzvd

import com.brameria.haiwainet.R
import com.brameria.haiwainet.event.LikeCircleEvent
import com.brameria.haiwainet.framework.base.BaseFragment
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.ui.circle.adapter.AllCircleNewsAdapter
import com.brameria.haiwainet.ui.circle.adapter.LikeCircleAdapter
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.circle.model.MyCircleNewsImpl
import com.brameria.haiwainet.ui.circle.model.MyCircleNewsModel
import com.brameria.haiwainet.ui.circle.presenter.MyCircleNewsPresenter
import com.brameria.haiwainet.ui.circle.view.MyCircleNewsView
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyCircleNewsFragment :
    BaseFragment<MyCircleNewsModel, MyCircleNewsView, MyCircleNewsPresenter>(), MyCircleNewsView,
    OnRefreshLoadMoreListener {
    @JvmField
    @BindView(R.id.recycler)
    var mRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.smart_refresh_layout)
    var mRefreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.tv_all_circle)
    var tvAllCircle: TextView? = null

    @JvmField
    @BindView(R.id.tv_like_circle)
    var tvLikeCircle: TextView? = null
    /**
     * Set only by newInstance and used only as the layout manager's context; adapters and tab
     * styling use mActivity instead.
     */
    var activity: AppCompatActivity? = null
    var newsInfoAdapter: BaseViewAdapter? = null
    /**
     * Backing list of LikeCircleAdapter; index 0 is reserved for the top card, so refreshes keep
     * that entry and only drop the rest.
     */
    private var mMyList: MutableList<BaseSearchBean> = ArrayList()

    var topCircleBean: BaseSearchBean? = null

    var allCircleNewsAdapter: AllCircleNewsAdapter? = null
    /**
     * Backing list of AllCircleNewsAdapter; the adapter holds this same instance, so clear/addAll
     * followed by a notify call is how its rows change.
     */
    private var mAllList: MutableList<CircleBean> = ArrayList()
    /**
     * Selects which tab request() loads and which list eventMessage updates.
     */
    private var isMyLikeCircle = false
    /**
     * One-based page index, reset to 1 by onRefresh and raised by onLoadMore before request()
     * reads it.
     */
    var mCurrentPage = 1
    /**
     * Passed unchanged as the content-type filter of every getCircleLike call.
     */
    var contentType = "CT001,CT003,CT007,CT008,CT002"

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        mView = inflater?.inflate(R.layout.fra_hai_circle, container, false)
        return mView
    }

    override fun createPresenter(): MyCircleNewsPresenter {
        return MyCircleNewsPresenter()
    }

    override fun createModel(): MyCircleNewsModel {
        return MyCircleNewsImpl()
    }

    override fun initView(view: View?) {
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mRefreshLayout?.setReboundDuration(100)
        mRefreshLayout?.setEnableRefresh(true)
        mRecyclerView?.layoutManager =
            WrapContentLinearLayoutManager(activity)
        // The fragment starts on the All tab, with an empty list until the first refresh returns.
        initAllAdapter()
        tvAllCircle?.setOnClickListener { _: View? ->
            allClick()
        }

        tvLikeCircle?.setOnClickListener { _: View? ->
            mylikeClick()
        }


    }

    override fun dealLogicAfterInits() {
        mCurrentPage = 1
        // autoRefresh triggers onRefresh, which calls request() for page 1.
        mRefreshLayout?.autoRefresh()
    }

    fun allClick() {
        // Ends any running refresh at once so the autoRefresh below can start again; the adapter
        // is rebuilt only when leaving the liked tab.
        mRefreshLayout?.finishRefresh(0)
        if (isMyLikeCircle) initAllAdapter()
        mRecyclerView?.scrollToPosition(0)
        mRefreshLayout?.autoRefresh()
    }

    fun mylikeClick() {
        mRefreshLayout?.finishRefresh()
        mRecyclerView?.scrollToPosition(0)
        // The liked tab needs a login token; without one the login screen opens and the tab stays
        // unchanged.
        if (UserData.getNowToken() != null) {
            if (!isMyLikeCircle) {
                // On the first switch, the request goes out directly with page 1 and no refresh
                // animation; tapping the tab again while it is shown refreshes instead.
                initMyAdapter()
                mCurrentPage = 1
                request()
            } else {
                mRefreshLayout?.autoRefresh()
            }
        } else {
            TransitIntent.intentLoginActivity(mActivity, null)
        }
    }

    private fun initAllAdapter() {
        // Cleared before the adapter is built so no rows from an earlier All session show after
        // returning from the liked tab.
        mAllList.clear()
        allCircleNewsAdapter = AllCircleNewsAdapter(mActivity!!, mAllList, this)
        mRecyclerView?.adapter = allCircleNewsAdapter
        isMyLikeCircle = false
        setTextTab(tvAllCircle, tvLikeCircle)
    }

    private fun initMyAdapter() {
        mMyList.clear()
        isMyLikeCircle = true
        // The top card goes in before any data arrives, so mMyList[0] exists whenever
        // getMyCircleSucc or getHotCircleSucc read it.
        topCircleBean = BaseSearchBean()
        topCircleBean?.contentType = "18"
        mMyList.add(topCircleBean!!)
        newsInfoAdapter = LikeCircleAdapter(mActivity, mMyList, this)
        mRecyclerView?.adapter = newsInfoAdapter
        // The adapter's search callback switches back to the All tab.
        newsInfoAdapter?.setonSearchHaikeListener { allClick() }
        newsInfoAdapter?.showTopAndBottom(true, false)
        setTextTab(tvLikeCircle, tvAllCircle)
    }

    /**
     * The first argument gets the selected drawable, color and bold type; the second gets the
     * unselected style.
     */
    private fun setTextTab(selectTextView: TextView?, unSelectTextView: TextView?) {
        selectTextView?.background =
            ContextCompat.getDrawable(mActivity, R.drawable.shape2_0096e0_90)
        selectTextView?.setTextColor(ContextCompat.getColor(mActivity, R.color.a0096e0))
        selectTextView?.typeface = Typeface.DEFAULT_BOLD
        unSelectTextView?.background =
            ContextCompat.getDrawable(mActivity, R.drawable.shape2_d8d8d8_80)
        unSelectTextView?.setTextColor(ContextCompat.getColor(mActivity, R.color.a19191B_50))
        unSelectTextView?.typeface = Typeface.DEFAULT
    }

    fun request() {
        if (!isMyLikeCircle) {
            presenter?.getAllCircle(mCurrentPage)
        } else {
            // Only page 1 also reloads the top card, through getMyCircle, which then chains to
            // getHotCircle; later pages only fetch liked news.
            if (mCurrentPage == 1) {
                presenter?.getMyCircle(1)
            }
            // The page size of 10 is the same number the success handler compares against to
            // detect the last page.
            presenter?.getCircleLike(mCurrentPage, 10, 1, "releaseTimeStamp", contentType)
        }
    }

    /**
     * Stops both animations so the layout does not stay in a loading state after an error.
     */
    override fun getCircleLikeFail() {
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getCircleLikeSucc(beanList: List<BaseSearchBean>) {
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
        // Example: on refresh, [top, a, b, c] becomes [top], and the new page is appended after
        // the top card.
        if (mCurrentPage == 1) {
            // keep the top card at position 0, drop the rest
            if (mMyList.size > 1) {
                mMyList.subList(1, mMyList.size).clear()
            }
        }
        // Notifies even on an empty page so rows cleared above disappear from the screen.
        if (StringUtil.listIsEmpty(beanList)) {
            newsInfoAdapter?.notifyDataSetChanged()
            mRefreshLayout?.setNoMoreData(true)
            mRefreshLayout?.setEnableFooterFollowWhenLoadFinished(true) //是否跟随内容偏移  内容不满一页时禁止上拉
        } else {
            mMyList.addAll(beanList)
            newsInfoAdapter?.notifyDataSetChanged()
            // A short page means the last page; for example, 7 items turn off load-more, while
            // exactly 10 leave it on.
            if (beanList.size < 10) {
                mRefreshLayout?.setNoMoreData(true)
                mRefreshLayout?.setEnableFooterFollowWhenLoadFinished(true)
            } else {
                mRefreshLayout?.setNoMoreData(false)
            }
        }
    }

    override fun getAllCircleNewsFail() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getAllCircleNewsSucc(beanList: List<CircleBean>) {
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
        // Page 1 replaces the list; later pages append to it.
        if (mCurrentPage == 1) {
            mAllList.clear()
        }
        if (StringUtil.listIsEmpty(beanList)) {
            allCircleNewsAdapter?.notifyDataSetChanged()
            mRefreshLayout?.setNoMoreData(true)
            mRefreshLayout?.setEnableFooterFollowWhenLoadFinished(true)
        } else {
            mAllList.addAll(beanList)
            allCircleNewsAdapter?.notifyDataSetChanged()
            if (beanList.size < 10) {
                mRefreshLayout?.setNoMoreData(true)
                mRefreshLayout?.setEnableFooterFollowWhenLoadFinished(true)
            } else {
                mRefreshLayout?.setNoMoreData(false)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        request()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request, so request() asks for the next page.
        mCurrentPage++
        request()
    }

    override fun getMyCircleSucc(circleBean: List<CircleBean>) {
        // Updates only when row 0 is still the "18" top card; it stores the first liked circle, or
        // null when none is returned.
        val bean = mMyList[0]
        if ("18" == bean.contentType) {
            if (!circleBean.isEmpty()) {
                bean.topCircleCardBean.likeCircle = circleBean[0]
            } else {
                bean.topCircleCardBean.likeCircle = null
            }
        }
        // No redraw happens here; the top row is redrawn once the hot-circle call finishes,
        // whether it succeeds or fails.
        presenter.getHotCircle(1)
    }

    override fun getMyCircleFail() {}
    override fun getHotCircleSucc(circleBean: List<CircleBean>) {
        val bean = mMyList[0]
        if ("18" == bean.contentType) {
            // show at most the first three hot circles
            bean.topCircleCardBean.circle = (
                (if (circleBean.size >= 3) circleBean.subList(
                    0,
                    3
                ) else circleBean) as MutableList<CircleBean>)
        }
        if (newsInfoAdapter != null) {
            // Redraws the top card so the liked circle and hot circles show together.
            newsInfoAdapter?.notifyItemChanged(0)
        }
    }

    override fun doClickRefresh() {
        mRecyclerView?.scrollToPosition(0)
        mRefreshLayout?.autoRefresh()
    }

    override fun getHotCircleFail() {
        // Still redraws row 0 so the liked circle set by getMyCircleSucc shows without the hot
        // list.
        if (newsInfoAdapter != null) {
            newsInfoAdapter?.notifyItemChanged(0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every visibility change, both shown and hidden, to pause Jzvd video playback.
        Jzvd.goOnPlayOnPause()
    }

    @Subscribe
    fun eventMessage(event: LikeCircleEvent) {
        if (isMyLikeCircle) {
            if (mMyList == null || mMyList.size <= 0) {
                return
            }
            // A circleId of "-1" reloads the whole liked list; the All tab has no such case.
            if ("-1" == event.circleId) {
                mRefreshLayout?.autoRefresh()
            } else {
                // Every matching row is updated, not just the first; rows without a likeCircle or
                // its id, including the top card, are skipped.
                for (i in mMyList.indices) {
                    val bean = mMyList[i]
                    if (bean.likeCircle != null && bean.likeCircle.id != null) {
                        if (event.circleId == bean.likeCircle.id) {
                            val bundle = Bundle()
                            bundle.putInt("like_circle", event.isLike)
                            bean.isLike = event.isLike
                            // The Bundle is a change payload, so the adapter can rebind only the
                            // like state instead of the whole row.
                            newsInfoAdapter?.notifyItemChanged(i, bundle)
                        }
                    }
                }
            }
        } else {
            if (mAllList == null || mAllList.size <= 0) {
                return
            }
            for (i in mAllList.indices) {
                val bean = mAllList[i]
                // On the All tab, rows match by the circle's own id.
                if (event.circleId == bean.id) {
                    val bundle = Bundle()
                    bundle.putInt("like_circle", event.isLike)
                    bean.isLike = event.isLike
                    allCircleNewsAdapter?.notifyItemChanged(i, bundle)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(mActivity: AppCompatActivity?): MyCircleNewsFragment {
            val fraInfo = MyCircleNewsFragment()
            // Stores the caller's activity for use as the layout manager's context in initView.
            fraInfo.activity = mActivity
            return fraInfo
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in initView so the bus keeps no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
