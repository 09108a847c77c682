/*
 * Shows a two-column grid of recommended items for the content code passed in the fragment
 * arguments. Once the views are set up, dealLogicAfterInits asks the presenter for data, and the
 * presenter hands the result back through setData. setData replaces the shared list and refreshes
 * the adapter, whose holders read that same list by position. Tapping an item passes its
 * identifiers to TransitIntent and closes the activity. The "see again" row calls back into the
 * hosting ShowImagesActivity.
 */
package com.brameria.haiwainet.ui.home.fragment

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseFragment
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.GlideUtil
import com.brameria.haiwainet.framework.util.ScreenUtil
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.RoundAngleImageView
import com.brameria.haiwainet.ui.home.activity.ShowImagesActivity
import com.brameria.haiwainet.ui.home.model.AtlasRecommendModel
import com.brameria.haiwainet.ui.home.modelimpl.AtlasRecommendImpl
import com.brameria.haiwainet.ui.home.presenter.AtlasRecommendPresenter
import com.brameria.haiwainet.ui.home.view.AtlasRecommendView
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

class AtlasRecommendFragment : BaseFragment<AtlasRecommendModel, AtlasRecommendView, AtlasRecommendPresenter>(), AtlasRecommendView {
    private val ivBack by lazy { mView.findViewById<ImageView>(R.id.iv_back) }
    private val viewTopBar by lazy { mView.findViewById<View>(R.id.view_top_bar) }
    private val gvAtlas by lazy { mView.findViewById<RecyclerView>(R.id.gv_atlas) }
    private val llSeeAgain by lazy { mView.findViewById<LinearLayout>(R.id.ll_see_again) }
    private val tvAgin by lazy { mView.findViewById<TextView>(R.id.tv_again) }
    private val tvTopText by lazy { mView.findViewById<TextView>(R.id.tv_top_text) }
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    /**
     * Resolves to an empty string when there are no arguments or when the key is absent.
     */
    private val contentCode by lazy { arguments?.getString("contentCode", "") ?: "" }
    /**
     * Backing data for the adapter and every holder; only setData changes its contents.
     */
    private val list = ArrayList<BaseSearchBean>()


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // The lazy view lookups above read mView, so none of them may be touched before this
        // assignment runs.
        mView = inflater?.inflate(R.layout.fragment_atlas_recommend, container, false)
        return mView
    }

    override fun createPresenter(): AtlasRecommendPresenter {
        return AtlasRecommendPresenter()
    }

    override fun createModel(): AtlasRecommendModel {
        return AtlasRecommendImpl()
    }

    override fun initView(view: View?) {
        StringUtil.setTypeFaceBold(tvAgin, mActivity)
        StringUtil.setTypeFaceBiao(tvTopText, mActivity)
        // Sizes the top spacer to the status bar height so content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewTopBar.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(mActivity))
        }
        gvAtlas.layoutManager = GridLayoutManager(mActivity, 2)
        gvAtlas.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // An even adapter position is the left column, with a 16dp outer left and 1.5dp
                // inner right. Odd positions mirror this, so position 3 (3 and 1 = 1) gets 16dp on
                // its right. Two facing inner edges leave a 3dp gap between columns.
                if (parent.getChildAdapterPosition(view) and 1 == 0) {
                    outRect.set(ScreenUtil.dip2px(mActivity, 16f), ScreenUtil.dip2px(mActivity, 8f), ScreenUtil.dip2px(mActivity, 1.5f), ScreenUtil.dip2px(mActivity, 12f))
                } else {
                    outRect.set(ScreenUtil.dip2px(mActivity, 1.5f), ScreenUtil.dip2px(mActivity, 8f), ScreenUtil.dip2px(mActivity, 16f), ScreenUtil.dip2px(mActivity, 12f))
                }
            }
        })
        gvAtlas.adapter = object : RecyclerView.Adapter<MyHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
                return MyHolder(LayoutInflater.from(mActivity).inflate(R.layout.recycler_item_atlas_recommend, parent, false))
            }

            override fun onBindViewHolder(holder: MyHolder, position: Int) {
                holder.setData(position)
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        // Keeps a typed reference so setData can call notifyDataSetChanged without touching
        // gvAtlas.
        adapter = gvAtlas.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        ivBack.setOnClickListener { mActivity.finish() }
        // The cast requires the host activity to be ShowImagesActivity; any other host throws
        // ClassCastException on click.
        llSeeAgain.setOnClickListener {
            (mActivity as ShowImagesActivity).turnToFirstPage()
        }
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Updated on every bind so the single click listener set in init acts on the item
         * currently shown.
         */
        private var position = 0
        fun setData(position: Int) {
            this.position = position
            // Each item needs at least one cover entry; only the first one is loaded.
            GlideUtil.showImage(list[position].cover[0], itemView.findViewById<RoundAngleImageView>(R.id.iv_content))
            StringUtil.setTypeFaceBiao(itemView.findViewById(R.id.tv_title), mActivity)
            itemView.findViewById<TextView>(R.id.tv_title).text = list[position].title
        }

        init {
            // Registered once per holder. At click time it reads the list at the last bound
            // position, forwards four identifier strings to TransitIntent.intentAlias, and then
            // finishes the activity.
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", list[position].id)
                bundle.putString("mediaId", list[position].mediaId)
                bundle.putString("pgcId", list[position].pgcId)
                bundle.putString("mediaType", list[position].mediaType)
                TransitIntent.intentAlias(bundle)
                mActivity.finish()
            }
        }
    }

    override fun dealLogicAfterInits() {
        // Runs after the views exist; the response arrives asynchronously through setData.
        presenter.getRecommend("CT002", contentCode)
    }

    /**
     * Clears the list and adds the new data instead of appending, then asks the adapter to rebind
     * everything.
     */
    override fun setData(data: List<BaseSearchBean>) {
        list.clear()
        list.addAll(data)
        adapter?.notifyDataSetChanged()
    }

    override fun onError() {
        TODO("Not yet implemented")
    }

}
