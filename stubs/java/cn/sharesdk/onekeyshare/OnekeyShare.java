// Stand-in for MobTech ShareSDK (OnekeyShare) (not served by any registry): only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import java.util.HashMap;

/** Collects the share content; show() shares nothing (it keeps the last content handed over, in shown) and reports onError. */
public class OnekeyShare {
    public static HashMap<String, Object> shown;
    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;
    private String platform;

    public void setPlatform(String platform) { this.platform = platform; }
    public void disableSSOWhenAuthorize() { params.put("disableSSO", true); }
    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String url) { params.put("titleUrl", url); }
    public void setText(String text) { params.put("text", text); }
    public void setUrl(String url) { params.put("url", url); }
    public void setImageUrl(String url) { params.put("imageUrl", url); }
    public void setImageData(Bitmap bitmap) { params.put("imageData", bitmap); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String url) { params.put("siteUrl", url); }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    /**
     * Unlike the SDK's show(), which opens its share panel or shares to the set platform, nothing
     * appears here, and a set callback gets onError, posted to the main thread.
     */
    public void show(Context context) {
        params.put("platform", platform);
        shown = params;
        if (callback == null) return;
        final PlatformActionListener l = callback;
        final Platform p = ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { l.onError(p, Platform.SHARE, new Throwable("sharing is not available")); }
        });
    }
}
