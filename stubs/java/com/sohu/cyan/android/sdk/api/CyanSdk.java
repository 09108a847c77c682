// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.List;

/**
 * Keeps the signed-in account and builds the comment toolbar (like count with id 9005, font
 * button, share button); there is no comment service behind it, so its requests fail.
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

    public void commentAction(long topicId, long commentId, CommentActionType type, CyanRequestListener<CommentActionResp> l) {
        l.onRequestFailed(new CyanException(-1, "comment service not available"));
    }
}
