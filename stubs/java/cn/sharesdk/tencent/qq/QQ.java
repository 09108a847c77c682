// Stand-in for MobTech ShareSDK (QQ platform) (not served by any registry): only the members this app calls.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
