/*
 * Request paths and ids for the Retrofit layer, held as plain string constants with no logic. Most
 * paths are relative and have no leading slash, so they resolve below the base URL the client is
 * built with. A few start with '/', and those resolve from the host root instead. Segments in
 * braces are Retrofit path placeholders that the calling method fills. Several names share one
 * path, so editing one of them leaves its twins unchanged.
 */
package com.brameria.haiwainet.framework.network.retrofit;

/**
 * 项目常量
 */
public interface ApiConfig {
    /**
     * These four start with '/', so Retrofit resolves them from the host root and drops any path
     * that the base URL carries.
     */
    String AD_STATISTICS_PLAY = "/api/ad/play"; //广告播放统计
    String AD_STATISTICS_VALID_READ = "/api/ad/valid/play"; //广告有效播放统计
    String AD_STATISTICS_CLICK = "/api/ad/click"; //广告点击统计
    String AD_STATISTICS_READ = "/api/ad/read"; //广告阅读统计
    /**
     * Relative, unlike the statistics paths above, so it is appended below the base URL's path.
     */
    String AD_NET = "search/advert/every/advertDetail"; //广告详情

    /**
     * A fixed query string is built into the path, so every request sends havaChild=1, and any
     * query parameters the call adds come after it.
     */
    String AbrodStudyStatus = "dictionary/dictionaryIndexs/page?havaChild=1"; //留学状态指标地址

    String RESISTER = "media/ugc/register";
    String BIND_LOGIN = "authentication/every/grant";
    String CHANGE_PHONE = "media/ugc/online/change/phone";
    String BIND_SUBMIT_APPEAL = "media/every/accountAppeal";

    /**
     * 通用参数
     */
    //查询OSS基本存储地址
    String URL_OSS = "material/region/every/list";

//素材
    /**
     * 图片素材URL
     */
    String URL_IMAGE = "material/materials";

    /**
     * 指标接口
     */
    String EnsureRequest = "media/member/add";

    /**
     * Lower-camel names such as this one and resetpassword are still path constants and are used
     * the same way as the upper-case ones.
     */
    String getVerificationCode = "authentication/sms/every/captcha"; //获取验证码接口
    String resetpassword = "media/ugc/retrieve/every/pwd"; //重置密码接口

    String WITHDRAW_ACCOUNT = "media/ugc/cancel"; //新版账号注销

    //查询默认强制更新版本
    String URL_APKUPDATE = "self/productVersion/every/verifyLastVersion";

    /**
     * 海外
     */
    String URL_ABROAD = "hk-service-news/channels/mixed/{columnId}";
    // 发布图文地址
    String PUBLISH = "sns/contents";
    // /**地图**/
    // //聚合
    String URL_AGGREGATEMAP = "app/nearby/aggregateMap.do";
    // //事件聚合
    String URL_EVENT_CONTENT = "app/event/eventAggregateMap.do";
    // //收藏事件
    String URL_EVENT_FOLLOW = "app/event/eventCollect";
    // //画轨迹
    String URL_TRAJECTORY_CONTENT = "app/event/trackTracing.do";
    // //获取用户地址
    String URL_RECOMMEND_COUNTRY = "app/local/countryList.do";
    // //里面用户
    String URL_NEARBY_PEOPLE = "app/nearby/persons.do";
    // //附近新闻
    String URL_NEWS_NearBy = "app/nearby/nearByNews";
    //附近活动
    String URL_NEARBY_ACT = "hk-service-file/es/activity/queryActivity";
    //附近服务
    String URL_NEARBY_SERVICE = "hk-service-file/es/news/queryNews";
    //专题查询
    String URL_NEARBY_TWO_MEETINGS = "recommend/subject_query";

    // //选题话题栏目
    String URL_CATEGORY_NNEWS = "hk-service-special/6.0.0/special/android/every/more";
    //选题话题栏目详情
    String URL_CATEGORY_DETAIL = "hk-service-special/6.0.0/special/client/every/detail";

    //        /*首页推荐接口*/
    String URL_RECOMMEND_AD = "search/recommend/every/advert";//广告
    /**
     * Differs from URL_FIRST_TIME_RECOMMENDED_FIGURE only in its last segment under the same
     * advert-position prefix, so the two are separate endpoints.
     */
    String URL_RECOMMEND = "column/adverts/positions/every/materials";//广告图片


    //顶部栏目列表
    String URL_CHILD_CHANNEL = "column/info/list/every/tree";

    /**
     * Contains the same segment as HK_APPID written out literally, so changing that constant does
     * not change this path.
     */
    String verifyphonenumberisexist = "auth/v1/HKBBXWSSK/check";

    /**
     * Login, token refresh, BIND_LOGIN and the captcha path all sit under the authentication
     * prefix, so moving that service means editing each of them.
     */
    String login_haiwai = "authentication/login";
    String URL_REFRESH_TOKEN = "authentication/token/refresh";    // 刷新AccessToken路径
    String URL_BEHAVIOR = "hk-service-message/messages";                    // 行为日志路径
    String URL_REPORT = "security/reports";//举报接口
    String URL_NEWSUNINTEREST = "security/uninterested";   //内容不感兴趣或者不喜欢接口
    /**
     * The path holds no paging values, so the page the caller wants must be passed outside the
     * path.
     */
    String shield_item = "security/uninterested/item/every/page";   //添加屏蔽列表

    /**
     * 个人版编辑页面
     */
    String USER_INFO = "media/ugc/{id}";  // 更新，删除个人账号信息

//科目回显字典接口
    String URL_GET_QUESTION = "dictionary/dictionarys/page";//海外课程classType类型显示课程类型
    /**
     * Uses the hk-service-dictionary prefix and has no 'every' segment, unlike URL_PROVINCE,
     * although both take {country}. The two paths are not interchangeable.
     */
    String URL_PROVINCE_UNCN = "hk-service-dictionary/dicCountryDistricts/provinces/list/{country}"; //开课地区
    /**
     * {code} is filled on each call, so this one constant serves the city list of any region.
     */
    String URL_CITY = "dictionary/dicCountryDistricts/city/list/every/{code}";//获取地址城市接口
    String URL_CIRCLE_DETAIL = "sns/circles/every/{circleId}";//获取圈子详情


    //    /**
    //     * 资讯页面
    //     */
    String URL_COUNTRY = "dictionary/dicCountrys/every/list"; //国家
    String URL_HOT_COUNTRY = "dictionary/dicCountrys/every/hot"; //热门国家
    String URL_PROVINCE = "dictionary/dicCountryDistricts/provinces/list/every/{country}";//省份
    String URL_ALL_MEDIA = "media/v1/HKBBXWSSK/media/query/list";//查询媒体
    String URL_MEMBERTOPICS = "sns/topic/memberTopics.do";//会员精彩吧列表
    String URL_ALL_CIRCLE_NEWS = "search/circle/every/allImgCircle";//查询圈子
    String URL_CIRCLE_LIKE = "search/circle/every/contentLikeList";//相关圈子栏内容列表
    String URL_CIRCLE_RELATE = "search/circle/every/contentList";//相关圈子内容列表
    String URL_ALL_CIRCLE = "search/circle/every/allCircle";//全部圈子
    /**
     * Circle paging goes through sns/circles, while URL_ALL_CIRCLE and URL_HOT_CIRCLE use the
     * search prefix, so circle lists come from two path families.
     */
    String URL_CIRCLE = "sns/circles/every/page";//分页查询圈子
    String URL_SEARCH_HUATI = "sns/topics/pageForApp";//分页查询洗吧
    String URL_HOT_CIRCLE = "search/circle/every/hotCircle";//推荐圈子
    String URL_MY_CIRCLE = "search/circle/likeCircle";//我的圈子
    String URL_COMMEND_CIRCLE = "search/circle/every/recommendCircle";//推荐圈子列表
    String URL_JOIN_CIRCLE = "sns/circles/every/media";//加入圈子
    String URL_SCHOOL = "sns/circles/school/every/{code}";//学校圈子列表
    String URL_HOT_NEWS_SELECT = "cms/content/loadHotSpotsMore.do";//话题详情，为您选择的资讯
    /**
     * Same path as URL_DISCOVER_CHANNEL on the next line. Both names reach one endpoint, and
     * changing one leaves the other on the old path.
     */
    String URL_COLUMN_VIDEO = "column/info/list/every/normal";//话题详情，为您选择的视频
    String URL_DISCOVER_CHANNEL = "column/info/list/every/normal";//发现频道过按钮列表

    /**
     * 首页
     */
    String URL_COMMEND_HOME = "search/recommend/every/recommendSearch";//首页推荐内容
    String URL_COMMEND_VIDEO = "search/recommend/every/video";//首页推荐—视频

    /**
     * 航标
     */
    String URL_HAIKEHAO_ATTENTION_CONTENT = "hk-service-message/pushs/page";//航标首页获取航标关注内容
    String URL_HAIKE_RECOMMEND = "recommend/Resys"; //推荐接口,航客精选使用这个接口
    /**
     * {id} sits in the middle of the path, before the fixed index segment.
     */
    String URL_HAIKE_DETAILS = "hk-service-news/media/{id}/index"; // 航标主页
    /**
     * Identical to URL_NEWS_DETAIL, placeholder included, so gallery and article detail requests
     * reach the same path.
     */
    String URL_ATLAS_DETAILS = "hk-service-news/news/publish/{newsCode}";//图集详情
    String URL_SEND_ATTENTION = "sns/snsFollow";//关注接口

    /**
     * 热点
     */
    String URL_RECOMMEND_VIDEO_TOP = "search/recommend/every/recommendCard";//推荐轮播
    String URL_LIST_VIDEO = "search/recommend/every/videoRecommend";//完整视频列表
    String URL_SPEICAL_VIDEO = "search/recommend/every/special";//专区介绍

    /**
     * 国家
     */
    String URL_ABORD_COUNTRY = "dictionary/circle/dicCountrys/every/list";//新闻地方关注（留学版用）


    /**
     * 数据统计
     */
    String URL_VISION_COUNT = "hk-service-file/index/addOne";//浏览量统计


    /**
     * 我的好友
     */
    String URL_FANS = "sns/fans/page";//我的粉丝
    String URL_ATTENTION = "sns/snsFollow/page";//我的关注

    /**
     * 他人编辑资料
     */
    String URL_NEWPOSTONREVIEWLIST = "cms/content/newPostDetail.do?";//获取为您推荐的文章列表

    /**
     * H5
     */
    String URL_RELATE_VIDEO = "search/every/videoSearch";//视频播放页面相关文章
    String URL_QUERY_IMAGETEXT = "search/every/contentDetail";//获取稿件详情--国际稿件
    String URL_QUERTY_TOP_NEWS = "cms/content/queryTopNew.do?";//获取顶部新闻
    /**
     * Same path as URL_SECURITY_REMINDER, so both names hit one search endpoint.
     */
    String URL_QUERY_ALL = "search/every/contentSearch";//为您推荐接口
    String URL_QUERY_HOT_CIRCLE = "search/every/hotCircleRecommendSearch";//热门圈子推荐搜索
    String URL_QUERY_LIVE = "search/every/liveSearch";//直播搜索
    /**
     * 广告
     */
    String URL_ADVERTOUT = "search/recommend/every/advertOut";


    /**
     * 华财，话题
     */
    String URL_SECURITY_REMINDER = "search/every/contentSearch";//H5文章页面，话题页面
    String URL_NEARBY_TOPIC = "hk-service-file/search/comprehensive";//H5文章页面，相关话题

    /**
     * These paths already end in '?', so the query text for the request follows the mark directly.
     */
    String URL_TOPIC_DETAILS = "sns/topic/detail.do?";//话题详情（根据id）
    String URL_NEWS_TOPIC_DETAILS = "cms/content/newTopicDetail.do?";//话题详情
    String URL_SEMINAR_COLUMN = "cms/special/querySpecials.do?";//话题列表（研讨会等）
    String URL_TITLE_SEMINAR_COLUMN = "cms/special/querySpecialNewIndex.do?";//专题首页
    String URL_TITLE_SEMINAR_COLUMN_SINGLE = "cms/special/queryNewsBySpecialContentId.do?";//专题下的新闻
    String URL_SAVE_TOPIC = "cms/content/saveNewTopic.do?";//话题分享

    /**
     * URL_GETLIST and URL_HW_GETNEWS are the same path, and so are URL_GET_DETAILS and
     * URL_GET_HW_DETAILS.
     */
    String URL_GETLIST = "prod/common/api/papers/paperlist.php?";
    String URL_PREPAPER = "prod/common/api/papers/prepaper.php?";
    String URL_GET_DETAILS = "prod/common/api/papers/paperdetail.php?";
    String URL_GET_HW_DETAILS = "prod/common/api/papers/paperdetail.php?";
    String URL_HW_GETNEWS = "prod/common/api/papers/paperlist.php?";


    /**
     * 留学订单接口
     */
    String URL_MESSAGE_DETAIL = "hk-service-message/messages/page";//查询消息
    String URL_MESSAGE_DELETE = "hk-service-message/messages/array/{ids}";//删除消息
    String URL_MESSAGE_READE = "hk-service-message/message/read";//标记消息已读
    String URL_MY_MSG = "ucenter/message/list.do";//我的消息列表
    /**
     * 支付
     */
    String URL_ACT_ASK_QUESTION = "hk-service-message/qaInfo";//查询问题客服信息
    /**
     * The template, form and group-message paths share the activity/register prefix.
     */
    String URL_ACT_DATA = "hk-service-activity/activity/register/data";//查询报名资料模版
    String URL_ACT_JOINER = "hk-service-activity/activity/register/register";//查询报名表和填写报名表单
    String URL_SEND_MSG = "hk-service-activity/activity/register/group";//报名群发消息
    String URL_ACT_CHAT = "hk-service-message/qaInfo/appPage";//查询具体留学提问
    /**
     * Has no hk-service-activity prefix, unlike the four paths above it.
     */
    String URL_CANCEL_ACT = "activity/registers";//取消留学申请

    String URL_NEWS_DETAIL = "hk-service-news/news/publish/{newsCode}";//文章详情
    String URL_UNINTEREST_AD = "search//advert/noInterested";//不感兴趣

    String URL_COUNTRY_CODE = "material/location/every/phonecode"; //国家区号

    /**
     * Same path and {id} placeholder as USER_INFO, so profile edits reach that same endpoint.
     */
    String URL_AMEND = "media/ugc/{id}";//修改用户资料
    String URL_REPORT_AD = "search/advert/reportAdd";//举报广告


    /**
     * The three e-paper paths differ only in their last segment.
     */
    String URL_NEWS_PAPER = "behavior/hwb/every/paperlist";//教育电子报
    String URL_NEWS_PAPER_COVER = "behavior/hwb/every/paperlisttwo";//教育电子报
    String URL_NEWS_PAPER_DATE = "behavior/hwb/every/prepaper";//教育电子报
    String URL_USER_DETAILS = "ucenter/userDetail.do?";//用户详情

    String URL_DYNAMIC_DETAILS = "hk-service-sns/sns/freshnews/detail";//读取动态详情
    String URL_MORE_REPORET = "hk-service-sns/sns/freshnews/news";//更多报道
    /**
     * URL_GET_NEWS_POST and URL_ACT_COMMENT are the same path. URL_POST_LIST only adds a suffix to
     * it.
     */
    String URL_GET_NEWS_POST = "comment/v1/HKBBXWSSK/list";
    String URL_POST_LIST = "comment/v1/HKBBXWSSK/list_childs";
    /**
     * Sending uses the behavior/v3 prefix while listing and deleting use comment/v1, so the
     * comment calls do not share one prefix.
     */
    String URL_ACT_COMMENT_SEND = "behavior/v3/HKBBXWSSK/comment";
    String URL_ACT_COMMENT_DELETE = "comment/v1/HKBBXWSSK/del";
    String URL_MEDIA_MEMBER = "media/member/admin";
    String URL_ACT_COMMENT = "comment/v1/HKBBXWSSK/list";
    /**
     * A separate set of comment paths under comment/comments. In the delete path, {id} names the
     * comment to remove.
     */
    String URL_SEND_COMMENT = "comment/comments";//发送评论
    String URL_DELETE_COMMENT = "comment/comments/{id}";//删除评论
    String URL_COMMENT_REPLIES = "comment/replies";//评论回复


    /**
     * 用户表情包
     */
    String URL_TAG = "sns/tagLib?";
    String URL_GET_URLS_BY_IDS = "file/img/getUrlsByIds.do ";
    String URL_UP = "sns/likes/every/anyone";
    String URL_SEND_LIVE_MESSAGE = "webcast/barrage/every/send";//发送直播弹幕
    String URL_LIVE_HISTORY_MESSAGE = "webcast/barrage/every/history";//获取历史直播弹幕
    String API_FLASH_LIST = "webcast/flash/comment/page";//获取快讯评论列表

    /**
     * 二类证
     */
    String API_IMAGE_AUTHINFO = "material/certificate/image";
    String API_VIDEO_AUTHINFO = "material/certificate/video";
    /**
     * Same path as URL_ALL_CIRCLE.
     */
    String API_ALL_CIRCLE = "search/circle/every/allCircle";
    String API_NEWS_FLASH_LIST = "search/comment/every/flashComment";//获取快讯-带评论

    /**
     * Several paths here write this id out literally instead of using the constant, so changing it
     * does not change them.
     */
    String HK_APPID = "HKBBXWSSK";

    /**
     * Same path as DELETE_TOPIC2 further down.
     */
    String USER_DELETE_POST = "sns/post/deletePost.do?";    //删除主贴


    //短视频
    String RECOMMEND_ATLAS_ = "search/recommend/every/relatedRecommend";//相关推荐


    ////////////////////////////////////////////////////////////短视频

    String URL_BUBEN_SMALL_VIDEO_MAIN = "content/v1/video/find";//短视频的首页
    /**
     * This main-page path lacks the app id segment that the other short-video paths carry.
     */
    String URL_BUBEN_SMALL_VIDEO = "content/v1/HKBBXWSSK/video/find";//短视频
    String URL_BUBEN_SMALL_VIDEO_DETAIL = "view/v3/HKBBXWSSK/article/{mid}";//短视频对应作者的信息
    String URL_RANDOM_MEDIA = "media/v1/HKBBXWSSK/media/random";//查询随机媒体

    String URL_VIDEO_UPLOAD = "content/edit/info/add";//补贴接口


    String URL_BUBEN_IMAGE = "upload/v1/HKBBXWSSK/local/stream/image/single";//图片上传接口
    String URL_UPDATE_USER = "media/v1/HKBBXWSSK/media/info/update";//修改媒体信息

    String URL_MY_VIDEO = "content/v1/HKBBXWSSK/video/find/me";//我的视频

    String MY_SMALL_VIDEO = "query/query/article";


    /**
     * The two deletes differ only in edit versus publish, and each takes the item {code} as its
     * last segment.
     */
    String URL_DELETE_MY_VIDEO_EDIT = "content/edit/info/{code}";
    String URL_DELETE_MY_VIDEO_PUBLISH = "content/publish/info/{code}";
    /**
     * Batch deletes with no placeholder, so the ids to remove are not part of the path.
     */
    String URL_DELETE_JOIN_ACT = "activity/registers/batch";
    String URL_DELETE_PUBLISH_ACT = "activity/contents/batch";



    String URL_MY_PUBLISH_ACT = "activity/contents/release";//我发布的活动
    String URL_MY_JOIN_ACT = "activity/contents/join";//我加入的活动




    /**
     * {productCode} also appears in PRODUCT_PROTOCOL and URL_SEARCH_HOTWORD.
     */
    String URL_THEMECOLOR = "self/theme/every/{productCode}";
    String URL_SWEEP_CODE_AUTHORIZATION = "authentication/every/scan";//扫码授权登录接口
    String URL_PGCLIST = "media/ugc/pgcs";//状态切换

    String URL_PGC_LOGIN = "authentication/change/account";//pgc资料

    /**
     * The three authorization paths differ only in their last segment under media/authorization.
     */
    String URL_AUTHORIZATION_LIST = "media/authorization/list";//pgc下的授权列表
    String URL_AUTHORIZATION_RELIEVE = "media/authorization/relieve";//pgc下的授权解除
    String URL_AUTHORIZATION_BINDING = "media/authorization/binding";//pgc下的授权绑定

    /**
     * 用户行为统计
     */
    String URL_MY_HISTORY = "search/viewHistroySearch";
    String URL_MY_TRACKS = "hk-service-self/userSign/aMonth";
    String URL_PROTOCOL = "self/product/protocol/every/detailUrl";//查询产品协议内容
    String PRODUCT_PROTOCOL = "self/product/protocol/every/{productCode}";//查询产品协议url


    /**
     * URL_SAVE_SIGN uses the hk-service-self prefix while URL_LIST_CHECK is a ucenter .do path, so
     * the two sign paths have different prefixes.
     */
    String URL_SAVE_SIGN = "hk-service-self/userSign";//保存签到
    String URL_LIST_CHECK = "ucenter/sign/listCheck.do";//保存用户签到
    String URL_SEARCH_HOTWORD = "search/hotWordList/every/{productCode}";//热门话题
    String URL_SEARCH_COMMENTSEARCH = "search/every/commentSearch";//评论搜索接口
    String URL_SEARCH_MEDIA = "search/every/mediaSearch";//媒体搜索接口

    /**
     * Deleting one keyword takes its {id}, while URL_DELETE_MY_HISTORY has no placeholder.
     */
    String URL_DELETE_HISTORY = "hk-service-file/search/keyWord/{id}";//删除历史记录
    String URL_DELETE_MY_HISTORY = "search/deleteViewHistroy";

    /**
     * 搜索栏
     */
    String URL_COMMEND_TOP = "search/recommend/every/showTop";


    /**
     * 账号绑定，解绑
     */
    String URL_UNBINDTHIRDPAT = "ucenter/member/auth/unbundThirdPart.do";    //账号解绑接口

    String URL_ACT_COMMENT_UP = "behavior/v1/HKBBXWSSK/upcomment";


    String URL_COUPLE_BACK = "self/feedback";//意见反馈

    /***
     * message
     *
     ***/
    String URL_PUSH_NOTIFICATION_MESSAGE = "message/pushs/every/message";    //推送消息
    String URL_FIRST_TIME_RECOMMENDED_FIGURE = "column/adverts/positions/every/list";    //首页推荐图
        String URL_FIRST_TIME_LIST = "message/pushs/every/page";    //推送通知列表

    String URL_CLICK_NOTIFICATION_MESSAGE = "message/pushs/every/click";    //推送通知点击

    String URL_PLACE = "hk-service-activity/activity/country/address";//留学国家地区具体细化地址接口
    /**
     * The leading api/ segment stays relative, so it is added below the base URL's path.
     */
    String URL_SEARCH_UNCN_POI = "api/hk-service-activity/activity/country/hint";//国外地点搜索提示

    /**
     * Starts with '/', so like the ad statistics paths it resolves from the host root.
     */
    String URL_REFISTER_ACT = "/hk-service-activity/activity/register";//删除留学
    String URL_TREE_TYPE = "activity/types";//查询留学分类
    String URL_POST_ACT = "activity/contents";//富文本上传活动接口
    /**
     * The codes of the items to uncollect go into the {contentCodes} segment.
     */
    String URL_DELETE_COLLECTION = "self/selfCollection/{contentCodes}"; //取消收藏

    /**
     * URL_MY_COLLECTION and URL_NEWS_COLLECTION carry the same comment but point to different
     * paths.
     */
    String URL_MY_COLLECTION = "self/selfCollection/pageQuery";  //我的收藏
    String URL_NEWS_COLLECTION = "self/every/selfCollection";  //我的收藏
    String URL_SEND_FLASH_COMMENT = "comment/comments/every/flashComment";   // 获取快讯评论接口

    String URL_COLUMN = "column/channels/subscribes/every/list";//获取栏目

    /**
     * Pairs with URL_COLUMN: both sit under column/channels/subscribes/every, one reading the list
     * and one saving it.
     */
    String URL_SAVE_COLUMN = "column/channels/subscribes/every/save";//保存用户订阅的栏目接口

    /**
     * 动态接口
     */

    String URL_TOPICS = "sns/freshnews/user";//获取所有的动态和话题

    String URL_CREATE_HUATI = "sns/topics";//创建话题接口

    String URL_HUATI_FRESH = "hk-service-sns/sns/freshnews/topic";//获取所有和自己相关的话题内容

    String USER_TOPIC_DETAILS = "sns/topic/userTopicDetail.do";//话题顶部数据
    String URL_DELETE_UGC = "sns/contents/{id}";   //删除动态接口

    /**
     * {memberid} follows the .do segment, so the member id ends the path.
     */
    String URL_UPLOADAVATAR = "ucenter/updateAvatar.do/{memberid}"; //上传用户头像

    String URL_HUATI_FRESH2 = "hk-service-file/es/sns/queryFreshnewsByTopic"; //获取当前活跃度及真实点击查询接口

    String URL_HUATI_DETAIL = "sns/topics/every/{topicId}";  //话题详情接口

    /**
     * 日历模块
     */
    String NEAR_TOPICS = "sns/topic/nearTopics.do?";
    String NEAR_TOPICS_NEW = "hk-service-file/es/sns/queryFreshnews";//动态列表
    String URL_CONCERN_TOPICS = "sns/topic/loadConcernTopics.do?";
    /**
     * Same path as USER_DELETE_POST.
     */
    String DELETE_TOPIC2 = "sns/post/deletePost.do?";// 删除主贴

    String TEST_CODE = "media/permission/verify/every/sms";   //找回密码或者注册验证验证码

    String API_MESSAGE_SUBRECORDS = "message/subrecords";  //两微一抖创建红点数据

    /**
     * These message paths share the message/contents prefix and differ only in their trailing
     * segments.
     */
    String MESSAGE_CONTENTS_PAGE = "message/contents/page";  //获取信息列表
    String MESSAGE_CONTENTS_COUNT = "message/contents/count/type";  //根据状态获取信息条数
    String MESSAGE_CONTENTS_READ = "message/contents/read";  //信息列表变为已读
    String MESSAGE_CONTENTS_DELETE = "message/contents/delete";  //删除消息列表
    String MESSAGE_CONTENTS_CLEAR = "message/contents/clear";  //清空

    /*** 个人中心统计未读数量 ***/
    String URL_MY_MESSAGE_COINT = "message/contents/count/total";   //查询未读消息数量
}
