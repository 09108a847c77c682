/*
 * Shows a content item's comments in a bottom sheet, in pages of 10, and lets the user post
 * top-level comments, replies and replies to replies. `show` opens the sheet, clears the list and
 * requests page 1. Each response is merged into `dataMoreList`, which feeds the adapter. Scrolling
 * to the end asks for the next page only when the last page was full. Text from `EditTextDialog`
 * goes to one of the two reply methods or to `BottomCommentView`, depending on the reply target.
 * Each successful post raises `baseSearchBean.commentCount` through `setCommentNum`, which
 * refreshes the header, the bottom bar and the listener.
 */
package com.brameria.haiwainet.framework.widget.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.bean.CommentRequestBean
import com.brameria.haiwainet.framework.bean.PublishCommentBean
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.UNBDLocationUtil
import com.brameria.haiwainet.framework.widget.BottomCommentView
import com.brameria.haiwainet.ui.attention.adapter.VisionCommentExpandAdp
import com.brameria.haiwainet.ui.comment.CExpandableListView
import com.brameria.haiwainet.ui.haike.view.EditTextDialog
import com.brameria.haiwainet.ui.home.bean.CommentListBean
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean
import com.brameria.haiwainet.ui.login.bean.UserBean
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean
import com.brameria.haiwainet.ui.video.bean.BaseSwitch

/**
 * `mContext` is the hosting activity, whose window `setBackgroundAlpha` changes. `baseSearchBean`
 * is the item being commented on and can be swapped by `onSelectHuati`. `positionI` is only passed
 * on to `BottomCommentView`.
 */
class CommentBottomSheetDialog(val mContext: AppCompatActivity, val business: ContentServiceBusiness
                               , var baseSearchBean: BaseSearchBean, val positionI: Int) : BaseBottomSheetDialog() {
    /**
     * Holds only the most recently fetched page. Its size decides whether `onLoadMore` asks for
     * another page.
     */
    private var dataList: List<CommentListBean.DataBean>? = null
    private var visionCommentExpandAdp: VisionCommentExpandAdp? = null
    /**
     * 1-based page index; `show` resets it to 1 and `onLoadMore` raises it.
     */
    private var pageNum = 1
    /**
     * Holds every page loaded so far, plus comments added by `commentSuccess`. Its indices match
     * the adapter's group positions, so the reply methods use them to find the parent comment.
     */
    private var dataMoreList: ArrayList<CommentListBean.DataBean>? = arrayListOf()
    /**
     * Null until `initPup` runs. The adapter and the bottom view receive the value it holds when
     * they are set up.
     */
    var mEditTextDialog: EditTextDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comment_sheet_dialog, container)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        ButterKnife.bind(this, view)
        initPup()
        initExpandableListView()
        requireView().findViewById<BottomCommentView>(R.id.rl_bottom)?.initBottomComment(baseSearchBean, business, positionI, mEditTextDialog, null, null)
    }


    @SuppressLint("NewApi")
    private fun initExpandableListView() {
        requireView().findViewById<CExpandableListView>(R.id.cel_comment)?.setGroupIndicator(null)
        requireView().findViewById<CExpandableListView>(R.id.cel_comment).setLoadingMoreEnabled(true)
        // Nested scrolling on views exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<CExpandableListView>(R.id.cel_comment).isNestedScrollingEnabled = true
        }
        // The adapter gets the list, the empty-state view, the count label, the root layout and
        // the input dialog. It draws the groups and their reply children.
        visionCommentExpandAdp = VisionCommentExpandAdp(mContext
                ,requireView().findViewById(R.id.cel_comment)
                , null
                , requireView().findViewById(R.id.ll_no_comment), null
                , requireView().findViewById(R.id.tv_comment_num)
                , business
                , requireView().findViewById(R.id.lins_root)
                , mEditTextDialog
                , baseSearchBean.contentType,true)
        visionCommentExpandAdp?.setTextNumVisible(true)
        requireView().findViewById<CExpandableListView>(R.id.cel_comment)?.setAdapter(visionCommentExpandAdp)
        requireView().findViewById<CExpandableListView>(R.id.cel_comment).setmLoadingListener(object : CExpandableListView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                // Elvis binds tighter than `==`. A page of 10 requests page 2; a page of 7, an
                // empty page or a null list requests nothing.
                if (dataList?.size ?: 0 == 10) {
                    pageNum++
                    requstCommentPageSearch(pageNum)
                }
            }
        })
    }

    fun initPup() {
        // Routes text the user submits. If `replyObject` is a `ReplyListBean`, it answers that
        // reply, and `index` is the parent group. If `huati` is true and there is no
        // `replyObject`, it answers the top-level comment in `replyCommentObject`. Otherwise the
        // marker text "0x000" sends a flash comment, and any other text is posted as a "normal"
        // comment.
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance().initView(mContext, requireView().findViewById(R.id.lins_root),null, null, true)
                .setMyOnClickListener { comment, huati, replyObject, replyCommentObject, index ->
                    if (replyObject != null && replyObject is CommentListBean.DataBean.ReplyListBean) {
                        val replyBean = replyObject as CommentListBean.DataBean.ReplyListBean
                        replyReplyComment(replyBean, comment, index)
                    } else if (huati && replyObject == null) {
                        replyComment(comment, replyCommentObject, index)
                    } else {
                        if (comment.equals("0x000")) {
                            if (requireView().findViewById<BottomCommentView>(R.id.rl_bottom) != null) {
                                requireView().findViewById<BottomCommentView>(R.id.rl_bottom).sendFlashComment(baseSearchBean)
                            }
                        } else {
                            if (requireView().findViewById<BottomCommentView>(R.id.rl_bottom) != null) {
                                requireView().findViewById<BottomCommentView>(R.id.rl_bottom).addComment(comment, "normal")
                            }
                        }
                    }
                }
    }

    private fun replyReplyComment(reply: CommentListBean.DataBean.ReplyListBean?, content: String?, parentPosition: Int) {
        // `parentPosition` must be a valid index into `dataMoreList`, or `get` throws. The id
        // found is the top-level comment the reply belongs under.
        val id = dataMoreList?.get(parentPosition)?.id
        var commentBean = CommentRequestBean.getInstance()
        commentBean!!.content = content
        if (baseSearchBean == null) return
        commentBean.contentType = baseSearchBean!!.contentType
        commentBean.commentId = id
        // The item's address is used unless a location fix is available below, which replaces it
        // with the converted address.
        commentBean.address = baseSearchBean!!.address
        commentBean.isAuthor = if (StringUtil.isUser(baseSearchBean)) 1 else 0
        // A non-empty `parentId` marks this as a reply to a reply; `replyComment` sends ""
        // instead.
        commentBean.parentId = reply!!.id
        commentBean.relatedId = baseSearchBean!!.id
        commentBean.relatedTitle = baseSearchBean!!.title
        // Only the first cover entry is sent, and it is cast to String.
        if (baseSearchBean!!.cover != null && baseSearchBean!!.cover.size > 0) {
            commentBean.relatedCover = baseSearchBean!!.cover[0] as String
        }
        commentBean.relatedMediaId = baseSearchBean!!.mediaId
        commentBean.relatedMediaType = baseSearchBean!!.mediaType
        commentBean.relatedPgcId = baseSearchBean!!.pgcId
        // The `to*` fields address the author of the reply being answered.
        commentBean.toMediaId = reply!!.mediaId
        commentBean.toMediaIcon = reply!!.mediaIcon
        commentBean.toMediaName = reply!!.mediaName
        commentBean.toPgcId = reply!!.pgcId
        commentBean.toMediaType = reply!!.mediaType
        commentBean.toMediaIsAuthor = reply!!.isAuthor
        val location = UNBDLocationUtil.getInstance().getLocations(mContext)
        if (location != null) {
            commentBean.longitude = location.longitude
            commentBean.latitude = location.latitude
            commentBean.address = UNBDLocationUtil.getInstance().convertAddress(mContext, location.latitude, location.longitude)
        }
        // Failures are ignored, so the count and list stay unchanged.
        RetrofitUtils.getBaseAppInstance().commentReplies(commentBean).subscribe(object : RxSubscriberCallBack<ReplyCommentBean?>(null) {
            override fun onFailed(message: String) {}
            override fun onSuccess(result: ReplyCommentBean?) {
                val createTime = result?.data?.createTime
                val bean = result?.data
                // Parses the stored count and adds one; for example "12" becomes 13.
                // `Integer.valueOf` throws if `setIntText` returns non-numeric text.
                val commentNum: Int = Integer.valueOf(StringUtil.setIntText(baseSearchBean?.commentCount)) + 1
                baseSearchBean?.commentCount = commentNum.toString()
                setCommentNum("" + commentNum)

                var isUser = if (StringUtil.isUser(baseSearchBean)) "1" else "0"
                // Without stored user info the count is still raised, but no reply row is added.
                if (UserData.getUserInfo() != null) {
                    val name = UserData.getUserInfo().name
                    val mediaType = UserData.getUserInfo().mediaType
                    val mediaId = UserData.getUserInfo().mediaId
                    val image = UserData.getUserInfo().icon
                    var userIdentification = UserData.getUserInfo().isIdentification
                    // An empty identification gives level 0; otherwise the text is parsed as the
                    // level.
                    val v_level = if (!TextUtils.isEmpty(userIdentification)) Integer.valueOf(StringUtil.setIntText(userIdentification)) else 0
                    // The row is built only when the response, its data and its `createTime` are
                    // all present. The poster's name, icon and media fields come from the local
                    // user, and the target fields come from the server's echo.
                    if (result != null) if (bean != null) if (createTime != null) {
                        val replyListBean = CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(bean.address),
                                createTime,
                                bean.content,
                                isUser,
                                name, image,
                                mediaId, mediaType,
                                bean.toMediaName,
                                bean.toMediaIcon,
                                bean.toMediaId,
                                bean.toMediaIsAuthor,
                                bean.toMediaType,
                                bean.id,
                                v_level,
                                false,
                                bean.parentId)
                        // Appends the new reply under group `parentPosition` without reloading the
                        // page.
                        visionCommentExpandAdp!!.addTheReplyData(replyListBean, parentPosition)
                    }
                }
            }
        })
    }

    /**
     * Replies directly to a top-level comment. `huati` is expected to be that comment's
     * `DataBean`, and `parentPosition` its group index in `dataMoreList`.
     */
    private fun replyComment(content: String?, huati: Any?, parentPosition: Int) {
        val id = dataMoreList?.get(parentPosition)?.id
        var commentBean = CommentRequestBean.getInstance()
        commentBean!!.content = content
        if (baseSearchBean == null) return
        commentBean.contentType = baseSearchBean!!.contentType
        commentBean.commentId = id
        commentBean.address = baseSearchBean!!.address
        commentBean.isAuthor = if (StringUtil.isUser(baseSearchBean)) 1 else 0
        // Empty `parentId` means the reply hangs directly off comment `commentId`.
        commentBean.parentId = ""
        commentBean.relatedId = baseSearchBean!!.id
        commentBean.relatedTitle = baseSearchBean!!.title
        if (baseSearchBean!!.cover != null && baseSearchBean!!.cover.size > 0) {
            commentBean.relatedCover = baseSearchBean!!.cover[0] as String
        }

        val location = UNBDLocationUtil.getInstance().getLocations(mContext)
        if (location != null) {
            commentBean.longitude = location.longitude
            commentBean.latitude = location.latitude
            commentBean.address = UNBDLocationUtil.getInstance().convertAddress(mContext, location.latitude, location.longitude)
        }

        commentBean.relatedMediaId = baseSearchBean!!.mediaId
        commentBean.relatedMediaType = baseSearchBean!!.mediaType
        commentBean.relatedPgcId = baseSearchBean!!.pgcId

        // The target fields, including the quoted text, are filled only when the target is a
        // `DataBean`.
        if (huati != null && huati is CommentListBean.DataBean) {
            val huatiBean = huati as CommentListBean.DataBean
            commentBean.toMediaName = huatiBean.mediaName
            commentBean.toMediaId = huatiBean.mediaId
            commentBean.toPgcId = huatiBean.pgcId
            commentBean.toMediaType = huatiBean.mediaType
            commentBean.toContent = huatiBean.content
        }
        // Always cleared for this kind of reply.
        commentBean.toMediaIsAuthor = null
        RetrofitUtils.getBaseAppInstance().commentReplies(commentBean).subscribe(object : RxSubscriberCallBack<ReplyCommentBean?>(null) {
            // Same count and row handling as in `replyReplyComment`.
            override fun onSuccess(result: ReplyCommentBean?) {
                val createTime = result?.data?.createTime
                val bean = result?.data
                val commentNum = Integer.valueOf(StringUtil.setIntText(baseSearchBean?.commentCount)) + 1
                baseSearchBean?.commentCount = commentNum.toString()
                setCommentNum("" + commentNum)
                var isUser = if (StringUtil.isUser(baseSearchBean)) "1" else "0"
                if (UserData.getUserInfo() != null) {
                    val name = UserData.getUserInfo().name
                    val mediaType = UserData.getUserInfo().mediaType
                    val mediaId = UserData.getUserInfo().mediaId
                    val image = UserData.getUserInfo().icon
                    var userIdentification = UserData.getUserInfo().isIdentification
                    val v_level = if (!TextUtils.isEmpty(userIdentification)) Integer.valueOf(StringUtil.setIntText(userIdentification)) else 0
                    if (result != null) if (bean != null) if (createTime != null) {
                        val replyListBean = CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(bean.address),
                                createTime,
                                bean.content,
                                isUser,
                                name, image,
                                mediaId, mediaType,
                                bean.toMediaName,
                                bean.toMediaIcon,
                                bean.toMediaId,
                                bean.toMediaIsAuthor,
                                bean.toMediaType,
                                bean.id,
                                v_level,
                                false,
                                bean.parentId)
                        visionCommentExpandAdp!!.addTheReplyData(replyListBean, parentPosition)
                    }
                }
            }

            override fun onFailed(message: String) {}
        })
    }

    /**
     * Puts a freshly published top-level comment at the head of the list. When no token is stored,
     * the author comes from the SGC login info with an empty identification, so its level is 0.
     */
    fun commentSuccess(commentBean: PublishCommentBean, commentType: String) {
        val userInfo: UserBean
        if (UserData.getNowToken() != null) { //登录的情况下
            userInfo = UserData.getUserInfo()
        } else {
            val loginInfo = UserData.getSgcLoginInfo()
            userInfo = UserBean()
            userInfo.name = loginInfo.mediaName
            userInfo.icon = loginInfo.icon
            userInfo.isIdentification = ""
        }
        val address = commentBean.address
        val upCount = Integer.valueOf(StringUtil.setIntText(commentBean.upNum))
        val mediaId = commentBean.mediaId
        val isUser = if (StringUtil.isUser(baseSearchBean)) "1" else "0"
        val name = userInfo.name
        val mediaType = commentBean.mediaType
        val content = commentBean.content
        val image = userInfo.icon
        val createTime = commentBean.createTime
        val id = commentBean.id
        val userIdentification = userInfo.isIdentification
        val v_level = if (!TextUtils.isEmpty(userIdentification)) Integer.valueOf(StringUtil.setIntText(userIdentification)) else 0
        val comment = CommentListBean.DataBean(StringUtil.setStrText(address), upCount
                , createTime
                , content
                , isUser
                , name
                , mediaType
                , mediaId, image
                , v_level, id, commentType)
        // Comments of type "human-flash" start with audit status "AUDIT-01".
        if (commentType == "human-flash") {
            comment.auditStatus = "AUDIT-01"
        }
        // Inserting at 0 shifts every existing group index up by one. `setDataList` then resyncs
        // the adapter, so later reply indices still match.
        dataMoreList!!.add(0, comment)
        visionCommentExpandAdp!!.setDataList(dataMoreList)
        val groupCount = dataMoreList!!.size
        // Every group is expanded again after the data is reset, so replies stay visible.
        for (i in 0 until groupCount) {
            requireView().findViewById<CExpandableListView>(R.id.cel_comment).expandGroup(i)
        }
        requireView().findViewById<LinearLayout>(R.id.lll_no_comment).visibility = View.GONE
        // Adds one to the stored count; for example "4" becomes 5.
        var commentNum: Int = Integer.valueOf(StringUtil.setIntText(baseSearchBean!!.commentCount)) + 1
        setCommentNum(commentNum.toString())
        baseSearchBean!!.commentCount = commentNum.toString()
        // Calls `loadNoMore`, as `setCommentListData` does for a short page.
        requireView().findViewById<CExpandableListView>(R.id.cel_comment).loadNoMore()
    }

    /**
     * 设置背景遮罩
     *
     * @param backgroundAlpha
     */
    fun setBackgroundAlpha(backgroundAlpha: Float) {
        // The change takes effect only when the attributes are assigned back to the window. A
        // value of 1f is opaque and 0.5f is half transparent.
        val lp = mContext.window.attributes
        lp.alpha = backgroundAlpha
        mContext.window.attributes = lp
    }


    @SuppressLint("NewApi")
    fun show(supportFragmentManager: FragmentManager) {
        val mCommentBottomSheet: CommentBottomSheetDialog = this
        mCommentBottomSheet.showNow(supportFragmentManager, "")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<CExpandableListView>(R.id.cel_comment)?.isNestedScrollingEnabled = true
        }
        requireView().findViewById<CExpandableListView>(R.id.cel_comment)?.setLoadingMoreEnabled(true)
        if (dataMoreList != null) {
            dataMoreList?.clear()
            if (visionCommentExpandAdp != null) visionCommentExpandAdp!!.setDataList(dataMoreList)
        }
        pageNum = 1
        requstCommentPageSearch(pageNum)
    }

    /**
     * Requests one page with replies, comments, likes and counts turned on. The page size "10"
     * must match the 10 tested in `onLoadMore` and `setCommentListData`.
     */
    private fun requstCommentPageSearch(page: Int) {
        val baseSwitch = BaseSwitch()
        baseSwitch.replySwitch = true
        baseSwitch.commentSwitch = true
        baseSwitch.upSwitch = true
        baseSwitch.countSwitch = true
        RetrofitUtils.commentSearch(baseSwitch, "CT010", "", "", page.toString(), "10", baseSearchBean!!.id, "", baseSearchBean!!.contentType)
                .subscribe(object : RxSubscriberCallBack<CommentListBean?>(null) {
                    override fun onFailed(message: String) {}
                    override fun onSuccess(result: CommentListBean?) {
                        // The response can arrive after the view is destroyed. `requireView()`
                        // inside `setCommentListData` would then throw, so the update is skipped.
                        if (view != null) setCommentListData(result)
                    }
                })
    }

    @SuppressLint("NewApi")
    private fun setCommentListData(listBean: CommentListBean?) {
        // Nothing changes unless the response carries a code. Page 1 replaces the list, and later
        // pages append to it.
        if (listBean?.code != null) {
            dataList = listBean?.data
            if (pageNum == 1) {
                dataMoreList!!.clear()
            }
            // An empty first page calls `setNoreGone`; an empty later page, or any page under 10,
            // calls `loadNoMore`. A full page re-arms loading, and below API 21 it also calls
            // `loadMoreAction`. Example: page 1 with 10 rows re-arms loading, then page 2 with 4
            // rows ends it with 14 groups.
            if (dataList == null || dataList?.size == 0) {
                if (pageNum == 1) {
                    requireView().findViewById<CExpandableListView>(R.id.cel_comment).setNoreGone()
                } else {
                    requireView().findViewById<CExpandableListView>(R.id.cel_comment).loadNoMore()
                }
            } else if (dataList!!.size < 10) {
                requireView().findViewById<CExpandableListView>(R.id.cel_comment).loadNoMore()
            } else {
                requireView().findViewById<CExpandableListView>(R.id.cel_comment).setLoading()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    requireView().findViewById<CExpandableListView>(R.id.cel_comment).loadMoreAction()
                }
            }
            if (dataList != null && dataList!!.size > 0) {
                dataMoreList!!.addAll(dataList!!)
            }
            // The empty-state layout shows only while `dataMoreList` has no groups.
            if (dataMoreList != null) {
                if (dataMoreList!!.size > 0) {
                    requireView().findViewById<LinearLayout>(R.id.lll_no_comment).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.lll_no_comment).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.lll_no_comment).visibility = View.VISIBLE
            }
            visionCommentExpandAdp!!.setBaseSearchBean(baseSearchBean)
            visionCommentExpandAdp!!.setDataList(dataMoreList)
            val groupCount = dataMoreList!!.size
            // The header is refreshed from the item's stored count, not from the number of loaded
            // groups.
            val commentNum = StringUtil.setDiscussionNum(baseSearchBean.commentCount)
            setCommentNum(commentNum)
            for (i in 0 until groupCount) {
                requireView().findViewById<CExpandableListView>(R.id.cel_comment).expandGroup(i)
            }
        }
    }

    /**
     * Stores the raw count on the item and shows the formatted value as "评论（n）" in the header. It
     * also updates the bottom bar and passes the item to `iSelectHuatiListner` if one is set.
     * `view?` makes it do nothing on the UI when no view exists.
     */
    fun setCommentNum(commentCount: String) {
        if (baseSearchBean != null) baseSearchBean!!.commentCount = "" + commentCount
        view?.findViewById<TextView>(R.id.tv_comment_num)?.text = "评论（" + StringUtil.setDiscussionNum(commentCount) + "）"
        view?.findViewById<BottomCommentView>(R.id.rl_bottom)?.setCommentNum(baseSearchBean)
        val listener = iSelectHuatiListner
        listener?.onSelectHuati(baseSearchBean)
    }

    override fun onStart() {
        super.onStart()
        // A tap outside the sheet closes it.
        if (dialog != null) dialog!!.setCanceledOnTouchOutside(true)
        if (dialog != null) {
            dialog!!.setOnDismissListener { }
        }
    }

    @OnClick(R.id.iv_small_video_details_close, R.id.tv_publish_comment)
    fun onClick(mView: View?) {
        when (mView?.id) {
            R.id.iv_small_video_details_close -> {
                dismiss()
            }

            R.id.tv_publish_comment -> {
                if (requireView().findViewById<BottomCommentView>(R.id.rl_bottom) != null) {
                    requireView().findViewById<BottomCommentView>(R.id.rl_bottom).sendComment(baseSearchBean, mView)
                }
            }
        }
    }

    /**
     * The listener is told first, then `baseSearchBean` is replaced, so later requests and posts
     * target the newly selected item.
     */
    fun onSelectHuati(searchBean: BaseSearchBean) {
        val listener = iSelectHuatiListner
        listener?.onSelectHuati(searchBean)
        this.baseSearchBean = searchBean
    }


    fun onSelectHuati(position: Int) {
        val listener = iSelectHuatiListner
        listener?.onSelectHuati(position)
    }

    /**
     * Screen height minus a 16:9 area as wide as the screen. Multiplying before dividing keeps
     * precision: at 1080 by 2340 it gives 2340 − 9720/16 = 2340 − 607 = 1733.
     */
    override fun getHeight(): Int {
        val winHight = resources.displayMetrics.heightPixels//满屏高
        val winWidth = resources.displayMetrics.widthPixels//获取窗口宽
        return winHight - 9 * winWidth / 16
    }

    /**
     * Needs a created view, since `requireView()` throws otherwise.
     */
    fun setFlashComment(flashBeans: List<NewsFlashBean>) {
        requireView().findViewById<BottomCommentView>(R.id.rl_bottom).setFlashComment(mContext, flashBeans)
    }

}
