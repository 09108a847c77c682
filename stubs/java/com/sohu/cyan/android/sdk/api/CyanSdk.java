// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.TopicsCountResp;
import com.sohu.cyan.android.sdk.ui.cmttoolbar.ShareButton;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * Keeps the signed-in account and builds the comment toolbar (like count with id 9005, font
 * button, share button). The comment service is the server stand-in (setting "haiwainet.server"): a comment posted
 * from the editor and a like on a comment go to its haike/postComment and haike/commentAction; the comment count
 * is not served, so that request fails.
 */
public class CyanSdk {

    public interface ZanAndFont {
        void dianZan();

        void font();
    }

    public enum CommentActionType { DING, CAI }

    public static class Config {
        public static class Comment {
            public int latestsize = 10;
            public int hotssize = 5;
        }

        public Comment comment = new Comment();
    }

    public static Config config = new Config();
    /** The SDK's share icon; the stand-in has none. */
    public static Bitmap ico03;
    private static CyanSdk instance;

    public boolean flag;
    private final Context context;
    private ZanAndFont listener;
    private AccountInfo accountInfo;
    private LinearLayout toolbar;

    private CyanSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk(context);
        }
        return instance;
    }

    public void setListener(ZanAndFont listener) {
        this.listener = listener;
    }

    public void setAccountInfo(AccountInfo info, CallBack callBack) {
        accountInfo = info;
        callBack.success();
    }

    public void logOut() throws CyanException {
        accountInfo = null;
    }

    public LinearLayout getToolbar() {
        return toolbar;
    }

    public void addCommentToolbar(ViewGroup parent, String sid, String title, String url, String imgUrl, String summary) {
        Context c = parent.getContext();
        toolbar = new LinearLayout(c);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        TextView zan = new TextView(c);
        zan.setId(9005);
        zan.setText("赞");
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dianZan();
                }
            }
        });
        TextView font = new TextView(c);
        font.setText("字体");
        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.font();
                }
            }
        });
        toolbar.addView(zan);
        toolbar.addView(font);
        toolbar.addView(new ShareButton(c, title, url, imgUrl, summary));
        parent.addView(toolbar);
    }

    public void getCommentCount(String topicIds, List<String> topicUrls, String topicSourceIds,
                                CyanRequestListener<TopicsCountResp> l) {
        l.onRequestFailed(new CyanException(-1, "comment service not available"));
    }

    /** Posts a comment under the news topicId (a reply to the comment replyId, 0 for none) as the account's nickname. */
    public void submitComment(long topicId, String content, long replyId, CyanRequestListener<JSONObject> l) {
        ask("haike/postComment", l, "topic_id", topicId, "content", content, "reply_id", replyId,
                "nickname", accountInfo == null ? null : accountInfo.nickname);
    }

    /** Counts a like (DING, the one action the app sends) on the comment; answers the comment's like count. */
    public void commentAction(long topicId, long commentId, CommentActionType type, final CyanRequestListener<CommentActionResp> l) {
        ask("haike/commentAction", new CyanRequestListener<JSONObject>() {
            @Override
            public void onRequestSucceeded(JSONObject data) {
                CommentActionResp resp = new CommentActionResp();
                resp.count = data.optInt("count");
                l.onRequestSucceeded(resp);
            }

            @Override
            public void onRequestFailed(CyanException e) {
                l.onRequestFailed(e);
            }
        }, "topic_id", topicId, "comment_id", commentId);
    }

    /** Posts the form (name, value pairs; null values left out) on a background thread; answers on the main looper. */
    private static void ask(final String path, final CyanRequestListener<JSONObject> l, final Object... form) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                try {
                    StringBuilder body = new StringBuilder();
                    for (int i = 0; i + 1 < form.length; i += 2) {
                        if (form[i + 1] != null) body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                                .append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8"));
                    }
                    HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("haiwainet.server", "http://127.0.0.1:8080/") + path).openConnection();
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                        answer = new JSONObject(in.useDelimiter("\\A").next());
                    }
                } catch (Exception e) {
                    answer = null;
                }
                final JSONObject a = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (a != null && a.optInt("errorCode", -1) == 0) l.onRequestSucceeded(a);
                        else l.onRequestFailed(new CyanException(a == null ? -1 : a.optInt("errorCode"), a == null ? "no answer" : a.optString("msg")));
                    }
                });
            }
        }).start();
    }
}
