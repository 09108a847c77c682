/*
 * Turns server message packets into stored ChatMessage objects. Each entry point reads direction,
 * time and server id from a packet and hands the message JSON to parseMessage for validation and
 * normalisation. It then uses findConversation to get or create the conversation and inserts into
 * it: loadMessages inserts a whole batch through one asynchronous task, while fromPacket and
 * fromSyncPacket insert one message at a time through resolveMessage. Failures are logged, and
 * many of them also post a message event through MessageNotifier before returning null. Log and
 * error texts come from the shared strings table, which the static block builds once.
 */
package cn.jpush.im.android.util;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jmessage.support.google.gson.JsonElement;
import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.impl.ChatMessage;
import cn.jpush.im.android.impl.Conversation2;
import cn.jpush.im.android.protocol.proto.message.MessagePacket;
import cn.jpush.im.android.protocol.proto.receipt.MessageReceipt;
import cn.jpush.im.android.protocol.proto.sync.MessageBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MessageFactory {

	/**
	 * Lookup table filled once by the static initializer; index 0 is the first argument of every
	 * Logger call here, and the other indexes are picked per message.
	 */
	private static final String[] strings;

	/**
	 * Parses a batch of packets and inserts all parsed messages into the conversation found for
	 * the first one. The result is a task whose value is the sorted message list when the insert
	 * reports true, and null otherwise.
	 */
	public static cn.jpush.im.android.a.e<List<ChatMessage>> loadMessages(long syncKey, List<MessagePacket> messageList, Map<Long, MessageReceipt> receiptMap, Collection<Long> retryIds, Collection<Long> extraIds) {
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		int unreadCount = 0;
		long currentUid = DbManager.getCurrentUid();

		ChatMessage sampleMessage = null;
		Conversation2 conversation = null;

		for (MessagePacket packet : messageList) {
			// Receipt counters stay 0 unless the packet was sent by the current user and
			// receiptMap holds an entry for its id.
			int send_cnt = 0;
			long send_mtime = 0;

			// A fresh options object is built per packet from its own notification settings and is
			// stored on that message by parseMessage.
			MessageSendingOptions options = new MessageSendingOptions();
			options.setShowNotification(!packet.getOptions().getNoNotification());
			options.setCustomNotificationEnabled(packet.getContent().getNotification().getCustomEnabled());
			options.setNotificationTitle(packet.getContent().getNotification().getTitle().toStringUtf8());
			options.setNotificationText(packet.getContent().getNotification().getText().toStringUtf8());
			options.setNotificationAtPrefix(packet.getContent().getNotification().getAtPrefix().toStringUtf8());

			String jsonStringUtf8;
			MessageDirect direction;
			long timestamp;
			long serverMessageId;
			// Receipt data is only looked up for the user's own messages, keyed by the packet's
			// message id.
			if (packet.getFromUid() == currentUid) {
				MessageReceipt receiptPacket = receiptMap.get(packet.getMsgId());
				if (null != receiptPacket) {
					send_cnt = receiptPacket.getUnreceiptCount();
					send_mtime = receiptPacket.getUnreceiptMtime();
					Logger.debug(strings[0], strings[9] + send_cnt + strings[7] + send_mtime);
				}

				jsonStringUtf8 = packet.getContent().getMessageJson().toStringUtf8();
				direction = MessageDirect.send;
				timestamp = packet.getCreateTime();
				serverMessageId = packet.getMsgId();
			} else {
				jsonStringUtf8 = packet.getContent().getMessageJson().toStringUtf8();
				direction = MessageDirect.receive;
				timestamp = packet.getCreateTime();
				serverMessageId = packet.getMsgId();
			}

			// Passing true makes parseMessage post an error event for each rejected packet; a null
			// result just skips the packet.
			ChatMessage message = parseMessage(jsonStringUtf8, direction, timestamp, serverMessageId, send_cnt, send_mtime, options, true);

			if (null != message) {
				messages.add(message);

				// The conversation is resolved only from the first message that parses, and it is
				// then reused for every later message in the batch.
				if (null == conversation) {
					conversation = findConversation(message);
				}

				// Unlike resolveMessage, the unread rule here also requires the server id to be in
				// retryIds, so messages outside that set are inserted without being counted.
				if (null != conversation) {
					// Received, non-custom messages newer than the conversation's time and listed in retryIds count as unread
					if (message.getDirect() == MessageDirect.receive && ContentType.custom != message.getContentType() && message.getCreateTime() > conversation.getLastReadTime() && retryIds.contains(message.getServerMessageId())) {
						unreadCount++;
					}

					// Every message takes the target info of the single shared conversation.
					message.setTargetInfo(conversation.getTargetInfo());
				}

				// Keeps the newest message by create time; on a tie the one seen first stays, e.g.
				// times 5, 9, 9 keep the first message with 9.
				if (null == sampleMessage || message.getCreateTime() > sampleMessage.getCreateTime()) {
					sampleMessage = message;
				}
			}
		}

		// An empty or fully rejected batch ends as a completed task with a null result, and
		// nothing is inserted.
		if (messages.isEmpty()) {
			Logger.error(strings[0], strings[8]);
			return cn.jpush.im.android.a.e.a(null);
		}

		if (conversation == null) {
			Logger.error(strings[0], strings[1]);
			return cn.jpush.im.android.a.e.a(null);
		}

		// Messages are ordered by create time before the insert, whatever order the packets
		// arrived in.
		Collections.sort(messages, new MessageUtils.MessageCreateTimeComparator());

		// The continuation maps the insert result to the list: a true result yields the messages,
		// and a false or null result yields null.
		return conversation.insertMessages(syncKey, messages, retryIds, extraIds, sampleMessage, unreadCount).a(new cn.jpush.im.android.a.d<Boolean, List<ChatMessage>>() {
			@Override
			public List<ChatMessage> then(cn.jpush.im.android.a.e<Boolean> task) throws Exception {
				if (task.c() != null && task.c()) {
					return messages;
				} else {
					return null;
				}
			}
		});
	}

	/**
	 * Inserts one parsed message into its conversation and returns the instance that the insert
	 * returns, or null when parsing, lookup or insert fails.
	 */
	private static Message resolveMessage(ChatMessage message) {
		if (null == message) {
			return null;
		}

		Conversation2 conversation = findConversation(message);
		if (conversation == null) {
			Logger.error(strings[0], strings[1]);
			return null;
		}

		// The flag tells insertMessage whether the message counts as unread: it must be received,
		// not custom, and newer than the conversation's last read time.
		message = conversation.insertMessage(message, message.getDirect() == MessageDirect.receive && ContentType.custom != message.getContentType() && message.getCreateTime() > conversation.getLastReadTime());
		if (null == message) {
			return null;
		}

		message.setTargetInfo(conversation.getTargetInfo());

		return message;
	}

	/**
	 * Single-message path for sync bodies; it passes no sending options, and it uses the create
	 * time as the receipt time as well as the timestamp.
	 */
	public static Message fromSyncPacket(MessageBody message, int send_cnt) {
		if (null != message) {
			// Direction depends only on whether the sender uid equals the current user.
			MessageDirect direction = message.getFromUid() == DbManager.getCurrentUid() ? MessageDirect.send : MessageDirect.receive;
			String jsonStringUtf8 = message.getContent().toStringUtf8();
			if (!TextUtils.isEmpty(jsonStringUtf8)) {
				try {
					Logger.debug(strings[0], strings[5] + jsonStringUtf8);
					ChatMessage chatMessage = parseMessage(jsonStringUtf8, direction, message.getCreateTime(), message.getMsgId(), send_cnt, message.getCreateTime(), null, true);
					Message resolved = resolveMessage(chatMessage);
					Logger.debug(strings[0], strings[6] + resolved);
					return resolved;
				} catch (Exception e) {
					// Any exception from parsing or inserting is logged and posted as event
					// 871315, and the caller gets null.
					Logger.exception(strings[0], strings[3] + e.getMessage(), e);
					MessageNotifier.getInstance();
					MessageNotifier.postMessageEvent(871315, strings[2], null);
					return null;
				}
			} else {
				// An empty JSON payload and a null body take the same route as an exception: a
				// severe log, event 871315, and a null result.
				Logger.severe(strings[0], strings[4]);
				MessageNotifier.getInstance();
				MessageNotifier.postMessageEvent(871315, strings[2], null);
				return null;
			}
		} else {
			Logger.severe(strings[0], strings[4]);
			MessageNotifier.getInstance();
			MessageNotifier.postMessageEvent(871315, strings[2], null);
			return null;
		}
	}

	/**
	 * Single-message path for message packets; it builds sending options from the packet's
	 * notification fields before parsing.
	 */
	public static Message fromPacket(MessagePacket message, int send_cnt) {
		if (null != message) {
			MessageDirect direction = message.getFromUid() == DbManager.getCurrentUid() ? MessageDirect.send : MessageDirect.receive;
			String jsonStringUtf8 = message.getContent().getMessageJson().toStringUtf8();
			if (!TextUtils.isEmpty(jsonStringUtf8)) {
				try {
					Logger.debug(strings[0], strings[5] + jsonStringUtf8);

					MessageSendingOptions options = new MessageSendingOptions();
					options.setShowNotification(!message.getOptions().getNoNotification());
					options.setCustomNotificationEnabled(message.getContent().getNotification().getCustomEnabled());
					options.setNotificationTitle(message.getContent().getNotification().getTitle().toStringUtf8());
					options.setNotificationText(message.getContent().getNotification().getText().toStringUtf8());
					options.setNotificationAtPrefix(message.getContent().getNotification().getAtPrefix().toStringUtf8());

					// The create time serves as both the timestamp and the fallback receipt time.
					ChatMessage chatMessage = parseMessage(jsonStringUtf8, direction, message.getCreateTime(), message.getMsgId(), send_cnt, message.getCreateTime(), options, true);
					Message resolved = resolveMessage(chatMessage);
					Logger.debug(strings[0], strings[6] + resolved);
					return resolved;
				} catch (Exception e) {
					Logger.exception(strings[0], strings[3] + e.getMessage(), e);
					MessageNotifier.getInstance();
					MessageNotifier.postMessageEvent(871315, strings[2], null);
					return null;
				}
			} else {
				Logger.severe(strings[0], strings[4]);
				MessageNotifier.getInstance();
				MessageNotifier.postMessageEvent(871315, strings[2], null);
				return null;
			}
		} else {
			Logger.severe(strings[0], strings[4]);
			MessageNotifier.getInstance();
			MessageNotifier.postMessageEvent(871315, strings[2], null);
			return null;
		}
	}

	/**
	 * Deserialises message JSON into a ChatMessage, rejects invalid input, and fills the derived
	 * fields. When throwOnError is true, a rejection that follows a successful parse posts an
	 * event code specific to the check that failed. JSON that does not parse at all returns null
	 * without posting any event.
	 */
	public static ChatMessage parseMessage(String jsonStringUtf8, MessageDirect direction, long timestamp, long serverMessageId, int send_cnt, long send_mtime, MessageSendingOptions options, boolean throwOnError) {
		ChatMessage message = JsonUtils.fromJsonExposed(jsonStringUtf8, ChatMessage.class);
		if (null == message) {
			Logger.error(strings[0], strings[21]);
			return null;
		}

		int version = message.getVersion();
		String targetId = message.getTargetID();
		String fromId = message.getFromID();
		String contentType = message.getContentTypeName();
		JsonElement contentElement = message.getContentJson();

		// Version, target id, sender id, content type name and content JSON are all required;
		// missing any of them posts event 871314.
		if (version <= 0 || StringUtils2.isEmpty(targetId) || StringUtils2.isEmpty(fromId) || contentType == null || contentElement == null) {
			String errorString = strings[20];
			Logger.severe(strings[0], strings[12] + errorString + strings[18] + version + strings[10] + targetId + strings[22] + fromId + strings[11] + contentType + strings[16] + contentElement);
			if (throwOnError) {
				MessageNotifier.getInstance();
				MessageNotifier.postMessageEvent(871314, errorString, null);
			}
			return null;
		}

		// Only version 1 is accepted at this point, so a version of 2 posts event 871313.
		if (1 != message.getVersion()) {
			String errorStr = strings[13];
			Logger.severe(strings[0], strings[12] + errorStr + strings[18] + message.getVersion());
			if (throwOnError) {
				MessageNotifier.getInstance();
				MessageNotifier.postMessageEvent(871313, errorStr, null);
			}
			return null;
		}

		// Group and chatroom targets must be numeric ids
		if (ConversationType.group == message.getTargetType() || ConversationType.chatroom == message.getTargetType()) {
			try {
				Long.parseLong(targetId);
			} catch (NumberFormatException e) {
				String errorStr = strings[2];
				Logger.severe(strings[0], strings[19]);
				if (throwOnError) {
					MessageNotifier.getInstance();
					MessageNotifier.postMessageEvent(871315, errorStr, null);
				}
				return null;
			}
		}

		// The local targetType is read before the null default below, so a message that is
		// defaulted to single still has null here and skips the single-chat branches further down.
		ConversationType targetType = message.getTargetType();
		String targetAppKey = message.getTargetAppKey();
		String fromAppKey = message.getFromAppKey();

		if (targetType == null) {
			Logger.warn(strings[0], strings[15]);
			message.setTargetType(ConversationType.single);
		}

		// A single chat with no target app key is assigned the app's own key from JCoreInterface.
		if (targetType == ConversationType.single && StringUtils2.isEmpty(targetAppKey)) {
			message.setTargetAppKey(JCoreInterface.getAppKey());
		}

		// A missing sender app key also falls back to the app's own key.
		if (StringUtils2.isEmpty(fromAppKey)) {
			Logger.warn(strings[0], strings[14]);
			message.setFromAppKey(JCoreInterface.getAppKey());
		}

		// The timestamp and server id from the packet replace whatever the JSON carried.
		message.setCreateTime(timestamp);
		message.setServerMessageId(serverMessageId);

		ContentType contentTypeEnum;
		try {
			// valueOf throws IllegalArgumentException for any name that is not an enum constant,
			// which routes the message to unknown.
			contentTypeEnum = ContentType.valueOf(contentType);
		} catch (IllegalArgumentException e) {
			// Unsupported content types keep the raw json
			Logger.error(strings[0], strings[17]);
			contentTypeEnum = ContentType.unknown;
			message.originalJson = jsonStringUtf8;
		}

		message.setContentType(contentTypeEnum);
		// The raw type name is kept even when the enum value falls back to unknown.
		message.setContentTypeName(contentType);

		// Content is built from the JSON element according to the resolved type.
		message.setContent(MessageContent.fromJson(contentElement, contentTypeEnum));
		message.setDirect(direction);

		message.setMessageSendingOptions(options);

		// Sent messages are marked as successfully sent.
		if (direction == MessageDirect.send) {
			message.setStatus(MessageStatus.send_success);
			message.setUnreceiptCnt(send_cnt);
			// A receipt time of 0 means none was given, and the packet timestamp is used instead:
			// send_mtime 0 with timestamp 1500 stores 1500.
			message.setUnreceiptMtime(send_mtime != 0 ? send_mtime : timestamp);
		} else {
			// For received single chats the conversation target is the sender
			if (targetType == ConversationType.single) {
				message.setTargetAppKey(message.getFromAppKey());
				message.setTargetID(message.getFromID());
				message.setTargetName(message.getFromName());
			}

			// Content that asks for automatic download on receipt starts as receive_fail; every
			// other received message is receive_success.
			boolean needAuto = message.getContent() != null && message.getContent().needAutoDownloadWhenRecv();
			message.setStatus(needAuto ? MessageStatus.receive_fail : MessageStatus.receive_success);
		}
		return message;
	}

	/**
	 * Gets or creates the conversation for the message's target, passing the message create time,
	 * and then sets its title.
	 */
	private static Conversation2 findConversation(ChatMessage message) {
		String targetId = message.getTargetID();
		String targetName = message.getTargetName();
		String targetAppKey = message.getTargetAppKey();
		ConversationType targetType = message.getTargetType();

		Conversation2 conversation = ConversationManager.getInstance().createConversationWithTime(targetType, targetId, targetAppKey, targetName, message.getCreateTime());
		if (conversation == null) {
			return null;
		}

		// Single chats take their title from the sender name, and other types take it from the
		// target name.
		if (targetType == ConversationType.single) {
			conversation.setTitle(message.getFromName());
		} else {
			conversation.setTitle(targetName);
		}

		return conversation;
	}

	static {
		// Each entry goes through decode once at class load and is then shared by all methods.
		strings = new String[]{
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode("")
		};
	}

	// Each character is XORed with a key that repeats every five positions; the first character is always processed
	private static String decode(String encoded) {
		// The array is changed in place and then turned back into a string.
		char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			int key;
			// The key cycles 38, 84, 6, 3, 19; for example, index 7 gives 7 % 5 = 2 and uses key
			// 6.
			switch (index % 5) {
				case 0:
					key = 38;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 19;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		// Interning returns the canonical pooled instance of each result.
		return new String(chars).intern();
	}
}
