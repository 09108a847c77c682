/*
 * Routes each decoded push packet from the connection layer to the handler for its packet type,
 * and opens the app's conversation when a push notification is clicked. dispatch parses the raw
 * bytes through parseResponse, filters out failed results and logged-out users, and then switches
 * on the packet type. The cases feed message notifiers, conversation sync, group and chat
 * handlers, command events and per-request MessageProcessor sessions keyed by request id.
 * handleMessageBatch drops repeated message ids using the static receivedIds list.
 * handleNotificationClick runs on TaskExecutor and either posts a NotificationClickEvent or
 * launches the app.
 */
package cn.jpush.im.android.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.JResponse;
import cn.jmessage.support.google.protobuf.ByteString;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.CommandNotificationEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.jmrtc.JMRtcNotificationEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.conversation.ChatNotificationHandler;
import cn.jpush.im.android.helpers.conversation.ConversationSync;
import cn.jpush.im.android.helpers.conversation.GroupNotificationHandler;
import cn.jpush.im.android.model.Conversation2;
import cn.jpush.im.android.protocol.proto.ProtocolDefs;
import cn.jpush.im.android.protocol.proto.core.packet.MessageProcessor;
import cn.jpush.im.android.protocol.proto.core.packet.Packet;
import cn.jpush.im.android.protocol.proto.core.response.ProtocolResponse;
import cn.jpush.im.android.protocol.proto.header.PacketHead;
import cn.jpush.im.android.protocol.proto.im.AckNotify;
import cn.jpush.im.android.protocol.proto.im.CommandNotify;
import cn.jpush.im.android.protocol.proto.im.MessageBatch;
import cn.jpush.im.android.protocol.proto.im.MessagePacket;
import cn.jpush.im.android.protocol.proto.message.MessageBody;
import cn.jpush.im.android.protocol.validation.ResponseValidator;
import cn.jpush.im.android.tasks.TaskExecutor;
import cn.jpush.im.android.util.ApiUtils;
import cn.jpush.im.android.util.CallbackRegistry2;
import cn.jpush.im.android.util.Logger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushResponseHandler {

    /**
     * Message ids already passed on by handleMessageBatch. It is static, so repeats are caught
     * across all batches for the life of the class, and it is created only at the end of the
     * static initializer.
     */
    static List<Long> receivedIds;

    /**
     * Holds 23 entries, indexed 0 to 22, and filled by the static initializer. Every log tag,
     * every log text and every argument to ApiUtils.checkUserId in the outer class is read from
     * here.
     */
    private static final String[] strings;

    static {
        // decodes the string table, one character per pass
        String[] decoded = new String[23];
        // Each outer pass turns one encoded literal into the table slot held in next. ordinal
        // selects which literal and which slot come after it.
        String encoded = "";
        int ordinal = -1;
        int next = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int i = 0;
            int total;
            // total works as a two-state flag. When it is nonzero, the loop below transforms the
            // character at i. When it is zero, the loop checks whether the end of the array has
            // been reached.
            if (length <= 1)
                total = 1;
            else
                total = 0;
            while (true) {
                if (total != 0) {
                    int orig = i;
                    while (true) {
                        char ch = chars[i];
                        int key;
                        // The key depends on the character's position modulo 5. For example,
                        // position 7 gives 7 % 5 = 2, so it uses key 52. Every fifth character
                        // therefore reuses the same key.
                        switch (orig % 5) {
                            case 0:
                                key = 2;
                                break;
                            case 1:
                                key = 48;
                                break;
                            case 2:
                                key = 52;
                                break;
                            case 3:
                                key = 49;
                                break;
                            default:
                                key = 106;
                        }
                        // XOR is its own inverse, so applying the same key once gives back the
                        // stored form of each character. orig then moves to the next position, and
                        // the break leaves after a single character.
                        chars[i] = (char) (ch ^ key);
                        orig++;
                        if (length != 0) {
                            break;
                        }
                        i = length;
                    }
                    i = orig;
                    total = 0;
                    continue;
                }
                // Once i has passed the last character, the finished array is interned into slot
                // next. The switch then loads the following literal.
                if (length <= i) {
                    decoded[next] = new String(chars).intern();
                    // ordinal starts at -1, so the default case runs first and moves on to slot 1.
                    // Each case after that advances both ordinal and next by one. Case 21 fires
                    // after slot 22 has been written, which is how exactly 23 slots get filled.
                    switch (ordinal) {
                        case 0:
                            encoded = "";
                            ordinal = 1;
                            next = 2;
                            continue decode;
                        case 1:
                            encoded = "";
                            ordinal = 2;
                            next = 3;
                            continue decode;
                        case 2:
                            encoded = "";
                            ordinal = 3;
                            next = 4;
                            continue decode;
                        case 3:
                            encoded = "";
                            ordinal = 4;
                            next = 5;
                            continue decode;
                        case 4:
                            encoded = "";
                            ordinal = 5;
                            next = 6;
                            continue decode;
                        case 5:
                            encoded = "";
                            ordinal = 6;
                            next = 7;
                            continue decode;
                        case 6:
                            encoded = "";
                            ordinal = 7;
                            next = 8;
                            continue decode;
                        case 7:
                            encoded = "";
                            ordinal = 8;
                            next = 9;
                            continue decode;
                        case 8:
                            encoded = "";
                            ordinal = 9;
                            next = 10;
                            continue decode;
                        case 9:
                            encoded = "";
                            ordinal = 10;
                            next = 11;
                            continue decode;
                        case 10:
                            encoded = "";
                            ordinal = 11;
                            next = 12;
                            continue decode;
                        case 11:
                            encoded = "";
                            ordinal = 12;
                            next = 13;
                            continue decode;
                        case 12:
                            encoded = "";
                            ordinal = 13;
                            next = 14;
                            continue decode;
                        case 13:
                            encoded = "";
                            ordinal = 14;
                            next = 15;
                            continue decode;
                        case 14:
                            encoded = "";
                            ordinal = 15;
                            next = 16;
                            continue decode;
                        case 15:
                            encoded = "";
                            ordinal = 16;
                            next = 17;
                            continue decode;
                        case 16:
                            encoded = "";
                            ordinal = 17;
                            next = 18;
                            continue decode;
                        case 17:
                            encoded = "";
                            ordinal = 18;
                            next = 19;
                            continue decode;
                        case 18:
                            encoded = "";
                            ordinal = 19;
                            next = 20;
                            continue decode;
                        case 19:
                            encoded = "";
                            ordinal = 20;
                            next = 21;
                            continue decode;
                        case 20:
                            next = 22;
                            encoded = "";
                            ordinal = 21;
                            continue decode;
                        case 21:
                            // The table is published only after every slot has been filled.
                            // receivedIds is created at this same point.
                            strings = decoded;
                            receivedIds = new ArrayList<Long>();
                            break decode;
                        default:
                            encoded = "";
                            ordinal = 0;
                            next = 1;
                            continue decode;
                    }
                }
                total = 1;
            }
        }
    }

    /**
     * Handles one push payload. protocolVersion picks the parser, and message and data1 are the
     * raw header and body bytes. The method returns early on a parse failure, a missing packet, or
     * a user-id check that fails, and it never throws for these cases on purpose.
     */
    public static void dispatch(int protocolVersion, byte[] message, byte[] data1) {
        ProtocolResponse resp = parseResponse(protocolVersion, message, data1);

        // parse once more when the first result is rejected
        if (ResponseValidator.isInvalid(resp))
            resp = parseResponse(protocolVersion, message, data1);

        // A null result covers null inputs and unknown protocol versions. A nonzero code means the
        // server reported a failure. In both cases the packet is ignored.
        if (resp == null || resp.code != 0) {
            Logger.verbose(strings[0], strings[9] + resp);
            return;
        }

        // rid is the request id. Session-bound packets use it to find the waiting MessageProcessor
        // in SessionRegistry.sessions.
        long rid = resp.getRid();
        Packet packet = resp.getPacket();

        if (packet == null) {
            Logger.error(strings[0], strings[7]);
            return;
        }
        Logger.verbose(strings[0], strings[3] + packet.toString());

        int type = packet.getType();
        Logger.debug(strings[0], strings[10] + type);
        // Type 1 is the only packet type that skips the user-id check. Every other type is dropped
        // when ApiUtils.checkUserId fails.
        if (type != 1 && !ApiUtils.checkUserId(strings[6])) {
            return;
        }

        // Ack packets are handled before the switch and return on their own. When the ack type is
        // 1, the payload is parsed again and validated against rid before GroupEventHandler sees
        // the ack.
        if (type == 13) {
            AckNotify ackPacket = (AckNotify) packet.getBody();
            if (1 == ackPacket.getAckType()) {
                ProtocolResponse resp2 = parseResponse(protocolVersion, message, data1);
                if (resp2 != null) {
                    ResponseValidator.validate(rid, resp2.getPacket());
                }
            }
            GroupEventHandler.getInstance().handleAck(ackPacket);
            return;
        }

        switch (type) {
            case 48:
                if (!ApiUtils.checkUserId(strings[4])) {
                    Logger.error(strings[0], strings[12]);
                    return;
                }
                // The body is handed to MessageNotifier, which loads the message asynchronously.
                // dispatch therefore returns before the message has been stored or announced.
                final MessageBody body = (MessageBody) packet.getBody();

                Logger.info(strings[0], strings[5] + body.getMessageId());

                MessageNotifier.getInstance().loadMessageAsync(body);
                break;

            // Batches have a separate path so that repeated ids can be filtered and the batch
            // total can be passed along. See handleMessageBatch.
            case 14:
                handleMessageBatch(packet);
                break;

            case 40:
                ConversationSync.getInstance().handlePacket(packet);
                break;

            // Type 39 is only logged and takes no further action.
            case 39:
                Logger.verbose(strings[0], strings[14]);
                break;

            case 1000:
                Logger.verbose(strings[0], strings[11] + rid + strings[8] + packet);
                // If a processor is registered under rid, the packet is a reply to a pending
                // request and goes to that processor. Otherwise the raw ByteString body is
                // broadcast as a JMRtcNotificationEvent.
                MessageProcessor processor = SessionRegistry.sessions.get(rid);
                if (processor == null) {
                    EventBus.getDefault().post(new JMRtcNotificationEvent((ByteString) packet.getBody()));
                } else {
                    processor.handlePacket(packet);
                }
                break;

            case 58:
                CommandNotify commandPacket = (CommandNotify) packet.getBody();
                long sender = commandPacket.getSender();
                long target = commandPacket.getTarget();
                int commandId = commandPacket.getCommandType();
                // The extra payload is decoded as UTF-8 text. CommandNotificationEvent.Type.get
                // maps the numeric command type to the event's type.
                String extra = commandPacket.getExtra().toStringUtf8();
                CommandNotificationEvent event = new CommandNotificationEvent(sender, target, CommandNotificationEvent.Type.get(commandId), extra);
                EventBus.getDefault().post(event);
                break;

            case 68:
                final ProtocolDefs.GroupEventNotify notify = (ProtocolDefs.GroupEventNotify) packet.getBody();
                long groupId = notify.getGroupId();
                // The boxed id is captured by the callback below, so the callback finds its
                // conversation through the id taken at registration. The callback's own arg
                // parameter is not used.
                final Long boxedGroupId = groupId;
                // Event type 3 is not applied right away. Instead a callback is registered in
                // CallbackRegistry2 under the group id, and it applies the event data whenever it
                // is invoked. The return skips the rest of the switch.
                if (3 == notify.getEventType()) {
                    CallbackRegistry2.register(groupId, new CallbackRegistry2.Callback() {

                        @Override
                        public void onCallback(long arg) {
                            Conversation2 conversation = ConversationManager.getInstance()
                                    .getOrCreateGroupConversation(boxedGroupId);
                            if (null != conversation) {
                                conversation.applyGroupEvent(notify.getEventData());
                            }
                        }
                    });
                    return;
                }
                // Event type 4 is applied to the group conversation immediately. Any other event
                // type of a type-68 packet is ignored.
                if (4 == notify.getEventType()) {
                    Conversation2 conversation = ConversationManager.getInstance().getOrCreateGroupConversation(groupId);
                    if (null != conversation) {
                        conversation.applyGroupEvent(notify.getEventData());
                    }
                }
                break;

            case 60:
                ChatNotificationHandler.getInstance().handlePacket(packet);
                break;

            case 63:
                GroupNotificationHandler.getInstance().handlePacket(packet);
                break;

            // Types not listed above are accepted only as replies to a pending request. A packet
            // with no processor registered under its rid is logged and dropped.
            default:
                processor = SessionRegistry.sessions.get(rid);
                if (processor == null) {
                    Logger.verbose(strings[0], strings[13]);
                    return;
                }
                processor.handlePacket(packet);
        }
    }

    /**
     * Closes out the pending request registered under sequence by calling finish on its processor.
     * An unknown sequence is only logged.
     */
    public static void acknowledge(long sequence) {
        MessageProcessor processor = SessionRegistry.sessions.get(sequence);
        if (processor == null) {
            Logger.verbose(strings[0], strings[22]);
            return;
        }
        processor.finish();
    }

    /**
     * Work is queued on TaskExecutor, so the conversation lookup and the launch happen off the
     * caller's thread. The method returns before any of it runs.
     */
    static void handleNotificationClick(final Context context, final Intent pushIntent) {

        TaskExecutor.submit(new Callable<Void>() {

            // This table is separate from the outer class's strings. The entries used inside
            // call() are indexed against it, not against PushResponseHandler.strings.
            private static final String[] strings;

            static {
                // decodes the string table, one character per pass
                String[] decoded = new String[8];
                // The same slot-by-slot scheme as the outer initializer, with a different position
                // key. Case 6 stores the table after slot 7, which fills all 8 entries.
                String encoded = "";
                int ordinal = -1;
                int next = 0;
                decode:
                while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int i = 0;
                    int total;
                    if (length <= 1)
                        total = 1;
                    else
                        total = 0;
                    while (true) {
                        if (total != 0) {
                            int orig = i;
                            while (true) {
                                char ch = chars[i];
                                int key;
                                switch (orig % 5) {
                                    case 0:
                                        key = 41;
                                        break;
                                    case 1:
                                        key = 113;
                                        break;
                                    case 2:
                                        key = 47;
                                        break;
                                    case 3:
                                        key = 64;
                                        break;
                                    default:
                                        key = 95;
                                }
                                chars[i] = (char) (key ^ ch);
                                orig++;
                                if (length != 0) {
                                    break;
                                }
                                i = length;
                            }
                            i = orig;
                            total = 0;
                            continue;
                        }
                        if (length <= i) {
                            decoded[next] = new String(chars).intern();
                            switch (ordinal) {
                                case 0:
                                    encoded = "";
                                    ordinal = 1;
                                    next = 2;
                                    continue decode;
                                case 1:
                                    encoded = "";
                                    ordinal = 2;
                                    next = 3;
                                    continue decode;
                                case 2:
                                    encoded = "";
                                    ordinal = 3;
                                    next = 4;
                                    continue decode;
                                case 3:
                                    encoded = "";
                                    ordinal = 4;
                                    next = 5;
                                    continue decode;
                                case 4:
                                    encoded = "";
                                    ordinal = 5;
                                    next = 6;
                                    continue decode;
                                case 5:
                                    next = 7;
                                    encoded = "";
                                    ordinal = 6;
                                    continue decode;
                                case 6:
                                    strings = decoded;
                                    break decode;
                                default:
                                    encoded = "";
                                    ordinal = 0;
                                    next = 1;
                                    continue decode;
                            }
                        }
                        total = 1;
                    }
                }
            }

            @Override
            public Void call() throws Exception {
                // The intent extras name the conversation, its type and the clicked message. The
                // conversation id and type are passed to getOrCreateConversation.
                String conversationId = pushIntent.getStringExtra(strings[7]);
                String serverMsgId = pushIntent.getStringExtra(strings[3]);
                String conversationType = pushIntent.getStringExtra(strings[6]);
                // A missing message-id extra yields -1. That makes the getMessage lookup below
                // fall back to the latest message whenever it returns null.
                long msgId = pushIntent.getLongExtra(strings[4], -1L);
                // ConversationType.valueOf throws if the type extra is null or is not a constant
                // name. Such an exception leaves call() without touching the conversation.
                Conversation2 conversation = ConversationManager.getInstance()
                        .getOrCreateConversation(ConversationType.valueOf(conversationType), conversationId, serverMsgId);
                if (conversation == null) {
                    Logger.warn(strings[0], strings[5]);
                } else {
                    // The unread count is reset before any event is posted or the app is launched,
                    // so subscribers already see it cleared.
                    conversation.resetUnreadCount();
                    // When the app has subscribed to NotificationClickEvent, the click is
                    // delivered as an event and the app is not launched. Otherwise the package's
                    // launch intent is started.
                    if (EventBus.getDefault().hasSubscriberForEvent(NotificationClickEvent.class)) {
                        Message msg = conversation.getMessage(msgId);
                        if (msg == null) {
                            msg = conversation.getLatestMessage();
                        }
                        NotificationClickEvent e = new NotificationClickEvent(0, strings[2], msg);
                        EventBus.getDefault().post(e);
                    } else {
                        Logger.debug(strings[0], strings[1]);
                        // getLaunchIntentForPackage can return null for a package with no launcher
                        // activity. launchApp handles that case.
                        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        launchApp(context, i);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Filters out the user-id check as case 48 does, then hands each message that has not been
     * seen before to MessageNotifier together with the batch-wide total count.
     */
    private static void handleMessageBatch(Packet pkt) {
        if (!ApiUtils.checkUserId(strings[4])) {
            Logger.error(strings[0], strings[12]);
            return;
        }
        MessageBatch batchMsg = (MessageBatch) pkt.getBody();
        PacketHead head = pkt.getHead();
        Logger.verbose(strings[0], strings[20] + head.getBatchInfo().getBatchCount());
        // The total from the batch info is used only when the batch count is positive. Otherwise 0
        // is passed to every loadMessagesAsync call in this batch.
        int totalMsgCount = 0;
        if (head.getBatchInfo().getBatchCount() > 0) {
            totalMsgCount = head.getBatchInfo().getTotalCount();
        }
        // Example: a batch carrying ids 5, 7, 5 loads 5 and 7. The second 5 is skipped, and so is
        // any later batch that repeats 5 or 7.
        for (MessagePacket msgPkt : batchMsg.getMessages()) {
            Logger.info(strings[0], strings[5] + msgPkt.getMessageId());
            // check if this message has received before
            if (receivedIds.contains(msgPkt.getMessageId())) {
                Logger.verbose(strings[0], strings[21] + msgPkt.getMessageId());
                continue;
            } else {
                // The id is recorded before the async load starts. A load that fails later is
                // therefore still treated as received, and the id is never retried.
                receivedIds.add(msgPkt.getMessageId());
            }
            MessageNotifier.getInstance().loadMessagesAsync(msgPkt, totalMsgCount);
        }
    }

    /**
     * Builds a ProtocolResponse from the header bytes and a ByteBuffer wrapping the body. It
     * returns null when either array is null or the version is not supported, and dispatch treats
     * both cases as a parse failure.
     */
    private static ProtocolResponse parseResponse(int protocolVersion, byte[] msg, byte[] data) {
        if (msg == null || data == null) {
            Logger.error(strings[0], strings[19]);
            return null;
        }
        JResponse resp = null;
        switch (protocolVersion) {

            // Version 100 is the only version this parser understands. Every other value falls
            // through to the debug log and then returns null.
            case 100:
                resp = new ProtocolResponse(msg, ByteBuffer.wrap(data));
                break;
            default:
                Logger.debug(strings[17], strings[18]);
        }
        // The cast holds because the only assignment to resp above is a ProtocolResponse.
        if (resp != null) {
            Logger.verbose(strings[0], strings[16] + resp.toString());
            return (ProtocolResponse) resp;
        }
        Logger.error(strings[0], strings[15]);
        return null;
    }

    /**
     * Starts the given intent with task flags and swallows ActivityNotFoundException. A null
     * intent is only logged.
     */
    private static void launchApp(Context context, Intent intent) {
        try {
            if (null != intent) {
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start an activity.
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity and
                // clears the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                Logger.severe(strings[0], strings[1]);
            }
        } catch (ActivityNotFoundException e) {
            // Failing to resolve the launch activity is logged rather than thrown, so the
            // background task finishes normally.
            Logger.severe(strings[0], strings[2]);
        }
    }
}
