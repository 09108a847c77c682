// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's comment editor; without the comment service it closes at once, posting nothing. */
public class CyanPostCommentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
