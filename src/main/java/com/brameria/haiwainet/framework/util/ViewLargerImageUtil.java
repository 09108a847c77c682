/*
 * Each getInstance call builds a new helper around the given context. setLocation stores the start
 * index, and start packs the picture list and that index into an intent for the full-screen
 * viewer.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brameria.haiwainet.ui.home.activity.ScaleImageDetailAty;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens pictures full screen (ScaleImageDetailAty) at the index set by setLocation.
 */
public class ViewLargerImageUtil {

    private final Context context;
    /**
     * Starts at 0 and keeps whatever setLocation last stored.
     */
    private int index;

    private ViewLargerImageUtil(Context context) {
        this.context = context;
    }

    public static ViewLargerImageUtil getInstance(Context context) {
        return new ViewLargerImageUtil(context);
    }

    /** The tapped view and the index of its picture. */
    public void setLocation(View view, int index) {
        this.index = index;
    }

    public void start(String... pics) {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(pics));
        // The index is capped at the last picture; for example, index 5 with three pictures opens
        // the third.
        Intent intent = new Intent(context, ScaleImageDetailAty.class)
                .putStringArrayListExtra(ScaleImageDetailAty.EXTRA_IMAGE_URLS, urls)
                .putStringArrayListExtra(ScaleImageDetailAty.EXTRA_IMAGE_TYPES, urls)
                .putExtra(ScaleImageDetailAty.EXTRA_IMAGE_INDEX, Math.min(index, urls.size() - 1));
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
