/*
 * Shows one circle's detail screen, driven by a circle id taken from the launching intent.
 * initView wires the views, tabs and listeners, and registers with EventBus. dealLogicAfterInits
 * then asks the presenter for the circle's details; getCircleDetailSucc stores the returned
 * CircleBean and fills the header, like avatars and banner. Like, join, share, brief, notice and
 * publish actions all read that stored bean and do nothing while it is still null. Publish
 * progress arrives as EventBus MessageEvents and drives the progress ring and Lottie overlay,
 * while AppBarLayout offsets fade the toolbar and the header background.
 */
package com.brameria.haiwainet.ui.circle.activitiy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.OnClick

import cn.jzvd.Jzvd

import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig
import com.aliyun.svideo.common.utils.ToastUtils
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.brameria.haiwainet.R
import com.brameria.haiwainet.event.LikeCircleEvent
import com.brameria.haiwainet.framework.adapter.MyFragmentStatePagerAdapter
import com.brameria.haiwainet.framework.application.SoftApplication
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.DensityUtils
import com.brameria.haiwainet.framework.util.GlideUtil
import com.brameria.haiwainet.framework.util.ImageUtils
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.CircleImageView
import com.brameria.haiwainet.framework.widget.dialog.PublishDailog
import com.brameria.haiwainet.framework.widget.dialog.PublishNoticeDialog
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog
import com.brameria.haiwainet.receiver.MessageEvent
import com.brameria.haiwainet.ui.circle.bean.AttentionCircleBean
import com.brameria.haiwainet.ui.circle.bean.BannerBean
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.circle.fragment.CommonFragment
import com.brameria.haiwainet.ui.circle.model.CircleDetailImpl
import com.brameria.haiwainet.ui.circle.model.CircleDetailModel
import com.brameria.haiwainet.ui.circle.presenter.CircleDetailPresenter
import com.brameria.haiwainet.ui.circle.view.CircleDetailView
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog
import com.brameria.haiwainet.ui.login.bean.UserBean
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness
import com.brameria.haiwainet.ui.nearby.listener.CollectListener
import com.brameria.haiwainet.ui.utils.ClockInAnimator
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean
import com.youth.banner.loader.ImageLoaderInterface

import kotlinx.android.synthetic.main.activity_circle_detail.*


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleDetailActivity : BaseActivity<CircleDetailModel, CircleDetailView, CircleDetailPresenter>(),
        CircleDetailView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Set only by getCircleDetailSucc; toLikeCircle, shareCircle, joinCircle, circleBrief,
     * circleNotice and setBanner all return early while this is null.
     */
    private var circleBean: CircleBean? = null
    var previousVerticalOffset: Int = 0

    override fun onCreate() {
        setContentView(R.layout.activity_circle_detail)
    }

    /**
     * The order matters: getPre must run before initViewPager, which needs circleId, and EventBus
     * is registered here and unregistered in onDestroy.
     */
    override fun initView() {
        showMusicControl()
        EventBus.getDefault().register(this)
        StringUtil.setTypeFaceBold(tv_name, this)
        StringUtil.setTypeFaceBold(tv_name_top, this)
        getPre()
        setStatusbar()
        initLisnter()
        initViewPager()
        publishNotice()
        business = ContentServiceBusiness(this, this)
        clockInAnimator = ClockInAnimator(this)
        clockInAnimator?.attach2Window()
        // When the publish-success animation (event param3 == -1000 in onMessage) finishes, the
        // entry row comes back, the progress block hides and the row is enabled again.
        publish_lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lin_injoin.setVisibility(View.VISIBLE)
                rl_progress.setVisibility(View.GONE)
                lin_injoin.setEnabled(true)
            }
        })
    }

    override fun createPresenter(): CircleDetailPresenter {
        return CircleDetailPresenter()
    }

    override fun createModel(): CircleDetailModel {
        return CircleDetailImpl()
    }

    /**
     * Reloads the header and refreshes only the fragment on the current page. It is also the
     * reload path when the share dialog reports the "request" code.
     */
    override fun dealLogicAfterInits() {
        // circleId may still be null here if the intent carried no extra, because getPre leaves it
        // unset in that case.
        presenter.getCircleDetail(circleId)
        // Page indices 0, 1 and 2 match the order ISAll, ISNew, ISHOT in which initViewPager adds
        // the fragments.
        when (viewpage?.getCurrentItem()) {
            0 -> commonFragment1?.refreshData()
            1 -> commonFragment2?.refreshData()
            2 -> commonFragment3?.refreshData()
        }
    }

    private var circleId: String? = null
    /**
     * Reads the id under the CIRCLE_ID key. A missing extra leaves circleId null, so initViewPager
     * then builds no tabs.
     */
    private fun getPre() {
        if (intent.extras?.getString(CIRCLE_ID) != null) {
            circleId = intent.extras?.getString(CIRCLE_ID)
        }
    }


    private fun setStatusbar() {
        // Lays the page under a transparent status bar with light icons, so the header image shows
        // through behind it.
        mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).init()
    }

    /**
     * 监听AppBarLayout的偏移变化
     */
    private fun initLisnter() {
        appbar.addOnOffsetChangedListener(this)
    }

    var isScrolling = false
    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // Without an id there is nothing to load, so the pager, tabs and fragments are never
        // created and the commonFragment fields stay null.
        if (circleId == null) {
            return
        }
        slid_tab?.setIndicatorMargin(0f, 40f, 0f, 0f)
        slid_tab?.setImgIndicator(R.mipmap.indicator)
        var fragmentList: ArrayList<Fragment> = ArrayList<Fragment>()

        // Three CommonFragment instances over the same circle, one per list mode. The mode
        // constant decides which list each one shows.
        commonFragment1 = circleId?.let {
            CommonFragment.newInstance(this, it,
                    CommonFragment.ISAll)
        }
        commonFragment2 = circleId?.let {
            CommonFragment.newInstance(this, it,
                    CommonFragment.ISNew)
        }
        commonFragment3 = circleId?.let {
            CommonFragment.newInstance(this, it,
                    CommonFragment.ISHOT)
        }

        commonFragment1?.let {
            it?.let { fragment -> fragmentList.add(fragment) }
        }

        commonFragment2?.let {
            it?.let { fragment -> fragmentList.add(fragment) }
        }

        commonFragment3?.let {
            it?.let { fragment -> fragmentList.add(fragment) }
        }
        // Title order must match fragmentList: index 0 is all, 1 is newest, 2 is hottest.
        val commonTabTitles = arrayOf("全部", "最新 ", "最热 ")

        val newsPagerAdapter = MyFragmentStatePagerAdapter(this, fragmentList, supportFragmentManager)
        // With a limit of 1, the neighbouring page of the current tab is also kept alive by the
        // pager.
        viewpage?.setOffscreenPageLimit(1)
        viewpage?.setAdapter(newsPagerAdapter)
        newsPagerAdapter.setTitles(commonTabTitles)
        slid_tab?.setViewPager(viewpage)
        viewpage?.setCurrentItem(0)
        // Selecting and reselecting a tab both trigger refreshData, so tapping the current tab
        // again reloads it.
        slid_tab?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (fragmentList[position] != null && fragmentList[position] is CommonFragment) {

                    val fragment = fragmentList[position] as CommonFragment
                    fragment.refreshData()
                }
            }

            override fun onTabReselect(position: Int) {
                if (fragmentList[position] != null && fragmentList[position] is CommonFragment) {

                    val fragment = fragmentList[position] as CommonFragment
                    fragment.refreshData()
                }
            }
        })
    }


    /**
     * Created in initView with this activity; toLikeCircle uses it for the collect request.
     */
    private var business: ContentServiceBusiness? = null
    private var commonFragment1: CommonFragment? = null
    private var commonFragment2: CommonFragment? = null
    private var commonFragment3: CommonFragment? = null

    /**
     * 喜欢圈子
     */
    private fun toLikeCircle() {
        // Toggles the like. It sends 1 when isLike is 0 and 0 otherwise, under content type
        // "CT015", together with the circle's media and pgc ids.
        if (circleBean == null) {
            return
        }
        if (business != null) {
            business?.collect(StringUtil.setStrText(circleBean?.id),
                    "CT015",
                    if (circleBean?.isLike == 0) 1 else 0, CollectListener { isCollect ->
                var newCirclebean = StringUtil.refreshCircleBean(circleBean, isCollect)
                if (newCirclebean != null) {
                    setLike(newCirclebean)
                }
                EventBus.getDefault().post(LikeCircleEvent(circleBean?.id, circleBean!!.isLike))
            },
                    circleBean?.mediaId,
                    circleBean?.mediaType,
                    circleBean?.pgcId)
        }
    }


    /**
     * Created and attached to the window in initView; attentionCircleSucc plays it over the tapped
     * join view.
     */
    private var clockInAnimator: ClockInAnimator? = null


    /**
     * 第一次进入圈子的弹框
     */
    private fun publishNotice() {
        // Shown only while the first-entry flag says so. The flag is saved inside the 5000 ms
        // delayed block, so closing the screen before then leaves it unsaved and the dialog shows
        // again.
        if (SharedPrefHelper.getInstance(this).getFirstInCircle()) {
            val publishNoticeDialog = PublishNoticeDialog(this)
            publishNoticeDialog.show()
            publishNoticeDialog.setAnimal()

            Handler().postDelayed({
                try {
                    // The dialog may already have been dismissed by the user, so dismiss and stop
                    // the animation only if it is still showing.
                    if (publishNoticeDialog.isShowing) {
                        publishNoticeDialog.dismiss()
                        publishNoticeDialog.cancleAnimal()
                    }
                    SharedPrefHelper.getInstance(this).saveFirstInCircle()

                } catch (e: Exception) {
                    // The delayed block can run after the screen has gone, so any exception is
                    // printed instead of crashing.
                    e.printStackTrace()
                }
            }, 5000)
        }

    }

    /**
     * 进入大图模式
     */
    private fun intoBigImage() {
        // A one-item list holding the cover, opened at index 0. With no cover, the list is empty.
        var images: ArrayList<String> = ArrayList<String>()
        circleBean?.cover?.let { cover ->
            images.add(cover)
        }
        TransitIntent.intentScaleImageDetailAty(this, images, 0)
    }

    /**
     * Created on first share and reused afterwards; each call reconfigures it before showing.
     */
    private var moreShareDialog: MoreShareDialog? = null

    /**
     * 分享圈子
     */
    private fun shareCircle() {
        if (circleBean == null) {
            return
        }
        if (moreShareDialog == null) {
            moreShareDialog = MoreShareDialog(this)

        }
        // Restricts the dialog's top row to the two codes listed below; the click listener handles
        // "request" by reloading the page.
        moreShareDialog?.setOnlyTop(true)
        var list: MutableList<String> = ArrayList()
        list.add("request")
        list.add("copyUrl")
        moreShareDialog?.setShareVisible(list)

        // Packs the circle as a share item: title from circleName, cover as a one-item list, brief
        // as summary, plus the share URL and content type "CT015".
        var baseSearchBean: BaseSearchBean = BaseSearchBean()
        baseSearchBean?.id = circleBean?.id
        baseSearchBean?.title = circleBean?.circleName
        var icons = ArrayList<String>()
        circleBean?.cover?.let {
            icons.add(it)
        }
        baseSearchBean.cover = icons
        baseSearchBean.summary = circleBean!!.brief
        baseSearchBean.shareUrl = circleBean!!.shareUrl
        baseSearchBean.setContentType("CT015");
        moreShareDialog?.setShareContent(baseSearchBean, null)
        moreShareDialog?.setShareClickListener { code: String? ->
            if (code == "request") {
                dealLogicAfterInits()
            }
        }
        moreShareDialog?.show()
    }

    private var currentView: View? = null
    /**
     * 参加圈子
     */
    private fun joinCircle(v: View) {
        // Without logged-in user info it goes to login and sends no request.
        if (UserData.getUserInfo() == null) {
            TransitIntent.intentLoginActivity(this, null)
            return
        }
        // Kept so attentionCircleSucc can anchor the clock-in animation on whichever join button,
        // header or toolbar, was tapped.
        currentView = v
        circleBean?.let {
            it?.let {
                // Always sends "0" as the second argument; the result comes back through
                // attentionCircleSucc.
                presenter.joinCircle(circleBean?.id, "0")
            }
        }

    }

    /**
     * 显示圈子简介
     */
    private fun circleBrief() {
        if (circleBean == null) {
            return
        }
        // setStrText is applied to the brief before display, and the same pattern is used for the
        // notice below.
        CommonDialog.Builder(this)
                .setTitle("简介")
                .setSubTitle(StringUtil.setStrText(circleBean?.brief))
                .setLeftBtnText("确认")
                .builder()
                .show()
    }

    /**
     * 显示圈子公告
     */
    private fun circleNotice() {
        if (circleBean == null) {
            return
        }
        CommonDialog.Builder(this)
                .setTitle("公告")
                .setSubTitle(StringUtil.setStrText(circleBean?.notice))
                .setLeftBtnText("确认")
                .builder()
                .show()
    }

    @OnClick(R.id.iv_back, R.id.iv_share, R.id.tv_status, R.id.iv_publish_top,
            R.id.iv_status_top, R.id.tv_publish, R.id.iv_notice, R.id.tv_sub, R.id.tv_like, R.id.iv_bg)
    /**
     * Both the header and the collapsed-toolbar versions of status and publish share one handler:
     * tv_status/iv_status_top join, and tv_publish/iv_publish_top publish.
     */
    fun click(view: View) {
        when (view.id) {
            com.aliyun.svideo.record.R.id.iv_back -> {
                finish()
            }
            R.id.tv_sub -> {
                circleBrief()
            }
            R.id.iv_notice -> {
                circleNotice()
            }
            R.id.iv_share -> {
                shareCircle()
            }

            R.id.iv_bg -> {
                intoBigImage()
            }
            R.id.tv_like -> {
                toLikeCircle()
            }
            R.id.tv_status, R.id.iv_status_top -> {
                joinCircle(view)
            }
            R.id.tv_publish, R.id.iv_publish_top -> {
                intoRecord()
            }

        }
    }

    /**
     * 进入记录页面
     */
    private fun intoRecord() {
        // Publishing needs a token; without one the user is sent to login instead of the dialog.
        if (UserData.getNowToken() != null) {
            // Only the novelty and video choices do anything; the huodong and dismiss callbacks
            // are empty.
            var dailog = PublishDailog(this, R.style.dialog_style, object : PublishDailog.MyCallBack {
                override fun huodong() {

                }

                override fun novelty() {
                    intentFresh()
                }

                override fun video() {
                    intentVideo()
                }

                override fun dismiss() {

                }
            })
            dailog.show()
            dailog.setActivityIsVisible(false)
        } else {
            TransitIntent.intentLoginActivity(this, null)
        }
    }

    /**
     * 发布动态
     */
    private fun intentFresh() {
        // Pauses background audio from the app's play service before leaving for the editor, so it
        // does not keep playing.
        if (SoftApplication.getPlayService() != null) {
            if (SoftApplication.getPlayService().isPlaying) {
                SoftApplication.getPlayService().pause()
            }
        }
        val bundle = Bundle()
        // Type "0" plus the current circle, if loaded, so the editor can attach the post to this
        // circle.
        bundle.putString("type", "0")
        if (circleBean != null) {
            bundle.putSerializable("circleBean", circleBean)
        }
        TransitIntent.intentRefreshActivity(this, bundle)

    }


    /**
     * 跳转编辑视频
     */
    private fun intentVideo() {
        if (SoftApplication.getPlayService() != null) {
            if (SoftApplication.getPlayService().isPlaying) {
                SoftApplication.getPlayService().pause()
            }
        }
        // Recording is offered only on API 18 (JELLY_BEAN_MR2) or newer; older devices get a toast
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            jumpToRecorder()
        } else {
            ToastUtils.show(this, "手机版本过低，暂不支持录制")
        }
    }


    private fun jumpToRecorder() {
        // 拍摄之前配置相关参数
        val quVideoParam = AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(2000)
                .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                .setGop(5)
                .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                .build()
        // The circle is stored in UserData before the recorder starts, which hands it over without
        // passing it in the record params.
        UserData.setCircleBean(circleBean)
        AlivcSvideoRecordActivity.startRecord(this, quVideoParam)
        //添加录制页面打开效果
        overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in)
    }

    /**
     * A null result leaves the screen and circleBean unchanged.
     */
    override fun getCircleDetailSucc(circleBean: CircleBean?) {
        if (circleBean != null) {
            this.circleBean = circleBean
            GlideUtil.showImage(circleBean.background, iv_bg)
            GlideUtil.showImage(circleBean.cover, iv_avatar)

            var name = StringUtil.setStrText(circleBean.circleName)
            tv_name.setText(name)
            // The collapsed toolbar title is shortened only above 15 characters. A 20-character
            // name shows its first 12 plus "...", while a 15-character name shows in full.
            if (name.length > 15) {
                tv_name_top?.setText(name.substring(0, 12) + "...")
            } else {
                tv_name_top?.setText(name)
            }

            // "1" marks a verified circle: the badge is shown and the creator line gets a
            // verification prefix.
            if ("1" == circleBean.isIdentification) {
                iv_vip.setVisibility(View.VISIBLE)
                tv_nickname.setText("  认证：" + StringUtil.setStrText(circleBean.mediaName) + "  发起")
            } else {
                iv_vip.setVisibility(View.GONE)
                tv_nickname.setText(circleBean.mediaName + "  发起")
            }

            setInjoinSum(circleBean)
            tv_content.setText(StringUtil.setStrText(circleBean.brief))
            tv_notice.setText(StringUtil.setStrText(circleBean.notice))
            // The notice row shows only when noticeSwitch is "1"; a null switch goes through
            // setStrText before the comparison.
            if ("1" == StringUtil.setStrText(circleBean.noticeSwitch)) {
                lin_notice.setVisibility(View.VISIBLE)
            } else {
                lin_notice.setVisibility(View.GONE)
            }

            setLike(circleBean)
            setBanner(circleBean)

        }
    }

    /**
     * 设置喜欢数量
     */
    private fun setLike(circleBean: CircleBean?) {
        // isLike 0 means not liked; any other value, including a null bean, shows the liked icon.
        iv_is_like.setImageResource(if (circleBean?.isLike == 0) R.mipmap.icon_circle_unlike else R.mipmap.icon_circle_like)
        tv_like_count.setText(StringUtil.setDiscussionNum(circleBean?.likeCount) + "人喜欢")
        // The row is cleared first, so repeated calls after each like toggle do not stack avatars.
        lin_like.removeAllViews()
        if (circleBean?.likeUser != null && circleBean?.likeUser?.size!! > 0) {

            var circleLikeUser: MutableList<UserBean> = circleBean?.likeUser!!
            // At most five avatars are drawn. With 8 likers, only likeUser[0..4] are shown.
            if (circleBean?.likeUser?.size!! > 5) {
                circleLikeUser = circleBean?.likeUser!!.subList(0, 5)
            }
            for (i in 0 until circleLikeUser.size) {
                var iv_photo = CircleImageView(this)
                GlideUtil.showImage(circleLikeUser.get(i).icon, iv_photo)
                // Each 24dp avatar sits centred in a 26dp white-backed frame, which leaves a 1dp
                // ring around it.
                var params = LinearLayout.LayoutParams(DensityUtils.dip2px(this, 24f), DensityUtils.dip2px(this, 24f))
                var layout = LinearLayout(this)
                layout.background = resources.getDrawable(R.drawable.shape_ffffff)
                layout.gravity = Gravity.CENTER
                layout.addView(iv_photo, params)
                var params2 = LinearLayout.LayoutParams(DensityUtils.dip2px(this, 26f), DensityUtils.dip2px(this, 26f))
                lin_like.addView(layout, params2)
                if (i > 0) {
                    // Every avatar after the first gets a -12dp left margin, so each one overlaps
                    // the previous one by about half.
                    params2.setMargins(DensityUtils.dip2px(this, -12f), 0, 0, 0);
                    layout.layoutParams = params2
                }

            }
        }
    }

    /**
     * The returned status is copied into isConcern. Status "1" plays the clock-in animation on the
     * view stored by joinCircle.
     */
    override fun attentionCircleSucc(attentionCircleBean: AttentionCircleBean?) {

        attentionCircleBean?.let {
            circleBean?.isConcern = it.status
        }
        if ("1" == attentionCircleBean?.status) {
            currentView?.let {
                clockInAnimator?.startAnimation(it)
            }
        }
        // The clock-in count is parsed as a long, with null treated as "0", then increased by one:
        // "41" becomes "42".
        circleBean?.clockIn = (java.lang.Long.parseLong(circleBean?.clockIn ?: "0") + 1).toString()
        setInjoinSum(circleBean)
    }

    /**
     * 设置打卡数量
     */
    private fun setInjoinSum(circleBean: CircleBean?) {
        // setLongNum formats the count for display before the clock-in suffix is added.
        tv_count.setText(StringUtil.setLongNum(circleBean?.clockIn.toString()) + "打卡")
    }

    /**
     * Shows the banner only if the circle has banners; otherwise it is hidden.
     */
    private fun setBanner(circleBean: CircleBean?) {
        if (circleBean == null) {
            return
        }
        val banners = circleBean?.banners
        if (banners != null && banners.size > 0) {
            banner.visibility = View.VISIBLE

            // The shared images list is rebuilt on every call, and banners without a coverUrl are
            // skipped.
            images.clear()
            for (i in banners.indices) {
                val image = banners[i].coverUrl
                if (image != null) {
                    images.add(image)
                }
            }
            //设置图片集合
            banner.setImages(images)

            // A click maps its position back into banners and opens that banner's target.
            banner.setOnBannerListener { position -> intoDetailPage(banners[position]) }
            // The one-time setup (16:9 height, loader, style, no autoplay, indicator) runs only on
            // the first call; later calls only replace the images and restart.
            if (!isStart) {
                isStart = true

                ImageUtils.setImageHeightWidth(this, banner.getViewPager(), 16f / 9f)

                banner.setImageLoader(GlideImageLoader())
                banner.setBannerStyle(1)
                banner.isAutoPlay(false)
                banner.setDelayTime(100)
                banner.setIndicatorGravity(6)
            }
            //banner设置方法全部调用完毕时最后调用
            banner.start()
            // Called after start(), as the comment above start() requires for setup calls.
            banner.setcurrent(1)

        } else {
            banner.visibility = View.GONE
        }
    }

    /**
     * Guards the one-time banner setup in setBanner.
     */
    private var isStart = false
    private var images: MutableList<String> = ArrayList()

    /**
     * Banner pages are inflated from item_banner_layout. The title block and tag are hidden, and
     * only the image is loaded into rai_banner.
     */
    class GlideImageLoader : ImageLoaderInterface<RelativeLayout> {

        override fun displayImage(context: Context?, path: Any?, mImageView: RelativeLayout?) {

            val bannerImage = mImageView?.findViewById<ImageView>(R.id.rai_banner)

            mImageView?.findViewById<RelativeLayout>(R.id.rl_title)?.visibility = View.GONE
            mImageView?.findViewById<TextView>(R.id.tv_tag)?.visibility = View.GONE
            // The banner is given a list of Strings in setBanner, so path is cast to String.
            GlideUtil.showImage(path as String, bannerImage)
        }

        override fun createImageView(context: Context): RelativeLayout {
            val mImageView = LayoutInflater.from(context).inflate(R.layout.item_banner_layout, null)
            return mImageView as RelativeLayout
        }
    }

    /**
     * 跳转详情页面
     */
    private fun intoDetailPage(bannerBean: BannerBean?) {

        // Copies the banner's content type, content code and outside link into an AdBean, so the
        // shared detail router can decide where to go.
        var adBean = AdBean()
        adBean.contentType = bannerBean?.contentType
        adBean.fileCode = bannerBean?.contentCode
        adBean.accessUrl = bannerBean?.outLink
        TransitIntent.intoDetailPage(this, adBean)
    }


    /**
     * newScrollRange is how far the app bar has collapsed, from 0 when expanded to 1 when fully
     * collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // 获得整体移动的距离
        var range: Int = Math.abs(verticalOffset)
        val scrollRange = appBarLayout?.totalScrollRange
        // 计算相对的移动的距离
        var rangeFloat = java.lang.Float.intBitsToFloat(range)
        val scrollRangeFloat = java.lang.Float.intBitsToFloat(scrollRange!!)
        val newScrollRange = rangeFloat / scrollRangeFloat
        // The toolbar stays hidden up to 10% collapse, then fades in at twice the collapse
        // fraction: 0.2 gives alpha 0.4, and 0.5 gives 1.0.
        if (newScrollRange.toDouble() > 0.1) {
            toolbar?.alpha = 2 * newScrollRange

        } else {
            toolbar?.alpha = 0.toFloat()

        }
        // The header background stays opaque until 80% collapse, then fades as 1 - fraction: at
        // 0.9 its alpha is 0.1, and at 1.0 it is 0.
        if (newScrollRange.toDouble() > 0.8) {
            rl_bg?.alpha = 1 - newScrollRange

        } else {
            rl_bg?.alpha = 1.toFloat()

        }

        previousVerticalOffset = verticalOffset
    }


    /**
     * Delivered on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent<*>?) {
        if (null != event) {
            // Code 1000003 carries publish state in param3: -1 is failure, 0 is publishing, -1000
            // is success and 1..100 is progress in percent.
            if (event?.code == 1000003) {
                if (event?.param3 == -1) {//发布失败
                    lin_injoin.setVisibility(View.VISIBLE)
                    rl_progress.setVisibility(View.GONE)
                    progress_circle.setProgress(0)
                    lin_injoin.setEnabled(true)
                    tv_publish_state.setText(resources.getText(R.string.publish_failed))
                } else if (event.param3 === 0) {
                    rl_progress.setVisibility(View.GONE)
                    lin_injoin.setVisibility(View.VISIBLE)
                    lin_injoin.setEnabled(true)
                    tv_publish_state.setText(resources.getText(R.string.publishing))
                } else if (event?.param3 === -1000) {
                    // On success the progress ring is swapped for the Lottie animation; the entry
                    // row stays hidden and disabled until the listener set in initView runs at its
                    // end.
                    rl_progress.setVisibility(View.VISIBLE)
                    progress_circle.setVisibility(View.GONE)
                    lin_injoin.setVisibility(View.GONE)
                    publish_lottie.setVisibility(View.VISIBLE)
                    publish_lottie.playAnimation()
                    progress_circle.setProgress(0)
                    lin_injoin.setEnabled(false)
                    tv_publish_state.setText(resources.getText(R.string.publish_succ))
                } else if (event.param3 > 0 && event.param3 <= 100) {
                    lin_injoin.setEnabled(false)
                    rl_progress.setVisibility(View.VISIBLE)
                    lin_injoin.setVisibility(View.GONE)
                    publish_lottie.setVisibility(View.GONE)
                    progress_circle.setVisibility(View.VISIBLE)
                    progress_circle.setProgress(event.param3)
                    tv_publish_state.setText(resources.getText(R.string.publishing))
                }

            } else if (event.code == 1000004) {
                GlideUtil.showImage(event?.param1, publish_cover)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Pauses the current Jzvd video when the screen leaves the foreground; errors are only
            // printed.
            Jzvd.goOnPlayOnPause();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmField
        var CIRCLE_ID = "circleId"
    }
}
