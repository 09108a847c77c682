// Stand-in for TinyPinyin (com.github.promeg) (not served by any registry): only the members this app calls,
// handing the conversion on to pinyin4j (served).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;

/** Each Chinese character gives its first reading in upper case without the tone; others stay as they are. */
public class Pinyin {
    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) sb.append(separator);
            char c = str.charAt(i);
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0].replaceAll("[0-9]", "").toUpperCase());
        }
        return sb.toString();
    }
}
