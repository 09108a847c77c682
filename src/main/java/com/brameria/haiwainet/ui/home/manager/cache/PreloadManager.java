package com.brameria.haiwainet.ui.home.manager.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the preload tasks of the video pager: one per page URL, with the page position. Tasks
 * near the current page in the scroll direction are marked runnable, the rest paused. This build
 * has no local video cache, so a play URL is handed to the player unchanged.
 */
public class PreloadManager {
    /** Pages ahead of the current one that may preload. */
    private static final int PRELOAD_AHEAD = 2;
    private static PreloadManager instance;
    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    private final Map<String, Boolean> running = new LinkedHashMap<>();

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager();
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty()) return;
        tasks.put(url, position);
        running.put(url, true);
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
        running.remove(url);
    }

    public synchronized void removeAllPreloadTask() {
        tasks.clear();
        running.clear();
    }

    /** Pauses every task while the page at position is playing. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (String url : tasks.keySet()) running.put(url, false);
    }

    /** Lets the tasks of the next pages in the scroll direction run again. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (Map.Entry<String, Integer> e : tasks.entrySet()) {
            int distance = isReverseScroll ? position - e.getValue() : e.getValue() - position;
            running.put(e.getKey(), distance > 0 && distance <= PRELOAD_AHEAD);
        }
    }

    public String getPlayUrl(String url) {
        return url;
    }
}
