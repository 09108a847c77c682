// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.ui.cmttoolbar;

import android.content.Context;

/** The SDK's share menu; the stand-in has none (ShareButton starts the app's own share screen). */
public class ShareMenu {
    public ShareMenu(Context context, String title, String url, String imgUrl) {
    }
}
