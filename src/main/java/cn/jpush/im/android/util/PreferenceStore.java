/*
 * Wraps one private SharedPreferences file behind static typed getters and setters, and keeps a
 * persisted sequence in it. initPrefs must run before any accessor, since each one uses prefs
 * directly; later calls keep the first instance. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package cn.jpush.im.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class PreferenceStore {

    private static final String[] strings;

    static {
        strings = new String[]{decode(""), decode("")};
    }

    // 解码混淆过的字符串
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 33 : k == 1 ? 64 : k == 2 ? 23 : k == 3 ? 92 : 124));
        }
        return new String(chars).intern();
    }

    private static SharedPreferences prefs = null;

    public static void initPrefs(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(strings[1], Context.MODE_PRIVATE);
        }
    }

    protected static void putInt(String key, int value) {

        SharedPreferences.Editor edt = prefs.edit();
        edt.putInt(key, value);
        edt.apply();
    }

    protected static void putLong(String key, long value) {

        SharedPreferences.Editor edt = prefs.edit();
        edt.putLong(key, value);
        edt.apply();
    }

    protected static void putString(String key, String value) {

        SharedPreferences.Editor edt = prefs.edit();
        edt.putString(key, value);
        edt.apply();
    }

    protected static void putBoolean(String key, boolean value) {

        SharedPreferences.Editor edt = prefs.edit();
        edt.putBoolean(key, value);
        edt.apply();
    }

    protected static int getInt(String key, int defValue) {
        int result = prefs.getInt(key, defValue);
        return result;
    }

    protected static long getLong(String key, long defValue) {
        long result = prefs.getLong(key, defValue);
        return result;
    }

    protected static String getString(String key, String defValue) {
        String result = prefs.getString(key, defValue);
        return result;
    }

    protected static Boolean getBoolean(String key) {
        // A missing key reads as false; the result is boxed to Boolean.
        boolean result = prefs.getBoolean(key, false);

        return result;
    }

    /**
     * @return sequence
     */
    public synchronized static long nextSequence() {
        // synchronized keeps the read-then-write of the stored value from interleaving between
        // threads.
        String key = strings[0];

        // A random even start below Short.MAX_VALUE, used only when no sequence is stored yet.
        long now = (long)Math.abs((new Random()).nextInt(Short.MAX_VALUE));
        //确保是偶数
        now = now % 2 != 0 ? now + 1: now;
        long seq = PreferenceStore.getLong(key, now);
        // Adds 2 to the stored value taken modulo 32767; for example a first call with start 100
        // returns 102, the next 104. Results stay between 2 and 32768.
        seq = (seq % Short.MAX_VALUE) + 2;
        PreferenceStore.putLong(key, seq);

        return seq;
    }
}
