/*
 * Runs a bottom sheet that lists circles: a left table with two fixed entries (my circles and all
 * circles) chooses which server query fills the right list, and tapping a right-list row hands
 * that circle to the selection listener and hides the sheet. onViewCreated builds the views,
 * installs the two-entry table and requests page one of all circles. Both fetch paths end in
 * setRightList, which replaces the list on page one and appends on later pages. currentPage and
 * parentId are shared as the paging cursor and the active category. Load-more raises currentPage
 * before fetching and the failure callbacks step it back, while each row's subscribe button
 * toggles isLike through newsCollection and then patches the matching row in place.
 */
package com.brameria.haiwainet.framework.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.framework.network.BaseResponse
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout
import com.brameria.haiwainet.ui.circle.adapter.CircleTableAdapter
import com.brameria.haiwainet.ui.circle.adapter.FindCircleAdapter
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class CircleBottomSheetDialog() : BaseBottomSheetDialog(), OnRefreshLoadMoreListener{
    /** Callers pass their activity; the sheet uses the one it is attached to, so the fragment manager can re-create it (rotation, process restore). */
    constructor(mContext: Context) : this()
    /**
     * Resolved on each read via requireContext, so it throws if read before the fragment is
     * attached or after it detaches; the constructor's argument is not stored.
     */
    val mContext: Context get() = requireContext()
    /**
     * FindCircleAdapter is built over this same instance, so it is mutated in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private val circleList: MutableList<CircleBean> = ArrayList()
    /**
     * setRightList clears circleList only when currentPage equals this value.
     */
    private val onePage = 1
    /**
     * Page cursor shared by load-more, both fetchers and the table click, which resets it to
     * onePage.
     */
    private var currentPage = 1
    private var findCircleAdapter: FindCircleAdapter? = null
    /**
     * Ids placed on the two fixed left-table entries and compared against parentId to choose
     * between getMyCircle and getAllCircle.
     */
    var myCirlceId = "myCirlceId"
    var commendCirlceId = "commendCirlceId"
    /**
     * Active category, reused by onLoadMore to fetch the next page and by setRightList to pick the
     * empty-state text.
     */
    private var parentId = "-1"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_find_circle,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        val lists: MutableList<CircleBean> = ArrayList()
        // Starts from an empty list so the table holds only the two fixed entries.
        setLeftList(lists)
        // Requests page one of all circles, matching the table's default highlight at position 1.
        getCircleLeftRight(onePage, commendCirlceId)//获取默认选项列表数据（全部圈子）
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        view?.findViewById<TextView>(R.id.tv_title)?.setText("发现圈子")
        StringUtil.setTypeFaceBold(view?.findViewById<TextView>(R.id.tv_title), mContext)
        view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.setOnRefreshLoadMoreListener(this)
        // Pull-to-refresh is off, so only load-more reaches this listener; onRefresh stays empty.
        view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.setEnableRefresh(false)
        initAdapter()
    }

    private fun initAdapter() {
        findCircleAdapter = FindCircleAdapter(circleList, mContext)
        view?.findViewById<ListView>(R.id.lv_circle)?.adapter = findCircleAdapter
        // The new state is computed from bean.isLike before it changes: 0 sends 1 and any other
        // value sends 0, and the same expression goes to injoinCircleSucc on success, so the row
        // flips only after the server accepts.
        findCircleAdapter!!.setCircleLisner { i, bean -> //订阅圈子
            RetrofitUtils.getBaseAppInstance()
                    .newsCollection(bean.id, "CT015",
                            if (bean.isLike == 0) 1 else 0, bean.mediaId, bean.mediaType, bean.pgcId)
                    .subscribe(object : RxSubscriberCallBack<BaseResponse>(null) {
                        override fun onSuccess(t: BaseResponse) {
                            if (bean.isLike == 0) { ToastUtil.showShort("操作成功") } else { ToastUtil.showShort("取消成功") }
                            injoinCircleSucc(bean.id, if (bean.isLike == 0) 1 else 0)
                        }

                        // A failed request leaves isLike and the row as they were.
                        override fun onFailed(message: String) {}
                    })
        }
        // Position indexes circleList directly; the circle goes to iSelectHuatiListner if one is
        // set, then the sheet is hidden unless behavior already reports STATE_HIDDEN.
        view?.findViewById<ListView>(R.id.lv_circle)?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = circleList[position]
            val huatiListner = iSelectHuatiListner
            if (huatiListner != null) {
                huatiListner.onSelectHuati(item)
            }
            val behavior = behavior
            if (!(behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN)) {
                val behaviors = behavior
                behaviors?.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }

        // Nothing happens if behavior is null.
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            val behavior = behavior
            behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    //是否订阅此圈子
    fun injoinCircleSucc(contentCode: String, isLikeCircle: Int) {
        // Matches by id and stops at the first hit; an id not in the current list, for example
        // after the user switched category mid-request, changes nothing.
        for (bean in circleList) {
            if (contentCode == bean.id) {
                bean.isLike = isLikeCircle
                // Hands the same list back to the adapter so the toggled row redraws.
                findCircleAdapter!!.setCircleBeanList(circleList)
                break
            }
        }
    }


    /**
     * 显示当前Dialog
     *
     * @param supportFragmentManager
     */
    fun show(supportFragmentManager: FragmentManager) { show(supportFragmentManager, "") }

    /**
     * 获取圈子中按全部圈子和我的圈子获取数据
     *
     * @param parentId
     */
    private fun getCircleLeftRight(pageNo: Int, parentId: String) {
        // Stored before the login check, so an early return still leaves parentId at the requested
        // category.
        this.parentId = parentId
        // My circles needs a token: without one the login screen opens and no request is sent. An
        // id matching neither value fetches nothing.
        if (myCirlceId == parentId) {
            if (UserData.getNowToken() == null) {
                TransitIntent.intentLoginActivity(activity, null)
                return
            } else { getMyCircle() }
        } else if (commendCirlceId == parentId) { getAllCircle(pageNo) }
    }

    /**
     * 获取全部圈子
     *
     * @param pageNo
     */
    private fun getAllCircle(pageNo: Int) {
        // Page size 20 matches the threshold in setRightList that decides whether load-more stays
        // enabled.
        RetrofitUtils.getBaseAppInstance().getAllCircle("", pageNo, 20)
                .subscribe(object : RxSubscriberCallBack<BaseResponse?>(null) {
                    override fun onSuccess(response: BaseResponse?) {
                        val circleResponse = response as BaseDataResponse<List<CircleBean>>?
                        setRightList(circleResponse?.data)
                    }

                    override fun onFailed(message: String) {
                        view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.finishLoadMore()
                        // Steps back only if this was the newest page requested and above page
                        // one: load-more raised currentPage to 3, page 3 fails, so it returns to 2
                        // and the next load-more retries page 3.
                        if (pageNo == currentPage && pageNo > onePage) {
                            currentPage--
                        }
                    }
                })
    }

    /**
     * 获取我的圈子
     */
    private fun getMyCircle() {
        // Reads currentPage rather than a parameter, so the pageNo given to getCircleLeftRight is
        // not used on this path.
        RetrofitUtils.getBaseAppInstance().getMyCircle(currentPage, 20).subscribe(object : RxSubscriberCallBack<BaseResponse?>(null) {
            override fun onSuccess(response: BaseResponse?) {
                val circleResponse = response as BaseDataResponse<List<CircleBean>>?
                setRightList(circleResponse?.data)
            }

            override fun onFailed(message: String) {
                view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.finishLoadMore()
                // Unlike getAllCircle, any failure while above page one steps the cursor back.
                if (currentPage > onePage) {
                    currentPage--
                }
            }
        })
    }

    /**
     * 获取圈子
     */
    private fun getCircle(pageNo: Int, pageSize: Int, parentId: String) {
        if ("-1" == parentId) {
            val circleBeanList: MutableList<CircleBean> = ArrayList()
            setLeftList(circleBeanList)
        } else {
            RetrofitUtils.getCircle(pageNo, pageSize, parentId).subscribe(object : RxSubscriberCallBack<BaseResponse?>(null) {
                override fun onSuccess(response: BaseResponse?) {
                    val circleResponse = response as BaseDataResponse<List<CircleBean>>?
                    setRightList(circleResponse?.data)
                }

                override fun onFailed(message: String) {}
            })
        }
    }

    /**
     * 设置左边的table data列表数据
     */
    private fun setLeftList(circleBeanList: MutableList<CircleBean>?) {
        //加入默认两项目，我的圈子和全部圈子
        val circleBean = CircleBean()
        circleBean.id = commendCirlceId
        circleBean.circleName = "全部圈子"
        circleBeanList?.add(0, circleBean)
        val myCirlceBean = CircleBean()
        myCirlceBean.id = myCirlceId
        myCirlceBean.circleName = "我的"
        // Each insert goes to index 0, so the final order is 我的 at 0 and 全部圈子 at 1, ahead of any
        // entries passed in.
        circleBeanList?.add(0, myCirlceBean)
        val adapter = CircleTableAdapter(circleBeanList, mContext)
        view?.findViewById<ListView>(R.id.list_table)?.adapter = adapter
        // Highlights index 1, the all-circles entry, as the default.
        adapter.setPosition(1)
        // Loads all circles at currentPage, which is still 1 when called from onViewCreated.
        getCircleLeftRight(currentPage, commendCirlceId)
        view?.findViewById<ListView>(R.id.list_table)?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            currentPage = onePage
            // currentPage was just reset so the next result replaces the list rather than
            // appending.
            adapter.setPosition(position)
            val bean = circleBeanList?.get(position)
            // Logged out on my circles: shows the empty text and opens login without fetching,
            // leaving parentId and circleList as they were.
            if (bean?.id == myCirlceId && UserData.getNowToken() == null) {
                view?.findViewById<TextView>(R.id.tv_no_circle)?.setText("还没有关注圈子")
                view?.findViewById<ListView>(R.id.lv_circle)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tv_no_circle)?.visibility = View.VISIBLE
                TransitIntent.intentLoginActivity(activity, null)
            } else {
                if (bean != null) {
                    // The two fixed entries always carry an id, so the !! holds for them.
                    getCircleLeftRight(currentPage, bean.id!!)
                }
            }
        }
    }

    /**
     * 设置右边的list view数据
     *
     * @param circleBeanList
     */
    private fun setRightList(circleBeanList: List<CircleBean>?) {
        view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.finishLoadMore()
        // Page one replaces the list; later pages append.
        if (currentPage == onePage) {
            circleList.clear()
        }
        if (circleBeanList != null && !circleBeanList.isEmpty()) {
            circleList.addAll(circleBeanList)
        }
        findCircleAdapter?.notifyDataSetChanged()
        // Visibility follows the accumulated list, not this batch, so an empty later page keeps
        // earlier rows shown.
        if (circleList.size > 0) {
            view?.findViewById<ListView>(R.id.lv_circle)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_no_circle)?.visibility = View.GONE
        } else {
            view?.findViewById<ListView>(R.id.lv_circle)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_no_circle)?.visibility = View.VISIBLE
            // The empty-state text depends on the active category.
            if (myCirlceId == parentId) {
                view?.findViewById<TextView>(R.id.tv_no_circle)?.setText("还没有关注圈子")
            } else {
                view?.findViewById<TextView>(R.id.tv_no_circle)?.setText("还没有圈子")
            }
        }
        // Load-more stays on only when this batch was a full page: 20 rows enable it, while 7 rows
        // or a null response disable it.
        view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.setEnableLoadMore((circleBeanList?.size ?: 0) >= 20)
    }

    /**
     * Display height in pixels minus a fixed 100 px; for example 2400 gives 2300.
     */
    override fun getHeight(): Int { return resources.displayMetrics.heightPixels - 100 }
    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raises the cursor before fetching the current category; the failure handlers undo it.
        getCircleLeftRight(++currentPage, parentId)
    }
}
