/*
 * Validates user input before it is sent or stored: message and extras size, byte-length ranges,
 * regex checks, file paths and whether a name belongs to the signed-in user. All size limits count
 * bytes from getBytes in the default charset, so a multi-byte character uses up more of a limit
 * than one ASCII character. The regex methods compile a pattern on each call and keep it and its
 * matcher in shared static fields, overwriting them every time.
 */
package cn.jpush.im.android.util;

import android.text.TextUtils;

import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    private static final String[] strings;

    static {
        strings = decodeAll(new String[]{"", "", "", "", "", "", "", "", ""}, new int[]{37, 39, 58, 63, 37});
    }

    private static final String TAG = InputValidator.class.getSimpleName();

    /**
     * Overwritten by every call to matchesPattern or isValidUsernamePattern.
     */
    private static Pattern pattern = null;
    private static Matcher matcher = null;

    // 还原混淆过的字符串：逐字符与密钥循环异或
    private static String[] decodeAll(String[] encoded, int[] key) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ key[j % key.length]);
            }
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * 验证发送的消息内容大小是否合法
     */
    public static boolean isContentSizeValid(Message message) {
        // The limit applies to the content's JSON form, which may hold at most 4096 bytes.
        if (message != null) {
            String content = message.getContent().toJson();
            Logger.debug(TAG, strings[8] + content);
            return content.getBytes().length <= 4096;
        } else{
            return false;
        }
    }

    /**
     * find accepts a match anywhere in the trimmed input, not only a match of the whole string.
     */
    public static boolean matchesPattern(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        String inputStr = input.trim();
        pattern = Pattern.compile(strings[1]);
        matcher = pattern.matcher(inputStr);

        return matcher.find();
    }

    /**
     * A null map fails, and so does a map whose JSON form is over 512 bytes.
     */
    public static boolean isExtrasValid(Map<String, String> extras) {
        if (extras != null) {
            if (JsonUtils.toJson(extras).getBytes().length > 512) {
                Logger.info(TAG, strings[0] + extras);
                return false;
            } else {
                return true;
            }
        } else {
            Logger.info(TAG, strings[0] + extras);
            return false;
        }
    }

    /**
     * Accepts 4 to 128 bytes inclusive.
     */
    public static boolean isValidLengthRange(String input) {
        if (TextUtils.isEmpty(input) ||
                (input.getBytes().length < 4) ||
                (input.getBytes().length > 128)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rejects null here, although isValidUsernamePattern accepts null.
     */
    public static boolean isValidUsername(String input) {
        return (input != null) && isValidUsernamePattern(input);
    }

    public static boolean isValidDescription(String input) {
        return (input != null) && isWithinMaxLength(input);
    }

    /**
     * The trimmed name is hashed before it is compared, so the stored name is held in hashed form;
     * when no name is stored the result is false.
     */
    public static boolean isCurrentUser(String username) {
        String strippedStr = username.trim();
        strippedStr = StringUtils2.hashString(strippedStr);
        String myName = DbManager.getMyName();
        if (myName == null) {
            return false;
        } else {
            return myName.equals(strippedStr);
        }
    }

    /**
     * 验证文件路径是否合法
     * @return 合法与否
     */
    public static boolean isValidPrefixedPath(String path) {
        // "/a/b" splits into "", "a" and "b", which is three parts and enough to pass.
        if (!TextUtils.isEmpty(path) && (path.startsWith(strings[5]) ||
                path.startsWith(strings[4]) || path.startsWith(strings[3]))) {
            if (path.split(File.separator).length >= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * The second path segment must equal a fixed text, and the path must split into at least three
     * parts.
     */
    public static boolean isMatchingSegmentPath(String path) {
        if (!TextUtils.isEmpty(path)
                && (strings[6] + "").equals(StringUtils2.getSecondSegment(path))) {
            if (path.split(File.separator).length >= 3) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWithinMaxLength(String input) {
    	// 长度不能超过250字节，null视为合法
        if (input == null || input.getBytes().length <= 250) {
            return true;
        } else {
        	Logger.info(TAG, strings[2]);
        	return false;
        }
    }


    /**
     * Accepts input only when it is at most 64 bytes and the pattern finds no match anywhere in
     * it; null is accepted.
     */
    public static boolean isValidUsernamePattern(String input) {
    	if (input == null) {
            return true;
        }
        boolean tooLong = input.getBytes().length > 64;

    	pattern = Pattern.compile(strings[7]);
    	matcher = pattern.matcher(input);

    	boolean legal = matcher.find();

        return !tooLong && !legal;
    }
}
