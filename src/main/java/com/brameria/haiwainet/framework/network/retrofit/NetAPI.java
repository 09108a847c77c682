/*
 * Declares the app's HTTP endpoints as a Retrofit service, which Retrofit.create turns into an
 * implementation that builds each request against the configured base URL; no path starts with a
 * slash, so every path is appended to the base URL's own path. Nearly every method returns an
 * RxJava 1 Observable that sends nothing until subscribed and then emits the decoded body once;
 * the one Call-returning method is run by the caller through execute or enqueue. The parameter
 * annotations pick the encoding: RequestBody goes as built, a @Body Map through the converter,
 * @FieldMap as a form, @QueryMap as a query string, @Path as a substituted segment.
 */
package com.brameria.haiwainet.framework.network.retrofit;

import com.brameria.haiwainet.ali.AdvertOutBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.attention.bean.AttentionDeatilsResponse;
import com.brameria.haiwainet.ui.attention.bean.AttentionResponse;
import com.brameria.haiwainet.ui.attention.bean.DynamicdetailsResponse;
import com.brameria.haiwainet.ui.attention.bean.MemberTopicsResponse;
import com.brameria.haiwainet.ui.attention.bean.PersonageResponse;
import com.brameria.haiwainet.ui.attention.response.NewsPostChildResponse;
import com.brameria.haiwainet.ui.circle.bean.AttentionCircleBean;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.bean.AbordListResponse;
import com.brameria.haiwainet.ui.home.bean.AdResponse;
import com.brameria.haiwainet.ui.home.bean.AppointmentBean;
import com.brameria.haiwainet.ui.home.bean.AtlasBean;
import com.brameria.haiwainet.ui.home.bean.ChildChannelResponse;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ContentListResponse;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.FirstTimeFigureBean;
import com.brameria.haiwainet.ui.home.bean.FlashBean;
import com.brameria.haiwainet.ui.home.bean.LiveMessageBean;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.home.bean.OtherNewsResponse;
import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.bean.ScanLoginBean;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.home.bean.SmallVideoDetailResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWPaperDetailResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDriectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;
import com.brameria.haiwainet.ui.home.response.CommtentDatailsResponse;
import com.brameria.haiwainet.ui.home.response.HotSelectedResponse;
import com.brameria.haiwainet.ui.home.response.NewChannelResponse;
import com.brameria.haiwainet.ui.home.response.NewsDetailsResponse;
import com.brameria.haiwainet.ui.home.response.NewsPostResponse;
import com.brameria.haiwainet.ui.home.response.NewsResponse;
import com.brameria.haiwainet.ui.home.response.NewsTagResponse;
import com.brameria.haiwainet.ui.home.response.SearchHaikeHaoResponse;
import com.brameria.haiwainet.ui.home.response.SearchHotKeyResponse;
import com.brameria.haiwainet.ui.home.response.SearchNewsResponse;
import com.brameria.haiwainet.ui.home.response.SemiColumnBeanResponse;
import com.brameria.haiwainet.ui.home.response.SpecialDetailResponse;
import com.brameria.haiwainet.ui.home.response.TitlSeminarResponse;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.PhoneNumberExistResponse;
import com.brameria.haiwainet.ui.login.bean.ProtocolBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.bean.VerificationCodeResponse;
import com.brameria.haiwainet.ui.main.bean.AppUpdateResponse;
import com.brameria.haiwainet.ui.main.bean.AuthInfoResponse;
import com.brameria.haiwainet.ui.main.bean.FilesResponse;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.main.bean.HuatiFreshResponse;
import com.brameria.haiwainet.ui.main.bean.OSSResponse;
import com.brameria.haiwainet.ui.main.bean.ProtocolBeanAbstract;
import com.brameria.haiwainet.ui.main.bean.PublishResponseBean;
import com.brameria.haiwainet.ui.main.bean.PutImagesResponse;
import com.brameria.haiwainet.ui.main.bean.SearchHuatiResponse;
import com.brameria.haiwainet.ui.main.bean.ShieldItemDataResponse;
import com.brameria.haiwainet.ui.main.bean.ThemeColor;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;
import com.brameria.haiwainet.ui.mine.bean.AbroadStudyResponse;
import com.brameria.haiwainet.ui.mine.bean.AddressResponse;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.mine.bean.CoupleBackResponse;
import com.brameria.haiwainet.ui.mine.bean.MessageAllCountBean;
import com.brameria.haiwainet.ui.mine.bean.MessageDetailResponse;
import com.brameria.haiwainet.ui.mine.bean.MyConcernsResponse;
import com.brameria.haiwainet.ui.mine.bean.MyMsgResponse;
import com.brameria.haiwainet.ui.mine.bean.MyPersonalResponse;
import com.brameria.haiwainet.ui.mine.bean.MyTracksResponse;
import com.brameria.haiwainet.ui.mine.bean.ProvincesBean;
import com.brameria.haiwainet.ui.mine.bean.QuestionClassResponse;
import com.brameria.haiwainet.ui.mine.bean.SchoolBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingListBean;
import com.brameria.haiwainet.ui.mine.bean.UserDetailsResponse;
import com.brameria.haiwainet.ui.nearby.bean.EventContent;
import com.brameria.haiwainet.ui.nearby.bean.IndexMapResponse;
import com.brameria.haiwainet.ui.nearby.bean.PersonResponse;
import com.brameria.haiwainet.ui.nearby.bean.PlaceResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsResponseNew;
import com.brameria.haiwainet.ui.nearby.bean.TrajectoryContent;
import com.brameria.haiwainet.ui.video.bean.ColumnBean;
import com.brameria.haiwainet.ui.video.bean.TopCircleCardBean;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 网络请求接口
 */
public interface NetAPI {


    /**
     * The RequestBody is sent unchanged with whatever media type the caller gave it, so the caller
     * fixes the JSON or other wire format; the reply is decoded into a BaseDataResponse wrapping
     * LoginBean, the same wrapper that register, bindThirdLogin, getUserInfo and getPgcLogin
     * decode.
     */
    @POST("authentication/login")
    Observable<BaseDataResponse<LoginBean>> login(@Body RequestBody requestBody);

    @POST("media/ugc/register")
    Observable<BaseDataResponse<LoginBean>> register(@Body RequestBody requestBody);

    /**
     * The userId argument replaces {id}, so the URL picks which user is changed and the body
     * carries the changes; getUserAmendThirdpart posts to the same path but sends form fields and
     * decodes UserDetailsResponse instead.
     */
    @POST("media/ugc/{id}")
    Observable<BaseDataResponse<LoginBean>> getUserAmend(@Body RequestBody requestBody, @Path("id") String userId);

    @FormUrlEncoded
    @POST("media/ugc/{id}")
    Observable<UserDetailsResponse> getUserAmendThirdpart(@FieldMap Map<String, Object> map, @Path("id") String userId);

    @PUT("hk-service-message/message/read")
    Observable<BaseResponse> messageRead(@Body Map<String, Object> map);

    @POST("authentication/every/grant")
    Observable<BaseDataResponse<LoginBean>> bindThirdLogin(@Body RequestBody requestBody);

    @POST("security/reports")
    Observable<BaseResponse> report(@Body RequestBody requestBody);

    @GET("media/ugc/{id}")
    Observable<BaseDataResponse<LoginBean>> getUserInfo(@Path("id") String userId);

    /**
     * refreshToken and refreshTokenSync post the same body to the same path and decode the same
     * TokenBean wrapper, so at the HTTP level they are one request; which thread either runs on
     * depends on the scheduler the subscriber chooses and on how the call adapter was set up.
     */
    @POST("authentication/token/refresh")
    Observable<BaseDataResponse<TokenBean>> refreshToken(@Body RequestBody requestBody);

    @POST("authentication/token/refresh")
    Observable<BaseDataResponse<TokenBean>> refreshTokenSync(@Body RequestBody requestBody);

    @POST("self/product/protocol/every/detailUrl")
    Observable<BaseDataResponse<ProtocolBean>> getProtocol(@Body Map<String, Object> map);

    /**
     * The trailing "?" is part of the relative URL and adds no query parameters; the map entries
     * travel in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("ucenter/userDetail.do?")
    Observable<MyPersonalResponse> myDetail(@FieldMap Map<String, Object> map);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @POST("authentication/every/scan")
    Observable<ScanLoginBean> scanAuthentication(@Body RequestBody requestBody);

    /**
     * scanAuthentication and getMediaMember post different paths but decode the same ScanLoginBean
     * type.
     */
    @POST("media/member/admin")
    Observable<ScanLoginBean> getMediaMember(@Body RequestBody requestBody);

    /**
     * The return type uses BaseDataResponse without a type argument, so the converter decodes its
     * data with no specific element class to target.
     */
    @POST("media/member/add")
    Observable<BaseDataResponse> ensureRequest(@Body RequestBody requestBody);

    /**
     * The productCode string replaces {productCode}; searchHotWordData and checkThemeColor select
     * the product the same way.
     */
    @GET("self/product/protocol/every/{productCode}")
    Observable<ProtocolBeanAbstract> getProductProtocol(@Path("productCode") String productCode);

    /**
     * withdraw and resetpassword report only success or failure through BaseResponse, so nothing
     * beyond its fields is read from the reply.
     */
    @POST("media/ugc/cancel")
    Observable<BaseResponse> withdraw(@Body RequestBody body);

    @POST("media/ugc/retrieve/every/pwd")
    Observable<BaseResponse> resetpassword(@Body RequestBody body);

    @POST("self/productVersion/every/verifyLastVersion")
    Observable<AppUpdateResponse> appUpdate(@Body RequestBody body);

    @POST("material/location/every/phonecode")
    Observable<BaseDataResponse<CountryCodeBean>> getCountryCode(@Body Map<String, Object> map);

    /**
     * getCountry, getAbroadCountry and getHotCountry take no arguments and decode the same
     * AddressResponse, differing only in path.
     */
    @GET("dictionary/dicCountrys/every/list")
    Observable<AddressResponse> getCountry();

    @GET("dictionary/circle/dicCountrys/every/list")
    Observable<AddressResponse> getAbroadCountry();

    @GET("dictionary/dicCountrys/every/hot")
    Observable<AddressResponse> getHotCountry();

    /**
     * getProvinceUnCN and getProvince request the same URL for a country and differ only in the
     * type the reply is decoded into, AddressResponse here versus a BaseDataResponse list of
     * ProvincesBean, so the reply must fit whichever method the caller picks.
     */
    @GET("dictionary/dicCountryDistricts/provinces/list/every/{country}")
    Observable<AddressResponse> getProvinceUnCN(@Path("country") String country);

    @GET("dictionary/dicCountryDistricts/provinces/list/every/{country}")
    Observable<BaseDataResponse<List<ProvincesBean>>> getProvince(@Path("country") String country);

    @GET("dictionary/dicCountryDistricts/city/list/every/{code}")
    Observable<BaseDataResponse<List<ProvincesBean>>> getCity(@Path("code") String country);

    @GET("sns/circles/school/every/{code}")
    Observable<BaseDataResponse<List<SchoolBean>>> getSchool(@Path("code") String country);

    /**
     * The fixed query havaChild=1 is written into the relative path, so every call carries it
     * while the RequestBody still goes in the POST body.
     */
    @POST("dictionary/dictionaryIndexs/page?havaChild=1")
    Observable<BaseDataResponse<List<AbroadStudyResponse>>> getAbroadStudyStatus(@Body RequestBody body);

    @POST("dictionary/dictionarys/page")
    Observable<QuestionClassResponse> getQuestion(@Body RequestBody body);

    @GET("media/authorization/list")
    Observable<ThirdBindingListBean> getAuthorizationList();

    /**
     * relieve and binding are both PUT requests with a converter-serialized map; relieve reads
     * only the BaseResponse status, while binding decodes a ThirdBindingBean.
     */
    @PUT("media/authorization/relieve")
    Observable<BaseResponse> getAuthorizationRelieve(@Body Map<String, Object> map);

    @PUT("media/authorization/binding")
    Observable<ThirdBindingBean> getAuthorizationBinding(@Body Map<String, Object> map);

    /**
     * Unlike the media/authorization calls above, this unbinding goes to a .do path as a form
     * post, so its map must hold plain values whose string forms the server accepts.
     */
    @FormUrlEncoded
    @POST("ucenter/member/auth/unbundThirdPart.do")
    Observable<BaseResponse> unbundThirdPart(@FieldMap Map<String, Object> map);

    /**
     * Takes no parameters, so the whole request is fixed by the path; the region data comes back
     * inside BaseDataResponse.
     */
    @GET("material/region/every/list")
    Observable<BaseDataResponse<OSSResponse>> getOssList();

    @POST("authentication/sms/every/captcha")
    Observable<VerificationCodeResponse> getVerificationCode(@Body RequestBody requestBody);

    @GET("auth/v1/HKBBXWSSK/check")
    Observable<PhoneNumberExistResponse> verifyphonenumberisexist(@QueryMap Map<String, Object> map);


    @POST("search/every/hotCircleRecommendSearch")
    Observable<BaseSearchResponse> queryHotCircle(@Body RequestBody requestBody);

    /**
     * The productCode path value selects which product's hot search words are returned.
     */
    @GET("search/hotWordList/every/{productCode}")
    Observable<SearchHotKeyResponse> searchHotWordData(@Path("productCode") String productCode);

    @POST("hk-service-self/userSign")
    Observable<BaseResponse> saveSign(@Body Map<String, Object> map);

    /**
     * Paging for the message list is driven entirely by the map body; the endpoint path carries no
     * page number.
     */
    @POST("hk-service-message/messages/page")
    Observable<MessageDetailResponse> messageDetail(@Body Map<String, Object> map);

    /**
     * Because the type is wrapped in Response, the Observable emits the response for any HTTP
     * status instead of signalling an HttpException for non-2xx codes, so the subscriber must
     * check the status itself, and ResponseBody leaves the bytes undecoded.
     */
    @POST("hk-service-message/messages")
    Observable<Response<ResponseBody>> behavior(@Body RequestBody body);

    /**
     * A GET whose parameters all come from the map's query entries.
     */
    @GET("hk-service-activity/activity/country/address")
    Observable<PlaceResponse> getPlace(@QueryMap Map<String, Object> map);

    /**
     * The whole ids string fills one path segment, so however the caller joins several ids into it
     * is what the server receives.
     */
    @DELETE("hk-service-message/messages/array/{ids}")
    Observable<BaseResponse> messageDelete(@Path("ids") String ids);

    /**
     * The theme is looked up per product code, the same path style as the protocol and hot word
     * calls.
     */
    @GET("self/theme/every/{productCode}")
    Observable<ThemeColor> checkThemeColor(@Path("productCode") String productCode);

    /**
     * Removes one stored search keyword addressed by id, with no body.
     */
    @DELETE("hk-service-file/search/keyWord/{id}")
    Observable<BaseResponse> deleteHistoryData(@Path("id") String id);

    @POST("query/query/article")
    Observable<BaseSearchResponse> mySmallVideo(@Body RequestBody body);

    /**
     * The upload call registers video metadata from the RequestBody and returns a VideoUploadBean
     * inside BaseDataResponse.
     */
    @POST("content/edit/info/add")
    Observable<BaseDataResponse<VideoUploadBean>> videoUpload(@Body RequestBody body);

    @HTTP(method = "DELETE", path = "content/edit/info/{code}")
    Observable<BaseResponse> deleteMyVideoE(@Path("code") String code);

    @HTTP(method = "DELETE", path = "content/publish/info/{code}")
    Observable<BaseResponse> deleteMyVideoP(@Path("code") String code);

    /**
     * mySign posts a JSON map to the sign service while listCheck below form-posts to a .do path,
     * yet both decode MyTracksResponse.
     */
    @POST("hk-service-self/userSign/aMonth")
    Observable<MyTracksResponse> mySign(@Body Map<String, Object> map);

    @FormUrlEncoded
    @POST("ucenter/sign/listCheck.do")
    Observable<MyTracksResponse> listCheck(@FieldMap Map<String, Object> map);

    /**
     * The recommended country list is form-posted and decoded into the same AddressResponse used
     * by the dictionary country calls.
     */
    @FormUrlEncoded
    @POST("app/local/countryList.do")
    Observable<AddressResponse> getRecommendCountry(@FieldMap Map<String, Object> map);


    //文章详情
    @GET("hk-service-news/news/publish/{newsCode}")
    Observable<NewsDetailsResponse> newDetail(@Path("newsCode") String newsCode, @QueryMap Map<String, Object> map);

    //新闻详情
    @GET("hk-service-news/news/publish/{newsCode}")
    Observable<NewsDetailsResponse> atlasDetail(@Path("newsCode") String newsCode, @QueryMap Map<String, Object> map);

    //专题
    @GET("hk-service-special/6.0.0/special/client/every/detail")
    Observable<SpecialDetailResponse> categoryDetail(@QueryMap Map<String, Object> map);

    //专题下更多
    @GET("hk-service-special/6.0.0/special/android/every/more")
    Observable<SearchNewsResponse> specialMore(@QueryMap Map<String, Object> map);

    //频道
    @GET("hk-service-news/channels/mixed/{columnId}")
    Observable<AbordListResponse> abordList(@Path("columnId") String columnId, @QueryMap Map<String, Object> map);

    /**
     * Each filter for the comment list is a query parameter taken from the map; smallPostList uses
     * the list_childs path and decodes NewsPostChildResponse instead.
     */
    @GET("comment/v1/HKBBXWSSK/list")
    Observable<NewsPostResponse> getNewsPost(@QueryMap Map<String, Object> map);

    @GET("comment/v1/HKBBXWSSK/list_childs")
    Observable<NewsPostChildResponse> smallPostList(@QueryMap Map<String, Object> map);

    //点赞
    @POST("sns/likes/every/anyone")
    Observable<BaseResponse> up(@Body RequestBody body);

    //发布评论
    @POST("comment/comments")
    Observable<BaseDataResponse<PublishCommentBean>> sendComment(@Body RequestBody body);

    /**
     * sendFlashComment uses the flashComment path but decodes the same PublishCommentBean wrapper
     * as sendComment.
     */
    @POST("comment/comments/every/flashComment")
    Observable<BaseDataResponse<PublishCommentBean>> sendFlashComment(@Body RequestBody body);

    /**
     * loadFlashList and loadNewsFlashList post to different services and decode lists of different
     * bean types, so each caller reads its own item class.
     */
    @POST("webcast/flash/comment/page")
    Observable<BaseDataResponse<List<FlashBean>>> loadFlashList(@Body RequestBody body);

    @POST("search/comment/every/flashComment")
    Observable<BaseDataResponse<List<NewsFlashBean>>> loadNewsFlashList(@Body RequestBody body);

    /**
     * mid fills {mid} while params adds query parameters, so one call combines a path-addressed
     * article with extra filters.
     */
    @GET("view/v3/HKBBXWSSK/article/{mid}")
    Observable<SmallVideoDetailResponse> smallVideoDetail(@Path("mid") String mid, @QueryMap Map<String, Object> params);

    //删除自己的评论
    @HTTP(method = "DELETE", path = "comment/comments/{id}", hasBody = false)
    Observable<BaseResponse> deleteComment(@Path("id") String id);

    /*查询新闻*/
    @POST("hk-service-file/es/news/queryNews")
    Observable<OtherNewsResponse> nearbyService(@Body Map<String, Object> map);

    /**
     * The nearby and event calls mix form POSTs and GETs; the annotation, not the caller, fixes
     * whether the map goes in the body or the query string.
     */
    @FormUrlEncoded
    @POST("app/nearby/nearByNews")
    Observable<NewsResponse> nearByNews(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/nearby/persons.do")
    Observable<PersonResponse> nearbyPeople(@FieldMap Map<String, Object> map);

    @GET("app/event/eventAggregateMap.do")
    Observable<EventContent> eventContent(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/event/eventCollect")
    Observable<BaseResponse> eventFollow(@FieldMap Map<String, Object> map);

    @GET("app/event/trackTracing.do")
    Observable<TrajectoryContent> trajectoryContent(@QueryMap Map<String, Object> map);

    //评论列表
    @POST("search/every/commentSearch")
    Observable<CommentListBean> commentSearch(@Body RequestBody body);

    /**
     * commentReplies posts a RequestBody to the replies path and decodes ReplyCommentBean.
     */
    @POST("comment/replies")
    Observable<ReplyCommentBean> commentReplies(@Body RequestBody body);

    /**
     * saveColumn and column both post to column/channels/subscribes; save reads only the status,
     * list decodes NewChannelResponse.
     */
    @POST("column/channels/subscribes/every/save")
    Observable<BaseResponse> saveColumn(@Body RequestBody body);

    @POST("column/channels/subscribes/every/list")
    Observable<NewChannelResponse> column(@Body RequestBody body);

    /**
     * discoverChannel shares its path with columnVideo, decoding ChildChannelResponse here and a
     * list of ColumnBean there, while childChannel uses the tree variant of the path.
     */
    @POST("column/info/list/every/normal")
    Observable<ChildChannelResponse> discoverChannel(@Body RequestBody body);

    @POST("column/info/list/every/tree")
    Observable<ChildChannelResponse> childChannel(@Body RequestBody body);

    /**
     * The live history comes back as a list of LiveMessageBean, the same bean sendLiveMessage
     * returns for a single sent message.
     */
    @POST("webcast/barrage/every/history")
    Observable<BaseDataResponse<List<LiveMessageBean>>> getLiveHistoryMessage(@Body RequestBody body);

    /**
     * These fresh-news calls take Map<String, Object> bodies rather than RequestBody, so
     * serialization is left to the converter; a null map makes Retrofit throw before sending.
     */
    @POST("sns/freshnews/user")
    Observable<TopicsResponseNew> dynamic(@Body Map<String, Object> body);

    //动态详情
    @POST("hk-service-sns/sns/freshnews/detail")
    Observable<DynamicdetailsResponse> getdynamicDetail(@Body Map<String, Object> body);

    /**
     * nearTopicsNew and moreReport post to different paths but decode the same TopicsResponseNew
     * type as dynamic.
     */
    @POST("hk-service-file/es/sns/queryFreshnews")
    Observable<TopicsResponseNew> nearTopicsNew(@Body Map<String, Object> body);

    @POST("hk-service-sns/sns/freshnews/news")
    Observable<TopicsResponseNew> moreReport(@Body Map<String, Object> body);

    /**
     * A GET whose video filters all come from the params map.
     */
    @GET("content/v1/video/find")
    Observable<BaseSearchResponse> smallMainVideo(@QueryMap Map<String, Object> params);

    /**
     * The "?" ending the path adds an empty query, and the map entries are then added as query
     * parameters.
     */
    @GET("sns/tagLib?")
    Observable<NewsTagResponse> tag(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sns/topic/nearTopics.do?")
    Observable<TopicsResponse> nearTopics(@FieldMap Map<String, Object> map);

    /**
     * detail and newTopicDetail post different form paths but decode the same
     * AttentionDeatilsResponse type.
     */
    @FormUrlEncoded
    @POST("sns/topic/detail.do?")
    Observable<AttentionDeatilsResponse> detail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sns/topic/memberTopics.do")
    Observable<MemberTopicsResponse> memberTopics(@FieldMap Map<String, Object> map);

    /**
     * The publish reply is a PublishResponseBean inside BaseDataResponse.
     */
    @POST("sns/contents")
    Observable<BaseDataResponse<PublishResponseBean>> publish(@Body RequestBody body);

    @Multipart
    @POST("upload/v1/HKBBXWSSK/local/stream/image/single")
    Observable<FilesResponse> putBubenImage(@Part MultipartBody.Part[] parts);

    /**
     * Posted content can be deleted three ways here: DELETE with query parameters, a form POST on
     * the deletePost.do path, and DELETE with the id in the path.
     */
    @DELETE("sns/contents")
    Observable<BaseResponse> deleteTopic(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sns/post/deletePost.do?")
    Observable<BaseResponse> deleteTopic2(@FieldMap Map<String, Object> map);

    @HTTP(method = "DELETE", path = "sns/contents/{id}")
    Observable<BaseResponse> deleteUgc(@Path("id") String id);

    /**
     * getTopics is a GET with query parameters, while searchHuati posts a RequestBody, yet both
     * decode SearchHuatiResponse.
     */
    @GET("hk-service-file/search/comprehensive")
    Observable<SearchHuatiResponse> getTopics(@QueryMap Map<String, Object> map);

    @POST("sns/topics/pageForApp")
    Observable<SearchHuatiResponse> searchHuati(@Body RequestBody body);

    /**
     * The cms/content calls are form posts to .do paths, each decoding its own response type.
     */
    @FormUrlEncoded
    @POST("cms/content/loadHotSpotsMore.do")
    Observable<HotSelectedResponse> hotNewsSelect(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cms/content/newTopicDetail.do?")
    Observable<AttentionDeatilsResponse> newTopicDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cms/content/newPostDetail.do?")
    Observable<CommtentDatailsResponse> newPostOnReviewList(@FieldMap Map<String, Object> map);

    /**
     * singleSeminar decodes into MyPersonalResponse, the same type myDetail uses, so this reply is
     * read through that class's fields.
     */
    @FormUrlEncoded
    @POST("cms/special/queryNewsBySpecialContentId.do?")
    Observable<MyPersonalResponse> singleSeminar(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cms/special/querySpecials.do?")
    Observable<SemiColumnBeanResponse> semiColumn(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cms/special/querySpecialNewIndex.do?")
    Observable<TitlSeminarResponse> titlSeminar(@FieldMap Map<String, Object> map);

    /**
     * The history list shares BaseSearchResponse with the other search calls.
     */
    @POST("search/viewHistroySearch")
    Observable<BaseSearchResponse> getMyHistoryData(@Body RequestBody body);

    /**
     * topicId fills the path, and the topic comes back as a HuatiBean, the same type createHuati
     * returns.
     */
    @GET("sns/topics/every/{topicId}")
    Observable<BaseDataResponse<HuatiBean>> getHuatiDetail(@Path("topicId") String topicId);

    /**
     * The map aggregation call is a form post whose map supplies every parameter.
     */
    @FormUrlEncoded
    @POST("app/nearby/aggregateMap.do")
    Observable<IndexMapResponse> mapIndex(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("sns/topic/loadConcernTopics.do?")
    Observable<AttentionResponse> concernTopics(@FieldMap Map<String, Object> map);


    /**
     * The newspaper calls form two groups: these behavior/hwb posts with a RequestBody, and the
     * paperlist.php and paperdetail.php form posts below.
     */
    @POST("behavior/hwb/every/paperlist")
    Observable<LayoutResponse> getNewsPaper(@Body RequestBody body);

    @POST("behavior/hwb/every/prepaper")
    Observable<TitleResponse> getDate(@Body RequestBody body);

    @POST("behavior/hwb/every/paperlisttwo")
    Observable<LayoutResponse> getNewsPaperCover(@Body RequestBody body);

    /**
     * getLayoutlist, getDirectorylist, getHWLayoutlist and getHWDirectorylist all form-post to the
     * same path and differ only in the class the reply is decoded into, so the caller must pick
     * the method whose type matches the fields its parameters ask for.
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<LayoutResponse> getLayoutlist(@FieldMap Map<String, Object> map);

    /**
     * The detail call is the only one here on paperdetail.php and decodes HWPaperDetailResponse.
     */
    @FormUrlEncoded
    @POST("prod/common/api/papers/paperdetail.php?")
    Observable<HWPaperDetailResponse> getHwdetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<DirectoryResponse> getDirectorylist(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<HWLayoutResponse> getHWLayoutlist(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("prod/common/api/papers/paperlist.php?")
    Observable<HWDriectoryResponse> getHWDirectorylist(@FieldMap Map<String, Object> map);

    /**
     * adRecommend takes no parameters, while ad posts a body, yet both decode AdResponse.
     */
    @GET("search/recommend/every/advert")
    Observable<AdResponse> adRecommend();

    @POST("column/adverts/positions/every/materials")
    Observable<AdResponse> ad(@Body RequestBody body);

    /**
     * firstTimeFigure uses the adverts positions list path, not the push path used by firstTime.
     */
    @POST("column/adverts/positions/every/list")
    Observable<FirstTimeFigureBean> firstTimeFigure(@Body RequestBody body);

    /**
     * firstTime and firstTimeList send identical requests and decode the same FirstTimeBean type.
     */
    @POST("message/pushs/every/page")
    Observable<FirstTimeBean> firstTime(@Body RequestBody body);

    @POST("message/pushs/every/page")
    Observable<FirstTimeBean> firstTimeList(@Body RequestBody body);

    /**
     * Push handling posts a click report here, and getJPushMessage below returns a list of
     * PushData.
     */
    @POST("message/pushs/every/click")
    Observable<BaseResponse> clickJPushMessage(@Body RequestBody body);

    @POST("message/pushs/every/message")
    Observable<BaseDataResponse<List<PushData>>> getJPushMessage(@Body RequestBody body);

    @POST("search/advert/reportAdd")
    Observable<BaseResponse> reportAd(@Body RequestBody body);

    /**
     * getAdVert and advertOut pass all their parameters as query entries and wrap their beans in
     * BaseDataResponse.
     */
    @GET("search/advert/every/advertDetail")
    Observable<BaseDataResponse<AdVertBean>> getAdVert(@QueryMap Map<String, Object> map);

    @GET("search/recommend/every/advertOut")
    Observable<BaseDataResponse<AdvertOutBean>> advertOut(@QueryMap Map<String, Object> map);

    @POST("search//advert/noInterested")
    Observable<BaseResponse> uninterestAd(@Body RequestBody body);

    /**
     * PUT with a converter-serialized map; only the status is read back.
     */
    @PUT("hk-service-file/index/addOne")
    Observable<BaseResponse> addVisionVideoCount(@Body Map<String, Object> map);

    @POST("security/uninterested")
    Observable<BaseResponse> newsUninterest(@Body RequestBody body);

    /**
     * The phone change is a PUT whose map body carries the new details.
     */
    @PUT("media/ugc/online/change/phone")
    Observable<BaseResponse> changePhone(@Body Map<String, Object> map);

    @POST("message/contents/page")
    Observable<MyMsgResponse> messageContentsPage(@Body RequestBody body);

    /**
     * Feedback is posted as a map and decoded into CoupleBackResponse.
     */
    @POST("self/feedback")
    Observable<CoupleBackResponse> getCoupleBack(@Body Map<String, Object> map);

    /**
     * circleId fills the path while the map adds query parameters to the same request.
     */
    @GET("sns/circles/every/{circleId}")
    Observable<BaseDataResponse<CircleBean>> getCircleDetail(@Path("circleId") String circleId, @QueryMap Map<String, Object> map);

    /**
     * The follow call decodes an AttentionBean inside BaseDataResponse, the type the fan and
     * follow lists also use.
     */
    @POST("sns/snsFollow")
    Observable<BaseDataResponse<AttentionBean>> sendAttention(@Body RequestBody body);

    /******************批量请求文件url*******************************/
    @FormUrlEncoded
    @POST("file/img/getUrlsByIds.do ")
    Observable<List<AtlasBean>> getUrlsByIds(@FieldMap Map<String, Object> map);

    /**
     * A parameterless GET returning a list of LoginBean, the same type the login calls return for
     * one account.
     */
    @GET("media/ugc/pgcs")
    Observable<BaseDataResponse<List<LoginBean>>> getPgcList();

    @POST("media/permission/verify/every/sms")
    Observable<BaseResponse> testCode(@Body RequestBody body);

    /**
     * getPgcLogin posts to the change account path and decodes a LoginBean, matching the login
     * reply.
     */
    @POST("authentication/change/account")
    Observable<BaseDataResponse<LoginBean>> getPgcLogin(@Body RequestBody body);


    /**
     * putImage and putBubenImage both send an array of MultipartBody.Part but go to different
     * endpoints and decode different response types.
     */
    @Multipart
    @POST("material/materials")
    Observable<PutImagesResponse> putImage(@Part MultipartBody.Part[] part);

    /**
     * The image and video certificate calls decode the same AuthInfoResponse and differ only in
     * the path suffix.
     */
    @POST("material/certificate/image")
    Observable<AuthInfoResponse> getImageAuthinfo(@Body RequestBody body);

    @POST("material/certificate/video")
    Observable<AuthInfoResponse> getVideoAuthInfo(@Body RequestBody body);

    @POST("column/info/list/every/normal")
    Observable<BaseDataResponse<List<ColumnBean>>> columnVideo(@Body RequestBody body);

    /**
     * createHuati posts a RequestBody and returns the created topic as a HuatiBean.
     */
    @POST("sns/topics")
    Observable<BaseDataResponse<HuatiBean>> createHuati(@Body RequestBody body);

    /**
     * getRecommendVideoTop is the one call on search/recommend/every that decodes a
     * TopCircleCardBean wrapper.
     */
    @POST("search/recommend/every/recommendCard")
    Observable<BaseDataResponse<TopCircleCardBean>> getRecommendVideoTop(@Body RequestBody body);

    @POST("message/subrecords")
    Observable<AppointmentBean> getMessageSubrecords(@Body RequestBody body);

    /**
     * The search/recommend/every calls here all post a RequestBody and decode BaseSearchResponse,
     * so one parser handles the recommended, top, video and related lists.
     */
    @POST("search/recommend/every/recommendSearch")
    Observable<BaseSearchResponse> recommendList(@Body RequestBody body);

    @POST("search/recommend/every/showTop")
    Observable<BaseSearchResponse> recommendTop(@Body RequestBody body);

    @POST("search/recommend/every/videoRecommend")
    Observable<BaseSearchResponse> recommendVideoList(@Body RequestBody body);

    @POST("search/recommend/every/video")
    Observable<BaseSearchResponse> recommend(@Body RequestBody body);

    @POST("search/recommend/every/relatedRecommend")
    Observable<BaseSearchResponse> recommendAtlas(@Body RequestBody body);

    /**
     * The circle list calls decode a BaseDataResponse list of CircleBean and differ only in path.
     */
    @POST("search/circle/every/allCircle")
    Observable<BaseDataResponse<List<CircleBean>>> getAllCircle(@Body RequestBody body);

    @POST("search/circle/every/allImgCircle")
    Observable<BaseDataResponse<List<CircleBean>>> getAllCircleNews(@Body RequestBody body);

    @POST("search/circle/likeCircle")
    Observable<BaseDataResponse<List<CircleBean>>> getMyCircle(@Body RequestBody body);

    /**
     * getCircleRelate and getCircleLike return content lists for circles as BaseSearchResponse
     * rather than CircleBean lists.
     */
    @POST("search/circle/every/contentList")
    Observable<BaseSearchResponse> getCircleRelate(@Body RequestBody body);

    @POST("search/circle/every/contentLikeList")
    Observable<BaseSearchResponse> getCircleLike(@Body RequestBody body);

    /**
     * Joining returns an AttentionCircleBean inside BaseDataResponse.
     */
    @POST("sns/circles/every/media")
    Observable<BaseDataResponse<AttentionCircleBean>> joinCircle(@Body RequestBody body);

    @POST("sns/circles/every/page")
    Observable<BaseDataResponse<List<CircleBean>>> getCircle(@Body RequestBody body);

    @POST("search/every/videoSearch")
    Observable<BaseSearchResponse> getRelateVideo(@Body RequestBody body);

    @POST("search/recommend/every/special")
    Observable<BaseSearchResponse> getSpecialVideo(@Body RequestBody body);

    @POST("search/circle/every/recommendCircle")
    Observable<BaseDataResponse<List<CircleBean>>> getCommendCircle(@Body RequestBody body);

    /**
     * huati2 posts a map and decodes HuatiFreshResponse, not the TopicsResponseNew type of the
     * other fresh-news calls.
     */
    @POST("hk-service-file/es/sns/queryFreshnewsByTopic")
    Observable<HuatiFreshResponse> huati2(@Body Map<String, Object> body);

    @POST("search/circle/every/hotCircle")
    Observable<BaseDataResponse<List<CircleBean>>> getHotCircle(@Body RequestBody body);

    /**
     * The whole contentCodes string fills one path segment of the DELETE request.
     */
    @DELETE("self/selfCollection/{contentCodes}")
    Observable<BaseResponse> deleteCollections(@Path("contentCodes") String contentCodes);

    /**
     * deletePost and deleteTopic2 send the same form post to the same path.
     */
    @FormUrlEncoded
    @POST("sns/post/deletePost.do?")
    Observable<BaseResponse> deletePost(@FieldMap Map<String, Object> map);


    /**
     * The collection page is driven by a map body and decoded as BaseSearchResponse.
     */
    @POST("self/selfCollection/pageQuery")
    Observable<BaseSearchResponse> myCollection(@Body Map<String, Object> body);

    /**
     * Adding to collections posts a RequestBody and reads only the status.
     */
    @POST("self/every/selfCollection")
    Observable<BaseResponse> newsCollection(@Body RequestBody body);

    /**
     * This post decodes ContentListResponse, a type no other method here returns.
     */
    @POST("recommend/subject_query")
    Observable<ContentListResponse> nearbyTwoMeetings(@Body RequestBody body);

    /**
     * smallVideo posts a body, while smallMainVideo and myVideo query the video find paths with
     * GET parameters.
     */
    @POST("content/v1/HKBBXWSSK/video/find")
    Observable<BaseSearchResponse> smallVideo(@Body RequestBody body);

    //发送弹幕
    @POST("webcast/barrage/every/send")
    Observable<BaseDataResponse<LiveMessageBean>> sendLiveMessage(@Body RequestBody body);

    //提交上诉
    @POST("media/every/accountAppeal")
    Observable<BaseResponse> submitAppeal(@Body RequestBody body);

    /**
     * searchMediainfo and searchMedia post to one path; searchMediainfo reads a list of UserBean,
     * searchMedia a SearchHaikeHaoResponse. searchNews below uses GET on that path with query
     * parameters.
     */
    @POST("search/every/mediaSearch")
    Observable<BaseDataResponse<List<UserBean>>> searchMediainfo(@Body RequestBody body);

    @POST("search/every/mediaSearch")
    Observable<SearchHaikeHaoResponse> searchMedia(@Body RequestBody body);

    @GET("search/every/mediaSearch")
    Observable<SearchNewsResponse> searchNews(@QueryMap Map<String, Object> map);

    //图文详情
    @POST("search/every/contentDetail")
    Observable<BaseSearchResponse> queryImageTextDetails(@Body RequestBody body);

    //删除消息
    @POST("message/contents/delete")
    Observable<MyMsgResponse> deleteMessageContents(@Body RequestBody body);

    //清空消息
    @POST("message/contents/clear")
    Observable<MyMsgResponse> deleteAllMessageContents(@Body RequestBody body);

    //删除搜索历史
    @POST("search/deleteViewHistroy")
    Observable<BaseResponse> deleteMyHistoryData(@Body RequestBody body);

    //查询不感兴趣
    @POST("security/uninterested/item/every/page")
    Observable<ShieldItemDataResponse> queryShieldItem(@Body RequestBody body);

    //统计所有未读消息数量
    @POST("message/contents/count/total")
    Observable<MessageAllCountBean> message(@Body Map<String, Object> params);

    //统计分类消息数量
    @POST("message/contents/count/type")
    Observable<MyMsgResponse> userMessages(@Body RequestBody body);

    //修改内容为已读
    @PUT("message/contents/read")
    Observable<MyMsgResponse> messageContents(@Body RequestBody body);

    //专题标签修改接口
    @FormUrlEncoded
    @POST("cms/content/saveNewTopic.do?")
    Observable<BaseResponse> saveNewTopic(@FieldMap Map<String, Object> map);

    /**
     * queryTopNew form-posts and decodes NewsResponse, the type nearByNews also uses.
     */
    @FormUrlEncoded
    @POST("cms/content/queryTopNew.do?")
    Observable<NewsResponse> queryTopNew(@FieldMap Map<String, Object> map);

    //搜索
    @POST("search/every/contentSearch")
    Observable<BaseSearchResponse> queryAllType(@Body RequestBody body);
    //直播搜索
    @POST("search/every/liveSearch")
    Observable<BaseSearchResponse> queryLiveType(@Body RequestBody body);
    //UGC详情
    @POST("search/every/contentSearch")
    Observable<BaseSearchResponse> queryUGCDetails(@Body RequestBody body);
    //我的视频
    @GET("content/v1/HKBBXWSSK/video/find/me")
    Observable<BaseSearchResponse> myVideo(@QueryMap Map<String, Object> parmarts);
    //安全提醒
    @POST("search/every/contentSearch")
    Observable<SecurityReminderBean> securityReminder(@Body RequestBody body);
    //话题
    @FormUrlEncoded
    @POST("sns/topic/userTopicDetail.do")
    Observable<PersonageResponse> userTopicDetail(@FieldMap Map<String, Object> map);
    //关注
    @POST("media/v1/HKBBXWSSK/media/query/list")
    Observable<BaseDataResponse<AttentionBean>> getAllMedia(@Body Map<String, Object> map);
    //粉丝
    @POST("sns/fans/page")
    Observable<BaseDataResponse<List<AttentionBean>>> getFans(@Body RequestBody body);

    //关注
    @POST("sns/snsFollow/page")
    Observable<BaseDataResponse<List<AttentionBean>>> getAttention(@Body RequestBody body);

    /**
     * getRandomMedia passes its filters as query parameters, while updateUser below posts a
     * converter-serialized map and reads only the status.
     */
    @GET("media/v1/HKBBXWSSK/media/random")
    Observable<MyConcernsResponse> getRandomMedia(@QueryMap Map<String, Object> map);
    //更新用户信息
    @POST("media/v1/HKBBXWSSK/media/info/update")
    Observable<BaseResponse> updateUser(@Body Map<String, Object> map);


}
