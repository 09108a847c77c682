/*
 * Reconciles batched read-count events with local conversations in two steps: mergeEntities must
 * run first to fill readCounts with the newest entity per target, and process then applies each
 * one. Events sent by the current uid are skipped. Each payload is parsed from the UTF-8 JSON
 * description and stamped with the event's creation time. Single-chat targets (type 3) are
 * resolved asynchronously to a user name and app key, while group targets (type 4) use the id as
 * text with an empty app key. Either way, an existing conversation's last message date is set to
 * the entity time and finish is called.
 */
package cn.jpush.im.android.helpers.read;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.protocol.im.ImProtocol;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.android.util.JsonUtils;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.UidResolver;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadCountTask extends BatchEventTask {
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode(""), decode("")};
    private static final String TAG = ReadCountTask.class.getSimpleName();

    /**
     * Keyed by target id, it holds at most one entity per target: the one with the latest creation
     * time.
     */
    private Map<Long, JsonModels.ReadCntUpdateEntity> readCounts = new HashMap<Long, JsonModels.ReadCntUpdateEntity>();

    public ReadCountTask(List<ImProtocol.EventNotification> messages) {
        super(messages);
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 17;
                    break;
                case 1:
                    mask = 110;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 30;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    public final void mergeEntities() {
        for (ImProtocol.EventNotification msg : mMsgList) {
            // Events whose sender uid equals the current uid never enter readCounts.
            if (JCoreInterface.getUid() == msg.getFromUid()) {
                Logger.verbose(TAG, STRINGS[4]);
                continue;
            }
            JsonModels.ReadCntUpdateEntity readCntUpdateEntity = JsonUtils.fromJson(msg.getDescription().toStringUtf8(), JsonModels.ReadCntUpdateEntity.class);
            // The entity time is taken from the event's creation time, so the ordering below
            // compares event times.
            readCntUpdateEntity.mTime = msg.getCtime();
            JsonModels.ReadCntUpdateEntity existingEntity = readCounts.get(readCntUpdateEntity.target);
            Logger.info(TAG, STRINGS[2] + readCntUpdateEntity);
            // Newer wins: for target 42 with times 100 then 90, the entity from 100 stays. With
            // equal times, the first one seen is kept.
            if (existingEntity == null) {
                readCounts.put(readCntUpdateEntity.target, readCntUpdateEntity);
            } else if (existingEntity.mTime < readCntUpdateEntity.mTime) {
                readCounts.put(readCntUpdateEntity.target, readCntUpdateEntity);
            }
        }
        Logger.info(TAG, STRINGS[3] + readCounts);
    }

    @Override
    public final void process(final BasicCallback callback) {
        // With nothing merged, finish is called once with status 0, so the caller still gets a
        // result.
        if (readCounts.isEmpty()) {
            finish(callback, 0, STRINGS[0]);
            return;
        } else {
            for (JsonModels.ReadCntUpdateEntity readCount : readCounts.values()) {
                Logger.info(TAG, STRINGS[1] + readCount);
                // finish runs once per type 3 or type 4 entity; any other type calls nothing for
                // that entity.
                switch (readCount.type) {
                    case 3:
                        // The update happens inside the callback, after the uid resolves. finish
                        // receives the resolver's status even when no name came back.
                        UidResolver.getUserNames(readCount.target, new UidResolver.Callback(false) {
                            @Override
                            public final void gotResult(int status, String desc, List<String> data) {
                                if (data != null && !data.isEmpty()) {
                                    String userName = data.get(0);
                                    String appKey = UidResolver.getAppKey(readCount.target);
                                    if (ConversationManager.getInstance().getConversation(ConversationType.single, userName, appKey) != null) {
                                        ConversationManager.getInstance().updateLastMsgDate(ConversationType.single, userName, appKey, readCount.mTime);
                                    }
                                }
                                ReadCountTask.this.finish(callback, status, desc);
                            }
                        });
                        break;
                    case 4:
                        // Group conversations are looked up by the numeric id as text, so target
                        // 1001 becomes "1001", with an empty app key.
                        String groupId = String.valueOf(readCount.target);
                        if (ConversationManager.getInstance().getConversation(ConversationType.group, groupId, "") != null) {
                            ConversationManager.getInstance().updateLastMsgDate(ConversationType.group, groupId, "", readCount.mTime);
                        }
                        finish(callback, 0, STRINGS[0]);
                        break;
                }
            }
        }
    }
}
