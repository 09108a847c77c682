package com.brameria.haiwainet.framework.util;

import android.content.Context;

import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.ui.main.audio.PlayService;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

/**
 * Audio and video addresses and names of content items.
 */
public class VideoUtil {

    public static String getAudioName(BaseSearchBean bean) {
        return bean == null ? "" : StringUtil.setStrText(bean.getTitle());
    }

    /** The item's own media (an audio item's material). */
    public static String getAudioUrl(BaseSearchBean bean) {
        return bean == null ? null : bean.getMaterialUrl();
    }

    /** The audio attached to an article, or null when it has none. */
    public static String getPendantAudioUrl(BaseSearchBean bean) {
        return bean == null || bean.getAppAudioBean() == null ? null : bean.getAppAudioBean().getAudioUrl();
    }

    /** Id of the content whose audio plays in the background. */
    public static String getContentId(Context context) {
        return PlayService.getContentId();
    }

    /** The address to play a video from (through the cache proxy). */
    public static String videostart(String url) {
        return SoftApplication.getProxy(SoftApplication.softApplication).getProxyUrl(url);
    }
}
