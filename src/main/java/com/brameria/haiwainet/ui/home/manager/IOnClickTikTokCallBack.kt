package com.brameria.haiwainet.ui.home.manager

/**
 * @Description 点击 Item 某一项的回调
 *
 */
interface IOnClickTikTokCallBack {
    /**
     * 点击 分享 按钮
     */
    fun shareMoreClick(obj: Any?, position: Int)

    /**
     * 点击 喜欢 按钮
     */
    fun likeClick(obj: Any?, position: Int)

    /**
     * 点击 收藏 按钮
     */
    fun collectClick(obj: Any?, position: Int)

    /**
     * 点击 评论 按钮
     */
    fun commentClick(obj: Any?, position: Int)

    /**
     * Title tap; like the others, obj is the item's data and position its index.
     */
    fun titleClick(obj: Any?, position: Int)

    fun audioClick(obj: Any?, position: Int)
}
