/*
 * Holds the on/off flags a content query sends to choose which extra per-item data to fetch and
 * which items to filter out. Every flag starts false, so a caller creates one and turns on only
 * the flags it needs.
 */
package com.brameria.haiwainet.ui.video.bean;

public class BaseSwitch {
    //    # 是否获取是否关注 true-获取；false-不获取；不传时默认false
    public Boolean isFollowSwitch = false;
    //    # 是否获取是否在黑名单 true-获取；false-不获取；不传时默认false
    public Boolean isBlackSwitch = false;
    //    # 是否获取涉及点赞、回复、评论和订阅的次数 true-获取；false-不获取；不传时默认false
    public Boolean countSwitch = false;
    //    # 是否获取是否被当前UP主点赞 true-获取；false-不获取；不传时默认false
    public Boolean upSwitch = false;
    //    # 是否获取文章点赞/收藏/订阅/转发(10/20/30/40) true-获取；false-不获取；不传时默认false
    public Boolean collectSwitch = false;
    //    # true-获取；false-不获取；不传时默认false
    public Boolean commentSwitch = false;
    //    # 获取我关注的人所有评论
      public Boolean replySwitch = false;
    //    # 用户站内信 true-获取；false-不获取；不传时默认false
    public Boolean breakingSwitch = false;
    //    # 是否过滤关注品牌 true-过滤；false-不过滤；不传时默认false
    public Boolean filterFollowSwitch = false;
    //    # 是否过滤黑名单 true-过滤；false-不过滤；不传时默认false
    public Boolean filterBlackSwitch = false;
    //    # 是否需要 提醒
    public Boolean remindSwitch = false;


    public BaseSwitch() {

    }

    /**
     * Turns on every flag except filterFollowSwitch, which keeps its current value (false on a
     * fresh instance).
     */
    public void setAllTrue() {
        isFollowSwitch = true;
        isBlackSwitch = true;
        countSwitch = true;
        upSwitch = true;
        collectSwitch = true;
        commentSwitch = true;
        replySwitch = true;
        breakingSwitch = true;
        filterBlackSwitch = true;
        remindSwitch = true;
    }
}
