// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;

import org.json.JSONObject;

/**
 * The SDK's comment editor: a text field and send. It posts the text under the news topic_id (a reply to the comment
 * reply_id, whose poster reply_nick the field names) and closes; an empty text is refused with a toast, posting nothing.
 */
public class CyanPostCommentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long topicId = getIntent().getLongExtra("topic_id", 0);
        final long replyId = getIntent().getLongExtra("reply_id", 0);
        String replyNick = getIntent().getStringExtra("reply_nick");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        text.setHint(TextUtils.isEmpty(replyNick) ? "写评论" : "回复 " + replyNick);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = text.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(CyanPostCommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                CyanSdk.getInstance(CyanPostCommentActivity.this).submitComment(topicId, content, replyId, new CyanRequestListener<JSONObject>() {
                    @Override
                    public void onRequestSucceeded(JSONObject data) {
                        Toast.makeText(CyanPostCommentActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        Toast.makeText(CyanPostCommentActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
