/*
 * A bottom-anchored popup that lists audio items for the user to pick one. The constructor
 * inflates the layout, binds the annotated views with ButterKnife and sizes the window. setData
 * must then be called to fill the list. A tap on an item is forwarded to the listener from
 * setOnItemClick, and then the popup closes. show places the popup at the bottom of the anchor's
 * window.
 */
package com.brameria.haiwainet.framework.widget.video

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cn.qqtheme.framework.util.ScreenUtils
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.RoundAngleImageView
import com.brameria.haiwainet.framework.widget.itface.IitemClick
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomLoadMoreFooter
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout
import com.brameria.haiwainet.ui.video.adapter.AudioAdapter
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

class AudioPopW(val mContext: Context?) : PopupWindow(mContext) {

    @JvmField
    @BindView(R.id.recycler)
    var mRecycler: RecyclerView? = null

    @JvmField
    @BindView(R.id.smart_refresh_layout)
    var smartRefreshLayout: CustomSmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.more_footer)
    var moreFooter: CustomLoadMoreFooter? = null
    private var itemClick: IitemClick? = null
    private var adapter: AudioAdapter? = null

    private var mLastY: Int = 0
    private var mScreenHeight: Int = 0
    private var mIsMovingUp: Boolean = false

    /**
     * Initialized before the init block runs, because property initializers and init blocks
     * execute in declaration order, so poView already exists when it is bound below.
     */
    private var poView: View = LayoutInflater.from(mContext).inflate(R.layout.popup_audio_list, null)
    private var ivImg: RoundAngleImageView? = null
    @JvmField @BindView(R.id.tv_detail) var tvDetail : TextView? = null

    init {
        // Binding must come before setTypeFaceBold below, since tvDetail is null until then.
        ButterKnife.bind(this, poView)
        StringUtil.setViewGray(poView)
        contentView = poView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        mScreenHeight = ScreenUtils.heightPixels(mContext)
        // Height is 69% of the screen height, truncated: a 2000 px screen gives 1380 px.
        height = (mScreenHeight * 0.69f).toInt()
        isFocusable = true
        animationStyle = R.style.AnimBottom
        val transparent = mContext!!.getResources().getColor(R.color.transparent)
        this.setBackgroundDrawable(ColorDrawable(transparent))
        //设置软键盘不挡住pop
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        StringUtil.setTypeFaceBold(tvDetail, mContext)
        isTouchable = true
    }
    fun setData(baseSearchBeans: List<BaseSearchBean>? , baseSearchBean: BaseSearchBean?) {
        // Each call builds a new adapter and replaces the old one, which is why the item listener
        // is attached again below.
        adapter = AudioAdapter(mContext, baseSearchBeans,baseSearchBean)
        mRecycler?.setLayoutManager(LinearLayoutManager(mContext))
        mRecycler?.setAdapter(adapter)
        // Refresh and load-more are both off and no-more-data is set, so the list shows only the
        // items passed in.
        smartRefreshLayout?.setEnableRefresh(false)
        smartRefreshLayout?.setEnableLoadMore(false)
        // The popup closes after every item tap, whether or not a listener was set.
        adapter!!.setOnItemClick({ obj ->
            if (itemClick!=null) {
                itemClick!!.onItemClick(obj)
            }
            dismiss()
        })

        smartRefreshLayout?.setNoMoreData(true)
    }

    fun show(view: View) {
        // The anchor only supplies the window; zero offsets pin the popup to the bottom edge.
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }




    override fun dismiss() {
        super.dismiss()
    }

    fun setOnItemClick(itemClick: IitemClick) {
        this.itemClick = itemClick
    }

    @OnClick(R.id.iv_close)
    fun click(view: View) {
        when (view.id) {
            R.id.iv_close -> dismiss()
        }
    }

    fun setImageView(ivImg: RoundAngleImageView?) {
        this.ivImg = ivImg
    }
}
