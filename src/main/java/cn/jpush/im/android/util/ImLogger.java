/*
 * Supplies the fixed tag that BaseLogger uses for this module's logs; the tag is built once in the
 * static block.
 */
package cn.jpush.im.android.util;

import cn.jiguang.api.BaseLogger;

public final class ImLogger extends BaseLogger {

    private static final String tag;

    static {
        tag = decode("");
    }

    // 解码混淆过的字符串
    private static String decode(String encoded) {
        // XORs each char with a key repeating every five positions, so applying it twice restores
        // the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 127 : k == 1 ? 52 : k == 2 ? 43 : k == 3 ? 25 : 93));
        }
        return new String(chars).intern();
    }

    @Override
    public final String getCommonTag() {
        return tag;
    }
}
