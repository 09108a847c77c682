// Stand-in for MobTech ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);
    void onError(Platform platform, int action, Throwable error);
    void onCancel(Platform platform, int action);
}
