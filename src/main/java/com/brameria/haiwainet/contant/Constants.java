/*
 * Holds app-wide constants in one class so that every screen compares the same spellings: string
 * keys, jump route names, content-type codes of the form CTnnn, setting mode values, login channel
 * names and codes, audit states, and integer request and message codes. Most members are static
 * final and fixed when the class loads. A few, such as isfullscreen, PAPER_HEIGHT, PAPER_WIDTH,
 * isThirdPatyLogin and NO_CLIENT, are plain mutable statics shared by every caller in the process
 * with no synchronization.
 */
package com.brameria.haiwainet.contant;

/***
 * 描述：公共常量
 *
 */
public class Constants {
    /**
     * 全面屏的状态
     */
    public static boolean isfullscreen = false;
    /**
     * Key names are compared as exact, case-sensitive strings, so the code that stores a value and
     * the code that reads it must both use the same constant.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_CHANNELCODE = "channelCode";
    public static final String KEY_TIXING_URL = "tixingUrl";
    public static final String KEY_COLUMNID = "columnId";
    public static final String KEY_COLUMNNAME = "columnName";
    /**
     * Not final and given no initializer, so it reads 0 until some code assigns it; a reader that
     * divides by it or sizes a view from it before then gets 0.
     */
    public static int PAPER_HEIGHT;
    public static int PAPER_WIDTH;
    //分享的链接地址
    public static final String WX_SHARE_URL = "http://img.example/appattachment/share_300.jpg";

    /**
     * Mutable flag shared by the whole process; it starts false on each class load and keeps
     * whatever was last written, with no locking around reads or writes.
     */
    public static boolean isThirdPatyLogin = false;
    public static boolean NO_CLIENT;


    /**
     * One shared page length; every caller that pages with this constant changes together if it
     * changes.
     */
    public static final int PAGE_SIZE = 10;

    public static final String BASESEARCH_BEAN = "base_search_bean";
    public static final int REQUEST_CODE_PLACE = 10002;

    public static final int ACTIVITY_REQUEST_CODE_FOR_ACT_TYPE = 10000;
    public static final int ACTIVITY_REQUEST_CODE_ACT_MSG = 10001;
    public static final String PARAMS_ACT_TYPE_TAG = "params_act_type_tag";
    public static final String PARAMS_ACT_TYPE_MSG_NEED = "params_act_type_msg_need";
    public static final String PARAMS_ACT_TYPE_MSG_NEED_BUFFER = "params_act_type_msg_need_buffer";

    /**
     * Jump targets are matched as exact strings, so a new target needs a value that no other JUMP_
     * constant already uses.
     */
    public static final String JUMP_H5 = "html5";//H5页面
    public static final String JUMP_ACTIVITY = "activityIndex";//活动
    public static final String JUMP_SMALL_VIDEO = "tinyVideo";//小视频
    public static final String JUMP_MOOCS = "liuxueMuke";//慕课
    public static final String JUMP_SPICAL = "specialIndex";//专题
    public static final String JUMP_ROOT_HOME = "rootHome";//根部-首页
    public static final String JUMP_ROOT_FIND = "rootFind";//根部-圈子
    public static final String JUMP_ROOT_VIDEO = "rootVideo";//根部-随便逛逛
    public static final String JUMP_ROOT_LIST = "rootList";//根部-消息
    public static final String JUMP_ROOT_FLASH = "rootFlash";//根部-快讯
    public static final String JUMP_FORWORD = "forward";//海外前线
    public static final String JUMP_HOME_RECOMMEND = "recIndex";//首页-推荐
    public static final String JUMP_VIDEO_RECOMMEND = "videoRec";//视频-推荐
    public static final String JUMP_REFRESH = "followIndex";//首页-关注
    public static final String JUMP_LIVE_VIDEO = "webcast";//直播
    public static final String JUMP_FIND_CIRCLE = "findCircleIndex";//圈子
    public static final String JUMP_CIRCLE_DETAIL = "circleIndex";//圈子-详情
    public static final String JUMP_HAI_CIRCLE = "friendsCircle";//海归人生
    public static final String JUMP_NEWSPAPER = "newsPaper";//电子报
    public static final String JUMP_LIUXUE = "liuxueIndex";//留学
    public static final String JUMP_TOPIC = "topicIndex";//留学-话题
    public static final String JUMP_LVYOU = "lvyouIndex";//旅游
    public static final String JUMP_LINGSHI = "lingshiIndex";//领事频道
    public static final String JUMP_ANQUANTIXING = "anquantixing";//安全提醒
    public static final String JUMP_TONGZHIGONGGAO = "tongzhigonggao";//通知公告
    public static final String JUMP_SOS = "sos";//海外SOS
    public static final String JUMP_LINGSHIXINWEN = "lingshixinwen";//领事新闻

    public static final String P = "p";

    public static final String DEFAULT_VISION = "default_vison"; // 默认值
    public static final String DEFAULT_SMALL = "default_small"; // 默认值
    public static final String DEFAULT_SPIACL = "default_spical"; // 默认值

    //语言
    public static final String MODE_LANGUAGE_EN = "language_en";
    public static final String MODE_LANGUAGE_CH = "language_ch";
    public static final String MODE_LANGUAGE_TW = "language_tw";
    //字体大小
    public static final String MODE_FONT_LARGE = "size_large";
    /**
     * The four font sizes are separate strings with no built-in order; sorting them as text gives
     * large, largest, middle, small, not their size order.
     */
    public static final String MODE_FONT_SMALL = "size_small";
    public static final String MODE_FONT_MIDDLE = "size_middle";
    public static final String MODE_FONT_LARGEST = "size_largest";
    //WIFI
    public static final String MODE_WIFI_ON = "wifi_on";
    public static final String MODE_WIFI_OFF = "wifi_off";
    //推送
    public static final String MODE_PUSH_ON = "push_on";
    public static final String MODE_PUSH_OFF = "push_off";
    //日夜间模式
    public static final String MODE_DAY = "day";
    public static final String MODE_NIGHT = "night";

    public static final int KEYBOAR_DHIDE = 3;

    public static final String PHOTO_TYPE = "file"; // 文件

    //文章（CT001），图集（CT002），视频（CT003），外链（CT004），专题（CT005），话题（CT006），快讯（CT007），小视频（CT008），活动（CT009），评论（CT010），事件（CT011），商品（CT012），回帖（CT013），圈子（CT015），个人详情页（CT016），直播（CT017），广告（CT018）。

    public static final String TYPE_ARTICLE = "CT001"; //文章
    /**
     * Content-type codes share the CTnnn form and are listed out of numeric order, for example
     * CT011 and CT012 before CT010; compare them with equals.
     */
    public static final String TYPE_ALTAS = "CT002"; //图集
    public static final String TYPE_VIDEO = "CT003"; //视频
    public static final String TYPE_OUTLINK = "CT004"; //外链
    public static final String TYPE_SPECIAL = "CT005"; //专题
    public static final String TYPE_FREASH = "CT007"; //快讯
    public static final String TYPE_SMALL_VIDEO = "CT008"; //小视频
    public static final String TYPE_ACTIVITY = "CT009"; //活动
    public static final String TYPE_EVENT = "CT011"; //事件
    public static final String TYPE_GOODS = "CT012"; //商品
    public static final String TYPE_COMMENT = "CT010"; //评论
    /**
     * Holds CT013, the same value as TYPE_REPLY below, so a string switch cannot list both as
     * cases and a type of CT013 matches either name.
     */
    public static final String TYPE_VOTE = "CT013";
    public static final String TYPE_CIRCLE = "CT015"; //圈子
    public static final String TYPE_LIVE = "CT017"; //直播
    public static final String TYPE_REPLY = "CT013"; //回帖
    public static final String TYPE_AD = "CT018";  //广告
    public static final String TYPE_PERSONALDETAILS = "CT016";  //个人详情页
    public static final String TYPE_TOPIC = "CT006";  //话题。
    public static final String COMMENT_TYPE_FLASH = "human-flash";
    public static final String COMMENT_TYPE_NORMAL = "normal";

    /**
     * Integer message codes run from 113 to 120, the last six as success and failure pairs per
     * login channel, so a new code must avoid this range where they are handled together.
     */
    public static final int MSG_SHARE_CANCLE = 113;
    public static final int MSG_SHARE_ERROR = 114;
    public static final int MSG_QQ_LOGIN_SUCCESS = 115;
    public static final int MSG_QQ_LOGIN_FAIL = 116;
    public static final int MSG_SINA_LOGIN_SUCCESS = 117;
    public static final int MSG_SINA_LOGIN_FAIL = 118;
    public static final int MSG_WEIXIN_LOGIN_SUCCESS = 119;
    public static final int MSG_WEIXIN_LOGIN_FAIL = 120;

    /**
     * Declared out of order; numerically the download click code is 1025, the parent click 1026
     * and the download failure 1027.
     */
    public static final int MSG_FRAGMENT_CLICK_FATHER = 1026;
    public static final int MSG_FRAGMENTDOWNLOAD_CLICK = 1025;
    public static final int MSG_FRAGMENTDOWNLOAD_CLICK_FAIL = 1027;


    /**
     * Channel names are case-sensitive and some differ only in spelling, for example LOGIN_WECHAT
     * is weichat while LOGIN_DWECHAT is Wechat, so such a pair never compares equal.
     */
    public static final String LOGIN_LOCAL = "local";
    public static final String LOGIN_SINA = "SinaWeibo";
    public static final String LOGIN_QQ = "QQ";
    public static final String LOGIN_WECHAT = "weichat";
    public static final String LOGIN_DSINA = "weibo";
    public static final String LOGIN_DWECHAT = "Wechat";

    public static final String KEY_SECRET = "YOUR_KEY_SECRET";
    /**
     * Login method codes run login-001 to login-006 but are not declared in that order, for
     * example Login_Wechat is login-002 and Login_Pwd is login-001.
     */
    public static final String Login_Wechat = "login-002";
    public static final String Login_QQ = "login-003";
    public static final String Login_Pwd = "login-001";
    public static final String Login_Sms = "login-006";
    public static final String Login_WeiBo = "login-004";
    public static final String Login_IOS = "login-005";
    public static final String Verify_Login = "login";
    public static final String Verify_Register = "register";
    public static final String Verify_Find_Pwd = "retrieve_pwd";
    public static final String Verify_Modify_Pwd = "modify_pwd";
    public static final String PRODUCTCODE = "PRD001";
    public static final String SOURCETYPE = "SUT02";


    public static final String COLUMN = "column";
    public static final String COUNTRY = "country";
    public static final String CITY = "city";
    public static final String PROVINCE = "province";
    public static final String IMG = "img";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    //审核状态相关
    //待审核
    public static final String AuditStatus_WAIT = "AUDIT-00";
    //审核未通过
    public static final String AuditStatus_NOPASS = "AUDIT-02";
    //审核通过
    public static final String AuditStatus_PASS = "AUDIT-01";
    //编辑中
    public static final String AuditStatus_EDIT = "AUDIT-03";
}
