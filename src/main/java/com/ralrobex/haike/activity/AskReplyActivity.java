/*
 * Shows one discussion thread and lets a signed-in user reply to it. onCreate reads the ThreadInfo
 * from the launching intent, asks Api.viewThread for its posts and appends the parsed list to a
 * two-layout adapter whose first row is the header. pinglun and share take a View parameter, the
 * form a layout uses to bind click handlers. pinglun opens a bottom dialog whose confirm button
 * posts the reply through Api.replyThread. The shadow view follows the shared preference on each
 * resume.
 */
package com.ralrobex.haike.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.ThreadInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.widget.XListView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AskReplyActivity extends BaseActivity {
    /**
     * Intent extra key for the ThreadInfo to show. Launchers must set it, since its tid is read at
     * once in onCreate and again when replying.
     */
    public static final String EXTRA_THREADINFO = "extra_thread_info";

    private XListView mListView;
    private View shadow_view;
    private ThreadInfo mThreadInfo;
    private QuickAdapter<ThreadInfo> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_reply_layout);
        shadow_view = findViewById(R.id.shadow_view);
        mListView = (XListView) findViewById(R.id.listview);
        // Two layouts: index 0 for the header row and index 1 for every other row. getItemViewType
        // below picks between them by position.
        mAdapter = new QuickAdapter<ThreadInfo>(this, new int[]{R.layout.item_ask_reply_header, R.layout.item_ask_reply}) {
            @Override
            public int getItemViewType(int position) {
                // Row 0, the first post in the list, uses the header layout; every later row uses
                // the reply layout.
                return position == 0 ? 0 : 1;
            }

            @Override
            protected void convert(BaseAdapterHelper helper, ThreadInfo item) {
                helper.setText(R.id.user, item.author).setText(R.id.location, item.dateline + "  " + item.user_location).setText(R.id.message, item.message);
                // Only rows after the first load author_avatar into R.id.icon; row 0 gets text
                // only.
                if (helper.getPosition() > 0) {
                    helper.setImageUrl(R.id.icon, item.author_avatar);
                }
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        // Must be present: a missing extra gives null here, and reading tid on the next line then
        // fails.
        mThreadInfo = (ThreadInfo) getIntent().getSerializableExtra(EXTRA_THREADINFO);
        Api.viewThread(mThreadInfo.tid, 0, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // errorCode defaults to -1 when absent, so only an explicit 0 counts as success;
                // any other value leaves the list empty.
                int errorCode = response.optInt("errorCode", -1);
                if (errorCode == 0) {
                    JSONObject result = response.optJSONObject("result");
                    if (result != null) {
                        // post_list is read as a string and parsed by Gson into ThreadInfo
                        // objects. They are appended after any rows already in the adapter.
                        String post_list = result.optString("post_list");
                        if (post_list != null) {
                            List<ThreadInfo> infos = new Gson().fromJson(post_list, new TypeToken<List<ThreadInfo>>() {
                            }.getType());
                            mAdapter.addAll(infos);
                        }
                    }
                }
            }
        });
    }

    public void pinglun(View view) {
        if (App.getInstance().getUserInfo() == null) {
            shortToast("请先登录");
        } else {

            // The reply box is a dialog with the full_screen_dialog style, pinned bottom-left and
            // stretched to the display width.
            final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
            View contentView = View.inflate(this, R.layout.dialog_pinglun, null);
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow
                    .getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            int width = getWindowManager().getDefaultDisplay().getWidth();
            lp.width = width; // 宽度设置为屏幕
            dialogWindow.setAttributes(lp);
            final EditText msg = (EditText) contentView
                    .findViewById(R.id.reply_msg);
            contentView.findViewById(R.id.no).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            contentView.findViewById(R.id.yes).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Text is trimmed first, so input made only of spaces counts as empty.
                            // It is rejected with a toast while the dialog stays open.
                            String text = msg.getText().toString().trim();
                            if (TextUtils.isEmpty(text)) {
                                shortToast("内容不能为空");
                            } else {
                                // The dialog closes as soon as the request is sent, not when it
                                // completes. The result arrives later only as a success or failure
                                // toast, and the list is not reloaded.
                                Api.replyThread(mThreadInfo.tid, text, new TextHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        shortToast("发表成功");
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        shortToast("发表失败");
                                    }
                                });
                                dialog.dismiss();
                            }
                        }
                    });
            dialog.show();
        }
    }

    public void share(View view) {
        shortToast("分享");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        if (isShadow()) {
            shadow_view.setVisibility(View.VISIBLE);
        } else {
            shadow_view.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
