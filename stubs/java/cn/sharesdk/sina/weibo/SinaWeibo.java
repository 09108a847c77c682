// Stand-in for MobTech ShareSDK (SinaWeibo platform) (not served by any registry): only the members this app calls.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
