// Stand-in for the Aliyun short-video demo modules (AlivcSvideo recorder) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

/** There is no camera recorder: the screen closes at once with RESULT_CANCELED and records nothing. */
public class AlivcSvideoRecordActivity extends Activity {
    public static void startRecord(Context context, AlivcRecordInputParam param) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class).putExtra("param", param);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
