/*
 * Keeps a process-wide registry of callbacks. Callers store up to three callbacks under a numeric
 * callback id and group those ids under a key built from a type string, a username and an int id.
 * addCallbacks fills both maps. The single-id getters read one slot of the stored array, and the
 * plural getters turn a key into its id set and collect that kind of callback. removeCallbacks
 * drops a key and every callback id grouped under it.
 */
package cn.jpush.im.android.util;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CallbackRegistry {

    /**
     * Log message pieces, picked by index in the logging calls; index 3 is the log tag in every
     * call.
     */
    private static final String[] strings;

    /**
     * Groups callback ids by the key from buildKey; one callback id may appear under several keys.
     */
    private static Map<String, Set<Integer>> idsByKey;
    /**
     * Each value is a three-slot array: index 0 holds the primary progress callback, 1 the
     * secondary progress callback, 2 the basic callback, and any slot may be null.
     */
    private static SparseArray<Object[]> callbacksById;

    public static ProgressUpdateCallback getProgressCallback(int id) {
        Object[] objects = callbacksById.get(id);
        // The instanceof test also fails on a null slot, so an id registered only with other
        // callback kinds yields null here.
        if (objects == null || !(objects[0] instanceof ProgressUpdateCallback)) {
            return null;
        }
        Logger.debug(strings[3], strings[9] + id + strings[0] + objects[0].toString());
        return (ProgressUpdateCallback) objects[0];
    }

    public static Collection<ProgressUpdateCallback> getProgressCallbacks(String targetAppKey, String username, int messageId) {
        String key = buildKey(targetAppKey, username, messageId);
        Set<Integer> ids = idsByKey.get(key);
        // Returns null, not an empty collection, for an unknown key or empty set; a known key
        // whose ids hold no primary progress callback gives an empty list. Order follows HashSet
        // iteration, not registration order.
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        Collection<ProgressUpdateCallback> result = new ArrayList<ProgressUpdateCallback>();
        for (int id : ids) {
            ProgressUpdateCallback callback = getProgressCallback(id);
            if (callback != null) {
                result.add(callback);
            }
        }
        return result;
    }

    public static void addCallbacks(String type, String username, int id, int callbackId, ProgressUpdateCallback progressUpdateCallback, ProgressUpdateCallback secondaryProgressCallback, BasicCallback basicCallback) {
        Logger.debug(strings[3], strings[4] + type + strings[1] + id + strings[2] + callbackId + strings[0] + progressUpdateCallback + secondaryProgressCallback + basicCallback);
        String key = buildKey(type, username, id);
        Set<Integer> ids = idsByKey.get(key);
        // The first registration for a key creates its set; adding the same callbackId again
        // changes nothing.
        if (ids == null) {
            ids = new HashSet<Integer>();
        }
        ids.add(callbackId);
        idsByKey.put(key, ids);

        Object[] objects = callbacksById.get(callbackId);
        if (objects == null) {
            objects = new Object[3];
        }
        // Only non-null arguments overwrite a slot, so a later call can add a basic callback to an
        // id that already has a progress callback without clearing it.
        if (progressUpdateCallback != null) {
            objects[0] = progressUpdateCallback;
        }
        if (secondaryProgressCallback != null) {
            objects[1] = secondaryProgressCallback;
        }
        if (basicCallback != null) {
            objects[2] = basicCallback;
        }
        callbacksById.put(callbackId, objects);
    }

    public static ProgressUpdateCallback getSecondaryProgressCallback(int id) {
        Object[] objects = callbacksById.get(id);
        if (objects == null || !(objects[1] instanceof ProgressUpdateCallback)) {
            return null;
        }
        return (ProgressUpdateCallback) objects[1];
    }

    /**
     * Works like getProgressCallbacks but reads slot 1 through getSecondaryProgressCallback.
     */
    public static Collection<ProgressUpdateCallback> getSecondaryProgressCallbacks(String type, String username, int id) {
        String key = buildKey(type, username, id);
        Set<Integer> ids = idsByKey.get(key);
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        Collection<ProgressUpdateCallback> result = new ArrayList<ProgressUpdateCallback>();
        for (int id1 : ids) {
            ProgressUpdateCallback callback = getSecondaryProgressCallback(id1);
            if (callback != null) {
                result.add(callback);
            }
        }
        return result;
    }

    public static BasicCallback getBasicCallback(int id) {
        Object[] objects = callbacksById.get(id);
        if (objects == null || !(objects[2] instanceof BasicCallback)) {
            return null;
        }
        Logger.debug(strings[3], strings[10] + id + strings[0] + objects[2].toString());
        return (BasicCallback) objects[2];
    }

    /**
     * Works like getProgressCallbacks but reads slot 2 through getBasicCallback.
     */
    public static Collection<BasicCallback> getBasicCallbacks(String type, String username, int id) {
        String key = buildKey(type, username, id);
        Set<Integer> ids = idsByKey.get(key);
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        Collection<BasicCallback> result = new ArrayList<BasicCallback>();
        for (int id1 : ids) {
            BasicCallback callback = getBasicCallback(id1);
            if (callback != null) {
                result.add(callback);
            }
        }
        return result;
    }

    public static void removeCallbacks(String type, String username, int id) {
        Logger.debug(strings[3], strings[8] + type + strings[1] + id);
        String key = buildKey(type, username, id);
        Set<Integer> ids = idsByKey.get(key);
        // The key is removed before the emptiness check, so an empty set is discarded too. Every
        // id in the set then loses all three slots, even if another key's set still lists that id,
        // whose getters then return null.
        idsByKey.remove(key);
        if (ids == null || ids.isEmpty()) {
            Logger.warn(strings[3], strings[7]);
            return;
        }
        for (int id1 : ids) {
            callbacksById.remove(id1);
        }
    }

    private static String buildKey(String type, String username, int id) {
        // A null username or a null or empty type gives a null key; HashMap accepts null keys, so
        // all such calls share the single null-key entry.
        if (username == null || TextUtils.isEmpty(type)) {
            Logger.debug(strings[3], strings[5] + username + strings[6] + type + strings[1] + id);
            return null;
        }
        // The empty strings add nothing: type "single", username "tom", id 42 give "singletom42".
        String key = type + "" + username + "" + id;
        return key;
    }

    static {
        // Strings are stored XOR-encoded and decoded once on class load.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;
            do {
                int keyIndex = index % 5;
                chars[index] = (char) (chars[index] ^ (keyIndex == 0 ? 31
                        : keyIndex == 1 ? 123
                        : keyIndex == 2 ? 33
                        : keyIndex == 3 ? 60
                        : 125));
                index++;
            } while (index < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
        // Both maps are created once here and live for the life of the class, so entries stay
        // until removeCallbacks drops them.
        idsByKey = new HashMap<String, Set<Integer>>();
        callbacksById = new SparseArray<Object[]>();
    }

}
