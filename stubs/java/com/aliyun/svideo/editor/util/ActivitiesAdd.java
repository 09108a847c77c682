// Stand-in for the Aliyun short-video demo modules (AlivcSvideo editor) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.editor.util;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

/** Keeps activities of a multi-screen flow so they can all be closed at once. */
public class ActivitiesAdd {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) { if (!activities.contains(activity)) activities.add(activity); }

    public static void finishAllActivity() {
        for (Activity a : activities) if (!a.isFinishing()) a.finish();
        activities.clear();
    }
}
