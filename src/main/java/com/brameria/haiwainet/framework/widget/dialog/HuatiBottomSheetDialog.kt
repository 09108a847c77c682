/*
 * Shows a bottom sheet of topics from a paged search, and the search box drives the query. show()
 * loads page 1 with empty text. Each edit to the box restarts at page 1, pull-to-refresh reloads
 * page 1, and load-more moves current forward. searchData and setData share current and
 * huatiBeanList: page 1 replaces the list, later pages are appended, and load-more stays enabled
 * only while full pages of 10 arrive. Picking a topic passes it to iSelectHuatiListner, clears the
 * box and hides the sheet.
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.ui.main.adapter.NewHuatiAdapter
import com.brameria.haiwainet.ui.main.bean.HuatiBean
import com.brameria.haiwainet.ui.main.bean.SearchHuatiResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import kotlinx.android.synthetic.main.dialog_huati.*

class HuatiBottomSheetDialog(val mContext: Context) : BaseBottomSheetDialog() {
    private var mLayoutManager: LinearLayoutManager? = null
    private val huatiBeanList: MutableList<HuatiBean> = ArrayList()
    private var adapter: NewHuatiAdapter? = null
    // Stays true until the first search response or failure arrives; while it is true, every
    // search first clears the search box through setTextClear.
    private var isFirst=true
    // The 1-based page number sent with each search; the page size is always 10.
    private var current: Int = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_huati, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        lv_huati.layoutManager = mLayoutManager
        samrt_refresh.isNestedScrollingEnabled = false
        adapter = NewHuatiAdapter(huatiBeanList,mContext)
        lv_huati.adapter =adapter
        StringUtil.setTypeFaceBold(tv_title, mContext)
        initLisnter()
    }

    private fun initLisnter() {
        samrt_refresh.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request is sent; onFailed steps it back, so the
                // next load-more asks for the same page again.
                current++
                if (et_search != null) searchData(et_search.text.toString())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                current = 1
                if (et_search != null) searchData(et_search.text.toString())
            }
        })
        // After the chosen topic is forwarded, clearing the text fires afterTextChanged, which
        // reloads page 1 with empty text.
        adapter?.setOnSelectHuati { t ->
            iSelectHuatiListner?.onSelectHuati(t)
            if(et_search!=null){
                et_search.setText("")
            }
            // Hides the sheet only when the behavior exists and is not already hidden.
            if((behavior!=null && behavior?.state!= BottomSheetBehavior.STATE_HIDDEN)){
                behavior?.state=BottomSheetBehavior.STATE_HIDDEN
            }

        }
        iv_clear.setOnClickListener {
            if(et_search!=null && et_search!!.text!=null){
                et_search!!.text.clear()
            }
        }
        et_search.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Every edit, including clears made by code, restarts paging at 1 and searches
                // again; the clear icon shows only while there is text.
                override fun afterTextChanged(s: Editable) {
                    current =1
                    if (et_search != null) {
                        if (TextUtils.isEmpty(et_search.text)) {
                            iv_clear.visibility=View.GONE
                            searchData( "")
                        } else {
                            iv_clear.visibility=View.VISIBLE
                            searchData(et_search.text.toString())
                        }
                    }
                }
            }
        )

        iv_close.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if(et_search!=null){
                    et_search!!.setText("")
                }
                // Clearing the text first also triggers a reload of the unfiltered list before the
                // sheet hides.
                behavior?.state=BottomSheetBehavior.STATE_HIDDEN
            }

        })
    }

    // isFirst is set after show() but before searchData, so this first search clears the box.
    fun show(supportFragmentManager: FragmentManager) {
        show(supportFragmentManager,"")
        isFirst=true
        searchData("")

    }

    private fun searchData(searchText:String) {
       if(isFirst){
           // Clearing a non-empty box here fires afterTextChanged, which starts its own page-1
           // search in addition to this one.
           setTextClear()
       }
        RetrofitUtils.searchHuati(searchText,10,current).subscribe(object:RxSubscriberCallBack<SearchHuatiResponse>(null){
            override fun onFailed(message: String) {
                isFirst=false
                // Undoes the load-more step, e.g. a failed page 3 puts current back to 2; page 1
                // is never lowered.
                if(current>1) current--
                if(samrt_refresh!=null){
                    samrt_refresh.finishLoadMore()
                    samrt_refresh.finishRefresh()
                }
            }
            override fun onSuccess(t: SearchHuatiResponse?) {
                isFirst=false
                if(t!=null){
                    setData(t.data)
                }
            }
        })
    }



    private fun setData(list: List<HuatiBean>) {

        // Ends both the refresh and the load-more indicators, whichever one started the request.
        if(samrt_refresh!=null){
           samrt_refresh.finishLoadMore()
            samrt_refresh.finishRefresh()
        }
        if(et_search!=null){
            // Passes the current search text to the adapter along with each result.
            adapter?.setSearchText(et_search.text.toString())
        }
        // Page 1 replaces the list and later pages append to it; an empty page 1 leaves the list
        // empty and keeps the load-more setting unchanged.
        if(current==1) huatiBeanList.clear()
        if(list!=null && list.size>0){
            // A short page is treated as the last one: 7 results turn load-more off, while exactly
            // 10 keep it on.
            if(list.size<10){
                if(samrt_refresh!=null){
                    samrt_refresh.setEnableLoadMore(false)
                }
            }else{
                if(samrt_refresh!=null){
                    samrt_refresh.setEnableLoadMore(true)
                }
            }
            huatiBeanList.addAll(list)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun getHeight(): Int {
        // The sheet height is the screen height in pixels minus 100.
        return resources.displayMetrics.heightPixels - 100
    }

    // Called by searchData while isFirst is true; it clears the box only when the view exists.
    override fun setTextClear() {
        if(et_search!=null){
            et_search!!.text.clear()
        }
    }

}
