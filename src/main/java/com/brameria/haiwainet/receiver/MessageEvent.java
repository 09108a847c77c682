/*
 * Generic event payload for EventBus. An int code picks the event kind. Each constructor fills
 * only a subset of the slots: data and data1 of type T, the strings param1 and param2, the ints
 * param3 and param4, and object. A subscriber must know which constructor posted a given code to
 * read the right fields; the others stay null or 0. The constants below are the codes.
 */
package com.brameria.haiwainet.receiver;

public class MessageEvent<T> {
    /**
     * Set by the T-typed constructors, for example the List of PushData posted with JPUSH_SEND.
     */
    private T data;
    private T data1;
    /**
     * param1 is filled by the constructors that take a String right after the code. param2 is
     * filled by the constructors that take an int first and a String after it, and by the
     * two-String one.
     */
    private String param1;
    private String param2;
    /**
     * param3 carries whatever int the constructor was given first after the code: a time, a type
     * or a plain value. param4 carries an id.
     */
    private int param3;

    public int getParam3() {
        return param3;
    }

    public void setParam3(int param3) {
        this.param3 = param3;
    }

    public int getParam4() {
        return param4;
    }

    public void setParam4(int param4) {
        this.param4 = param4;
    }

    private int param4;
    private int code;
    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Code-only event: every other field keeps its default.
     */
    public MessageEvent(int code) {
        this.code = code;
    }

    /**
     * Overload choice matters here. When the second argument is a String and T is not String, the
     * more specific String constructor below wins, so the value lands in param1 and not in data.
     */
    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }
    public MessageEvent(int code, T data, T data1) {
        this.code = code;
        this.data = data;
        this.data1 = data1;
    }

    /**
     * Stores the String in param1, not data, despite the parameter name.
     */
    public MessageEvent(int code, String data) {
        this.code = code;
        this.param1 = data;
    }

    public MessageEvent(int code, String data, int time) {
        this.code = code;
        this.param1 = data;
        this.param3 = time;
    }

    /**
     * The type goes to param3 and the payload to the untyped object field, not data.
     */
    public MessageEvent(int code, int type,Object object) {

        this.code = code;
        this.param3 = type;
        this.object=object;
    }

    /**
     * time goes to param3 and id to param4.
     */
    public MessageEvent(int code, int time, int id) {
        this.code = code;
        this.param3 = time;
        this.param4 = id;
    }
    /**
     * The int slots match the three-int constructor, with the extra String in param2.
     */
    public MessageEvent(int code, int time, String str,int id) {
        this.code = code;
        this.param3 = time;
        this.param2=str;
        this.param4 = id;
    }
    /**
     * Unlike the two-argument String constructor, this one puts its String in param2.
     */
    public MessageEvent(int code, int time, String data) {
        this.code = code;
        this.param3 = time;
        this.param2 = data;
    }

    /**
     * An int argument picks this constructor before any boxing to a T of Integer is tried, so the
     * value lands in param3.
     */
    public MessageEvent(int code, int data) {
        this.code = code;
        this.param3 = data;
    }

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

    public T getData1() {
        return data1;
    }

    public void setData1(T data1) {
        this.data1 = data1;
    }

    /**
     * Codes are plain ints compared by subscribers, so each one's value, not its name, decides
     * which handler runs.
     */
    public static final int CLEAR_CACHE = 1042;
    //切换账号 清理账号信息
    public static final int CANCEL_SUCC = 1000000;
    /**
     * 删除视频
     */
    public static final int DELETE_SUCC = 10005;
    /**
     * 删除动态
     */
    public static final int DELETE_SUCC_ALL = 10006;
    /**
     * 发布动态
     */
    public static final int PUBLISH_CIRCLE = 2449;
    //取消收藏
    public static final int FRESH_REFRESH = 2448;
    public static final int FRESH_PRAISED_COMMENT = 2313;
    public static final int FRESH_DELETE_COMMENT = 2457;
    /**
     * 0x99 is 153 in decimal.
     */
    public static final int FRESH_PRAISED_REPLY = 0x99;
    public static final int FRESH_DELETE_REPLY = 0x9099;
    public static final int FRESH_REPLY_COMMENT = 0x9999;//收藏点评
    //图文详情回答评论
    public static final int ARTICLE_REPLY_COMMENT = 0x8888;
    public static final int ARTICLE_DELETE_COMMENT = 2184;
    public static final int ARTICLE_PRAISED_COMMENT = 2056;
    public static final int ARTICLE_PRAISED_REPLY = 0x88;
    public static final int ARTICLE_DELETE_REPLY = 0x8088;
    public static final int GUANZHU_SUCC = 2193;
    // 视频 话题
    public static final int VIDEO_REFRESH = 2192;
    public static final int VIDEO_PRAISED_COMMENT = 2057;
    public static final int VIDEO_DELETE_COMMENT = 2201;
    public static final int VIDEO_PRAISED_REPLY = 0x99;
    public static final int VIDEO_DELETE_REPLY = 0x8099;
    public static final int VIDEO_REPLY_COMMENT = 0x8899;
    public static final int ALTAS_REFRESH = 2177;
    public static final int ARTICLE_REFRESH = 2176;
    //--------------------------------推送服务
    public static final int JPUSH_SEND = 0x8887;
    public static final int PUSH_SEND_WORKER = 100235;
    public static final int DOWN_SUCCESS = 1077;
    public static final int LIVE_APPOINTMENT_SUCC = 2195;
    public static final int CHHANGE_PHONE_SUCC = 10352;
    public static final int LOGIN_LOGOUT = 10351;

    public static final int PUBLISH_FINISH = 1030;//发布完成
    public static final int Bitmap_SUCC = 2194;
    /**
     * Codes from 1026 to 1043 in this block sit close together, so a new code needs a value
     * checked against all of them.
     */
    public static final int COUNTRY_FINISH = 1031;
    public static final int REFRESH_PULISHVIDEO_PROGRESS = 10011;
    public static final int SELECT_NEWS = 1033;
    public static final int REFRE_NEWS_LIST = 1027;
    public static final int LANGUAGE_SWITH = 1000;
    public static final int REFRE_REFRESH_HOME_MODE = 1026;
    public static final int UPDATE_CHANNELS = 1043;
    public static final int REFRE_REFRESH_RECOMMEND = 1015;
    //刷新直播详情
    public static final int REFRE_ACT_DETAIL = 10000;
    //上传封面
    public static final int Publish_Cover = 1000004;
    //发布进度
    public static final int Publish_Progress = 1000003;
    //登录成功
    public static final int LOGIN_SUCC_ = 1035;
    //关于学校
    public static final int SCHOOLBEAN = 1000002;
    //登录返回
    public static final int LOGIN_FAIL_ = 1036;
    public static final int HOME_HIDE = 1038;//记录当前首页编辑状态
    public static final int NOINTEREST_NEWS_LIST = 1039;
    public static final int DELETE_TOPIC = 1022;
    public static final int TURN_TO_NEARBY = 1061;
    public static final int LOGIN_WECHAT = 1000001;
    public static final int TYPE_LIVE_SEE_BACK_GOTO_FULL_SCREEN = 10021;
    /**
     * 100234 sits just below PUSH_SEND_WORKER at 100235.
     */
    public static final int SET_TOOLBAR_LAYOUT_HEIGHT = 100234;

}
