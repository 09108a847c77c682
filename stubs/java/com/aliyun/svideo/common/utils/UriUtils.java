// Stand-in for the Aliyun short-video demo modules (AlivcSvideo common) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.common.utils;

import android.net.Uri;

public class UriUtils {
    /** The media item last written by the editor, for the caller to delete; null when none. */
    public static Uri item;
}
