package com.brameria.haiwainet.ui.main.audio;

import android.content.Context;

/** Size conversion and the screen position of the bottom tab bar, above which the audio control floats. */
public class UiUtils {
    private static int showMusicControlY;

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getShowMusicControlY() {
        return showMusicControlY;
    }

    public static void setShowMusicControlY(int y) {
        showMusicControlY = y;
    }
}
