// Stand-in for MobTech ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** The stored account of a platform; no sign-in ever completes here, so it stays empty. */
public class PlatformDb {
    final Map<String, String> values = new HashMap<>();

    public String getUserId() { return values.get("userID"); }
    public String getUserName() { return values.get("nickname"); }
    public String getUserIcon() { return values.get("icon"); }
    public String getUserGender() { return values.get("gender"); }
    public String getToken() { return values.get("token"); }
}
