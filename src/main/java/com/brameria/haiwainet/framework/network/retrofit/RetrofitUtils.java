/*
 * Owns one networking stack: an OkHttpClient with timeouts and a token-adding interceptor, one
 * Retrofit on top of it, and lazily created proxies for NetAPI, NetAPIPaper, NetAPIAdStatistics,
 * Extra and BaseAppApi. Each getter is synchronized and builds its object on first use, so the
 * first service call fixes base URL and client for the process. map, json and body turn loose
 * key/value arguments or beans into query maps and JSON bodies, which the static wrappers pass to
 * a chosen service.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.home.bean.SearchHistoryResponse;
import com.brameria.haiwainet.ui.home.bean.SearchMembersResponse;
import com.brameria.haiwainet.ui.home.bean.SpecialNewsResponse;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit services against SoftApplication.BASE_URL (Gson, RxJava 1). Requests run on
 * the io scheduler and deliver on the main thread; the signed-in user's token goes in the
 * Authorization header. The static helpers pack their arguments into the request each endpoint
 * takes (JSON body, form or query map, path).
 */
public class RetrofitUtils {

    /**
     * The content type of every body that body() builds.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * One Gson shared by the response converter and body(), so outgoing and incoming JSON use the
     * same default settings.
     */
    private static final Gson GSON = new Gson();
    /**
     * A scheduler that runs each task by posting it to a Handler on the main Looper.
     * observeOn(MAIN) therefore delivers every onNext, onError and onCompleted on the UI thread.
     */
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    /**
     * Created eagerly. The get…Instance methods warm up a service and return this same object.
     */
    private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    /**
     * Built lazily by getOkHttpClient. This field and the service fields below are set only inside
     * synchronized static getters, so they share the class lock.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Built once. Every service proxy comes from it, so they all share base URL, client, converter
     * and call adapter.
     */
    private static Retrofit retrofit;
    private static NetAPI netAPI;
    private static NetAPIPaper paperAPI;
    private static NetAPIAdStatistics adAPI;
    private static Extra extraAPI;

    /** Endpoints the other service interfaces do not declare. */
    interface Extra {
        /**
         * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP form with
         * hasBody = true sends a DELETE with a JSON body.
         */
        @HTTP(method = "DELETE", path = "sns/snsFollow", hasBody = true)
        Observable<BaseResponse> deleteConcern(@Body RequestBody body);

        /**
         * Same DELETE-with-body form. deleteUpPost and deleteUpTopic differ only in sending postId
         * or topicId.
         */
        @HTTP(method = "DELETE", path = "sns/likes/every/anyone", hasBody = true)
        Observable<BaseResponse> deleteUp(@Body RequestBody body);

        /**
         * Takes the query map built by contentsBycategoryId; null entries are already gone before
         * Retrofit adds the rest as query parameters.
         */
        @GET("hk-service-special/6.0.0/special/android/every/more")
        Observable<SpecialNewsResponse> contentsBycategoryId(@QueryMap Map<String, Object> map);

        /**
         * Query map of userId and type, built by searchHistoryData.
         */
        @GET("hk-service-file/search/keyWord")
        Observable<SearchHistoryResponse> searchHistoryData(@QueryMap Map<String, Object> map);

        /**
         * JSON body built by searchMembers.
         */
        @POST("search/every/mediaSearch")
        Observable<SearchMembersResponse> searchMembers(@Body RequestBody body);
    }

    /**
     * Public so other code can reuse the same client. synchronized so two threads cannot each
     * build one.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // 15 seconds to connect and 20 seconds per read; the write timeout stays at OkHttp's
            // default.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read on every request, not when the client is built.
                        // Signing in, signing out or refreshing therefore takes effect on the next
                        // call without rebuilding anything.
                        TokenBean token = UserData.getNowToken();
                        // With no signed-in user, or an empty token, no header is added and the
                        // request goes out without one.
                        if (token != null && !TextUtils.isEmpty(token.getToken())) {
                            // header() replaces any Authorization value already on the request
                            // instead of adding a second one.
                            request = request.newBuilder().header("Authorization", token.getToken()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return okHttpClient;
    }

    /**
     * SoftApplication.BASE_URL is read only on the first call; changing it later does not affect
     * the cached Retrofit.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // Gson parses each reply into the declared type, and MainThreadCallAdapterFactory
            // makes each Observable method run on the io scheduler and deliver on the main thread.
            retrofit = new Retrofit.Builder()
                    .baseUrl(SoftApplication.BASE_URL)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                    .build();
        }
        return retrofit;
    }

    /**
     * Created once from the shared Retrofit and reused by every wrapper below.
     */
    private static synchronized NetAPI api() {
        if (netAPI == null) {
            netAPI = retrofit().create(NetAPI.class);
        }
        return netAPI;
    }

    /**
     * Package-private so BaseAppApi's e-paper downloads can reach it.
     */
    static synchronized NetAPIPaper paper() {
        if (paperAPI == null) {
            paperAPI = retrofit().create(NetAPIPaper.class);
        }
        return paperAPI;
    }

    /**
     * Used only by the four advertStatistics methods.
     */
    private static synchronized NetAPIAdStatistics ad() {
        if (adAPI == null) {
            adAPI = retrofit().create(NetAPIAdStatistics.class);
        }
        return adAPI;
    }

    /**
     * Backs the endpoints declared in Extra.
     */
    private static synchronized Extra extra() {
        if (extraAPI == null) {
            extraAPI = retrofit().create(Extra.class);
        }
        return extraAPI;
    }

    /**
     * Like the services, guarded by the class lock of its synchronized getter.
     */
    private static BaseAppApi baseAppApi;

    public static synchronized BaseAppApi getBaseAppInstance() {
        if (baseAppApi == null) {
            // More is created from the same Retrofit, so countrylist shares client, converter and
            // adapter with NetAPI.
            baseAppApi = new BaseAppApi(api(), retrofit().create(BaseAppApi.More.class));
        }
        return baseAppApi;
    }

    /**
     * Alias of getBaseAppInstance; both return the same cached object.
     */
    public static BaseAppApi createApi() {
        return getBaseAppInstance();
    }

    /**
     * Forces NetAPI into existence, and with it Retrofit and the client, then returns the shared
     * instance. getSNSInstance and getCMSInstance take the same path.
     */
    public static RetrofitUtils getBaseInstance() {
        api();
        return INSTANCE;
    }

    public static RetrofitUtils getSNSInstance() {
        return getBaseInstance();
    }

    public static RetrofitUtils getCMSInstance() {
        return getBaseInstance();
    }

    /**
     * Warms the paper service; getNewspapersHWInstance does the same.
     */
    public static RetrofitUtils getNewspapersInstance() {
        paper();
        return INSTANCE;
    }

    public static RetrofitUtils getNewspapersHWInstance() {
        return getNewspapersInstance();
    }

    /**
     * Warms the ad-statistics service.
     */
    public static RetrofitUtils getAdStatisticsInstance() {
        ad();
        return INSTANCE;
    }

    /** Pairs of key, value into a map; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        // LinkedHashMap keeps the order keys were given, so JSON fields and query parameters go
        // out in argument order.
        Map<String, Object> map = new LinkedHashMap<>();
        // Walks the pairs; an odd trailing key with no value is ignored. Example: map("a", 1, "b",
        // null, "c") gives {a=1}. i=0 puts a, i=2 skips b's null value, and at i=4 the test 5 < 5
        // fails, so c is never read.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                // Keys go through String.valueOf, so a null key becomes "null". A repeated key
                // keeps its last non-null value at its first position.
                map.put(String.valueOf(kv[i]), kv[i + 1]);
            }
        }
        return map;
    }

    /**
     * An empty argument list yields the JSON {}.
     */
    static RequestBody json(Object... kv) {
        return body(map(kv));
    }

    /** The bean as a JSON body (a RequestBody is used as it is). */
    static RequestBody body(Object bean) {
        // A String counts as JSON text when, after optional leading whitespace, it starts with {
        // or [, and (?s) lets the rest span lines. So " {\"a\":1}" is sent as is, while a plain
        // word falls through and Gson sends it as a quoted JSON string.
        if (bean instanceof String && ((String) bean).matches("(?s)\\s*[\\[{].*")) return RequestBody.create(JSON, (String) bean); // JSON text the caller built
        // A ready RequestBody passes through untouched. Anything else, maps and beans alike, is
        // serialized with the shared Gson, so a null bean becomes the text null.
        return bean instanceof RequestBody ? (RequestBody) bean : RequestBody.create(JSON, GSON.toJson(bean));
    }

    /**
     * Sends a DELETE with a JSON body through Extra.
     */
    public static Observable deleteConcern(Object memberId, Object tomemberId) {
        return extra().deleteConcern(json("memberId", memberId, "tomemberId", tomemberId));
    }

    /**
     * upPost and upTopic share api().up and differ only by the postId or topicId key.
     */
    public static Observable upPost(Object memberId, Object postId) {
        return api().up(json("memberId", memberId, "postId", postId));
    }

    public static Observable upTopic(Object memberId, Object topicId) {
        return api().up(json("memberId", memberId, "topicId", topicId));
    }

    /**
     * The DELETE counterpart of upPost.
     */
    public static Observable deleteUpPost(Object memberId, Object postId) {
        return extra().deleteUp(json("memberId", memberId, "postId", postId));
    }

    public static Observable deleteUpTopic(Object memberId, Object topicId) {
        return extra().deleteUp(json("memberId", memberId, "topicId", topicId));
    }

    /**
     * Unlike deleteTopic, this keys the member as memberId rather than umemberId.
     */
    public static Observable deleteTopic2(Object topicId, Object memberId) {
        return api().deleteTopic2(map("topicId", topicId, "memberId", memberId));
    }

    /**
     * Nine comment fields as a JSON body, sent to the endpoint BaseAppApi.sendComment uses.
     */
    public static Observable save(Object memberId, Object topicType, Object topicId, Object parentId, Object latitude, Object longitude, Object address, Object content, Object anonymous) {
        return api().sendComment(json("memberId", memberId, "topicType", topicType, "topicId", topicId, "parentId", parentId,
                "latitude", latitude, "longitude", longitude, "address", address, "content", content, "anonymous", anonymous));
    }

    /**
     * Query map for Extra's special-more endpoint.
     */
    public static Observable contentsBycategoryId(Object categoryId, Object pageNo) {
        return extra().contentsBycategoryId(map("categoryId", categoryId, "pageNo", pageNo));
    }

    public static Observable searchHistoryData(Object userId, Object type) {
        return extra().searchHistoryData(map("userId", userId, "type", type));
    }

    /**
     * Seven search fields as a JSON body to Extra's member search.
     */
    public static Observable searchMembers(Object userId, Object longitude, Object latitude, Object orderBy, Object pageNo, Object pageSize, Object keyword) {
        return extra().searchMembers(json("userId", userId, "longitude", longitude, "latitude", latitude, "orderBy", orderBy,
                "pageNo", pageNo, "pageSize", pageSize, "keyword", keyword));
    }

    /**
     * Reuses getRelateVideo's endpoint with a search-shaped body.
     */
    public static Observable searchVideos(Object userId, Object longitude, Object latitude, Object orderBy, Object pageNo, Object pageSize, Object keyword) {
        return api().getRelateVideo(json("userId", userId, "longitude", longitude, "latitude", latitude, "orderBy", orderBy,
                "pageNo", pageNo, "pageSize", pageSize, "keyword", keyword));
    }

    /**
     * contentId goes in the path via String.valueOf, so null becomes "null"; userId and categoryId
     * go in the map.
     */
    public static Observable atlasDetail(Object userId, Object contentId, Object categoryId) {
        return api().atlasDetail(String.valueOf(contentId), map("userId", userId, "categoryId", categoryId));
    }

    public static Observable getProductProtocol() {
        return api().getProductProtocol(Constants.PRODUCTCODE);
    }

    /**
     * The whole bean is sent as JSON through body(), and its mediaId, or the signed-in user's, is
     * the second argument. A null loginBean throws before any request is made.
     */
    public static Observable getUserAmend(LoginBean loginBean) {
        // the amended user is the signed-in one when the bean names none (MyInfoActivity's bean holds only the edits)
        return api().getUserAmend(body(loginBean), loginBean.getMediaId() != null ? loginBean.getMediaId() : UserData.getUserInfo().getMediaId());
    }

    /**
     * memberId is sent twice: once in the map and once, as a string, as the second argument.
     */
    public static Observable getUserAmendThirdpart(Object memberId, Object wechatuuid, Object weibouuid, Object qquuid) {
        return api().getUserAmendThirdpart(map("memberId", memberId, "wechatuuid", wechatuuid, "weibouuid", weibouuid, "qquuid", qquuid), String.valueOf(memberId));
    }

    public static Observable publish(Object publishRequestBean) {
        return api().publish(body(publishRequestBean));
    }

    public static Observable report(Object reportRequestBean) {
        return api().report(body(reportRequestBean));
    }

    /** A visitor signs in with the device's id. */
    public static Observable visitorLogin(Context context) {
        // ANDROID_ID is read from system settings. If it is null, map() drops deviceId and only
        // loginType is sent.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return api().login(json("loginType", "visitor", "deviceId", deviceId));
    }

    /** Uploads the files as parts named "file"; with compress, images are re-encoded as JPEG first. */
    public static Observable putImage(String[] files, Boolean compress) {
        // One part per path. An empty array produces a multipart request with no parts.
        MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i]);
            // Boolean.TRUE.equals accepts a null compress and treats it as false.
            if (Boolean.TRUE.equals(compress)) {
                file = compress(file);
            }
            // Every part uses the form field name "file" with the file's own name; the declared
            // type is octet-stream even for images.
            parts[i] = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return api().putImage(parts);
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 80 into the cache directory, under
     * "c_" plus the original name. For example, photo.png becomes c_photo.png holding JPEG data,
     * replacing any file of that name left from an earlier upload.
     */
    private static File compress(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // The file is not decodable as an image, or cannot be read, so the original bytes are
        // uploaded.
        if (bitmap == null) {
            return file;
        }
        File out = new File(SoftApplication.softApplication.getCacheDir(), "c_" + file.getName());
        // try-with-resources closes the stream on every path, including a failed write.
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out;
        } catch (Exception e) {
            // Any write failure falls back to uploading the original file.
            return file;
        }
    }

    /**
     * The four ad counters share one argument shape (id, orderId, materialId) and differ only in
     * their NetAPIAdStatistics endpoint.
     */
    public static Observable advertStatisticsClick(Object id, Object orderId, Object materialId) {
        return ad().getAdVertStatisticsClick(map("id", id, "orderId", orderId, "materialId", materialId));
    }

    public static Observable advertStatisticsPlay(Object id, Object orderId, Object materialId) {
        return ad().advertStatisticsPlay(map("id", id, "orderId", orderId, "materialId", materialId));
    }

    public static Observable advertStatisticsRead(Object id, Object orderId, Object materialId) {
        return ad().advertStatisticsRead(map("id", id, "orderId", orderId, "materialId", materialId));
    }

    public static Observable advertStatisticsValidRead(Object id, Object orderId, Object materialId) {
        return ad().advertStatisticsValidRead(map("id", id, "orderId", orderId, "materialId", materialId));
    }

    /**
     * Reuses firstTimeList's endpoint with a start/end range instead of a page.
     */
    public static Observable alertsList(Object type, Object start, Object end) {
        return api().firstTimeList(json("type", type, "start", start, "end", end));
    }

    /**
     * Nine binding fields as one JSON body; thirdpartlogin2 posts a different body to the same
     * endpoint.
     */
    public static Observable bindThirdLogin(Object platform, Object openId, Object unionId, Object nickName, Object headImg, Object mobilePre, Object phoneType, Object phoneNumber, Object veriCode) {
        return api().bindThirdLogin(json("platform", platform, "openId", openId, "unionId", unionId, "nickName", nickName, "headImg", headImg, "mobilePre", mobilePre, "phoneType", phoneType, "phoneNumber", phoneNumber, "veriCode", veriCode));
    }

    public static Observable changePhone(Object beforePhone, Object changePhone, Object countryCode, Object smsCode) {
        return api().changePhone(map("beforePhone", beforePhone, "changePhone", changePhone, "countryCode", countryCode, "smsCode", smsCode));
    }

    /**
     * Delegates to BaseAppApi, so both entry points build the identical JSON body.
     */
    public static Observable commentSearch(Object baseSwitch, Object bizType, Object sort, Object bizValue, Object current, Object size, Object rootId, Object relatedId, Object relatedType) {
        return getBaseAppInstance().commentSearch(baseSwitch, bizType, sort, bizValue, current, size, rootId, relatedId, relatedType);
    }

    /**
     * Shares the endpoint with BaseAppApi.childChannel; here the body holds channelCode alone.
     */
    public static Observable consulChannel(Object channelCode) {
        return api().childChannel(json("channelCode", channelCode));
    }

    public static Observable deleteAllMessageContents(Object messageType) {
        return api().deleteAllMessageContents(json("messageType", messageType));
    }

    /**
     * ids becomes a path string, so a null becomes "null".
     */
    public static Observable deleteCollections(Object ids) {
        return api().deleteCollections(String.valueOf(ids));
    }

    /**
     * The content id becomes a path string in the same way.
     */
    public static Observable deleteComment(Object content_id) {
        return api().deleteComment(String.valueOf(content_id));
    }

    public static Observable deleteHistoryData(Object searchId, Object memberId) {
        return api().deleteHistoryData(String.valueOf(searchId));
    }

    public static Observable deleteMessageContents(Object ids) {
        return api().deleteMessageContents(json("ids", ids));
    }

    public static Observable deleteMyHistoryData(Object ids) {
        return api().deleteMyHistoryData(json("ids", ids));
    }

    /**
     * Keys the member as umemberId, while deleteTopic2 uses memberId.
     */
    public static Observable deleteTopic(Object topicId, Object umemberId) {
        return api().deleteTopic(map("topicId", topicId, "umemberId", umemberId));
    }

    public static Observable detail(Object memberId, Object topicId, Object longitude, Object latitude) {
        return api().detail(map("memberId", memberId, "topicId", topicId, "longitude", longitude, "latitude", latitude));
    }

    public static Observable firstTimeFigure(Object type) {
        return api().firstTimeFigure(json("type", type));
    }

    public static Observable firstTimeList(Object type, Object page) {
        return api().firstTimeList(json("type", type, "page", page));
    }

    public static Observable getAbroadCountry() {
        return api().getAbroadCountry();
    }

    public static Observable getAttention(Object mediaId, Object pgcId, Object followedMediaType, Object pageNo) {
        return api().getAttention(json("mediaId", mediaId, "pgcId", pgcId, "followedMediaType", followedMediaType, "pageNo", pageNo));
    }

    public static Observable getAuthorizationBinding(Object loginType, Object thirdCode, Object thirdToken) {
        return api().getAuthorizationBinding(map("loginType", loginType, "thirdCode", thirdCode, "thirdToken", thirdToken));
    }

    public static Observable getAuthorizationList() {
        return api().getAuthorizationList();
    }

    public static Observable getAuthorizationRelieve(Object loginType) {
        return api().getAuthorizationRelieve(map("loginType", loginType));
    }

    public static Observable getCircle(Object pageNo, Object pageSize, Object parentId) {
        return api().getCircle(json("pageNo", pageNo, "pageSize", pageSize, "parentId", parentId));
    }

    public static Observable getCity(Object id) {
        // id becomes a path string.
        return api().getCity(String.valueOf(id));
    }

    public static Observable<com.brameria.haiwainet.ui.mine.bean.AddressResponse> getCountry() {
        return api().getCountry();
    }

    /**
     * Keys go out exactly as spelled, including the capital L in Lat.
     */
    public static Observable getCountryCode(Object Lat, Object lon) {
        return api().getCountryCode(map("Lat", Lat, "lon", lon));
    }

    public static Observable getCoupleBack(Object content, Object phone, Object imageList, Object dicKey, Object dicValue) {
        return api().getCoupleBack(map("content", content, "phone", phone, "imageList", imageList, "dicKey", dicKey, "dicValue", dicValue));
    }

    public static Observable getDate(Object isHello) {
        // Goes to the paper service, not NetAPI.
        return paper().getDate(map("isHello", isHello));
    }

    public static Observable getDirectorylist(Object date, Object promotion_start_at, Object promotion_end_at) {
        return paper().getDirectorylist(map("date", date, "promotion_start_at", promotion_start_at, "promotion_end_at", promotion_end_at));
    }

    public static Observable getFans(Object memberId, Object longitude, Object latitude, Object pageNo) {
        return api().getFans(json("memberId", memberId, "longitude", longitude, "latitude", latitude, "pageNo", pageNo));
    }

    public static Observable getHWDirectorylist(Object date, Object promotion_start_at, Object promotion_end_at) {
        return paper().getHWDirectorylist(map("date", date, "promotion_start_at", promotion_start_at, "promotion_end_at", promotion_end_at));
    }

    public static Observable getHWLayoutlist(Object currentDate, Object show_width, Object show_height) {
        // Layout of the second paper service; getLayoutlist sends the same keys to the other one.
        return paper().getHWLayoutlist(map("currentDate", currentDate, "show_width", show_width, "show_height", show_height));
    }

    public static Observable getHotCountry() {
        return api().getHotCountry();
    }

    public static Observable getHwdetail(Object date, Object articleid) {
        return paper().getHwdetail(map("date", date, "articleid", articleid));
    }

    public static Observable getImageAuthInfo(Object fileName, Object imageExt, Object title) {
        return api().getImageAuthinfo(json("fileName", fileName, "imageExt", imageExt, "title", title));
    }

    public static Observable getLayoutlist(Object currentDate, Object show_width, Object show_height) {
        return paper().getLayoutlist(map("currentDate", currentDate, "show_width", show_width, "show_height", show_height));
    }

    public static Observable getMyHistoryData(Object currentPage, Object pageSize, Object relatedType) {
        return api().getMyHistoryData(json("currentPage", currentPage, "pageSize", pageSize, "relatedType", relatedType));
    }

    public static Observable getNewsPaper(Object date, Object isHello, Object show_width, Object show_height) {
        return api().getNewsPaper(json("date", date, "isHello", isHello, "show_width", show_width, "show_height", show_height));
    }

    public static Observable getNewsPaperCover(Object date) {
        return api().getNewsPaperCover(json("date", date));
    }

    public static Observable getNewsPost(Object userId, Object contentId, Object categoryId, Object pageNo) {
        return api().getNewsPost(map("userId", userId, "contentId", contentId, "categoryId", categoryId, "pageNo", pageNo));
    }

    public static Observable getOssList() {
        return api().getOssList();
    }

    public static Observable getPgcList() {
        return api().getPgcList();
    }

    public static Observable getPgcLogin(Object email, Object password, Object pgcId) {
        return api().getPgcLogin(json("email", email, "password", password, "pgcId", pgcId));
    }

    public static Observable getProvince(Object code) {
        return api().getProvince(String.valueOf(code));
    }

    public static Observable getProvinceUnCN(Object code) {
        return api().getProvinceUnCN(String.valueOf(code));
    }

    public static Observable getQuestion(Object indexCode, Object status) {
        return api().getQuestion(json("indexCode", indexCode, "status", status));
    }

    public static Observable getRecommendCountry() {
        // Sends an empty map, that is, no parameters.
        return api().getRecommendCountry(map());
    }

    public static Observable getShieldItem() {
        // Sends {} to NetAPI's queryShieldItem.
        return api().queryShieldItem(json());
    }

    public static Observable getUserInfo(Object memberId) {
        return api().getUserInfo(String.valueOf(memberId));
    }

    public static Observable getVerificationCode(Object ticket, Object randstr, Object phoneNo, Object phoneCode, Object verifyType) {
        return api().getVerificationCode(json("ticket", ticket, "randstr", randstr, "phoneNo", phoneNo, "phoneCode", phoneCode, "verifyType", verifyType));
    }

    public static Observable getdetail(Object date, Object articleid) {
        return paper().getdetail(map("date", date, "articleid", articleid));
    }

    public static Observable hotNewsSelect(Object pageNo, Object pageSize, Object currentLongitude, Object currentLatitude) {
        return api().hotNewsSelect(map("pageNo", pageNo, "pageSize", pageSize, "currentLongitude", currentLongitude, "currentLatitude", currentLatitude));
    }

    public static Observable login(Object memberName, Object password, Object countryId, Object loginType) {
        return api().login(json("memberName", memberName, "password", password, "countryId", countryId, "loginType", loginType));
    }

    public static Observable mapIndex(Object memberId, Object locLon, Object locLat, Object topLeftLon, Object topLeftLat, Object bottomRightLon, Object bottomRightLat, Object scale, Object days, Object pageNo, Object pageSize) {
        return api().mapIndex(map("memberId", memberId, "locLon", locLon, "locLat", locLat, "topLeftLon", topLeftLon, "topLeftLat", topLeftLat, "bottomRightLon", bottomRightLon, "bottomRightLat", bottomRightLat, "scale", scale, "days", days, "pageNo", pageNo, "pageSize", pageSize));
    }

    public static Observable message() {
        // Sends an empty map.
        return api().message(map());
    }

    public static Observable messageContents(Object ids) {
        return api().messageContents(json("ids", ids));
    }

    public static Observable messageContentsPage(Object messageType, Object isRead, Object pageNum) {
        return api().messageContentsPage(json("messageType", messageType, "isRead", isRead, "pageNum", pageNum));
    }

    public static Observable messageDelete(Object ids) {
        return api().messageDelete(String.valueOf(ids));
    }

    public static Observable messageDetail(Object userCode, Object messagetype) {
        return api().messageDetail(map("userCode", userCode, "messagetype", messagetype));
    }

    public static Observable myCollection(Object pageIndex) {
        return api().myCollection(map("pageIndex", pageIndex));
    }

    public static Observable mySign(Object memberId, Object latitude, Object longitude) {
        return api().mySign(map("memberId", memberId, "latitude", latitude, "longitude", longitude));
    }

    public static Observable myTopics(Object memberId, Object longitude, Object latitude, Object pageNo) {
        // Goes to NetAPI's memberTopics.
        return api().memberTopics(map("memberId", memberId, "longitude", longitude, "latitude", latitude, "pageNo", pageNo));
    }

    public static Observable myVideo(Object media_id, Object pageNum, Object status, Object pageSize) {
        return api().myVideo(map("media_id", media_id, "pageNum", pageNum, "status", status, "pageSize", pageSize));
    }

    public static Observable nearPeoples(Object umemberId, Object longitude, Object latitude, Object address, Object pageNo) {
        // Same endpoint as BaseAppApi.nearPeoplesNew, keyed by umemberId and address instead of
        // the viewport.
        return api().nearbyPeople(map("umemberId", umemberId, "longitude", longitude, "latitude", latitude, "address", address, "pageNo", pageNo));
    }

    public static Observable nearTopics(Object userId, Object locationName, Object longitude, Object current) {
        return api().nearTopics(map("userId", userId, "locationName", locationName, "longitude", longitude, "current", current));
    }

    public static Observable newUninterested(Object memberId, Object contentId, Object ids, Object keywords) {
        // Same endpoint as both newsUninterest overloads, each with its own keys.
        return api().newsUninterest(json("memberId", memberId, "contentId", contentId, "ids", ids, "keywords", keywords));
    }

    public static Observable newsUninterest(Object contentId, Object contentType, Object myKeywords, Object codes) {
        return api().newsUninterest(json("contentId", contentId, "contentType", contentType, "myKeywords", myKeywords, "codes", codes));
    }

    public static Observable register(Object memberName, Object password, Object countryId, Object loginType) {
        return api().register(json("memberName", memberName, "password", password, "countryId", countryId, "loginType", loginType));
    }

    public static Observable resetPassword(Object str, Object newPass, Object passConfirm, Object veriCode) {
        return api().resetpassword(json("str", str, "newPass", newPass, "passConfirm", passConfirm, "veriCode", veriCode));
    }

    public static Observable saveConcern(Object memberId, Object tomemberId) {
        return api().sendAttention(json("memberId", memberId, "tomemberId", tomemberId));
    }

    public static Observable searchFans(Object mediaId, Object pgcId, Object pageNo) {
        // Reuses getFans' endpoint, keyed by mediaId and pgcId instead of memberId and position.
        return api().getFans(json("mediaId", mediaId, "pgcId", pgcId, "pageNo", pageNo));
    }

    public static Observable searchHuati(Object keyword, Object size, Object current) {
        // Sends keyword where BaseAppApi.searchHuati sends searchText, to the same endpoint.
        return api().searchHuati(json("keyword", keyword, "size", size, "current", current));
    }

    public static Observable submitAppeal(Object appealContent, Object mediaType, Object phone, Object mediaName, Object pgcEmail, Object contactsPhone, Object contactsName) {
        return api().submitAppeal(json("appealContent", appealContent, "mediaType", mediaType, "phone", phone, "mediaName", mediaName, "pgcEmail", pgcEmail, "contactsPhone", contactsPhone, "contactsName", contactsName));
    }

    public static Observable testCode(Object phoneNo, Object verCode, Object countryCode, Object phoneType) {
        return api().testCode(json("phoneNo", phoneNo, "verCode", verCode, "countryCode", countryCode, "phoneType", phoneType));
    }

    public static Observable themeColor() {
        // Uses the product code constant; no caller input.
        return api().checkThemeColor(Constants.PRODUCTCODE);
    }

    public static Observable thirdpartlogin2(Object loginType, Object thirdCode, Object weiboToken) {
        // Shares bindThirdLogin's endpoint with a loginType/thirdCode/weiboToken body.
        return api().bindThirdLogin(json("loginType", loginType, "thirdCode", thirdCode, "weiboToken", weiboToken));
    }

    public static Observable trajectoryContents(Object accountId, Object topicId, Object isLocation, Object locationTimeScope, Object maxMum, Object longitude, Object latitude) {
        // Same endpoint as BaseAppApi.trajectoryContents, with different keys such as accountId,
        // topicId and isLocation.
        return api().trajectoryContent(map("accountId", accountId, "topicId", topicId, "isLocation", isLocation, "locationTimeScope", locationTimeScope, "maxMum", maxMum, "longitude", longitude, "latitude", latitude));
    }

    public static Observable userMessages(Object templateCodes) {
        return api().userMessages(json("templateCodes", templateCodes));
    }

    public static Observable withdraw(Object phone, Object veriCode) {
        return api().withdraw(json("phone", phone, "veriCode", veriCode));
    }

    public static Observable deletePost(Object memberId, Object postId) {
        return api().deletePost(map("memberId", memberId, "postId", postId));
    }

    public static Observable saveSign(Object memberId, Object latitude, Object longitude, Object address, Object country, Object province, Object city, Object street) {
        return api().saveSign(map("memberId", memberId, "latitude", latitude, "longitude", longitude, "address", address,
                "country", country, "province", province, "city", city, "street", street));
    }

    public static Observable listCheck(Object memberId, Object latitude, Object longitude, Object list) {
        // list is first serialized to a JSON string, so it reaches the endpoint as one text value.
        // A null list becomes the text "null", which map() keeps because it is not null.
        return api().listCheck(map("memberId", memberId, "latitude", latitude, "longitude", longitude, "list", GSON.toJson(list)));
    }

    public static Observable mySign(Object memberId) {
        // The one-argument mySign sends only memberId to the same endpoint as the three-argument
        // form.
        return api().mySign(map("memberId", memberId));
    }

    public static Observable newsUninterest(Object memberId, Object contentId, Object keywords) {
        return api().newsUninterest(json("memberId", memberId, "contentId", contentId, "keywords", keywords));
    }

    /** Rx adapter on the io scheduler whose Observables deliver on the main thread. */
    private static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Retrofit's RxJava 1 factory, with subscribeOn(io) applied to each call so the HTTP work
         * runs on the io pool.
         */
        private final CallAdapter.Factory rx = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());

        @SuppressWarnings("unchecked")
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The RxJava factory is asked first; it returns null for return types it does not
            // handle.
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
            if (adapter == null) {
                // Returning null lets Retrofit consult any later factory for this method.
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Keeps the wrapped adapter's body type so Gson still parses into the declared
                    // response class.
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object o = adapter.adapt(call);
                    // Only Observables get observeOn(MAIN). Other types the RxJava factory yields,
                    // such as Single or Completable, are returned as is and still deliver on the
                    // io thread.
                    return o instanceof Observable ? ((Observable<?>) o).observeOn(MAIN) : o;
                }
            };
        }
    }
}
