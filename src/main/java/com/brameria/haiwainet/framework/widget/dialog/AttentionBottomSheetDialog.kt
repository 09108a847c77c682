/*
 * Shows a near full-height bottom sheet that lists the signed-in user's followed accounts and
 * switches to a paged media search once the search box holds text. show() starts the first
 * followed-list request. onViewCreated wires up the list, the pull-to-refresh and load-more hooks,
 * and a text watcher. Every reload goes through getAttData, which picks searchAtt or searchMedia
 * from hasMyAttData. Results land in huatiBeanList: page 1 replaces its contents and later pages
 * extend it, with current carrying the page number between calls. Picking an item clears the
 * query, passes the item to the base-class listener and hides the sheet, which cancels the dialog.
 */
package com.brameria.haiwainet.framework.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean
import com.brameria.haiwainet.ui.home.response.SearchHaikeHaoResponse
import com.brameria.haiwainet.ui.mine.adapter.SearchAttAdapter
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness
import com.brameria.haiwainet.ui.video.response.AttentionBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 关注弹窗
 */
class AttentionBottomSheetDialog(mContext: Context) : BaseBottomSheetDialog() {

    /**
     * Context from the constructor, kept apart from the fragment's own context and used only for
     * the title's bold typeface.
     */
    val mContext: Context

    private var mLayoutManager  /* 垂直布局*/: LinearLayoutManager? = null
    private var adapter: SearchAttAdapter? = null
    /**
     * One-based page number sent with both requests. Refresh and text changes reset it to 1 and
     * load-more adds one. A failed later page steps it back, so a failed page 3 leaves 2 and the
     * next load-more asks for 3 again.
     */
    private var current = 1
    /**
     * Handed to the adapter when it is created and filled with either AttentionBean or
     * SearchHaikeHaoBean items, which is why it is typed as Any. Each change is followed by
     * notifyDataSetChanged.
     */
    private val huatiBeanList: MutableList<Any> = ArrayList()

    /**
     * Query of the last media search, set before the request and given to the adapter when results
     * arrive. It is lateinit, so it must not be read before searchMedia has run.
     */
    private lateinit var searchText: String
    /**
     * Stays true until searchAtt gets any response, or searchMedia gets a successful one. While it
     * is true, getAttData clears the search box before loading.
     */
    private var isFirst = true
    /**
     * Picks the source getAttData loads: true means the followed list, false means media search.
     * The text watcher sets it from whether the box is empty, and setMyAtt turns it false when the
     * followed list comes back empty.
     */
    private var hasMyAttData = true

    init {
        this.mContext = mContext
    }

    /**
     * Inflates dialog_huati; every id looked up below must exist in that layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_huati, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Sets up the vertical list and its adapter over huatiBeanList, fills the fixed title, hint
     * and empty-state texts, and hides the clear button until a query is typed. Listeners are
     * attached last because initLisnter needs the adapter to exist.
     */
    private fun initView() {
        val business = ContentServiceBusiness(context, null)
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.lv_huati).layoutManager = mLayoutManager
        requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).setNestedScrollingEnabled(false)
        adapter = SearchAttAdapter(huatiBeanList, business, context, "")
        requireView().findViewById<RecyclerView>(R.id.lv_huati).setAdapter(adapter)
        requireView().findViewById<TextView>(R.id.tv_title).text = "联系人"
        requireView().findViewById<EditText>(R.id.et_search).hint = "搜索用户昵称"
        requireView().findViewById<TextView>(R.id.tv_no).text = "暂无数据"
        StringUtil.setTypeFaceBold(requireView().findViewById<TextView>(R.id.tv_title), mContext)
        requireView().findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
        initLisnter()
    }

    private fun initLisnter() {
        requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load-more asks for the next page of whichever source is active.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                current++
                getAttData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                current = 1
                getAttData()
            }

        })

        // A selection empties the query before passing the item on, so the text watcher switches
        // back to the followed list. The sheet is then hidden, and the base callback turns that
        // into a cancel.
        adapter?.setOnSelectHuati {
            if (requireView().findViewById<EditText>(R.id.et_search) != null) {
                requireView().findViewById<EditText>(R.id.et_search).setText("")
            }
            iSelectHuatiListner?.onSelectHuati(it)
            if (behavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            if (requireView().findViewById<EditText>(R.id.et_search) != null) {
                requireView().findViewById<EditText>(R.id.et_search).text.clear()
            }
        }
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every edit restarts at page 1 and reloads. An empty box returns to the followed
            // list; any text runs a media search for the whole current text, so typing "ab" sends
            // two requests, one for "a" and one for "ab".
            override fun afterTextChanged(s: Editable) {
                current = 1
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_search).text)) {
                    hasMyAttData = true
                    getAttData()
                } else {
                    hasMyAttData = false
                    getAttData()
                }
            }
        })
        // Close clears the query the same way a selection does, but passes nothing on, then hides
        // the sheet.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            if (requireView().findViewById<EditText>(R.id.et_search) != null) {
                requireView().findViewById<EditText>(R.id.et_search).setText("")
            }
            behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)

        }
    }

    /**
     * Resets the empty-state view, shows the clear button only in search mode and dispatches on
     * hasMyAttData. On the first run it clears the box before dispatching.
     */
    private fun getAttData() {
        requireView().findViewById<TextView>(R.id.tv_no).setVisibility(View.GONE)
        requireView().findViewById<RecyclerView>(R.id.lv_huati).setVisibility(View.VISIBLE)
        if (isFirst) {
            setTextClear()
        }
        if (hasMyAttData) {
            requireView().findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
            searchAtt()
        } else {
            requireView().findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
            if (requireView().findViewById<EditText>(R.id.et_search) != null) {
                searchMedia(requireView().findViewById<EditText>(R.id.et_search).text.toString())
            }
        }
    }

    /**
     * Requests the followed list straight after showing, without resetting current, so a reopened
     * instance asks for the page it last reached.
     */
    fun show(supportFragmentManager: FragmentManager) {
        show(supportFragmentManager, "")
        isFirst = true
        searchAtt()
    }

    /**
     * The base class calls this after dismissing on the back key; clearing the box also fires the
     * text watcher.
     */
    override fun setTextClear() {
        if (requireView().findViewById<EditText>(R.id.et_search) != null) {
            requireView().findViewById<EditText>(R.id.et_search).text.clear()
        }
    }

    /**
     * 搜索媒体
     */
    private fun searchMedia(content: String) {
        // Marks search mode so later load-more and refresh calls stay on the media search.
        hasMyAttData = false
        searchText = content
        // On failure the list, isFirst and the load-more state stay as they were.
        RetrofitUtils.getBaseAppInstance().searchMedia("pgc,ugc", content, current).subscribe(object : RxSubscriberCallBack<SearchHaikeHaoResponse>(null) {
            // setMedia is what finishes the refresh indicators on success.
            override fun onSuccess(t: SearchHaikeHaoResponse?) {
                isFirst = false
                t?.let { setMedia(it.data) }
            }

            // A failed page 1 keeps current at 1; any later page steps back by one. Both
            // indicators are then stopped.
            override fun onFailed(message: String) {
                if (current > 1) current--
                view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.finishLoadMore()
                view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.finishRefresh()
            }
        })
    }

    /**
     * 搜索我的关注
     */
    private fun searchAtt() {
        // Nothing is requested when no user info is stored.
        if (UserData.getUserInfo() == null) return
        hasMyAttData = true
        // The user's mediaId is passed in both id arguments, followed by the mediaType and the
        // current page.
        RetrofitUtils.getAttention(UserData.getUserInfo().mediaId, UserData.getUserInfo().mediaId, UserData.getUserInfo().mediaType, current).subscribe(object : RxSubscriberCallBack<BaseDataResponse<List<AttentionBean>>>(null) {
            override fun onSuccess(t: BaseDataResponse<List<AttentionBean>>?) {
                isFirst = false
                setMyAtt(t?.data)
            }

            override fun onFailed(message: String) {
                isFirst = false
                if (current > 1) current--
                view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.finishLoadMore()
                view?.findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh)?.finishRefresh()
            }

        })
    }

    /**
     * Applies one page of the followed list: stops the indicators, replaces the list on page 1 or
     * appends to it otherwise, and sets load-more from the page size.
     */
    private fun setMyAtt(data: List<AttentionBean>?) {
        if (requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh) != null) {
            requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).finishLoadMore()
            requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).finishRefresh()
        }

        if (current == 1) {
            huatiBeanList.clear()
        }
        // An empty page switches to search mode. On page 1 this falls back to an empty-query media
        // search, whose result fills the list and decides the empty-state view. An empty later
        // page just returns and leaves the items already shown.
        if (data.isNullOrEmpty()) {
            hasMyAttData = false
            if (current == 1) {
                searchMedia("")
            }
            return
        }
        hasMyAttData = true
        huatiBeanList.addAll(data)
        // Fewer than 10 items is taken as the last page: 7 items on page 2 disables load-more,
        // while exactly 10 keeps it on.
        if (data.size < 10) {
            // 不足10条时关闭加载更多
            if (requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh) != null) {
                requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).setEnableLoadMore(false)
            }
        } else {
            if (requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh) != null) {
                requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).setEnableLoadMore(true)
            }
        }

        // Tells the adapter which source the list now holds before it redraws.
        adapter?.hasMyAtt(hasMyAttData)
        adapter?.notifyDataSetChanged()
    }

    private fun setMedia(mediaData: List<SearchHaikeHaoBean>) {
        if (requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh) != null) {
            requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).finishLoadMore()
            requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).finishRefresh()
        }
        if (current == 1) {
            huatiBeanList.clear()
        }
        // An empty result leaves load-more and the adapter's search text as they were. On page 1
        // the list was already cleared, so the empty-state text appears below.
        if (mediaData.isNotEmpty()) {
            huatiBeanList.addAll(mediaData)
            if (requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh) != null) {
                // 不足10条时关闭加载更多
                requireView().findViewById<CustomSmartRefreshLayout>(R.id.samrt_refresh).setEnableLoadMore(mediaData.size >= 10)
            }
            adapter?.setSearchText(searchText)
        }
        adapter?.hasMyAtt(hasMyAttData)
        adapter?.notifyDataSetChanged()

        // Only media results toggle the empty-state view. An empty followed list never reaches
        // this check in setMyAtt; on page 1 it falls through to this method instead.
        if (requireView().findViewById<TextView>(R.id.tv_no) != null && requireView().findViewById<RecyclerView>(R.id.lv_huati) != null) {
            if (huatiBeanList.size > 0) {
                requireView().findViewById<TextView>(R.id.tv_no).setVisibility(View.GONE)
                requireView().findViewById<RecyclerView>(R.id.lv_huati).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<TextView>(R.id.tv_no).setVisibility(View.VISIBLE)
                requireView().findViewById<RecyclerView>(R.id.lv_huati).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Height used by the base class for both the sheet and its peek height: 100 px less than the
     * screen, so 1820 px on a 1920 px display.
     */
    override fun getHeight() = resources.displayMetrics.heightPixels - 100
}
