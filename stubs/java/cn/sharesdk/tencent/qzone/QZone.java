// Stand-in for MobTech ShareSDK (QZone platform) (not served by any registry): only the members this app calls.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
