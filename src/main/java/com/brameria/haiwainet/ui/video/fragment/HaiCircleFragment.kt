/*
 * This fragment inflates fra_hai_circle and, in the dealLogicAfterInits hook, fills
 * circleFragments with two MyCircleNewsFragment pages. It then wraps those pages in a
 * MyFragmentStatePagerAdapter built on the child fragment manager. Clicks on tv_all and
 * tv_like_circle are turned into the page indices 0 and 1 and passed to changeCircle. The
 * presenter and model come from TestPresenter and TestImpl.
 */
package com.brameria.haiwainet.ui.video.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.adapter.MyFragmentStatePagerAdapter
import com.brameria.haiwainet.framework.base.BaseFragment
import com.brameria.haiwainet.framework.util.LogUtils
import com.brameria.haiwainet.ui.circle.fragment.MyCircleNewsFragment
import com.brameria.haiwainet.ui.main.model.TestModel
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl
import com.brameria.haiwainet.ui.main.presenter.TestPresenter
import com.brameria.haiwainet.ui.main.view.TestView

import mvp.cn.common.DoClickRefreshMvpView

/**
 *
 *描述：圈内
 *
 **/
class HaiCircleFragment : BaseFragment<TestModel, TestView, TestPresenter>(),
    TestView, DoClickRefreshMvpView {
    override fun createPresenter(): TestPresenter {
        return TestPresenter()
    }

    override fun createModel(): TestModel {
        return TestImpl()
    }

    override fun initView(view: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        mView = inflater?.inflate(R.layout.fra_hai_circle, container, false)
        return mView
    }

    private var pagerAdapter: MyFragmentStatePagerAdapter? = null

    /**
     * 圈子Fragment列表
     */
    val circleFragments: MutableList<Fragment> = mutableListOf()

    override fun dealLogicAfterInits() {
        initViewPager()
    }

    //初始化Fragment列表和适配器
    private fun initViewPager() {
        // Clearing first keeps the list from growing by two pages each time this runs again.
        circleFragments.clear()
        // The cast needs the host activity to be an AppCompatActivity, and any other host throws
        // ClassCastException.
        val fragment0 = MyCircleNewsFragment.newInstance(mActivity as AppCompatActivity)
        val fragment1 = MyCircleNewsFragment.newInstance(mActivity as AppCompatActivity)
        // A null result from newInstance is skipped, so the list can end up with fewer than two
        // pages.
        fragment0?.let { circleFragments.add(it) }
        fragment1?.let { circleFragments.add(it) }
        pagerAdapter =
            MyFragmentStatePagerAdapter(context, circleFragments, childFragmentManager)
        // This logs each page's toString, one entry per fragment in the list.
        for (i in 0 until circleFragments.size) {
            LogUtils.d(circleFragments[i].toString())
        }
    }


    @OnClick(R.id.tv_all, R.id.tv_like_circle)
    fun click(view: View) {
        // Any id other than the two bound views does nothing.
        when (view.id) {
            R.id.tv_all -> changeCircle(0)
            R.id.tv_like_circle -> changeCircle(1)
            else -> {
            }
        }
    }

    private fun changeCircle(clickPage: Int) {
    }

    override fun doClickRefresh() {

    }
}
