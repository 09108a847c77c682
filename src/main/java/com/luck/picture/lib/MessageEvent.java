/*
 * Defines a message object whose meaning is picked by an int code and whose payload sits in up to
 * five independent slots: a typed data value, two strings, an int and an untyped object. Each
 * constructor sets the code plus one combination of slots. Slots it does not set stay null or 0
 * until a setter fills them. The constants only supply named code values; nothing ties a code to
 * the slots it should carry.
 */
package com.luck.picture.lib;

public class MessageEvent<T> {

    /**
     * Codes are plain ints, so any int is accepted and none is checked against this list. A
     * receiver that tells events apart by getCode() could not separate two constants sharing a
     * value, so a new constant needs a value not used below.
     */
    public static final int DELETE_SUCC = 10005;
    public static final int CANCEL_SUCC = 1000000;
    public static final int CLEARNEARPEOPLE_NEWS_LIST =1040;

    public static final int ADD_PERSON_OVERLAY =1036;
    public static final int CLEAR_CACHE =1042;

    public static final int REFRESH_COMMENT = 1041;
    public static final int ADD_TOCIC_OVERLAY = 1035;
    public static final int LOGIN_LOGOUT = 10351;

    public static final int UPDATA_HOME_COLUMN =1032;
    public  static  final  int ADD_REPORT_COMMENT_OVERLAY=1050;
    public static final int NEAR_TOPICE =1007;
    public static final int PUBLISH =1008;//发布成功
    public static final int PUBLISH_FINISH = 1030;
    public static final int REFRE_SEARCH_TOPICLIST = 1009;
    public static final int REFRE_SEARCH_TOPICLIST_LIKE = 1011;
    public static final int REFRE_REFRESH_HOME = 1014;//  首页界面召唤
    public static final int REFRE_REFRESH_MAIN = 1023;
    public static final int REFRE_REFRESH_MYINFO = 1010;//召唤刷新个人信息
    public static final int REFRE_REFRESH_NEWR_PERSON = 1012;//召唤刷新验证新人框
    public static final int REFRE_REFRESH_TRACKS = 1013;
    public static final int REFRE_REFRESH_RECOMMEND = 1015;//召唤刷新我的推荐活动
    public static final int REFRE_REFRESH_HOME_MODE = 1026;
    public static final int REFRE_NEWS_LIST = 1027;
    public static final int LANGUAGE_SWITH=1000;  //多语言切换
    public static final int NIGHT_SWITH=1001;  //夜间模式
    public static final int REFRESH_LISTVIEW = 1002;
    public static final int REFRESH_SEARCH_DYNAMIC = 1021;//刷新搜索我的动态
    public static final int REFRESH_MY_ATTENTION = 1019;//刷新我的关注
    public static final int REFRESH_MY_ATTENTION_WEIYAN = 10001;//刷新我的关注-微言列表
    public static final int REFRESH_MY_FANS = 1020;//刷新我的粉丝
    public static final int REFRE_ATTENTION_LIST = 1003;//刷新好友列表
    public static final int REFRE_ATTENTION_DETAILS = 1004;

    /**
     * These hex codes are 0x1111 = 4369, 0x2222 = 8738, 0x3333 = 13107, 0x4444 = 17476, 0x5555 =
     * 21845, 0x6666 = 26214 and 0x27F7 = 10231, none of which equals a decimal code in this class.
     */
    public static final int LIKE = 0x1111;  // 点赞
    public static final int CANCEL_LIKE = 0x2222;  // 取消点赞
    public static final int DELETE_FRESH_THING = 0x5555;// 删除动态
    public static final int ADD_COMMENT = 0x3333;// 添加评论
    public static final int REDUCE_COMMENT = 0x6666;// 减少评论
    public static final int ADD_ATT = 0x27F7;// 添加关注
    public static final int DELETE_COMMENT = 0x4444;// 删除评论

    public static final int REFRESH_EVENTS_LIST = 1025;//刷新活动列表
    public static final int THEME_CHANGE = 1091;
    public static final int EDIT_COLLEC_NEWS = 10006;
    public static final int EDIT_COLLEC_EVENTS = 10002;//刷新收藏活动
    public static final int UNEDIT_COLLEC_NEWS = 10003;//刷新收藏话题
    public static final int UNEDIT_COLLEC_EVENTS = 10004;//刷新收藏活动
    public static final int DELETE_TOPIC = 1022;
    public static final int LOGIN_SUCC = 1034;
    public static final int REFRE_MY_DYNAMIC = 1005;//刷新我的动态

    public static final int DELETE_TOPIC_POST = 1024;
    public static final int COUNTRY_FINISH = 1031;//刷新国家列表
    public static final int SELECT_NEWS = 1033;
    public static final int DELECT_ATT = 1037;
    public static final int REFRESH_NEWS_COMMENT =1016;//话题详情评论刷新

    public static final int TURN_TO_NEARBY = 1061;
    public static final int REFRESH_NEARBY_TOPICS = 1060;//刷新附近人的微言
    public static final int REFRESH_NEWS_DETAIL = 1017;//话题详情评论刷新
    public static final int REFRESH_NEWS_DISCLOSE = 1018;//话题详情爆料刷新


    public static final int REFRE_ACT_DETAIL = 10000;//刷新活动的通知


    public static final int TYPE_FINISH_VIDEO_VIEW_ACTIVYT = 10020;
    public static final int TYPE_LIVE_SEE_BACK_GOTO_FULL_SCREEN = 10021;
    public static final int TYPE_CHANGE_TO_UN_FULL_SECREEN = 10023;
    public static final int SET_TOOLBAR_LAYOUT_HEIGHT = 100234;

    public static final int HOME_HIDE = 1038;
    public static final int SEARCH_LOCAL = 1044;
    public static final int LOGIN_WECHAT = 1000001;
    public static final int NOINTEREST_NEWS_LIST = 1039;//不感兴趣的微言的人
    public static final int DOWN_SUCCESS = 1077;// 下载成功的社区文件

    public static final int UPDATE_CHANNELS = 1043;// 在频道页面增删栏目



    /**
     * Code is the only slot every constructor sets; getCode() returns 0 only if setCode(0) was
     * called.
     */
    private int code;
    private int param3;
    private Object object;

    public int getParam3() {
        return param3;
    }

    public void setParam3(int param3) {
        this.param3 = param3;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public MessageEvent(int code) {
        this.code = code;
    }

    /**
     * The payload is stored in data typed as T, separate from the untyped object slot, so
     * getObject() stays null for events built here.
     */
    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    /**
     * When T is not String, a String second argument picks this overload over (int, T), so the
     * text lands in param1 and getData() returns null.
     */
    public MessageEvent(int code, String param1) {
        this.code = code;
        this.param1 = param1;
    }
    /**
     * This form fills param3 and object together; data, param1 and param2 stay null.
     */
    public MessageEvent(int code, int param3, Object object) {
        this.code = code;
        this.param3 = param3;
        this.object = object;
    }

    /**
     * Both strings are stored as given, including null; param1 alone is set by the two-argument
     * String constructor, leaving param2 null.
     */
    public MessageEvent(int code, String param1, String param2) {
        this.code = code;
        this.param1 = param1;
        this.param2 = param2;
    }


    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    /**
     * Declared after the methods that use them, which Java allows; they default to null when the
     * chosen constructor does not set them.
     */
    private String param1;
    private String param2;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only the (int, T) constructor or setData fills this, so events from the other constructors
     * return null from getData().
     */
    private T data;

}
