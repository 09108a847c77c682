/*
 * Applies batched read-receipt events to local messages in two steps, and mergeEntities must run
 * before process. Merging skips events sent by the current uid, parses each UTF-8 JSON description
 * and attaches the event's message ids. Every entity for the same target is folded into the first
 * one, so the ids accumulate. Processing then marks those messages read: for single chats (type 3)
 * after resolving the uid to a user name and app key, and for groups (type 4) directly by group
 * id. Each handled entity ends with a finish call.
 */
package cn.jpush.im.android.helpers.read;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.internal.InternalConversation;
import cn.jpush.im.android.protocol.im.ImProtocol;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.android.util.JsonUtils;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.UidResolver;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadReceiptTask extends BatchEventTask {
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode("")};
    private static final String TAG = ReadReceiptTask.class.getSimpleName();

    /**
     * One entity per target id; its message id list grows as later events for that target are
     * merged in.
     */
    private Map<Long, JsonModels.ReadReceiptEntity> readReceipts = new HashMap<>();

    public ReadReceiptTask(List<ImProtocol.EventNotification> messages) {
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
                    mask = 71;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 69;
                    break;
                default:
                    mask = 89;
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
            if (JCoreInterface.getUid() == msg.getFromUid()) {
                Logger.verbose(TAG, STRINGS[3]);
                continue;
            }
            JsonModels.ReadReceiptEntity readReceiptEntity = JsonUtils.fromJson(msg.getDescription().toStringUtf8(), JsonModels.ReadReceiptEntity.class);
            // The ids come from the event's own message id list rather than from the JSON payload.
            readReceiptEntity.setMsgIds(msg.getMsgIdList());
            JsonModels.ReadReceiptEntity existingEntity = readReceipts.get(readReceiptEntity.target);
            Logger.info(TAG, STRINGS[1] + readReceiptEntity);
            // Unlike read counts, later events are merged rather than replaced. Target 7 with ids
            // [1,2] and then [3] ends as a single entity whose list also receives [3].
            if (existingEntity == null) {
                readReceipts.put(readReceiptEntity.target, readReceiptEntity);
            } else {
                existingEntity.addToMsgIdList(readReceiptEntity.getMsgIds());
            }
        }
        Logger.info(TAG, STRINGS[2] + readReceipts);
    }

    @Override
    public final void process(final BasicCallback callback) {
        // An empty map still reports status 0 once, so the caller gets a result.
        if (readReceipts.isEmpty()) {
            finish(callback, 0, STRINGS[0]);
            return;
        } else {
            for (final JsonModels.ReadReceiptEntity entity : readReceipts.values()) {
                // Held in a final local so the anonymous callback below can read it.
                final Long target = entity.target;
                if (3 == entity.type) {
                    UidResolver.getUserNames(entity.target, new UidResolver.Callback() {
                        @Override
                        public final void gotResult(int status, String desc, List<String> data) {
                            // Messages are marked only on status 0 with a non-empty name list.
                            // finish is still called in every case, with the resolver's status and
                            // description.
                            if (status == 0) {
                                if (!data.isEmpty()) {
                                    String userName = data.get(0);
                                    String appKey = UidResolver.getAppKey(target);
                                    InternalConversation conversation = ConversationManager.getInstance().getSingleConversation(userName, appKey);
                                    if (conversation != null) {
                                        conversation.updateMessagesReadState(entity.getMsgIds());
                                    }
                                }
                            }
                            ReadReceiptTask.this.finish(callback, status, desc);
                        }
                    });
                } else if (4 == entity.type) {
                    // Group conversations are fetched directly by target id with no resolving
                    // step. finish reports status 0 whether or not a conversation exists. Entities
                    // of any other type enter neither branch and trigger no finish.
                    InternalConversation conversation = ConversationManager.getInstance().getGroupConversation(entity.target);
                    if (conversation != null) {
                        conversation.updateMessagesReadState(entity.getMsgIds());
                    }
                    finish(callback, 0, STRINGS[0]);
                }
            }
        }
    }

}
