/*
 * Provides shared helpers for the IM SDK's public API: identity and argument checks, result and
 * progress callbacks, display-name lookup, server-time estimates, set trimming, and sort
 * comparators. The check methods run in a fixed order and report the first failure to the caller's
 * callback with a numeric status. Callbacks are normally posted to the UI or background executor
 * of TaskDispatcher, chosen per callback, and exceptions they throw are logged rather than passed
 * on. Callbacks for a message are looked up in CallbackRegistry by target, admin and message id,
 * and are removed once the result has been delivered.
 */
package cn.jpush.im.android.util;

import android.text.TextUtils;

import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.common.cache.ContextCache;
import cn.jpush.im.android.db.ConversationCleaner;
import cn.jpush.im.android.db.GroupManager;
import cn.jpush.im.android.db.MessageCleaner;
import cn.jpush.im.android.db.UserManager;
import cn.jpush.im.android.entity.GroupDetail;
import cn.jpush.im.android.entity.GroupMember;
import cn.jpush.im.android.entity.UserDetail;
import cn.jpush.im.android.helpers.ConversationStore;
import cn.jpush.im.android.task.TaskDispatcher;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ApiUtils {
    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    private static ContextCache instance;
    /**
     * Log and error texts, picked by array index; the index, not the content, links each use to
     * its message.
     */
    private static final String[] strings;
    /**
     * Texts used only by updateProgress for its callback description and its error log.
     */
    private static final String[] progressStrings;

    static {
        strings = decodeAll(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
                new int[]{40, 10, 114, 57, 74});
        progressStrings = decodeAll(new String[]{"", "", ""}, new int[]{110, 8, 118, 127, 71});
    }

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
     * Synchronized so that concurrent first calls still create only one ContextCache.
     */
    public static synchronized ContextCache getInstance() {
        if (instance == null) {
            instance = new ContextCache(cn.jpush.im.android.DbManager.getContext());
        }
        return instance;
    }

    /**
     * Each id resolves through the group's member record first, then through the user record; an
     * id that has neither is skipped, so the result can be shorter than memberIds.
     */
    public static List<String> getDisplayNames(long groupId, List<Long> memberIds) {
        GroupDetail groupDetail = GroupManager.getInstance().getGroup(groupId);
        if (memberIds == null || groupDetail == null) {
            // 群不存在时，用用户信息格式化显示名
            return getUserDisplayNames(memberIds);
        }
        List<String> displayIds = new ArrayList<String>();
        for (long uid : memberIds) {
            GroupMemberInfo member = groupDetail.getMember(uid);
            if (member != null) {
                displayIds.add(member.getDisplayName());
            } else {
                // 没有查到这个群成员，那就尝试用用户信息中的信息来格式化
                UserDetail userDetail = UserManager.getInstance().getUser(uid);
                if (userDetail != null) {
                    displayIds.add(userDetail.formatDisplayName(true));
                }
            }
        }
        return displayIds;
    }

    /**
     * A null list gives an empty result, and the group is not consulted.
     */
    private static List<String> getUserDisplayNames(List<Long> memberIds) {
        List<String> returnIds = new ArrayList<String>();
        if (memberIds == null) return returnIds;
        List<UserInfo> userInfos = UserManager.getInstance().getUsers(memberIds);
        for (UserInfo userInfo : userInfos) {
            String formatDisplay = ((UserDetail) userInfo).formatDisplayName(true);
            returnIds.add(formatDisplay);
        }
        return returnIds;
    }


    /**
     * Always asynchronous: the callback runs later on its own executor, never on the calling
     * thread.
     */
    public static void sendCallback(BasicCallback callback, int status, String desc, Object... objects) {
        invokeCallback(false, callback, status, desc, objects);
    }

    /**
     * 调用该接口异步返回进度
     *
     * @param progress    进度
     */
    public static void updateProgress(String targetId, String adminId, int localMsgId, final double progress) {
        Collection<ProgressUpdateCallback> callbackList = CallbackRegistry.getProgressCallbacks(targetId, adminId, localMsgId);
        if (callbackList == null) return;
        for (final ProgressUpdateCallback callback : callbackList) {
            // The callback's own flag decides whether it runs on the UI executor or the background
            // executor.
            Executor executor = callback.isRunInUIThread() ? TaskDispatcher.uiExecutor : TaskDispatcher.backgroundExecutor;
            TaskDispatcher.execute(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        sendCallback(callback, 0, progressStrings[2], progress);
                    } catch (Throwable t) {
                        Logger.error(progressStrings[1], progressStrings[0], t);
                    }
                    return null;
                }
            }, executor);
        }
    }

    // 回调所有对应的callback，然后移除它们
    public static void dispatchMessageResult(String targetId, String adminId, ConversationType conversationType,
                                             int msgId, int status, String desc) {
        Collection<BasicCallback> callbackList = CallbackRegistry.getBasicCallbacks(targetId, adminId, msgId);
        if (callbackList != null) {
            for (BasicCallback callback : callbackList) {
                sendCallback(callback, status, desc);
            }
        }
        CallbackRegistry.removeCallbacks(targetId, adminId, msgId);
        ConversationStore.onMessageResult(targetId, adminId, conversationType, msgId);
    }

    // 超过500个时，只保留第300个之后的元素
    public static void trimToLimit(Set<Long> set, String targetSign) {
        if (500 < set.size()) {
            Logger.debug(strings[1], strings[10] + set.size());
            List<Long> msgLocalIdList = new ArrayList<Long>(set);
            set.retainAll(msgLocalIdList.subList(300, msgLocalIdList.size()));
            if (targetSign.startsWith(strings[11])) {
                MessageCleaner.clean(targetSign);
            } else if (targetSign.startsWith(strings[12])) {
                ConversationCleaner.clean(targetSign);
            }
            Logger.debug(strings[1], strings[9] + set.size());
        }
    }

    /**
     * runInCurrent true calls the callback synchronously on the caller's thread; a null callback
     * is logged and nothing runs.
     */
    public static void invokeCallback(boolean runInCurrent, final BasicCallback callback, final int status, final String desc, final Object... objects) {
        if (callback == null) {
            Logger.debug(strings[1], strings[6]);
            return;
        }
        if (!runInCurrent) {
            Executor executor = callback.isRunInUIThread() ? TaskDispatcher.uiExecutor : TaskDispatcher.backgroundExecutor;
            TaskDispatcher.execute(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    invokeCallbackSafely(callback, status, desc, objects);
                    return null;
                }
            }, executor);
        } else {
            invokeCallbackSafely(callback, status, desc, objects);
        }
    }

    /**
     * A stored user id of 0 is treated as no user being set.
     */
    public static boolean checkUserId(String operation) {
        if (0 == cn.jpush.im.android.DbManager.getUserId()) {
            Logger.info(strings[1], operation + strings[14]);
            return false;
        }
        return true;
    }

    /**
     * Checks run in this order and stop at the first failure, which reports its own status: SDK
     * not initialized 871308, database unavailable 871310, no user id 871300.
     */
    public static boolean checkIdentity(String operation, BasicCallback callback) {
        if (!checkSdkInitialized(operation)) {
            sendCallback(callback, 871308, strings[15]);
            return false;
        }
        if (!cn.jpush.im.android.DbManager.isAvailable()) {
            sendCallback(callback, 871310, strings[17]);
            return false;
        }
        if (!checkUserId(operation)) {
            sendCallback(callback, 871300, strings[16]);
            return false;
        }
        return true;
    }

    /**
     * Returns true for an empty argument list; any Collection argument must also hold between 1
     * and 500 elements.
     */
    public static boolean checkNotNull(String operation, Object... argument) {
        for (int i = 0; i <= argument.length - 1; i++) {
            if (argument[i] == null) {
                Logger.info(strings[1], operation + strings[5]);
                return false;
            }
            //检查集合
            if (argument[i] instanceof Collection) {
                if (!checkCollectionSize(operation, (Collection) argument[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Unlike checkNotNull, an empty argument list fails. Whitespace-only values also fail, and the
     * log names the index of the first failing value.
     */
    public static boolean checkNotBlank(String operation, String... values) {
        if (values.length > 0) {
            for (int i = 0; i <= values.length - 1; i++) {
                if (TextUtils.isEmpty(values[i]) || TextUtils.isEmpty(values[i].trim())) {
                    Logger.info(strings[1], operation + strings[3] + i + strings[4]);
                    return false;
                }
            }
        } else {
            Logger.info(strings[1], operation + strings[2]);
            return false;
        }
        return true;
    }

    /**
     * Only the first collection is examined; it fails when empty or when it holds more than 500
     * elements.
     */
    private static boolean checkCollectionSize(String operation, Collection... collections) {
        for (int i = 0; i <= 0; i++) {
            if (collections[0].isEmpty()) {
                Logger.info(strings[1], operation + strings[20]);
                return false;
            } else if (500 < collections[0].size()) {
                Logger.info(strings[1], operation + strings[19]);
                return false;
            }
        }
        return true;
    }

    public synchronized static long getSessionId() {
        long sessionId = cn.jpush.im.android.DbManager.getSessionId();
        Logger.debug(strings[1], strings[13] + sessionId);
        return sessionId;
    }

    public static boolean checkSdkInitialized(String operation) {
        if (ImConfig.context == null) {
            Logger.info(strings[1], operation + strings[0]);
            return false;
        }
        return true;
    }

    /**
     * Same as checkIdentity, with the same status codes, but without the database availability
     * check.
     */
    public static boolean checkSdkAndUserId(String operation, BasicCallback callback) {
        if (!checkSdkInitialized(operation)) {
            sendCallback(callback, 871308, strings[15]);
            return false;
        } else if (!checkUserId(operation)) {
            sendCallback(callback, 871300, strings[16]);
            return false;
        }
        return true;
    }

    /**
     * Adds the local time passed since the last sync to the server time saved then: server time
     * 1000, sync at local 900, local now 950 gives 1050.
     */
    public static long getCurrentServerTime() {
        long localServerTime = DbManager.getServerTime();
        long localTime = DbManager.getLocalSyncTime();
        Logger.debug(strings[1], strings[7] + localServerTime + strings[8] + localTime);
        return localServerTime + (System.currentTimeMillis() - localTime);
    }

    /**
     * Catches Exception only, so a failing callback is logged with its stack trace instead of
     * reaching the executor; Errors still propagate.
     */
    @SuppressWarnings("unchecked")
    private static void invokeCallbackSafely(
            BasicCallback callback, int status, String desc, Object... objects) {
        try {
            callback.gotResult(status, desc, objects);
        } catch (Exception e1) {
            Logger.warn(strings[1], strings[18] + e1.getMessage());
            e1.printStackTrace();
        }
    }

    /**
     * Orders messages by ascending creation time.
     */
    public static final class MessageCreateTimeComparator implements java.util.Comparator {

        @Override
        public final int compare(Object o1, Object o2) {
            Message msg1 = (Message) o1;
            Message msg2 = (Message) o2;
            if (msg1.getCreateTime() > msg2.getCreateTime()) {
                return 1;
            } else if (msg1.getCreateTime() < msg2.getCreateTime()) {
                return -1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Orders members by ascending join time, with ties broken by row id; elements must be
     * GroupMember instances for the casts on ties.
     */
    public static final class GroupMemberJoinComparator implements java.util.Comparator {

        @Override
        public final int compare(Object o1, Object o2) {
            GroupMemberInfo gu1 = (GroupMemberInfo) o1;
            GroupMemberInfo gu2 = (GroupMemberInfo) o2;
            if (gu1.getJoinGroupTime() > gu2.getJoinGroupTime()) {
                return 1;
            } else if (gu1.getJoinGroupTime() < gu2.getJoinGroupTime()) {
                return -1;
            } else {
                // 如果加群时间一样, 则比较其id.
                if (((GroupMember) gu1).getRowId() > ((GroupMember) gu2).getRowId()) {
                    return 1;
                } else if (((GroupMember) gu1).getRowId() < ((GroupMember)gu2).getRowId()) {
                    return -1;
                }
                return 0;
            }
        }
    }

    /**
     * Ascending numeric order of Long values.
     */
    public static final class LongComparator implements java.util.Comparator {

        @Override
        public final int compare(Object o1, Object o2) {
            Long id1 = (Long) o1;
            Long id2 = (Long) o2;
            if (id1 > id2) {
                return 1;
            } else if (id1 < id2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
