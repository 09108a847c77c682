// Stand-in for MobTech ShareSDK (Wechat platform) (not served by any registry): only the members this app calls.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
