// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.http.response;

public class CommentActionResp {
    public int count;
}
