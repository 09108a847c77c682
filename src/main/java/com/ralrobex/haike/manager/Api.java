/*
 * Most requests are built through params, which turns alternating key and value arguments into
 * request parameters, skips pairs whose value is null and adds the device udid and the app version
 * code. Named endpoints resolve to BASE_URL plus "haike/" plus the name and go through get or
 * post. The newspaper calls use full URLs from HttpUtils or a fixed path, and the news and image
 * loads use the link they are given with no parameters. All requests share one client, and results
 * reach the caller's handler.
 */
package com.ralrobex.haike.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.util.HttpUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ralrobex.haike.App;
import com.ralrobex.haike.bean.BaseNews;
import com.ralrobex.haike.utility.CommonUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;

/** The haike screens' server calls, all on one shared client against SoftApplication.BASE_URL. */
public class Api {

    /**
     * One static client for all calls, so cancelAllRequests reaches every request started here,
     * interrupting those already running.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private static String url(String name) {
        return SoftApplication.BASE_URL + "haike/" + name;
    }

    private static RequestParams params(Object... kv) {
        RequestParams p = new RequestParams();
        // Walks the pairs two at a time, and an odd trailing key is ignored. Example:
        // params("type", 2, "uid", null) yields type="2" plus udid and version, with no uid. Keys
        // must be Strings or the cast fails.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                p.put((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        p.put("udid", CommonUtils.getIMEI(App.getInstance()));
        p.put("version", String.valueOf(CommonUtils.getCurrentVersionCode()));
        return p;
    }

    private static void get(String name, RequestParams p, AsyncHttpResponseHandler h) {
        client.get(url(name), p, h);
    }

    private static void post(String name, RequestParams p, AsyncHttpResponseHandler h) {
        client.post(url(name), p, h);
    }

    public static void cancelAllRequests() {
        client.cancelAllRequests(true);
    }

    public static void getCustChannel(int type, AsyncHttpResponseHandler h) {
        get("getCustChannel", params("type", type), h);
    }

    public static void getCharacteristicChannel(int type, AsyncHttpResponseHandler h) {
        get("getCharacteristicChannel", params("type", type), h);
    }

    public static void updateVersion(AsyncHttpResponseHandler h) {
        get("updateVersion", params("platform", "android"), h);
    }

    /** A page of count news of a channel (or of a topic) after the news anchorNewsID (0: first page). */
    public static void getChannelNews(int channelID, int count, long anchorNewsID, boolean isZhuanTi, AsyncHttpResponseHandler h) {
        get(isZhuanTi ? "getSpecialPage" : "getChannelNews",
                params(isZhuanTi ? "subjectID" : "channelID", channelID, "count", count, "anchorNewsID", anchorNewsID), h);
    }

    /** The news detail JSON at its own link. */
    public static void loadNewsContent(String url, AsyncHttpResponseHandler h) {
        // The link is used whole and gets no params, so no udid or version is sent.
        client.get(url, h);
    }

    public static void getFavoriteNews(String uid, int pageSize, int pageNum, AsyncHttpResponseHandler h) {
        get("getFavoriteNews", params("uid", uid, "pageSize", pageSize, "pageNum", pageNum), h);
    }

    /** type 0 asks whether the news is among the user's favourites, 1 adds it, 2 removes it. */
    public static void getUserFavorite(String uid, BaseNews news, int type, AsyncHttpResponseHandler h) {
        // news must be non-null; any of its fields that are null are left out of the form.
        post("getUserFavorite", params("uid", uid, "newsID", news.newsID, "newsTitle", news.newsTitle,
                "newsLink", news.newsLink, "newsLinkJson", news.newsLinkJson, "thumbUrl", news.thumbUrl,
                "newsTime", news.newsTime, "newsType", news.newsType, "type", type), h);
    }

    public static void getWangqiTitle(AsyncHttpResponseHandler h) {
        // A full URL from HttpUtils outside the haike/ path, still carrying udid and version.
        client.get(HttpUtils.URL_GETPREPAPER_HW, params(), h);
    }

    /** The pages of the newspaper of date, images sized for size {width, height}. */
    public static void newGetPDF(String date, int[] size, AsyncHttpResponseHandler h) {
        // size needs at least two entries: index 0 is the width and 1 the height.
        client.get(HttpUtils.URL_GETNEWS_HW, params("date", date, "width", size[0], "height", size[1]), h);
    }

    public static void newGetDirectory(String date, AsyncHttpResponseHandler h) {
        // A fixed path under the base URL rather than under haike/.
        client.get(SoftApplication.BASE_URL + "i/haiwai/getdirectory.json", params("date", date), h);
    }

    public static void loadDrawable(String url, AsyncHttpResponseHandler h) {
        // Fetches the raw response of the link through the handler, with no params.
        client.get(url, h);
    }

    public static void loadDrawable(String url, ImageView view, int placeholder) {
        // An empty url becomes null, which Picasso shows as the placeholder; the same image also
        // stands in when loading fails.
        Picasso.with(view.getContext()).load(TextUtils.isEmpty(url) ? null : url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void getApplicationRecommendation(AsyncHttpResponseHandler h) {
        get("getApplicationRecommendation", params(), h);
    }

    /**
     * uid comes from uid(), so when no user is signed in the parameter is omitted, not sent empty.
     */
    public static void viewPostForum(int type, int page, AsyncHttpResponseHandler h) {
        get("viewPostForum", params("type", type, "page", page, "uid", uid()), h);
    }

    public static void viewThread(String tid, int page, AsyncHttpResponseHandler h) {
        get("viewThread", params("tid", tid, "page", page), h);
    }

    public static void postThread(String subject, String message, AsyncHttpResponseHandler h) {
        // Same uid rule as viewPostForum: with nobody signed in the post goes out without uid.
        post("postThread", params("uid", uid(), "subject", subject, "message", message), h);
    }

    public static void replyThread(String tid, String message, AsyncHttpResponseHandler h) {
        post("replyThread", params("uid", uid(), "tid", tid, "message", message), h);
    }

    public static void loadTopic(String url, String title, int latestSize, int hotSize, String categoryId,
                                 int topicId, int pageNo, AsyncHttpResponseHandler h) {
        get("loadTopic", params("topic_url", url, "topic_title", title, "latest_size", latestSize,
                "hot_size", hotSize, "topic_category_id", categoryId, "topic_id", topicId, "page_no", pageNo), h);
    }

    public static void dianZanLoad(String title, String link, String newsID, AsyncHttpResponseHandler h) {
        get("dianZanLoad", params("title", title, "link", link, "newsID", newsID), h);
    }

    public static void dianZanSupport(String tid, AsyncHttpResponseHandler h) {
        post("dianZanSupport", params("tid", tid), h);
    }

    public static void checkEmail(String email, AsyncHttpResponseHandler h) {
        get("checkEmail", params("email", email), h);
    }

    public static void doRegist(String email, String username, String password, AsyncHttpResponseHandler h) {
        // The credentials go as form fields in the POST body.
        post("doRegist", params("email", email, "username", username, "password", password), h);
    }

    public static void doLogin(String email, String username, String password, AsyncHttpResponseHandler h) {
        post("doLogin", params("email", email, "username", username, "password", password), h);
    }

    public static void forgetPassword(String email, AsyncHttpResponseHandler h) {
        post("forgetPassword", params("email", email), h);
    }

    /** Signs in with a third-party platform account. */
    public static void bindUser(String platform, String token, String userId, String userName, AsyncHttpResponseHandler h) {
        post("bindUser", params("platform", platform, "token", token, "userId", userId, "userName", userName), h);
    }

    public static void updateUserInfo(String username, String password, String key, String value, String email,
                                      AsyncHttpResponseHandler h) {
        post("updateUserInfo", params("username", username, "password", password, "key", key, "value", value,
                "email", email), h);
    }

    public static void uploadavatar(Context context, String username, String password, String path,
                                    AsyncHttpResponseHandler h) {
        // The file is attached after the text params. A missing file is reported to the handler's
        // onFailure with status 0 on the calling thread, and nothing is sent.
        RequestParams p = params("username", username, "password", password);
        try {
            p.put("avatar", new File(path));
        } catch (FileNotFoundException e) {
            h.onFailure(0, null, null, e);
            return;
        }
        // This overload tags the request with the context, so the client can cancel it along with
        // that context's other requests.
        client.post(context, url("uploadavatar"), p, h);
    }

    private static String uid() {
        // null when App holds no user info; params then drops the uid pair.
        return App.getInstance().getUserInfo() == null ? null : App.getInstance().getUserInfo().uid;
    }
}
