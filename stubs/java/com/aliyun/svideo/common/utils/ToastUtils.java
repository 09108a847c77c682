// Stand-in for the Aliyun short-video demo modules (AlivcSvideo common) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String text) { Toast.makeText(context, text, Toast.LENGTH_SHORT).show(); }
}
