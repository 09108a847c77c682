// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.TopicCount;

import java.util.Map;

public class TopicsCountResp {
    /** Comment counts by topic url. */
    public Map<String, TopicCount> result;
}
