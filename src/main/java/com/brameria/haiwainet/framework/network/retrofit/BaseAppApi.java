/*
 * Adapts the app's screens to the NetAPI service. Each public method takes loose arguments and
 * packs them with RetrofitUtils' map, json or body helpers. It then returns the Observable the
 * service yields, without subscribing to it. The single instance is built by
 * RetrofitUtils.getBaseAppInstance from the shared Retrofit, so every call here goes through one
 * OkHttp client, the same Authorization header logic and main-thread delivery. Because the helpers
 * drop null values, a caller leaves an optional field out of the request simply by passing null.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.ali.AdvertOutBean;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.attention.bean.AttentionDeatilsResponse;
import com.brameria.haiwainet.ui.attention.bean.AttentionResponse;
import com.brameria.haiwainet.ui.circle.bean.AttentionCircleBean;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.bean.AbordListResponse;
import com.brameria.haiwainet.ui.home.bean.AdResponse;
import com.brameria.haiwainet.ui.home.bean.AppointmentBean;
import com.brameria.haiwainet.ui.home.bean.ChildChannelResponse;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ContentListResponse;
import com.brameria.haiwainet.ui.home.bean.FlashBean;
import com.brameria.haiwainet.ui.home.bean.LiveMessageBean;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.bean.ScanLoginBean;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDriectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;
import com.brameria.haiwainet.ui.home.response.NewChannelResponse;
import com.brameria.haiwainet.ui.home.response.NewsResponse;
import com.brameria.haiwainet.ui.home.response.SearchHaikeHaoResponse;
import com.brameria.haiwainet.ui.home.response.SearchHotKeyResponse;
import com.brameria.haiwainet.ui.home.response.SearchNewsResponse;
import com.brameria.haiwainet.ui.home.response.SpecialDetailResponse;
import com.brameria.haiwainet.ui.login.bean.ProtocolBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.bean.AppUpdateResponse;
import com.brameria.haiwainet.ui.main.bean.AuthInfoResponse;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.main.bean.HuatiFreshResponse;
import com.brameria.haiwainet.ui.main.bean.SearchHuatiResponse;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;
import com.brameria.haiwainet.ui.mine.bean.SchoolBean;
import com.brameria.haiwainet.ui.nearby.bean.EventContent;
import com.brameria.haiwainet.ui.nearby.bean.PersonResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsResponseNew;
import com.brameria.haiwainet.ui.nearby.bean.TrajectoryContent;
import com.brameria.haiwainet.ui.utils.Utils;
import com.brameria.haiwainet.ui.video.bean.ColumnBean;
import com.brameria.haiwainet.ui.video.bean.TopCircleCardBean;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import rx.Observable;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.ui.login.bean.CountryCodeResponse;

import java.util.HashMap;

import retrofit2.http.GET;

/**
 * The app's calls on the server: each method takes the values its callers have and sends them in
 * the form its NetAPI endpoint takes (JSON body, map or path).
 */
public class BaseAppApi {

    /**
     * The main service; every method forwards to it except countrylist, which uses more, and the
     * four e-paper downloads, which use RetrofitUtils.paper().
     */
    private final NetAPI api;
    /**
     * Holds the endpoint reached only through countrylist.
     */
    private final More more;

    /** Endpoints NetAPI does not declare. */
    interface More {
        /**
         * A relative path, so Retrofit resolves it against the same base URL as NetAPI, and Gson
         * parses the reply straight into CountryCodeResponse.
         */
        @GET("dictionary/dicCountrys/every/list")
        Observable<CountryCodeResponse> countrylist();
    }

    /**
     * Package-private. RetrofitUtils.getBaseAppInstance builds and caches the instance it hands
     * out, passing two services created from one Retrofit, so callers should reach this class
     * through that getter.
     */
    BaseAppApi(NetAPI api, More more) {
        this.api = api;
        this.more = more;
    }

    /**
     * Turns key/value pairs into an ordered map with null values left out. For example,
     * map("channelId", null) is an empty map, so the server gets no channelId parameter at all.
     */
    private static Map<String, Object> map(Object... kv) {
        return RetrofitUtils.map(kv);
    }

    /**
     * Turns the same pairs into a JSON object body via Gson. For example, json("current", 2,
     * "size", null) sends {"current":2}, and with no arguments it sends {}.
     */
    private static RequestBody json(Object... kv) {
        return RetrofitUtils.json(kv);
    }

    /**
     * Accepts a bean, a ready RequestBody or JSON text; RetrofitUtils.body chooses which. A string
     * that starts with { or [ goes out unchanged, and anything else is serialized by Gson.
     */
    public Observable<AdResponse> ad(Object body) {
        return api.ad(RetrofitUtils.body(body));
    }

    /**
     * Takes no arguments, so the request carries nothing but what the endpoint declares and the
     * Authorization header the client adds.
     */
    public Observable<AdResponse> adRecommend() {
        return api.adRecommend();
    }

    /**
     * Forwards the caller's map as given. Unlike the String overload, no null filtering happens
     * here.
     */
    public Observable<BaseDataResponse<AdvertOutBean>> advertOut(Map<String, Object> map) {
        return api.advertOut(map);
    }

    /**
     * A null channelId yields an empty map, so the request then carries no channelId.
     */
    public Observable<BaseDataResponse<AdvertOutBean>> advertOut(String channelId) {
        return api.advertOut(map("channelId", channelId));
    }

    /**
     * Both versions are read from SoftApplication.softApplication, so this must not run before the
     * application object has been set.
     */
    public Observable<AppUpdateResponse> appUpdate() {
        // The installed version (the manifest's versionCode and versionName), which the server compares with its newest.
        return api.appUpdate(json("versionCode", StringUtil.getVersion(SoftApplication.softApplication), "versionName", Utils.getVersionName(SoftApplication.softApplication)));
    }

    /**
     * Forwards the map unchanged; the String overload below builds the same specialCode parameter
     * for callers that have only the code.
     */
    public Observable<SpecialDetailResponse> categoryDetail(Map<String, Object> map) {
        return api.categoryDetail(map);
    }

    /**
     * Sends specialCode as the only parameter; a null code sends none.
     */
    public Observable<SpecialDetailResponse> categoryDetail(String specialCode) {
        return api.categoryDetail(map("specialCode", specialCode));
    }

    /**
     * Body rules are as in ad. RetrofitUtils.consulChannel reaches the same endpoint with a JSON
     * body holding only channelCode.
     */
    public Observable<ChildChannelResponse> childChannel(Object body) {
        return api.childChannel(RetrofitUtils.body(body));
    }

    /**
     * Sends columnId in a JSON body; a null columnId yields {}.
     */
    public Observable<NewChannelResponse> column(Object context, Object columnId) {
        return api.column(json("columnId", columnId));
    }

    /**
     * Sends the empty JSON object {} as the body.
     */
    public Observable<BaseDataResponse<List<ColumnBean>>> columnVideo() {
        return api.columnVideo(json());
    }

    public Observable<ReplyCommentBean> commentReplies(Object body) {
        return api.commentReplies(RetrofitUtils.body(body));
    }

    /**
     * Packs nine values by name into one JSON body, in this order. Any left null are omitted, so
     * passing null for rootId sends a body with no rootId key. RetrofitUtils.commentSearch
     * delegates here, so both entry points build identical bodies.
     */
    public Observable<CommentListBean> commentSearch(Object baseSwitch, Object bizType, Object sort, Object bizValue, Object current, Object size, Object rootId, Object relatedId, Object relatedType) {
        return api.commentSearch(json("baseSwitch", baseSwitch, "bizType", bizType, "sort", sort, "bizValue", bizValue, "current", current,
                "size", size, "rootId", rootId, "relatedId", relatedId, "relatedType", relatedType));
    }

    /**
     * Sent as a map rather than JSON; NetAPI's declaration decides whether it becomes query or
     * form parameters.
     */
    public Observable<AttentionResponse> concernTopics(Object memberId, Object longitude, Object latitude, Object pageNo) {
        return api.concernTopics(map("memberId", memberId, "longitude", longitude, "latitude", latitude, "pageNo", pageNo));
    }

    /**
     * A new topic's title, description and position go out as one JSON body; a missing position
     * simply drops those keys.
     */
    public Observable<BaseDataResponse<HuatiBean>> createHuati(Object title, Object description, Object longitude, Object latitude) {
        return api.createHuati(json("title", title, "description", description, "longitude", longitude, "latitude", latitude));
    }

    /**
     * The id goes straight to NetAPI without the map helpers, so a null is not filtered here.
     * deleteVideo below reuses this endpoint.
     */
    public Observable<BaseResponse> deleteUgc(String id) {
        return api.deleteUgc(id);
    }

    /**
     * Builds the same map as RetrofitUtils.detail; both reach api.detail.
     */
    public Observable<AttentionDeatilsResponse> detail(Object memberId, Object topicId, Object longitude, Object latitude) {
        return api.detail(map("memberId", memberId, "topicId", topicId, "longitude", longitude, "latitude", latitude));
    }

    /**
     * Uses the raw BaseDataResponse, so the data field stays untyped. Gson therefore fills it with
     * its default types: maps, lists, strings, and numbers as Double.
     */
    public Observable<BaseDataResponse> ensureRequest(Object requestBody) {
        return api.ensureRequest(RetrofitUtils.body(requestBody));
    }

    /**
     * The follow flag isCollecting is sent as given; null leaves it out, so a caller must always
     * pass it when the server needs it.
     */
    public Observable<BaseResponse> eventFollow(Object memberId, Object eventId, Object isCollecting) {
        return api.eventFollow(map("memberId", memberId, "eventId", eventId, "isCollecting", isCollecting));
    }

    /**
     * Forwards the map unchanged; the int overload below builds it.
     */
    public Observable<BaseDataResponse<AdVertBean>> getAdVert(Map<String, Object> map) {
        return api.getAdVert(map);
    }

    /**
     * advId is a primitive int that is boxed into the map, so it is never dropped and the map
     * always holds advId.
     */
    public Observable<BaseDataResponse<AdVertBean>> getAdVert(int advId) {
        return api.getAdVert(map("advId", advId));
    }

    /**
     * JSON paging uses current and size here, while getAllCircleNews, getHotCircle and getMyCircle
     * use pageNo and pageSize.
     */
    public Observable<BaseDataResponse<List<CircleBean>>> getAllCircle(Object searchName, Object current, Object size) {
        return api.getAllCircle(json("searchName", searchName, "current", current, "size", size));
    }

    /**
     * Uses pageNo/pageSize paging in a JSON body, like getHotCircle and getMyCircle.
     */
    public Observable<BaseDataResponse<List<CircleBean>>> getAllCircleNews(Object pageNo, Object pageSize) {
        return api.getAllCircleNews(json("pageNo", pageNo, "pageSize", pageSize));
    }

    /**
     * Five filter and paging fields in one JSON body; getCircleRelate below adds isTop and
     * circleId.
     */
    public Observable<BaseSearchResponse> getCircleLike(Object current, Object size, Object type, Object sort, Object contentType) {
        return api.getCircleLike(json("current", current, "size", size, "type", type, "sort", sort, "contentType", contentType));
    }

    public Observable<BaseSearchResponse> getCircleRelate(Object current, Object size, Object type, Object isTop, Object sort, Object contentType, Object circleId) {
        return api.getCircleRelate(json("current", current, "size", size, "type", type, "isTop", isTop, "sort", sort, "contentType", contentType, "circleId", circleId));
    }

    public Observable<BaseDataResponse<List<CircleBean>>> getHotCircle(Object pageNo, Object pageSize) {
        return api.getHotCircle(json("pageNo", pageNo, "pageSize", pageSize));
    }

    /**
     * topicId is passed straight through, so a null reaches NetAPI as is.
     */
    public Observable<BaseDataResponse<HuatiBean>> getHuatiDetail(String topicId) {
        return api.getHuatiDetail(topicId);
    }

    /**
     * Sends only laseTime, under that exact key.
     */
    public Observable<BaseDataResponse<List<PushData>>> getJPushMessage(Object mContext, Object laseTime) {
        return api.getJPushMessage(json("laseTime", laseTime));
    }

    /**
     * Live history is paged by current and size; videourl and the barrage flag select the stream
     * and message kind.
     */
    public Observable<BaseDataResponse<List<LiveMessageBean>>> getLiveHistoryMessage(Object current, Object videourl, Object size, Object barrage) {
        return api.getLiveHistoryMessage(json("current", current, "videourl", videourl, "size", size, "barrage", barrage));
    }

    public Observable<ScanLoginBean> getMediaMember(Object requestBody) {
        return api.getMediaMember(RetrofitUtils.body(requestBody));
    }

    /**
     * Five values in one JSON body; each null is left out.
     */
    public Observable<AppointmentBean> getMessageSubrecords(Object eventId, Object memberId, Object reason, Object userId, Object event) {
        return api.getMessageSubrecords(json("eventId", eventId, "memberId", memberId, "reason", reason, "userId", userId, "event", event));
    }

    public Observable<BaseDataResponse<List<CircleBean>>> getMyCircle(Object pageNo, Object pageSize) {
        return api.getMyCircle(json("pageNo", pageNo, "pageSize", pageSize));
    }

    /**
     * Sends an empty map, that is, no parameters.
     */
    public Observable<BaseDataResponse<ProtocolBean>> getProtocol() {
        return api.getProtocol(map());
    }

    /**
     * Sends {} as the body.
     */
    public Observable<BaseDataResponse<TopCircleCardBean>> getRecommendVideoTop() {
        return api.getRecommendVideoTop(json());
    }

    /**
     * RetrofitUtils.searchVideos reaches the same endpoint with a differently keyed body.
     */
    public Observable<BaseSearchResponse> getRelateVideo(Object currentPage, Object releaseTimeStamp, Object baseSwitch) {
        return api.getRelateVideo(json("currentPage", currentPage, "releaseTimeStamp", releaseTimeStamp, "baseSwitch", baseSwitch));
    }

    /**
     * The country is passed straight through to NetAPI.
     */
    public Observable<BaseDataResponse<List<SchoolBean>>> getSchool(String country) {
        return api.getSchool(country);
    }

    public Observable<BaseSearchResponse> getSpecialVideo(Object type, Object pageNo, Object keyword) {
        return api.getSpecialVideo(json("type", type, "pageNo", pageNo, "keyword", keyword));
    }

    /**
     * Note that latitude is listed before longitude; the map keeps that order.
     */
    public Observable<SearchHuatiResponse> getTopics(Object latitude, Object longitude) {
        return api.getTopics(map("latitude", latitude, "longitude", longitude));
    }

    /**
     * Requests upload credentials for a new video. refreshVideoAuthInfo uses the same endpoint
     * with only videoId.
     */
    public Observable<AuthInfoResponse> getVideoAuthInfo(Object videoName, Object fileName, Object duration, Object fileSize) {
        return api.getVideoAuthInfo(json("videoName", videoName, "fileName", fileName, "duration", duration, "fileSize", fileSize));
    }

    /**
     * circleId and followType in a JSON body.
     */
    public Observable<BaseDataResponse<AttentionCircleBean>> joinCircle(Object circleId, Object followType) {
        return api.joinCircle(json("circleId", circleId, "followType", followType));
    }

    /**
     * Paged by pageNumber, while loadNewsFlashList below takes no page.
     */
    public Observable<BaseDataResponse<List<FlashBean>>> loadFlashList(Object liveId, Object flashCommentType, Object pageNumber) {
        return api.loadFlashList(json("liveId", liveId, "flashCommentType", flashCommentType, "pageNumber", pageNumber));
    }

    public Observable<BaseDataResponse<List<NewsFlashBean>>> loadNewsFlashList(Object newsId, Object contentType) {
        return api.loadNewsFlashList(json("newsId", newsId, "contentType", contentType));
    }

    /**
     * Paged by pageNo with an optional keyword; a null keyword drops the key.
     */
    public Observable<BaseSearchResponse> mySmallVideo(Object pageNo, Object keyword) {
        return api.mySmallVideo(json("pageNo", pageNo, "keyword", keyword));
    }

    /**
     * The map keeps insertion order, so parameters go out as listed: position, then the viewport's
     * top-left and bottom-right corners, then pageNo, dayTime and memberId.
     */
    public Observable<NewsResponse> nearByNews(Object longitude, Object latitude, Object topLeftLon, Object topLeftLat, Object bottomRightLon, Object bottomRightLat, Object pageNo, Object dayTime, Object memberId) {
        return api.nearByNews(map("longitude", longitude, "latitude", latitude, "topLeftLon", topLeftLon, "topLeftLat", topLeftLat, "bottomRightLon", bottomRightLon, "bottomRightLat", bottomRightLat, "pageNo", pageNo, "dayTime", dayTime, "memberId", memberId));
    }

    /**
     * Five-argument form keyed by current. nearFreshNews reaches the same endpoint with
     * currentPage instead.
     */
    public Observable<TopicsResponseNew> nearTopicsNew(Object current, Object days, Object type, Object currentLat, Object currentLon) {
        return api.nearTopicsNew(map("current", current, "days", days, "type", type, "currentLat", currentLat, "currentLon", currentLon));
    }

    /**
     * Six fields naming the content and its related media in one JSON body; nulls are left out.
     */
    public Observable<BaseResponse> newsCollection(Object contentCode, Object contentType, Object behaviorValue, Object relatedMediaId, Object relatedMediaType, Object relatedPgcId) {
        return api.newsCollection(json("contentCode", contentCode, "contentType", contentType, "behaviorValue", behaviorValue, "relatedMediaId", relatedMediaId, "relatedMediaType", relatedMediaType, "relatedPgcId", relatedPgcId));
    }

    /**
     * This nine-argument form sends ids. The eleven-argument overload below sends orderBy, mediaId
     * and mediaType in its place. Every parameter is Object, so Java picks the overload by
     * argument count alone.
     */
    public Observable<BaseSearchResponse> queryAllType(Object pageNum, Object contentType, Object channelId, Object columnId, Object word, Object circleId, Object sort, Object ids, Object baseSwitch) {
        return api.queryAllType(json("pageNum", pageNum, "contentType", contentType, "channelId", channelId, "columnId", columnId, "word", word, "circleId", circleId, "sort", sort, "ids", ids, "baseSwitch", baseSwitch));
    }

    // as RecommendImpl passes them (OtherNewsImpl and ConsulImpl hand on the same slots under other names)
    public Observable<BaseSearchResponse> queryAllType(Object pageNum, Object contentType, Object channelId, Object columnId, Object word, Object circleId, Object sort, Object orderBy, Object mediaId, Object mediaType, Object baseSwitch) {
        // Same endpoint and key order as the nine-argument form, with the three media keys between
        // sort and baseSwitch.
        return api.queryAllType(json("pageNum", pageNum, "contentType", contentType, "channelId", channelId, "columnId", columnId, "word", word, "circleId", circleId, "sort", sort, "orderBy", orderBy, "mediaId", mediaId, "mediaType", mediaType, "baseSwitch", baseSwitch));
    }

    /**
     * The fourth value goes out under the literal key a3.
     */
    public Observable<BaseSearchResponse> queryHotCircle(Object pageNum, Object circleId, Object sort, Object a3, Object baseSwitch) {
        return api.queryHotCircle(json("pageNum", pageNum, "circleId", circleId, "sort", sort, "a3", a3, "baseSwitch", baseSwitch));
    }

    /**
     * Eight fields; queryUGCDetails sends the same keys to its own endpoint, and queryDetail
     * reuses this one without pageNum and word.
     */
    public Observable<BaseSearchResponse> queryImageTextDetails(Object pageNum, Object mediaType, Object mediaId, Object pgcId, Object contentType, Object word, Object ids, Object baseSwitch) {
        return api.queryImageTextDetails(json("pageNum", pageNum, "mediaType", mediaType, "mediaId", mediaId, "pgcId", pgcId, "contentType", contentType, "word", word, "ids", ids, "baseSwitch", baseSwitch));
    }

    public Observable<BaseSearchResponse> queryUGCDetails(Object pageNum, Object mediaType, Object mediaId, Object pgcId, Object contentType, Object word, Object ids, Object baseSwitch) {
        return api.queryUGCDetails(json("pageNum", pageNum, "mediaType", mediaType, "mediaId", mediaId, "pgcId", pgcId, "contentType", contentType, "word", word, "ids", ids, "baseSwitch", baseSwitch));
    }

    /**
     * Example: recommendList(x, 1, 0, 12345, "rec") sends
     * {"current":1,"action":0,"lastTime":12345,"type":"rec"}, because keys are assigned by
     * position as the comment below describes.
     */
    public Observable<BaseSearchResponse> recommendList(Object acitity, Object type, Object isHaikeShare, Object channelId, Object pageNo) {
        // RecommendFragment passes its page, the action (0 refresh, 1 load more), lastTime and its recommend code
        return api.recommendList(json("current", type, "action", isHaikeShare, "lastTime", channelId, "type", pageNo));
    }

    public Observable<BaseSearchResponse> recommendTop(Object body) {
        return api.recommendTop(RetrofitUtils.body(body));
    }

    /**
     * recommendVideo below reaches the same endpoint with pageSize, platform, type and pageNo keys
     * instead.
     */
    public Observable<BaseSearchResponse> recommendVideoList(Object pageNum, Object isHaikeShare, Object contentType, Object channel) {
        return api.recommendVideoList(json("pageNum", pageNum, "isHaikeShare", isHaikeShare, "contentType", contentType, "channel", channel));
    }

    /**
     * The body is whatever the caller prepared. The request still carries the Authorization header
     * the interceptor reads from UserData at send time.
     */
    public Observable<BaseDataResponse<TokenBean>> refreshToken(Object requestBody) {
        return api.refreshToken(RetrofitUtils.body(requestBody));
    }

    /**
     * Shares NetAPI's report endpoint with RetrofitUtils.report; both accept any bean, body or
     * JSON text.
     */
    public Observable<BaseResponse> report(Object requestBody) {
        return api.report(RetrofitUtils.body(requestBody));
    }

    public Observable<BaseResponse> uninterestAd(Object body) {
        return api.uninterestAd(RetrofitUtils.body(body));
    }

    public Observable<BaseResponse> reportAd(Object body) {
        return api.reportAd(RetrofitUtils.body(body));
    }

    /**
     * Body rules are as in ad.
     */
    public Observable<BaseResponse> saveColumn(Object body) {
        return api.saveColumn(RetrofitUtils.body(body));
    }

    /**
     * Sends the four values in a JSON body. The interceptor separately adds the signed-in user's
     * Authorization header, independent of the token field here.
     */
    public Observable<ScanLoginBean> scanAuthentication(Object pgcId, Object token, Object qrCode, Object qrType) {
        return api.scanAuthentication(json("pgcId", pgcId, "token", token, "qrCode", qrCode, "qrType", qrType));
    }

    /**
     * RetrofitUtils.searchHuati reaches the same endpoint with keyword where this sends
     * searchText.
     */
    public Observable<SearchHuatiResponse> searchHuati(Object searchText, Object size, Object current) {
        return api.searchHuati(json("searchText", searchText, "size", size, "current", current));
    }

    /**
     * Three overloads share one endpoint and differ by arity and keys. This one sends searchType,
     * word and pageNum.
     */
    public Observable<SearchHaikeHaoResponse> searchMedia(Object type, Object mediaId, Object pageNum) {
        return api.searchMedia(json("searchType", type, "word", mediaId, "pageNum", pageNum)); // callers pass the typed word
    }

    /**
     * The four-argument form; a0 and a1 go out under those literal keys.
     */
    public Observable<SearchHaikeHaoResponse> searchMedia(Object a0, Object a1, Object content, Object current) {
        return api.searchMedia(json("a0", a0, "a1", a1, "content", content, "current", current));
    }

    /**
     * The five-argument form, paged by pageNo rather than pageNum.
     */
    public Observable<SearchHaikeHaoResponse> searchMedia(Object searchType, Object word, Object a2, Object pageNo, Object a4) {
        return api.searchMedia(json("searchType", searchType, "word", word, "a2", a2, "pageNo", pageNo, "a4", a4));
    }

    /**
     * entityType and entityId select whose media info is returned.
     */
    public Observable<BaseDataResponse<List<UserBean>>> searchMediainfo(Object entityType, Object entityId) {
        return api.searchMediainfo(json("entityType", entityType, "entityId", entityId));
    }

    /**
     * Keys follow the caller's meaning, not the parameter names: sort is sent as contentType and
     * mediaId as columnId.
     */
    public Observable<SecurityReminderBean> securityReminder(Object sort, Object mediaId, Object travelMediaId, Object baseSwitch) {
        return api.securityReminder(json("contentType", sort, "columnId", mediaId, "travelMediaId", travelMediaId, "baseSwitch", baseSwitch)); // ConsulFragment passes its contentType and columnId
    }

    /**
     * Body rules are as in ad. RetrofitUtils.save also posts to this endpoint with a body built
     * from separate fields.
     */
    public Observable<BaseDataResponse<PublishCommentBean>> sendComment(Object body) {
        return api.sendComment(RetrofitUtils.body(body));
    }

    public Observable<BaseDataResponse<PublishCommentBean>> sendFlashComment(Object body) {
        return api.sendFlashComment(RetrofitUtils.body(body));
    }

    public Observable<BaseDataResponse<LiveMessageBean>> sendLiveMessage(Object body) {
        return api.sendLiveMessage(RetrofitUtils.body(body));
    }

    /**
     * Same endpoint as RetrofitUtils.upPost and upTopic, which build the body from an id pair.
     */
    public Observable<BaseResponse> up(Object body) {
        return api.up(RetrofitUtils.body(body));
    }

    public Observable<BaseDataResponse<VideoUploadBean>> videoUpload(Object body) {
        return api.videoUpload(RetrofitUtils.body(body));
    }

    /**
     * The only call that goes through More.
     */
    public Observable<CountryCodeResponse> countrylist() {
        return more.countrylist();
    }

    /**
     * Sends newsId as a path string through deleteUgc's endpoint. String.valueOf turns a null
     * newsId into the text "null".
     */
    public Observable<BaseResponse> deleteVideo(Object auditStatus, Object newsId, Object isMod) {
        return api.deleteUgc(String.valueOf(newsId));
    }

    /**
     * Each e-paper download asks RetrofitUtils.paper() for the service, which is created once and
     * then reused. The params map goes through unchanged.
     */
    public Observable<HWDriectoryResponse> downLoadHwDir(Map<String, Object> params) {
        return RetrofitUtils.paper().getHWDirectorylist(params);
    }

    public Observable<HWLayoutResponse> downLoadHwLayout(Map<String, Object> params) {
        return RetrofitUtils.paper().getHWLayoutlist(params);
    }

    /**
     * Same pattern for the directory endpoint of the other paper service.
     */
    public Observable<DirectoryResponse> downLoadPeopleDir(Map<String, Object> params) {
        return RetrofitUtils.paper().getDirectorylist(params);
    }

    /**
     * Same pattern for its layout endpoint.
     */
    public Observable<LayoutResponse> downLoadPeopleLayout(Map<String, Object> params) {
        return RetrofitUtils.paper().getLayoutlist(params);
    }

    /**
     * Viewport corners plus a days window, in the listed order; null corners are left out.
     */
    public Observable<EventContent> eventContents(Object memberId, Object topLeftLon, Object topLeftLat, Object bottomRightLon, Object bottomRightLat, Object days) {
        return api.eventContent(map("memberId", memberId, "topLeftLon", topLeftLon, "topLeftLat", topLeftLat,
                "bottomRightLon", bottomRightLon, "bottomRightLat", bottomRightLat, "days", days));
    }

    /**
     * circleId becomes a path string, and an empty map is passed as the second argument, so no
     * extra parameters are sent.
     */
    public Observable<BaseDataResponse<CircleBean>> getCircleDetail(Object circleId) {
        return api.getCircleDetail(String.valueOf(circleId), new HashMap<>());
    }

    /**
     * Posts to NetAPI's recommendAtlas with contentType, contentCode and size.
     */
    public Observable<BaseSearchResponse> getRecommendAtlasOrVideoData(Object contentType, Object contentCode, Object size) {
        return api.recommendAtlas(json("contentType", contentType, "contentCode", contentCode, "size", size));
    }

    /**
     * Goes to NetAPI's huati2, paged by currentPage.
     */
    public Observable<HuatiFreshResponse> huati(Object topicId, Object currentPage) {
        return api.huati2(map("topicId", topicId, "currentPage", currentPage));
    }

    /**
     * channelId goes into the path via String.valueOf, so null becomes "null"; current rides in
     * the map.
     */
    public Observable<AbordListResponse> listAbord(Object current, Object channelId) {
        return api.abordList(String.valueOf(channelId), map("current", current));
    }

    /**
     * Posts {"current": …} to the nearbyTwoMeetings endpoint.
     */
    public Observable<ContentListResponse> listTwoMeetings(Object current) {
        return api.nearbyTwoMeetings(json("current", current));
    }

    /**
     * Reuses nearTopicsNew's endpoint with only currentPage, a key the five-argument nearTopicsNew
     * does not send.
     */
    public Observable<TopicsResponseNew> nearFreshNews(Object currentPage) {
        return api.nearTopicsNew(map("currentPage", currentPage));
    }

    /**
     * The nearby-people search sends position, viewport corners, map scale, time window and page,
     * in that order.
     */
    public Observable<PersonResponse> nearPeoplesNew(Object memberId, Object longitude, Object latitude, Object topLeftLon, Object topLeftLat, Object bottomRightLon, Object bottomRightLat, Object scale, Object dayTime, Object pageNo) {
        return api.nearbyPeople(map("memberId", memberId, "longitude", longitude, "latitude", latitude, "topLeftLon", topLeftLon,
                "topLeftLat", topLeftLat, "bottomRightLon", bottomRightLon, "bottomRightLat", bottomRightLat, "scale", scale,
                "dayTime", dayTime, "pageNo", pageNo));
    }

    /**
     * queryAllType's endpoint, with templateType added before baseSwitch.
     */
    public Observable<BaseSearchResponse> queryAllDiscoverType(Object context, Object pageNum, Object contentType, Object channelId, Object columnId, Object word, Object circleId, Object sort, Object ids, Object templateType, Object baseSwitch) {
        return api.queryAllType(json("pageNum", pageNum, "contentType", contentType, "channelId", channelId, "columnId", columnId,
                "word", word, "circleId", circleId, "sort", sort, "ids", ids, "templateType", templateType, "baseSwitch", baseSwitch));
    }

    /**
     * queryImageTextDetails' endpoint without pageNum and word.
     */
    public Observable<BaseSearchResponse> queryDetail(Object contentType, Object mediaType, Object mediaId, Object pgcId, Object ids, Object baseSwitch) {
        return api.queryImageTextDetails(json("contentType", contentType, "mediaType", mediaType, "mediaId", mediaId, "pgcId", pgcId, "ids", ids, "baseSwitch", baseSwitch));
    }

    /**
     * queryAllType's endpoint, keyed by topicId instead of a channel or column.
     */
    public Observable<BaseSearchResponse> queryHuatiDetail(Object pageNum, Object contentType, Object topicId, Object word, Object baseSwitch) {
        return api.queryAllType(json("pageNum", pageNum, "contentType", contentType, "topicId", topicId, "word", word, "baseSwitch", baseSwitch));
    }

    public Observable<BaseSearchResponse> queryLiveNews(Object pageNo, Object type, Object keyword, Object channelId, Object baseSwitch) {
        return api.queryLiveType(json("pageNum", pageNo, "size", type, "contentType", keyword, "ids", channelId, "baseSwitch", baseSwitch)); // callers: page, size, content type, ids
    }

    /**
     * recommendVideoList's endpoint, with a body keyed pageSize, platform, type and pageNo.
     */
    public Observable<BaseSearchResponse> recommendVideo(Object pageSize, Object platform, Object type, Object pageNo) {
        return api.recommendVideoList(json("pageSize", pageSize, "platform", platform, "type", type, "pageNo", pageNo));
    }

    /**
     * getVideoAuthInfo's endpoint with a body holding only videoId.
     */
    public Observable<AuthInfoResponse> refreshVideoAuthInfo(Object videoId) {
        return api.getVideoAuthInfo(json("videoId", videoId));
    }

    /**
     * Goes to NetAPI's sendAttention. RetrofitUtils.saveConcern reaches it with memberId and
     * tomemberId instead.
     */
    public Observable<BaseDataResponse<AttentionBean>> saveConcern(Object followedMediaId, Object followedPgcId, Object attentionType, Object followedMediaType) {
        return api.sendAttention(json("followedMediaId", followedMediaId, "followedPgcId", followedPgcId,
                "attentionType", attentionType, "followedMediaType", followedMediaType));
    }

    /**
     * Passes the fixed Constants.PRODUCTCODE, so the call needs no input.
     */
    public Observable<SearchHotKeyResponse> searchHotWordData() {
        return api.searchHotWordData(Constants.PRODUCTCODE);
    }

    /**
     * Goes to NetAPI's specialMore, paged by pageNo and size.
     */
    public Observable<SearchNewsResponse> specialMoreNews(Object specialCode, Object pageNo, Object size) {
        return api.specialMore(map("specialCode", specialCode, "pageNo", pageNo, "size", size));
    }

    /**
     * The same endpoint as ad, with a JSON body built here from templateCode and ratio.
     */
    public Observable<AdResponse> splash(Object templateCode, Object ratio) {
        return api.ad(json("templateCode", templateCode, "ratio", ratio));
    }

    /**
     * Seven query values in order. RetrofitUtils.trajectoryContents reaches the same endpoint with
     * different keys.
     */
    public Observable<TrajectoryContent> trajectoryContents(Object memberId, Object eventId, Object topicRequired, Object pageNo, Object pageSize, Object longitude, Object latitude) {
        return api.trajectoryContent(map("memberId", memberId, "eventId", eventId, "topicRequired", topicRequired,
                "pageNo", pageNo, "pageSize", pageSize, "longitude", longitude, "latitude", latitude));
    }
}
