/*
 * Turns incoming message packets into chat messages, downloads their media, posts message events
 * and shows system notifications for them. Each entry point builds a ChatMessage through
 * MessageFactory, starts a thumbnail, voice or compound download when the content needs one, and
 * otherwise goes straight to handleMessage; the download callback rejoins that same path once the
 * file arrives. handleMessage queues work while the notifier is not running and processes it at
 * once when it is; start2 drains the queue on a new thread and stop clears it. processMessage
 * fetches missing user or group data, updates the conversation, posts an event and, for received
 * messages, calls showNotification, which applies the do-not-disturb and flag rules and keys each
 * notification by the hash of target ID plus app key.
 */
package cn.jpush.im.android.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.UserSettings;
import cn.jpush.im.android.async.Continuation;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.impl.ChatMessage;
import cn.jpush.im.android.impl.Conversation2;
import cn.jpush.im.android.impl.GroupDetail;
import cn.jpush.im.android.impl.UserDetail;
import cn.jpush.im.android.proto.packet.event.MessageBody;
import cn.jpush.im.android.proto.packet.message.MessageContentPacket;
import cn.jpush.im.android.proto.packet.message.MessagePacket;
import cn.jpush.im.android.proto.packet.sync.SyncReadEvent;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.db.GroupManager;
import cn.jpush.im.android.db.UserManager;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.IMReceiver;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;
import cn.jpush.im.android.util.ApiUtils;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.MessageFactory;
import cn.jpush.im.android.util.download.MediaDownloader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageNotifier {
	/**
	 * Lazily created by getInstance; the constructor reads ImConfig.context, so that context must
	 * be set before the first call.
	 */
	private static MessageNotifier instance;
    /**
     * Text constants used for log tags, log messages, intent extras, resource lookups and
     * reflective names; they are restored once, at class load, by decode with these five keys.
     */
    private static final String[] STRINGS = decode(new String[]{
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
    }, 116, 117, 106, 50, 116);
    /**
     * Tag and message used only by the queue-draining thread in start2.
     */
    private static final String[] PROCESS_STRINGS = decode(new String[]{"", ""}, 96, 76, 9, 11, 70);
    /**
     * Tag and message used only by MediaDownloadCallback when its conversation cannot be found.
     */
    private static final String[] CALLBACK_STRINGS = decode(new String[]{"", ""}, 96, 43, 9, 75, 125);
	private NotificationManager notificationManager;
    /**
     * While false, handleMessage parks messages in queue instead of processing them; start2 sets
     * it and stop clears it.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Holds PendingMessage objects added while not running; start2 drains it and stop empties it.
     */
    private MessageQueue queue;
    /**
     * Time in milliseconds of the last notification allowed to ring, vibrate or light; zero means
     * none yet, so the first notification is never silenced.
     */
    private long lastNotifyTime = 0;

    /**
     * 字符串以五个数值循环异或的形式保存，在此还原
     */
    private static String[] decode(String[] encoded, int k0, int k1, int k2, int k3, int k4) {
        // The output has one entry per input entry, in the same order.
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Keys repeat by character position, so position 7 uses k2 (7 % 5 = 2) and
                // position 10 uses k0 again.
                switch (i % 5) {
                    case 0:
                        key = k0;
                        break;
                    case 1:
                        key = k1;
                        break;
                    case 2:
                        key = k2;
                        break;
                    case 3:
                        key = k3;
                        break;
                    default:
                        key = k4;
                        break;
                }
                // XOR with the same key is its own inverse, so applying it again restores the
                // stored character.
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes equal decoded strings share one instance.
            decoded[n] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * Resolves the notification service and, on API 26 and above, registers a notification channel
     * through reflection, using the same string for channel ID and name.
     */
    private MessageNotifier() {
        queue = new MessageQueue();
        Context context = ImConfig.context;
        // The service name comes from the decoded table; the cast assumes the returned service is
        // a NotificationManager.
        notificationManager = (NotificationManager) context.getSystemService(STRINGS[0]);
        String channelId = STRINGS[1];
        String channelName = STRINGS[1];
        if (Build.VERSION.SDK_INT >= 26) {//Android O +
            try {
                // The class is found by name and built through its (String, CharSequence, int)
                // constructor at default importance, then handed to a manager method that takes
                // that class.
                Class<?> notificationChannelClass = Class.forName(STRINGS[3]);
                Object channel = notificationChannelClass
                        .getConstructor(String.class, CharSequence.class, int.class)
                        .newInstance(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.getClass().getMethod(STRINGS[2], notificationChannelClass)
                        .invoke(notificationManager, channel);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles one live message packet: checks the current user, logs the packet, builds a
     * ChatMessage for the given direction, and returns it, or null when the user check fails or
     * the factory yields nothing.
     */
    private ChatMessage loadMessage(MessagePacket msg, boolean showNotify, int i) {
        if (!ApiUtils.checkUserId(STRINGS[52])) {
            Logger.info(STRINGS[7], STRINGS[51]);
            return null;
        }
        MessageContentPacket body = msg.getContent();
        Logger.debug(STRINGS[7], STRINGS[50] + body.getContentData().toStringUtf8());
        Logger.debug(STRINGS[7],
                STRINGS[49] + msg.getHeader().getGroupId() + STRINGS[53] + msg.getHeader().getUserId()
                        + STRINGS[48] + msg.getHeader().getAppKey());

        ChatMessage chatMessage = (ChatMessage) MessageFactory.fromPacket(msg, i);
        if (chatMessage != null) {
            // Passes autoDownload as true, so once this message reaches processMessage its
            // conversation is updated and an event is posted.
            boolean b = startMediaDownload(chatMessage, showNotify, true, false);
            // False means the content has no media to fetch, so the message goes straight on;
            // otherwise the download callback calls handleMessage later.
            if (!b) {
                handleMessage(chatMessage, showNotify, true);
            }
        }
        return chatMessage;
    }

    /**
     * 单例化
     * @return 单例化消息处理通知类
     */
    public static synchronized MessageNotifier getInstance() {
        // The method is synchronized, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new MessageNotifier();
        }

        return instance;
    }

    /**
     * Chatroom messages are wrapped in a ChatRoomMessageEvent holding a one-element list; all
     * other messages, and a null message, go into a MessageEvent.
     */
    public static void postMessageEvent(int code, String desc, Message msg) {
        MessageBaseEvent event;
        if (msg != null && msg.getTargetType() == ConversationType.chatroom) {
            event = new ChatRoomMessageEvent(code, desc, Collections.singletonList(msg));
        } else {
            event = new MessageEvent(code, desc, msg);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * The decision uses the running flag at call time: messages arriving before start2 or after
     * stop are queued, while those arriving in between are processed on the caller's thread.
     */
    private void handleMessage(ChatMessage msg, boolean showNotify,
                               boolean autoDownload) {
        if (!running.get()) {
            Logger.debug(STRINGS[7], STRINGS[14] + queue.items);
            queue.add(new PendingMessage(msg, showNotify, autoDownload));
        } else {
            Logger.debug(STRINGS[7], STRINGS[13]);
            processMessage(msg, showNotify, autoDownload);

        }
    }


    /**
     * Returns true when a download was started for image, voice or compound content, meaning
     * handleMessage will be reached through MediaDownloadCallback; returns false for any other
     * content, and the caller must then hand the message on itself.
     */
    private boolean startMediaDownload(ChatMessage msg, boolean showNotify, boolean autoDownload, boolean preload) {
        MediaDownloader mediaDownloader = new MediaDownloader();
        MediaDownloadCallback mediaDownloadCallback = new MediaDownloadCallback(msg, showNotify, autoDownload);
        if (msg.getContent() instanceof ImageContent) {
            ImageContent imageContent = (ImageContent) msg.getContent();

            // Images fetch only a thumbnail sized by the content's width and height; preload is
            // passed through to the downloader unchanged.
            mediaDownloader.downloadThumbnail(msg, imageContent.getWidth(), imageContent.getHeight(), imageContent.getMediaID(), mediaDownloadCallback, preload);
            return true;
        } else if (msg.getContent() instanceof VoiceContent) {
            mediaDownloader.downloadVoice(msg, ((VoiceContent) msg.getContent()).getMediaID(), mediaDownloadCallback, preload);
            return true;
        } else if (msg.getContent() instanceof CompoundContent) {
            ((CompoundContent) msg.getContent()).autoDownloadWhenMsgReceived(msg, mediaDownloadCallback);
            return true;
        }
        return false;
    }

    /**
     * Shows a system notification for one message only when notifications are enabled, neither
     * global nor per-target do-not-disturb is 1, the sending options allow it, the conversation is
     * not currently open, the top flag bit is clear, and custom content has custom notification
     * enabled.
     */
    private void showNotification(ChatMessage msg) {
        if (ImConfig.disableNotification) {
            Logger.debug(STRINGS[7], STRINGS[20]);
            return;
        }
        boolean globalNoDisturb = 1 == UserSettings.getNoDisturbGlobal();
        ConversationType targetType = msg.getTargetType();
        String targetKey;
        boolean noDisturb;
        if (ConversationType.single == targetType) {
            // Single chats are matched against the open chat by target ID plus app key; other
            // conversations use the target ID alone.
            targetKey = msg.getTargetID() + msg.getTargetAppKey();
            noDisturb = 1 == ((UserInfo) msg.getTargetInfo()).getNoDisturb();
        } else {
            targetKey = msg.getTargetID();
            noDisturb = 1 == ((GroupInfo) msg.getTargetInfo()).getNoDisturb();
        }
        // A message without sending options counts as wanting a notification.
        boolean showNotify = msg.getSendingOptions() != null ? msg.getSendingOptions().isShowNotification() : true;
        boolean isChatting = targetKey.equals(ImConfig.chattingTarget);
        // 最高位表示通知被关闭
        boolean notificationOff = (UserSettings.getNotificationFlag() & 0x80000000) != 0;
        boolean isCustom = msg.getContentType() == ContentType.custom;
        boolean customNotification = msg.getSendingOptions() != null
                && msg.getSendingOptions().isCustomNotficationEnabled();
        if (!globalNoDisturb && !noDisturb && showNotify && !isChatting && !notificationOff
                && (!isCustom || customNotification)) {
            long now = System.currentTimeMillis();
            int flags = UserSettings.getNotificationFlag();
            // 5秒内的连续通知不再响铃、振动或亮灯
            if (Math.abs(now - lastNotifyTime) < 5000L) {
                flags = 0;
            } else {
                lastNotifyTime = now;
            }
            // The conversation supplies the unread count, type, title and group info; without it
            // no notification is built.
            Conversation2 c = ConversationManager.getInstance().getConversation(msg.getTargetType(),
                    msg.getTargetID(), msg.getTargetAppKey());
            Notification notification;
            if (c == null) {
                Logger.error(STRINGS[7], STRINGS[36]);
                notification = null;
            } else {
                int unReadMsgCnt = c.getUnReadMsgCnt();
                UserDetail fromUser = (UserDetail) msg.getFromUser();
                String fromName = msg.getFromName();
                // A non-empty sender name is kept as-is when its flag is 1. Otherwise a note name
                // wins, and an empty name falls back to the display name or, with no user object,
                // the sender ID.
                if (TextUtils.isEmpty(fromName) || msg.getFromNameFlag().intValue() != 1) {
                    if (fromUser != null && !TextUtils.isEmpty(fromUser.getNotename())) {
                        fromName = fromUser.getNotename();
                    } else if (TextUtils.isEmpty(fromName)) {
                        if (fromUser != null) {
                            fromName = fromUser.getDisplayName(false);
                        } else {
                            fromName = msg.getFromID();
                        }
                    }
                }
                // The count is appended only when more than one message is unread; for 3 unread,
                // STRINGS[35] is formatted with 3 under the Chinese locale.
                String unreadSuffix = unReadMsgCnt > 1
                        ? String.format(Locale.CHINA, STRINGS[35], Integer.valueOf(unReadMsgCnt)) : "";
                String name;
                // Group titles use the group name, then the conversation title, then a fixed
                // string; single chats use the resolved sender name.
                if (ConversationType.group == c.getType()) {
                    GroupDetail groupInfo = (GroupDetail) c.getTargetInfo();
                    name = groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName()) ? groupInfo.getGroupName()
                            : !TextUtils.isEmpty(c.getTitle()) ? c.getTitle() : STRINGS[22];
                } else {
                    name = fromName;
                }
                String title = name + unreadSuffix;
                String contentText;
                String tickerText;
                if (ContentType.prompt == msg.getContentType()) {
                    contentText = ((PromptContent) msg.getContent()).getPromptText();
                    tickerText = contentText;
                } else if (msg.getSendingOptions() != null && msg.getSendingOptions().isCustomNotficationEnabled()) {
                    title = msg.getSendingOptions().getNotificationTitle();
                    String atPrefix = msg.isAtMe() || msg.isAtAll()
                            ? "" + msg.getSendingOptions().getNotificationAtPrefix() : "";
                    Logger.debug(STRINGS[7], STRINGS[15] + msg.isAtMe() + STRINGS[39] + msg.isAtAll()
                            + STRINGS[29] + msg.getSendingOptions().getNotificationAtPrefix());
                    tickerText = atPrefix + msg.getSendingOptions().getNotificationText();
                    Logger.debug(STRINGS[7], STRINGS[44] + tickerText);
                    contentText = tickerText;
                } else {
                    String atPrefix = msg.isAtMe() ? STRINGS[43] : "";
                    // An @-all message takes the @-all prefix even if it also mentions the user.
                    String sender = (msg.isAtAll() ? STRINGS[40] : atPrefix) + fromName;
                    // Every type except text shows a fixed phrase after the sender; text shows the
                    // message text itself, and unknown types use a generic phrase.
                    switch (msg.getContentType()) {
                        case voice:
                            contentText = sender + STRINGS[23];
                            tickerText = sender + STRINGS[33];
                            break;
                        case image:
                            contentText = sender + STRINGS[19];
                            tickerText = sender + STRINGS[37];
                            break;
                        case text:
                            contentText = sender + ((TextContent) msg.getContent()).getText();
                            tickerText = contentText;
                            break;
                        case video:
                            contentText = sender + STRINGS[41];
                            tickerText = sender + STRINGS[45];
                            break;
                        case file:
                            contentText = sender + STRINGS[31];
                            tickerText = sender + STRINGS[21];
                            break;
                        case location:
                            contentText = sender + STRINGS[34];
                            tickerText = sender + STRINGS[30];
                            break;
                        default:
                            contentText = sender + STRINGS[26];
                            tickerText = sender + STRINGS[27];
                            break;
                    }
                }
                ApplicationInfo applicationInfo = ImConfig.context.getApplicationInfo();
                // The tap sends a broadcast to IMReceiver, with the app's package name as
                // category, carrying the target ID, app key, conversation type and server message
                // ID.
                Intent intent = new Intent(ImConfig.context, IMReceiver.class);
                intent.addCategory(ImConfig.context.getPackageName());
                intent.putExtra(STRINGS[32], STRINGS[25]);
                intent.putExtra(STRINGS[38], msg.getTargetID());
                intent.putExtra(STRINGS[17], msg.getTargetAppKey());
                intent.putExtra(STRINGS[24], c.getType().toString());
                intent.putExtra(STRINGS[28], msg.getServerMessageId());
                // The request code equals the notification ID, so with FLAG_UPDATE_CURRENT a newer
                // message in the same conversation overwrites the extras of the existing intent.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(ImConfig.context,
                        (msg.getTargetID() + msg.getTargetAppKey()).hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // Before API 11 there is no Notification.Builder, so the legacy fields and
                // setLatestEventInfo are used.
                if (Build.VERSION.SDK_INT < 11) {
                    notification = new Notification();
                    notification.setLatestEventInfo(ImConfig.context, title, contentText, pendingIntent);
                    notification.icon = applicationInfo.icon;
                    notification.when = System.currentTimeMillis();
                    notification.tickerText = tickerText;
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                } else {
                    // Looks up a drawable resource by name in the app's package; getIdentifier
                    // returns 0 when none exists, so the app icon is used instead.
                    int identifier = ImConfig.context.getResources().getIdentifier(STRINGS[42], STRINGS[18],
                            ImConfig.context.getPackageName());
                    int smallIcon = identifier == 0 ? applicationInfo.icon : identifier;
                    Notification.Builder builder = new Notification.Builder(ImConfig.context).setContentTitle(title)
                            .setContentText(contentText).setTicker(tickerText).setSmallIcon(smallIcon)
                            .setLargeIcon(BitmapFactory.decodeResource(ImConfig.context.getResources(),
                                    applicationInfo.icon))
                            .setAutoCancel(true).setContentIntent(pendingIntent);
                    String channelId = STRINGS[1];
                    // Sets the same channel ID registered in the constructor, through reflection;
                    // a failure is only printed and the notification is still shown.
                    if (Build.VERSION.SDK_INT >= 26) {//Android O +
                        try {
                            builder.getClass().getMethod(STRINGS[16], String.class).invoke(builder, channelId);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    // Builder.build exists from API 16; older versions use getNotification.
                    if (Build.VERSION.SDK_INT < 16) {
                        notification = builder.getNotification();
                    } else {
                        notification = builder.build();
                    }
                }
                // Flag bits map to effects: 1 adds sound, 2 vibration and 4 lights, so flags 5
                // give sound and lights; flags cleared by the 5-second rule add none.
                if ((flags & 1) != 0) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
                if ((flags & 2) != 0) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                if ((flags & 4) != 0) {
                    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                    notification.defaults |= Notification.DEFAULT_LIGHTS;
                }
            }
            // Nothing is posted when no user ID is set; the ID is the same hash used for the
            // pending intent and by cancelNotification.
            if (notification != null && UserSettings.getUid() != 0L) {
                notificationManager.notify((msg.getTargetID() + msg.getTargetAppKey()).hashCode(), notification);
            }
        }
    }

    /**
     * Here autoDownload decides whether the conversation's latest message is updated and an event
     * is posted, not whether media is fetched; showNotify only matters for received messages.
     */
    private void processMessage(ChatMessage msg, boolean showNotify, boolean autoDownload) {
        if (msg == null) {
            Logger.warn(STRINGS[7], STRINGS[8]);
            return;
        }

        Conversation2 c = ConversationManager.getInstance().getConversation(msg.getTargetType(),
                msg.getTargetID(), msg.getTargetAppKey());
        // With no conversation, no data is fetched, no event is posted and no notification is
        // shown.
        if (c == null) {
            Logger.debug(STRINGS[7], STRINGS[6]);
            return;
        }

        switch (c.getType()) {
            case single:
                // Missing user info is fetched in the background; the message is still processed
                // without waiting for it.
                UserInfo u = UserManager.getInstance().getUserInfo(c.getTargetId(), c.getTargetAppKey());
                if (u == null) {
                    new GetUserInfoTask(c.getTargetId(), c.getTargetAppKey(), null, false, false, true).execute();
                }
                break;
            case group:
                //检查群组信息
                long gid;
                try {
                    // A group ID that cannot be parsed as a long stops processing here, so that
                    // message gets neither event nor notification.
                    gid = Long.parseLong(c.getTargetId());
                } catch (NumberFormatException e) {
                    Logger.verbose(STRINGS[7], STRINGS[5]);
                    return;
                }
                GroupDetail g = GroupManager.getInstance().getGroupInfo(gid);
                // Unknown groups get their info fetched; known groups with an empty member list
                // get their members fetched.
                if (g == null) {
                    new GetGroupInfoTask(gid, null, false, false, false).execute();
                } else if (g.getMembers().isEmpty()) {
                    new GetGroupMembersTask(gid, false, true).execute();
                }
                break;
        }

        if (autoDownload) {
            UserInfo userInfo = msg.getFromUser();
            // The sender's info is refreshed when the message carries a newer modification time
            // than the cached user.
            if (userInfo != null && msg.getSenderUserInfoMTime() > userInfo.getmTime()) {
                Logger.debug(STRINGS[7], STRINGS[9]);
                new GetUserInfoTask(userInfo.getUserID(), null, true, false, false).execute();
            }
            c.updateLatestMessage(msg.getServerMessageId(), msg.getCreateTime());
            postMessageEvent(0, STRINGS[4], msg);
        }

        if (showNotify && msg.getDirect() == MessageDirect.receive) {
            showNotification(msg);
        }


    }


    /**
     * Processes a batch of synced packets and returns the built messages once the factory task
     * finishes, or a null result when the user check fails or the factory gives null.
     */
    public Task<java.util.Collection<ChatMessage>> loadMessages(final long maxCount, List<MessagePacket> msgList,
                                                                Map<Long, SyncReadEvent> syncReadEvents,
                                                                final Collection<Long> unreadList, final Collection<Long> flags) {
        if (!ApiUtils.checkUserId(STRINGS[46])) {
            Logger.info(STRINGS[7], STRINGS[47]);
            return Task.forResult(null);
        }
        return MessageFactory.loadMessages(maxCount, msgList, syncReadEvents, unreadList, flags).continueWith(new Continuation<Collection<ChatMessage>, java.util.Collection<ChatMessage>>() {
            @Override
            public Collection<ChatMessage> then(Task<java.util.Collection<ChatMessage>> task) {
                java.util.Collection<ChatMessage> messages = task.getResult();
                if (null == messages) {
                    return null;
                }
                Object[] objects = messages.toArray();
                ChatMessage notifyMessage = null;
                // A notification is considered only when the unread collection is non-empty, and
                // at most for the batch's last position.
                boolean showNotify = !unreadList.isEmpty();
                int messageSize = objects.length;

                for (int i = 0; i < messageSize; i++) {
                    ChatMessage msg = (ChatMessage) objects[i];
                    // Remembers the latest message so far whose sending options allow a
                    // notification; this message, not necessarily the last one, is used for the
                    // notification when the last one downloads nothing.
                    int contentType = msg.getSendingOptions().isShowNotification() ? 1 : 0;
                    if (contentType != 0) {
                        notifyMessage = msg;
                    }
                    // Only the final 20 messages may auto-download: with 25 messages, indexes 0 to
                    // 4 are over the limit and 5 to 24 are eligible.
                    boolean overMax = messageSize > 20 && messageSize - 20 > i;
                    boolean autoDownload = !overMax && msg.getContent().needAutoDownloadWhenRecv();
                    boolean isLastMessage = messageSize - 1 == i;
                    if (autoDownload) {
                        // Downloads pass autoDownload false and preload true, so the callback
                        // later processes the message without a per-message event, and only the
                        // last message may notify.
                        startMediaDownload(msg, showNotify && isLastMessage, false, true);
                    } else if (showNotify && isLastMessage) {
                        // Example: three messages where the first two allow notifications, the
                        // third does not and needs no download; handleMessage receives the second
                        // message.
                        handleMessage(notifyMessage, true, false);
                    }
                }
                return task.getResult();
            }
        });
    }

    /**
     * Same flow as loadMessage, but for a message body from an event, with the caller choosing
     * showNotify, autoDownload and direction; returns null when the user check fails or the
     * factory yields nothing.
     */
    public ChatMessage loadMessageFromEvent(MessageBody body, boolean showNotify,
                                            boolean autoDownload, int direction) {
        if (!ApiUtils.checkUserId(STRINGS[11])) {
            Logger.info(STRINGS[7], STRINGS[12]);
            return null;
        }
        String content = body.getContent().toStringUtf8();
        Logger.debug(STRINGS[7], STRINGS[10] + content);
        ChatMessage chatMessage = (ChatMessage) MessageFactory
                .fromSyncPacket(body, direction);
        if (chatMessage != null) {
            boolean b = startMediaDownload(chatMessage, showNotify, autoDownload, false);
            if (!b) {
                handleMessage(chatMessage, showNotify, autoDownload);
            }
        }
        return chatMessage;
    }

    /**
     * Shows a notification directly, skipping the queue, conversation updates and events; a null
     * message is ignored.
     */
    public void notifyNewMessage(ChatMessage message) {
        if (message != null) {
            showNotification(message);
        }
    }

    /**
     * Runs loadMessageFromEvent off the caller's thread with notifications, download handling and
     * direction 0; the built message is discarded.
     */
    public void loadMessageAsync(final MessageBody body) {
        Task.runInBackground(new Runnable() {
            @Override
            public void run() {
                loadMessageFromEvent(body, true, true, 0);
            }
        });
    }

    /**
     * Runs loadMessage off the caller's thread with notifications on and the given direction; the
     * built message is discarded.
     */
    public void loadMessagesAsync(final MessagePacket message, final int direction) {
        Task.runInBackground(new Runnable() {
            @Override
            public void run() {
                loadMessage(message, true, direction);
            }
        });
    }

    /**
     * Carries a message's showNotify and autoDownload choices across its download, so the message
     * continues through handleMessage with the same settings once the download ends.
     */
    private final class MediaDownloadCallback extends DownloadCompletionCallback {
        private ChatMessage message;
        private boolean showNotify = true;
        private boolean autoDownload = true;

        MediaDownloadCallback(ChatMessage m, boolean showNotify, boolean autoDownload) {
            super(false);
            this.message = m;
            this.showNotify = showNotify;
            this.autoDownload = autoDownload;
        }

        /**
         * Records the download result on the stored message and then hands it to handleMessage
         * whether the download succeeded or failed, unless its conversation is gone.
         */
        @Override
        public void onComplete(int status, String desc, File file) {
            String targetId = message.getTargetID();
            ConversationType targetType = message.getTargetType();
            String appKey = message.getTargetAppKey();

            Conversation2 c = ConversationManager.getInstance().getConversation(targetType, targetId, appKey);
            if (c == null) {
                Logger.error(CALLBACK_STRINGS[1], CALLBACK_STRINGS[0]);
                return;
            }

            // Compound content handles its own parts, so only status and local path updates are
            // skipped for it.
            if (!(message.getContent() instanceof CompoundContent)) {
                MessageStatus status2 = MessageStatus.receive_success;
                // Status 0 is success: the file path is stored as the image thumbnail or the
                // voice's local path, and the updated content is saved to the conversation.
                if (status == 0) {
                    switch (message.getContentType()) {
                        case image:
                            ((ImageContent) message.getContent()).setLocalThumbnailPath(file.getAbsolutePath());
                            break;
                        case voice:
                            ((VoiceContent) message.getContent()).setLocalPath(file.getAbsolutePath());
                            break;
                    }
                    c.updateMessageContent(message, message.getContent());
                } else {
                    status2 = MessageStatus.receive_fail;
                }
                // Only received messages have their status changed to success or failure.
                if (MessageDirect.receive == message.getDirect()) {
                    c.updateMessageStatus(message, status2);
                }
            }
            handleMessage(message, showNotify, autoDownload);
        }
    }

    /**
     * Keeps the arguments of a handleMessage call that arrived while the notifier was not running,
     * so start2 can replay them through processMessage.
     */
    private final class PendingMessage {
        public ChatMessage message;
        boolean showNotify;
        boolean autoDownload;

        public PendingMessage(ChatMessage msg, boolean showNotify, boolean autoDownload) {
            this.message = msg;
            this.showNotify = showNotify;
            this.autoDownload = autoDownload;
        }
    }

    /**
     * Cancels the notification whose ID is the hash of user name plus app key, matching the ID
     * used for single chats; a null argument does nothing.
     */
    public void cancelNotification(String username, String appKey) {
        if (username != null && appKey != null) {
            notificationManager.cancel((username + appKey).hashCode());
        }

    }

    /**
     * Removes every notification this app has posted, stops immediate processing, and drops queued
     * messages, so anything received before the next start2 is queued again.
     */
    public void stop() {
        notificationManager.cancelAll();
        running.set(false);

        queue.clear();
    }

    /**
     * 开启消息处理线程
     */
    public void start2() {
        // Once the flag is set, new messages are processed immediately, so the thread below only
        // handles what was queued before.
        running.set(true);

        if (running.get()) {
            Logger.debug(STRINGS[7], STRINGS[54] + queue.items);

            //新建消息处理子线程，处理当前提交的待处理消息队列，处理完毕后自动退出
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread ends as soon as the queue reports no next item and is not
                    // restarted until start2 is called again.
                    while (queue.hasNext()) {
                        Logger.debug(PROCESS_STRINGS[0], PROCESS_STRINGS[1] + queue.items);

                        PendingMessage pm = (PendingMessage) queue.next();
                        processMessage(pm.message, pm.showNotify, pm.autoDownload);
                    }
                }
            });
            t.start();
        }

    }

}
