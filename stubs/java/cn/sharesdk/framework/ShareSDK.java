// Stand-in for MobTech ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) { }

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) platforms.put(name, p = new Platform(name));
        return p;
    }

    public static Platform getPlatform(Context context, String name) { return getPlatform(name); }
}
