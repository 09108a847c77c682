/*
 * Shows a paged, pull-to-refresh list of BaseSearchBean items for one circle, fetched through the
 * presenter ten per page with a chosen sort and set of content types. newInstance sets the
 * activity, circle and sort. initView builds the adapter and subscribes to a shared view model,
 * and dealLogicAfterInits then loads page 1. Results come back through loadDataSuccess or
 * loadDataFail, which reset or extend mList and close the refresh layout's loading state. Items
 * posted to the view model's list overwrite entries in mList that have the same id.
 */
package com.brameria.haiwainet.ui.circle.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import cn.jzvd.Jzvd

import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseFragment
import com.brameria.haiwainet.framework.livedata.BaseViewModel
import com.brameria.haiwainet.framework.livedata.ItemViewModel
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.ui.circle.adapter.BaseAllCircleAdapter
import com.brameria.haiwainet.ui.circle.adapter.BaseCircleAdapter
import com.brameria.haiwainet.ui.circle.model.CommonImpl
import com.brameria.haiwainet.ui.circle.model.CommonModel
import com.brameria.haiwainet.ui.circle.presenter.CommonPresenter
import com.brameria.haiwainet.ui.circle.view.CommonView
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class CommonFragment : BaseFragment<CommonModel, CommonView, CommonPresenter>(), CommonView, OnRefreshLoadMoreListener {
    /**
     * Set only by newInstance and passed to the adapters and the layout manager, so a fragment
     * built any other way hands them null.
     */
    var activity: AppCompatActivity? = null
    @JvmField
    @BindView(R.id.recycler)
    var mRecyclerView: RecyclerView? = null
    @JvmField
    @BindView(R.id.smart_refresh_layout)
    var mRefreshLayout: SmartRefreshLayout? = null
    var newsInfoAdapter: BaseViewAdapter? = null


    var circleId: String = ""
    /**
     * Picks the adapter in initAdapter and is sent with every request; if it is null, request
     * sends nothing.
     */
    var sort: String? = ISAll
    /**
     * The adapter is built on this same list, which is changed in place so that
     * notifyDataSetChanged shows the edits.
     */
    private val mList: MutableList<BaseSearchBean> = ArrayList()
    /**
     * The page number is 1-based, and page 1 means the list is replaced rather than extended.
     */
    var mCurrentPage = 1
    // 请求的内容类型
    var contentType = "CT003,CT008,CT001,CT002,CT007"


    companion object{
        /**
         * These are mutable and are compared by equality in initAdapter, so reassigning ISAll
         * changes which adapter gets picked.
         */
        var ISAll: String = "isTop,releaseTimeStamp"
        var ISNew: String = "releaseTimeStamp"
        var ISHOT: String = "priority,releaseTimeStamp"
        @JvmStatic
        fun newInstance(mActivity: AppCompatActivity?, circleId: String, sort: String):CommonFragment {

            val fragment = CommonFragment()
            fragment.activity = mActivity
            fragment.circleId = circleId
            fragment.sort = sort
            return fragment
        }
    }


    /**
     * 创建Other页面
     *
     * @param inflater
     * @param container
     * @return
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // 加载Other栏目
        mView = inflater?.inflate(R.layout.fra_home_other, container, false)
        return mView
    }

    /**
     * 创建presenter
     */
    override fun createPresenter(): CommonPresenter? {
        return CommonPresenter()
    }

    /**
     * 实例化Module
     */
    override fun createModel(): CommonModel? {
        return CommonImpl()
    }

    /**
     * 业务处理前的初始化
     */
    override fun initView(view: View?) {

        initAdapter()
        // The adapter must exist before the observer is registered, because the observer notifies
        // it and a null adapter would skip the redraw silently.
        updateLiveData()
    }


    /**
     * 加载数据
     */
    override fun dealLogicAfterInits() {
        mCurrentPage=1
        request()
    }
    private fun initAdapter() {
        newsInfoAdapter =if (sort == ISAll)
            BaseAllCircleAdapter(activity, mList, this)
        else
            BaseCircleAdapter(activity, mList, this)

        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mRefreshLayout?.setReboundDuration(100)
        mRefreshLayout?.setEnableRefresh(true)
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)

        newsInfoAdapter?.showTopAndBottom(true, false)
        mRecyclerView?.adapter = newsInfoAdapter
    }

    private fun updateLiveData() {
        val viewModel: ItemViewModel = BaseViewModel.getViewModel(viewModelStore)
        viewModel.getListLiveData().observe(this, Observer<List<BaseSearchBean>?> { mBaseBean -> mActivity.runOnUiThread(Runnable {
            if (mBaseBean == null) return@Runnable
            // The merge runs only while mList has items; a batch that arrives while it is empty is
            // neither applied nor cleared from the view model.
            if (mList != null && mList.size > 0) {
                for (info in mBaseBean) {
                    val size = mList.size
                    for (j in 0 until size) {
                        // Each incoming item replaces every entry whose id matches after
                        // StringUtil.setIntText, and unmatched items are not added. For example,
                        // ids [5,7] with incoming [7,9] replace position 1 and ignore 9.
                        if (StringUtil.setIntText(mList.get(j).id) == StringUtil.setIntText(info.id)) {
                            mList.set(j, info)
                        }
                    }
                }
                mActivity.runOnUiThread(Runnable {
                    newsInfoAdapter?.let { it.notifyDataSetChanged() }
                    viewModel.removeAll()
                })
            }

    }) })
    }

    fun request() {
        val sort = this.sort
        if (sort!=null)
        {
            // The page size of 10 must match the threshold in loadDataSuccess that decides whether
            // more pages exist.
            presenter.getCircleRelate(mCurrentPage,10,0,0,sort,contentType,circleId)
        }
    }

    override fun loadDataFail() {
        // Stepping back means the next load-more asks for the same page again. For example, a
        // failed page 3 leaves 2, and the next load-more requests 3.
        if (mCurrentPage > 1) mCurrentPage = mCurrentPage - 1
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)

    }

    override fun loadDataSuccess(beanList: List<BaseSearchBean>) {

        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
        // Clearing here makes a refresh replace the old content instead of adding to it.
        if (mCurrentPage == 1)
            mList.clear()

        // An empty result ends paging, and on page 1 it leaves the list empty.
        if (StringUtil.listIsEmpty(beanList)) {
            newsInfoAdapter?.notifyDataSetChanged()
            mRefreshLayout?.setNoMoreData(true)
            mRefreshLayout?.setEnableFooterFollowWhenLoadFinished(true)
        } else {
            mList.addAll(beanList)
            newsInfoAdapter?.notifyDataSetChanged()
            // A full page means more may follow. For example, 7 items mark the end of the data.
            if (beanList.size >= 10) {
                mRefreshLayout?.setNoMoreData(false)
            } else {
                mRefreshLayout?.setNoMoreData(true)
                mRefreshLayout?.setEnableFooterFollowWhenLoadFinished(true)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Starting again from page 1 clears the list once the result arrives.
        mCurrentPage = 1
        request()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request, and a failed load steps the page back.
        mCurrentPage = mCurrentPage + 1
        request()
    }

    fun refreshData() {
        mRecyclerView?.scrollToPosition(0)
        // autoRefresh reaches onRefresh through the listener set in initAdapter, which reloads
        // page 1 after the scroll to the top.
        mRefreshLayout?.autoRefresh()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This runs on every visibility change, whether the fragment is shown or hidden.
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
