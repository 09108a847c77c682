/*
 * Static string helpers for the IM client: hashing text or bytes to hex with a MessageDigest,
 * splitting and joining paths on File.separator, building keys and log text, and parsing small
 * JSON payloads through JsonUtils. Most fixed text comes from the strings table, including the
 * digest algorithm name, the log tag and messages, path pieces and the names of a class and method
 * loaded by reflection. A static block fills that table by XOR-decoding literals and fills
 * hexDigits the same way, and appendHexByte indexes hexDigits. Class initialisation runs that
 * block before any method can read either field.
 */
package cn.jpush.im.android.util;

import android.text.TextUtils;

import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.common.codec.binary.hex.HexEncoder;
import cn.jpush.im.android.tasks.JsonModels;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

public final class StringUtils2 {
       public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /**
     * @return true for null and empty string
     */
    public static boolean isNullOrBlank(String param) {
        // Null, empty and whitespace-only input all count as blank, and the checks run in that
        // order so trim() is never called on null.
        if (param == null) {
            return true;
        } else if (param.length() == 0) {
            return true;
        } else if (param.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static String hashString(String origin) {
        // Null or empty input returns null rather than a hash, so callers must handle null.
        if (origin == null || "".equals(origin))
            return null;
        try {
            MessageDigest md = MessageDigest.getInstance(StringUtils2.strings[7]);
            // getBytes() uses the platform default charset, so the same text could hash
            // differently where that charset differs.
            md.update(origin.getBytes());
            byte[] bytes = md.digest();
            if (bytes == null)
                return "";
            StringBuffer hexString = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Each digest byte becomes exactly two characters, which is why the buffer is
                // sized at twice the digest length.
                appendHexByte(hexString, bytes[i]);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String hashBytes(byte[] bytesre) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringUtils2.strings[7]);
            byte[] bytes = messageDigest.digest(bytesre);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so the value is shifted into 0–255 first: byte -1 becomes
                // 255, giving d1 = 15 and d2 = 15.
                int temp = bytes[i];
                if (temp < 0) {
                    temp += 256;
                }
                int d1 = temp / 16;
                int d2 = temp % 16;
                stringBuffer.append(hexTable[d1] + hexTable[d2]);
            }
            result = stringBuffer.toString();
        } catch (Exception e) {
            // Any failure, including an unknown algorithm, is only printed, and result stays null.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Entries are looked up by nibble, 0 to 15, in hashBytes.
     */
    private static final String[] hexTable = new String[16];

    static {
        for (int i = 0; i < hexTable.length; i++) {
            hexTable[i] = "";
        }
    }

    /**
     * Indexed by nibble values 0 to 15, so it needs at least 16 characters. The static block at
     * the end fills it.
     */
    private static String hexDigits;

    private static void appendHexByte(StringBuffer buffer, byte value) {
        // The mask strips sign extension: for byte 0xFF, value >> 4 is -1, and & 0xF turns it into
        // 15.
        buffer.append(hexDigits.charAt((value >> 4) & 0xF));
        buffer.append(hexDigits.charAt(value & 0xF));
    }

    public static String createUniqueName(String extraStr) {
        long timeSuffix = DbManager.getUid();
        Random random = new Random();
        int randomSuffix = random.nextInt(1000);
        // The uid, the current millis and a random 0–999 are added as numbers before becoming
        // text. For example, 100 + 1000 + 5 gives "1105", and that text is then hashed.
        String uniqueName = String.valueOf(timeSuffix + System.currentTimeMillis() + randomSuffix);
        uniqueName = hashString(uniqueName);
        // Blank or null extra text leaves the bare hash. Otherwise the extra text is appended
        // after it.
        if (extraStr == null || TextUtils.isEmpty(extraStr.trim())) {
            return uniqueName;
        } else {
            uniqueName = uniqueName + "" + extraStr;
        }
        return uniqueName;
    }

    public static String getFirstSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Leading empty strings are kept by split, so "/a/b" yields "" here, not "a".
        String[] result = url.split(Pattern.quote(File.separator));
        return result[0];
    }

    public static String getSecondSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The separator is passed as a regex here, unquoted, unlike the other segment methods.
        String[] result = url.split(File.separator);
        if (result.length > 1) {
            return result[1];
        }
        return null;
    }

    public static String afterLastSeparator(String url) {
        // Returns null when lastIndexOf finds nothing. Otherwise it returns everything after the
        // found index.
        int index = url.lastIndexOf("");
        if (index == -1) {
            return null;
        }
        return url.substring(index + 1);
    }

    /**
     * 获取url中最后一段类似 xxxx.htm, yyyy.jpg 之类的文件名
     *
     * @param url url
     * @return 最后一段，没有时为 null
     */
    public static String getLastSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // split drops trailing empty strings, so "a/b/" gives "b", and a lone "/" gives an empty
        // array and therefore null.
        String[] result = url.split(Pattern.quote(File.separator));
        if (result.length > 0) {
            return result[result.length - 1];
        }
        return null;
    }

    public static boolean hasKnownPrefix(String jmessage) {
        if (jmessage == null)
            return false;
        // The prefix is the text before the first occurrence of the marker, and it is compared
        // with table entry 21.
        String prefix = jmessage.substring(0, jmessage.indexOf(""));
        return StringUtils2.strings[21].equals(prefix);
    }

    public static String joinPath(String base, String... param) {

        String path = new StringBuilder(strings[28]).append(base).toString();
        for (int i = 0; i <= param.length - 1; i++) {
            if (i == 0) {
                path = path + "" + param[i];
            } else {
                path = path + File.separator + param[i];
            }
        }
        return path;
    }


    /**
     * 按需根据屏幕密度选择图片后缀，再通过反射加载的类解析图片路径
     *
     * @param imgPath 图像路径
     * @param isNeedAdaptation 是否按屏幕密度适配
     * @return 解析后的路径，失败时为 null
     */
    public static String resolveImagePath(String imgPath, boolean isNeedAdaptation) {
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        // Split on the separator, "/a/b/c/img.png" gives ["", "a", "b", "c", "img.png"], so dir is
        // "c" and name starts as "img.png". The path needs at least five segments.
        String dir = imgPath.split(File.separator)[3];
        String name = imgPath.split(File.separator)[4];
        String resolve = "";
        // Widens name to the rest of the path from its first occurrence onward, so deeper
        // sub-paths are kept.
        name = imgPath.substring(imgPath.indexOf(name));
        if (isNeedAdaptation) {
            float density = DeviceInfo.displayMetrics.density;
            float off1 = Math.abs(1.5f - density);
            float off2 = Math.abs(2f - density);
            float off3 = Math.abs(3f - density);
            // Density snaps to the nearest of 1.5, 2 and 3. At 2.75 the offsets are 1.25, 0.75 and
            // 0.25, so entry 14 is chosen. A tie at 2.5 goes to entry 10 because off2 is tested
            // first. Density 1.0 is nearest 1.5 and falls to entry 13.
            float min = Math.min(Math.min(off1, off2), off3);
            Logger.debug(strings[1], strings[16] + density + strings[12] + min);
            if (min == off2) {
                resolve = strings[10];
            } else if (min == off3) {
                resolve = strings[14];
            } else {
                resolve = strings[13];
            }
        }
        // The suffix goes before the last marker when the name contains it; otherwise it is
        // appended at the end.
        if (name.contains("")) {
            name = name.substring(0, name.lastIndexOf("")) + resolve + name.substring(name.lastIndexOf(""));
        } else {
            name += resolve;
        }
        Logger.debug(strings[1], strings[15] + imgPath + strings[11] + dir + strings[17] + name);
        try {
            // The loaded class must have a public (String, int) constructor, built from the
            // resolver host and port, and a method taking a String array. Its return value is cast
            // to String.
            Class<?> aClass = Class.forName(StringUtils2.strings[9]);
            Constructor<?> constructor = aClass.getConstructor(String.class, int.class);
            Object o = constructor.newInstance(ImConfig.resolverHost, ImConfig.resolverPort);
            String[] param = new String[2];
            param[0] = dir;
            param[1] = name;
            Method method = aClass.getDeclaredMethod(StringUtils2.strings[8], String[].class);
            Object invoke = method.invoke(o, (Object) param);
            return (String) invoke;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Any of the five caught reflection failures only prints a trace and ends in null.
        return null;
    }

    public static long parseNewOwner(String text) {
        if (!TextUtils.isEmpty(text)) {
            JsonModels.NewOwnerDescription description = JsonUtils.fromJson3(text, JsonModels.NewOwnerDescription.class);
            Logger.debug(strings[1], strings[18] + text + strings[19] + description.new_owner);

            // An absent new_owner maps to 0, the same value returned for empty text. This method
            // has no catch, so a parse exception propagates.
            return description.new_owner == null ? 0 : description.new_owner;
        }
        return 0;
    }

    public static JsonModels.UpdateEntity parseUpdateEntity(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                JsonModels.UpdateEntity entity = JsonUtils.fromJson3(content, JsonModels.UpdateEntity.class);
                Logger.debug(strings[1], strings[23] + content + strings[24] + entity);
                return entity;
            } catch (Exception e) {
                // Parse failures are logged at warn level and turned into null, the same result as
                // empty input.
                Logger.warn(strings[1], strings[22] + e.getMessage());
                return null;
            }
        }

        return null;
    }

    public static String parseNickname(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                JsonModels.NicknameDescription description = JsonUtils.fromJson3(content, JsonModels.NicknameDescription.class);
                Logger.debug(strings[1], strings[3] + content + strings[4] + description.nickname);
                return description.nickname;
            } catch (Exception e) {
                Logger.warn(strings[1], strings[2] + e.getMessage());
                return null;
            }
        }
        return null;
    }


    public static String buildPath(String domain, String gid, String uid) {
        String path = strings[5] + gid + strings[6] + domain;
        // uid is added only when non-null; otherwise the path ends with domain.
        return uid == null ? path : path + "" + uid;
    }

    public static String joinIds(String prefix, Collection<Long> ids) {
        // Null or empty ids give null, not an empty string.
        if (ids != null && ids.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            builder.append(strings[0]);
            Iterator<Long> iterator = ids.iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next());
                // hasNext picks between two literals, so the one after the last id can differ from
                // the ones between ids.
                builder.append(iterator.hasNext() ? "" : "");
            }
            return builder.toString();
        }
        return null;
    }

    public static String digestPair(String first, String second) {
        first = first + "" + second;
        // The joined text is hex-encoded, not hashed, so it stays reversible, and entry 20 is put
        // in front.
        return strings[20] + String.valueOf(HexEncoder.encode(first.getBytes()));
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(data.length * 2);
        // Every byte, including the last, is followed by a space, so two bytes give six
        // characters.
        for (int i = 0; i < data.length; i++) {
            appendHexByte(sb, data[i]);
            sb.append(' ');
        }
        return sb.toString();
    }

    public static String joinEntries(String... entries) {
        String separator = strings[26];
        StringBuilder joinString = new StringBuilder();
        // All entries but the last get entry 25, the separator and a space. The last gets entry 27
        // instead, and zero entries give "".
        for (int index = 0, len = entries.length; index < len; index++) {
            if (index != len - 1) {
                joinString.append(entries[index]).append(strings[25]).append(separator).append(" ");
            } else {
                joinString.append(entries[index]).append(strings[27]);
            }
        }
        return joinString.toString();
    }


    /**
     * Holds 29 decoded fixed texts, filled once during class initialisation and read by index
     * throughout the class.
     */
    private static final String[] strings = new String[29];

    static {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] java = encoded[index].toCharArray();
            int position = 0;
            // each character is XOR-ed with a key that repeats every five positions
            do {
                java[position] = (char) (java[position] ^ (position % 5 == 0 ? 56 : position % 5 == 1 ? 30
                        : position % 5 == 2 ? 79 : position % 5 == 3 ? 10 : 34));
                position++;
            } while (position < java.length);
            // Interning gives one shared instance per decoded text.
            strings[index] = new String(java).intern();
        }
        String res = "";
        char[] java = res.toCharArray();
        int position = 0;
        // The same five-value key decodes the hex digit alphabet.
        do {
            java[position] = (char) (java[position] ^ (position % 5 == 0 ? 56 : position % 5 == 1 ? 30
                    : position % 5 == 2 ? 79 : position % 5 == 3 ? 10 : 34));
            position++;
        } while (position < java.length);
        hexDigits = new String(java).intern();
    }
}
