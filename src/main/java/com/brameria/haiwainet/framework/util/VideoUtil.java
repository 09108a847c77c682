package com.brameria.haiwainet.framework.util;

import android.content.Context;

import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.main.audio.PlayService;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

/**
 * Audio and video addresses and names of content items.
 */
public class VideoUtil {

    public static String getAudioName(BaseSearchBean bean) {
        return bean == null ? "" : StringUtil.setStrText(bean.getTitle());
    }

    /** The item's sound: its video's audio track, else the video itself (AudioDetailActivity plays it), else its material. */
    public static String getAudioUrl(BaseSearchBean bean) {
        if (bean == null) return null;
        if (bean.getVideo() == null || bean.getVideo().isEmpty() || bean.getVideo().get(0) == null) return bean.getMaterialUrl();
        VideoBean v = bean.getVideo().get(0);
        return StringUtil.isNotNull(v.getAudioUrl()) ? v.getAudioUrl() : v.getUrl();
    }

    /** What PlayService plays: the audio attached to an article, else the item's sound (a video handed over by the audio page). */
    public static String getPendantAudioUrl(BaseSearchBean bean) {
        if (bean == null) return null;
        return bean.getAppAudioBean() != null ? bean.getAppAudioBean().getAudioUrl() : getAudioUrl(bean);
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
