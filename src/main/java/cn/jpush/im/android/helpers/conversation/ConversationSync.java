/*
 * Merges the conversation sync responses gathered by the base batch and drives one sync job per
 * conversation. setCallback rebuilds the conversations map from the stored results, merging
 * entries that share a key, sets the pending count, and then starts each item. Each item finds or
 * creates the local single or group conversation. It then passes the message ids to the packager
 * so their content is fetched, and reports one result code to the shared listener. Both the items
 * and sendRequest check that baseTime still equals the current uid before writing anything.
 * sendRequest stores the sync time for that uid and registers the session.
 */
package cn.jpush.im.android.helpers.conversation;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.helpers.SessionRegistry;
import cn.jpush.im.android.model.Conversation2;
import cn.jpush.im.android.protocol.im.ChatProtos;
import cn.jpush.im.android.protocol.im.packet.response.Packet;
import cn.jpush.im.android.tasks.GetChatMsgTaskMng;
import cn.jpush.im.android.util.ApiUtils;
import cn.jpush.im.android.util.CallbackRegistry2;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton batch for conversation sync; its packager, results, counters and baseTime come from
 * RequestBatch and are shared with every item.
 */
public final class ConversationSync extends RequestBatch {
    /**
     * Text for the Logger calls in this class, filled once by the static block below.
     */
    private static final String[] strings;

    /**
     * Conversation key mapped to its merged item; the LinkedHashMap keeps the order in which keys
     * first appear in the results, so items start in that order.
     */
    private Map<String, ConversationSync.ConversationSyncItem> conversations;
    private static ConversationSync instance;

    private ConversationSync() {
        // Builds the batch around the shared GetChatMsgTaskMng instance.
        super(GetChatMsgTaskMng.getInstance());
        conversations = new LinkedHashMap();
    }

    /**
     * Synchronized so that two threads calling for the first time still share one instance.
     */
    public static synchronized ConversationSync getInstance() {
        if(instance == null) {
            instance = new ConversationSync();
        }

        return instance;
    }

    @Override
    protected final void setCallback(BasicCallback callback) {
        // The cache, the completed count and the map are cleared before merging, so no item or
        // count from an earlier round mixes into this one.
        super.setCallback(callback);
        this.packager.clearCache();
        this.completedCount.set(0);
        this.conversations.clear();
        Iterator resultIterator = this.results.values().iterator();

        while(resultIterator.hasNext()) {
            ChatProtos.SyncResponse entry = (ChatProtos.SyncResponse)resultIterator.next();
            // A send time of zero means the response carries none, so the last nonzero value wins;
            // for results with 0, 500, 0 the sendTime ends at 500.
            if(0L != entry.getSendTime()) {
                this.sendTime = entry.getSendTime();
            }

            Iterator entryIterator = entry.getSyncData().getConversationsList().iterator();

            while(entryIterator.hasNext()) {
                ChatProtos.ConversationEntry conversationEntry = (ChatProtos.ConversationEntry)entryIterator.next();
                // The key bytes are read as UTF-8 text and become the map key that resolveAndSync
                // later splits.
                String key = conversationEntry.getKey().toStringUtf8();
                List<ChatProtos.SyncMessage> messages = conversationEntry.getFirstMessagesList();
                List<ChatProtos.SyncMessage> secondMessages = conversationEntry.getSecondMessagesList();
                // A key that shows up in several responses is merged into one item: a key with 2
                // first messages in one response and 3 in another gives one item holding 5.
                ConversationSync.ConversationSyncItem existing = this.conversations.get(key);
                if(existing != null) {
                    existing.addFirstMessages(messages);
                    existing.addSecondMessages(secondMessages);
                } else {
                    ConversationSync.ConversationSyncItem item = new ConversationSync.ConversationSyncItem(key, messages, secondMessages, this.listener);
                    this.conversations.put(key, item);
                }
            }
        }

        // The pending count is set before any item starts, because the group path and the
        // empty-message path report their result inside resolveAndSync itself.
        this.setPendingCount(this.conversations.size());
        Iterator itemIterator = this.conversations.values().iterator();

        while(itemIterator.hasNext()) {
            ConversationSync.ConversationSyncItem item = (ConversationSync.ConversationSyncItem)itemIterator.next();
            item.resolveAndSync();
        }

    }

    @Override
    protected final int getExpectedCount() {
        // Equals the number of distinct conversation keys after merging, not the number of raw
        // entries.
        return this.conversations.size();
    }

    @Override
    public final void reset() {
        super.reset();
        // The map is cleared after the base reset so that no stale item outlives the batch state.
        this.conversations.clear();
    }

    @Override
    protected final int resolveKey(Packet p) {
        // The key is the count field of the sync data, or 0 when the response has no sync data.
        ChatProtos.SyncResponse r = (ChatProtos.SyncResponse)p.getBody();
        return r.getSyncData() == null?0:r.getSyncData().getCount();
    }

    @Override
    protected final int resolveType(Packet p) {
        ChatProtos.SyncResponse r = (ChatProtos.SyncResponse)p.getBody();
        return r.getType();
    }

    @Override
    protected final long resolveTime(Packet p) {
        // Updates sendTime as a side effect; a zero in the packet keeps the previous value.
        ChatProtos.SyncResponse r = (ChatProtos.SyncResponse)p.getBody();
        if(0L != r.getSendTime()) {
            this.sendTime = r.getSendTime();
        }

        return this.sendTime;
    }

    @Override
    protected final void sendRequest(long sendTime) {
        // baseTime is the uid the batch started for; if the current uid differs, nothing is stored
        // and only a warning is logged.
        if(this.baseTime != DbManager.getUid()) {
            Logger.warn(strings[1], strings[0]);
        } else {
            Logger.info(strings[1], strings[2]+sendTime);
            // The sync time is stored under the current uid, and the session is then registered
            // with that same time.
            DbManager.updateSyncTime(DbManager.getUid(), sendTime);
            Context context = ImConfig.context;
            SessionRegistry.register(sendTime, ApiUtils.getSessionId());
        }
    }

    // Decodes the obfuscated string table.
    static {
        // Fills the three slots in order: state -1 stores slot 0, state 0 stores slot 1, and state
        // 1 stores slot 2 and then publishes the array.
        String[] decoded = new String[3];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer:
        while(true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean decoding = length <= 1;

            while(true) {
                if(decoding) {
                    int counter = pos;
                    while(true) {
                        char ch = chars[pos];
                        int mod = counter % 5;
                        chars[pos] = (char)(ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 22 : 27 : 108 : 113 : 26));
                        counter++;
                        if(length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = counter;
                    decoding = false;
                    continue;
                }

                if(length <= pos) {
                    String value = new String(chars).intern();
                    if(state != 0) {
                        if(state == 1) {
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        state = 0;
                        slot = 1;
                    } else {
                        decoded[slot] = value;
                        encoded = "";
                        state = 1;
                        slot = 2;
                    }
                    break;
                }

                decoding = true;
            }
        }
    }

    /**
     * Job for one conversation key that holds the merged first and second message lists until the
     * conversation is resolved.
     */
    private final class ConversationSyncItem extends SyncItemBase {
        private List<ChatProtos.SyncMessage> firstMessages;
        private List<ChatProtos.SyncMessage> secondMessages;
        private static final String[] strings;

        ConversationSyncItem(String key, List<ChatProtos.SyncMessage> firstMessages, List<ChatProtos.SyncMessage> secondMessages, ResultListener listener) {
            super(key, listener);
            // The lists are copied, so that later calls to addFirstMessages and addSecondMessages
            // append to the item's own lists rather than to those of the response.
            this.firstMessages = new ArrayList(firstMessages);
            this.secondMessages = new ArrayList(secondMessages);
        }

        /**
         * A null list is ignored, so merging never fails on an entry with no messages.
         */
        final void addFirstMessages(List<ChatProtos.SyncMessage> messages) {
            if(messages != null) {
                this.firstMessages.addAll(messages);
            }

        }

        final void addSecondMessages(List<ChatProtos.SyncMessage> messages) {
            if(messages != null) {
                this.secondMessages.addAll(messages);
            }

        }

        @Override
        protected final void resolveAndSync() {
            long my = DbManager.getUid();
            // Work only goes ahead for a logged-in uid (nonzero) equal to baseTime; any other case
            // reports 871300 at once.
            if(0L != my && ConversationSync.this.baseTime == my) {
                long other = 0L;
                String[] parts = this.key.split("");
                // More than one part is handled as a one-to-one conversation between two uids, and
                // exactly one part as a group id; zero parts reports nothing.
                if(parts.length > 1) {
                    int partCount = parts.length;

                    for(int index = 0; index < partCount; ++index) {
                        String part = parts[index];
                        // Keeps the last part that is not the own uid: with my = 5 and parts "5"
                        // and "9", other becomes 9. A part that is not a number throws from
                        // parseLong.
                        if(Long.parseLong(part) != my) {
                            other = Long.parseLong(part);
                        }
                    }

                    // If every part equals the own uid, the conversation is with oneself, so other
                    // falls back to my.
                    if(0L == other) {
                        other = my;
                    }

                    final long otherUid = other;
                    // The user name is looked up asynchronously, so processConversation may run on
                    // a later callback rather than inside this call.
                    CallbackRegistry2.fetchUserNames(other, new CallbackRegistry2.NameCallback(false) {
                        @Override
                        public final void gotResult(int responseCode, String errMsg, List<String> names) {
                            // Code 898002, an empty name list or an empty first name all report
                            // -100. Otherwise code 0 goes on to resolve the conversation, and any
                            // other code is reported as it stands.
                            if(responseCode != 898002 && !names.isEmpty() && !TextUtils.isEmpty(names.get(0))) {
                                if(responseCode == 0 && !names.isEmpty()) {
                                    String username = names.get(0);
                                    String appKey = CallbackRegistry2.getAppKey(Long.valueOf(otherUid));
                                    // The app key is looked up for the other uid, so that the
                                    // single conversation is matched by both username and app key.
                                    Conversation2 conv = ConversationManager.getInstance().getOrCreateSingleConversation(username, appKey);
                                    boolean isExist = true;
                                    // A null result means no conversation was found, so one is
                                    // created with time 0 and isExist is set to false, which lets
                                    // processConversation remove it later if it gets no messages.
                                    if(conv == null) {
                                        isExist = false;
                                        conv = ConversationManager.getInstance().createConversationWithTime(ConversationType.single, username, appKey, null, 0L);
                                    }

                                    ConversationSyncItem.this.processConversation(ConversationSyncItem.this.key, conv, isExist);
                                } else {
                                    ConversationSyncItem.this.resultListener.onResult(responseCode);
                                }
                            } else {
                                ConversationSyncItem.this.resultListener.onResult(-100);
                            }

                        }
                    });
                } else if(parts.length == 1) {
                    boolean isExist = true;
                    // The single part is parsed as the group id, and a value that is not a number
                    // throws here.
                    Long groupId = Long.parseLong(parts[0]);
                    Conversation2 groupConv = ConversationManager.getInstance().getOrCreateGroupConversation(groupId.longValue());
                    if(groupConv == null) {
                        isExist = false;
                        // The group conversation is created with the id text as its target and an
                        // empty app key.
                        groupConv = ConversationManager.getInstance().createConversationWithTime(ConversationType.group, parts[0], "", null, 0L);
                    }

                    this.processConversation(this.key, groupConv, isExist);
                }
            } else {
                this.resultListener.onResult(871300);
            }

        }

        /**
         * Turns the merged lists into id lists, updates the conversation and either finishes early
         * or asks the packager to fetch message content.
         */
        private void processConversation(String key, Conversation2 conv, boolean isExist) {
            Logger.info(strings[5], strings[4]+key+strings[8]+this.firstMessages.size()+strings[2]+this.secondMessages.size());
            // Checked again because, on the single path, this runs after an asynchronous lookup
            // during which the user may have changed.
            if(ConversationSync.this.baseTime != DbManager.getUid()) {
                Logger.warn(strings[5], strings[6]);
                this.resultListener.onResult(871300);
            } else {
                // Collects the ids of messages whose sender is baseTime, from both lists, so that
                // the packager knows which fetched messages are the user's own.
                Collection pendingMsgs = new ArrayList();
                List<Long> first = new ArrayList<>();
                List<Long> second = new ArrayList<>();

                if(this.firstMessages != null) {
                    for(ChatProtos.SyncMessage msg : this.firstMessages) {
                        long mid = msg.getMsgId();
                        Logger.debug(strings[5], strings[3]+mid+strings[0]+msg.getMsgType());
                        first.add(Long.valueOf(mid));
                        if(ConversationSync.this.baseTime == msg.getSenderUid()) {
                            pendingMsgs.add(Long.valueOf(mid));
                        }
                    }
                }

                if(this.secondMessages != null) {
                    for(ChatProtos.SyncMessage msg : this.secondMessages) {
                        long mid = msg.getMsgId();
                        Logger.debug(strings[5], strings[7]+mid+strings[10]+msg.getMsgType());
                        second.add(Long.valueOf(mid));
                        if(ConversationSync.this.baseTime == msg.getSenderUid()) {
                            pendingMsgs.add(Long.valueOf(mid));
                        }
                    }
                }

                // Both id lists are applied to the conversation before deciding whether anything
                // is left to fetch.
                conv.updateMessageIds(first);
                conv.updateMessageIds(second);
                // With no ids at all, a conversation made only for this sync is deleted again by
                // type, single by target and app key or group by parsed id, and -100 is reported.
                if(first.isEmpty() && second.isEmpty() && !isExist) {
                    if(conv.getType()== ConversationType.single){
                        JMessageClient.deleteSingleConversation(conv.getTargetId(),conv.getTargetAppKey());
                    } else {
                        JMessageClient.deleteGroupConversation(Long.parseLong(conv.getTargetId()));
                    }
                    Logger.debug(strings[5],strings[9]);
                    this.resultListener.onResult(-100);
                } else if(first.isEmpty() && second.isEmpty()) {
                    Logger.debug(strings[5],strings[1]);
                    this.resultListener.onResult(-100);
                } else {
                    // The request carries the owner uid, the current pending count, the key and
                    // both id lists; completion comes back through the callback below.
                    ConversationSync.this.packager.prepareToRequest(ConversationSync.this.baseTime, ConversationSync.this.pendingCount.get(), key, new GetChatMsgTaskMng.GetMessageContentCallback() {
                        // Text for the Logger call in this callback, filled by its own static
                        // block.
                        private static final String[] strings;

                        // Decodes the obfuscated string table.
                        static {
                            // Same three-slot fill as the outer class: slots 0, 1 and 2 are stored
                            // in order and the array is then published.
                            String[] decoded = new String[3];
                            String encoded = "";
                            int state = -1;
                            int slot = 0;
                            outer:
                            while(true) {
                                char[] chars = encoded.toCharArray();
                                int length = chars.length;
                                int pos = 0;
                                boolean decoding = length <= 1;

                                while(true) {
                                    if(decoding) {
                                        int counter = pos;
                                        while(true) {
                                            char ch = chars[pos];
                                            int mod = counter % 5;
                                            chars[pos] = (char)(ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 81 : 106 : 23 : 77 : 120));
                                            counter++;
                                            if(length != 0) {
                                                break;
                                            }
                                            pos = length;
                                        }
                                        pos = counter;
                                        decoding = false;
                                        continue;
                                    }

                                    if(length <= pos) {
                                        String value = new String(chars).intern();
                                        if(state != 0) {
                                            if(state == 1) {
                                                decoded[slot] = value;
                                                strings = decoded;
                                                break outer;
                                            }
                                            decoded[slot] = value;
                                            encoded = "";
                                            state = 0;
                                            slot = 1;
                                        } else {
                                            decoded[slot] = value;
                                            encoded = "";
                                            state = 1;
                                            slot = 2;
                                        }
                                        break;
                                    }

                                    decoding = true;
                                }
                            }
                        }

                        @Override
                        public final void gotResult(int responseCode, String errMsg, GetChatMsgTaskMng.ConvEntity conv) {
                            Logger.debug(strings[2],strings[0]+responseCode+strings[1]+conv);
                            // Whatever code the fetch returns is passed on as this item's single
                            // result.
                            ConversationSyncItem.this.resultListener.onResult(responseCode);
                        }
                    }, first, second, pendingMsgs);
                }
            }

        }

        // Decodes the obfuscated string table.
        static {
            // Fills the eleven slots in order: the default branch stores slot 0, each case from 0
            // to 8 stores the next slot, and case 9 stores slot 10 and publishes the array.
            String[] decoded = new String[11];
            String encoded = "";
            int state = -1;
            int slot = 0;
            outer:
            while(true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                boolean decoding = length <= 1;

                while(true) {
                    if(decoding) {
                        int counter = pos;
                        while(true) {
                            char ch = chars[pos];
                            int mod = counter % 5;
                            chars[pos] = (char)(ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 71 : 103 : 38 : 115 : 3));
                            counter++;
                            if(length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = counter;
                        decoding = false;
                        continue;
                    }

                    if(length <= pos) {
                        String value = new String(chars).intern();
                        switch(state) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            break;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            break;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            break;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            break;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            break;
                        case 6:
                            decoded[slot] = value;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            break;
                        case 7:
                            decoded[slot] = value;
                            encoded = "";
                            state = 8;
                            slot = 9;
                            break;
                        case 8:
                            decoded[slot] = value;
                            slot = 10;
                            encoded = "";
                            state = 9;
                            break;
                        case 9:
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            break;
                        }
                        break;
                    }

                    decoding = true;
                }
            }
        }
    }
}
