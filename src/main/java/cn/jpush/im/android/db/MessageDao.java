/*
 * Stores and loads chat messages in SQLite tables whose name each caller passes in, all through
 * DbManager. Almost every operation first checks that the table exists, and otherwise logs a
 * warning and returns a neutral value: 0, null, false, or the caller's own list. Writes build
 * their column values with toContentValues, and reads turn cursor rows back into ChatMessage
 * objects through parseMessage. parseMessage may also start background updates that store a
 * missing app key or a content type it has newly resolved. Receipt writes first read the stored
 * unreceipt count or mtime, and they write only when the incoming value is lower or newer.
 */
package cn.jpush.im.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jmessage.support.google.gson.reflect.TypeToken;
import cn.jpush.im.android.UserSession;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.db.core.DbTransaction;
import cn.jpush.im.android.model.ChatMessage;
import cn.jpush.im.android.protocol.packet.ProtocolDefs.MessageReceipt;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.ApiUtils;
import cn.jpush.im.android.util.JsonUtils;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.MessageFactory;
import cn.jpush.im.android.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A static-only helper. Its only shared state is the string tables that are filled once during
 * class initialization, and every other method reads column names, clauses and log text from those
 * tables.
 */
public final class MessageDao {
   // Obfuscated string tables; every entry is XOR-decoded with a five-value key cycle.
   private static final String[] STRINGS = decodeStrings(new String[]{
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", ""}, 122, 17, 112, 50, 26);
   /**
    * Used only by saveMessages. Index 0 is the exception text for a failed insert, 2 is the log
    * tag, and 1 and 3 are the texts logged for a missing table and for a user mismatch.
    */
   private static final String[] SAVE_MESSAGES_STRINGS = decodeStrings(new String[]{"", "", "", ""}, 38, 27, 122, 43, 61);
   private static final String[] UPDATE_ASYNC_STRINGS = decodeStrings(new String[]{"", "", ""}, 56, 64, 3, 18, 25);
   private static final String[] RECEIPT_STRINGS = decodeStrings(new String[]{"", "", "", "", "", "", ""}, 64, 102, 112, 95, 74);
   private static final String[] APP_KEY_UPDATE_STRINGS = decodeStrings(new String[]{"", "", ""}, 117, 8, 92, 20, 25);

   /**
    * Rewrites each entry in place and returns the same array. The character at position pos is
    * XORed with the key picked by pos % 5, so positions 0, 5 and 10 use key0, positions 1 and 6
    * use key1, and so on up to key4. Each rebuilt string is then interned.
    */
   private static String[] decodeStrings(String[] strings, int key0, int key1, int key2, int key3, int key4) {
      for(int index = 0; index < strings.length; index++) {
         char[] chars = strings[index].toCharArray();
         for(int pos = 0; pos < chars.length; pos++) {
            int slot = pos % 5;
            chars[pos] = (char)(chars[pos] ^ (slot == 0 ? key0 : slot == 1 ? key1 : slot == 2 ? key2 : slot == 3 ? key3 : key4));
         }
         strings[index] = new String(chars).intern();
      }
      return strings;
   }

   /**
    * Returns the local row id of the first row whose server-id column (STRINGS[1]) matches, or 0
    * when the cursor is null or empty. Callers read 0 as "not stored yet". Unlike most methods
    * here, it does not check that the table exists.
    */
   public static int queryIdByServerMessageId(long serverMessageId, String tableName) {
      int id = 0;
      Cursor cursor = DbManager.query(tableName, new String[]{STRINGS[0]}, StringUtils2.buildWhereClause(new String[]{STRINGS[1]}), new String[]{String.valueOf(serverMessageId)}, (String)null, (String)null);
      if(cursor != null && cursor.getCount() > 0) {
         // A fresh cursor sits before the first row, so one moveToNext lands on the first match.
         cursor.moveToNext();
         id = cursor.getInt(cursor.getColumnIndex(STRINGS[0]));
      }

      // This second check also closes a cursor that is non-null but empty.
      if(cursor != null) {
         cursor.close();
      }

      return id;
   }

   /**
    * Runs the whole batch inside one DbManager transaction. A message whose server id is already
    * stored is not written again, but it still receives that row's local id. The task yields true
    * only when the table exists and userId equals the session user.
    */
   public static Task<Boolean> saveMessages(final long userId, final Collection<ChatMessage> messages, final String tableName) {
      return DbManager.runInTransaction(new DbManager.DbTransactionCallback() {
         @Override
         public final Object execInTransaction(DbTransaction transaction) throws JMessageException {
            boolean saved = false;
            if(MessageDao.tableExists(tableName).booleanValue()) {
               // When the given user is not the current session user, nothing is written, no ids
               // are set, and the task yields false.
               if(userId != UserSession.getUserId()) {
                  Logger.error(SAVE_MESSAGES_STRINGS[2], SAVE_MESSAGES_STRINGS[3]);
               } else {
                  for(ChatMessage message : messages) {
                     ContentValues values = MessageDao.toContentValues(message);
                     // The duplicate check runs inside the transaction, so rows inserted earlier
                     // in this same loop are already visible to it.
                     int existingId = MessageDao.queryIdByServerMessageId(message.getServerMessageId().longValue(), tableName);
                     long id = (long)existingId;
                     // Only insert messages that are not stored yet.
                     if(existingId == 0) {
                        id = DbManager.insert(tableName, values);
                        // A non-positive insert result counts as failure. The exception leaves the
                        // transaction callback, and the messages after this one are neither saved
                        // nor given ids.
                        if(id <= 0L) {
                           throw new JMessageException(SAVE_MESSAGES_STRINGS[0]);
                        }
                     }

                     // An existing row keeps its stored id; for example, a match on row 17 gives
                     // setId(17). A new row gets the id returned by the insert.
                     message.setId((int)id);
                  }

                  saved = true;
               }
            } else {
               Logger.warn(SAVE_MESSAGES_STRINGS[2], SAVE_MESSAGES_STRINGS[1]);
            }

            return Boolean.valueOf(saved);
         }
      });
   }

   /**
    * Chains the row update after an existence check that runs in the background, so the update
    * starts only once that check has finished. It matches rows on the column in
    * UPDATE_ASYNC_STRINGS[2] against the local id and resolves to false when the table is missing.
    */
   private static Task<Boolean> updateAsync(final String tableName, final int id, final ContentValues values) {
      return tableExistsAsync(tableName).continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
         @Override
         public final Task<Boolean> then(Task<Boolean> task) throws Exception {
            Task<Boolean> result;
            if(task.getResult().booleanValue()) {
               result = DbManager.updateInBackground(tableName, values, StringUtils2.buildWhereClause(new String[]{UPDATE_ASYNC_STRINGS[2]}), new String[]{String.valueOf(id)});
            } else {
               Logger.warn(UPDATE_ASYNC_STRINGS[0], UPDATE_ASYNC_STRINGS[1]);
               result = Task.forResult(Boolean.valueOf(false));
            }

            return result;
         }
      });
   }

   /**
    * Rewrites only the content JSON column; the stored content-type column stays as it is.
    */
   public static Task<Boolean> updateContentAsync(String tableName, int id, MessageContent content) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[28], content.toJson());
      return updateAsync(tableName, id, values);
   }

   /**
    * Stores the status's toString text, which parseMessage reads back with MessageStatus.valueOf,
    * so the two forms must match.
    */
   public static Task<Boolean> updateStatusAsync(String tableName, int id, MessageStatus status) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[3], status.toString());
      return updateAsync(tableName, id, values);
   }

   /**
    * Inside one transaction, loads the stored unreceipt count for every receipt, writes only the
    * receipts that lower it, and returns one meta entry for each receipt it applied.
    */
   public static Task<List<MessageReceiptStatusChangeEvent.MessageReceiptMeta>> updateReceiptStatus(final String tableName, final Collection<MessageReceipt> receipts) {
      return DbManager.runInTransaction(new DbManager.DbTransactionCallback() {
         @Override
         public final Object execInTransaction(DbTransaction transaction) throws JMessageException {
            // Every id starts at 0, so an id with no stored row keeps 0, and a receipt count of 0
            // or more for it is skipped.
            Map<Long, Integer> unreceiptCounts = new HashMap<>();
            for(MessageReceipt receipt : receipts) {
               unreceiptCounts.put(receipt.getServerMsgId(), 0);
            }

            // Fills the map in a single IN query instead of one lookup per receipt.
            MessageDao.queryUnreceiptCounts(unreceiptCounts, tableName);
            List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metas = new ArrayList<>();
            // One ContentValues object is reused; both keys are overwritten on every applied
            // receipt, so no value from an earlier receipt reaches a later row.
            ContentValues values = new ContentValues();
            for(MessageReceipt receipt : receipts) {
               Logger.info(RECEIPT_STRINGS[5], RECEIPT_STRINGS[1] + receipt.getServerMsgId() + RECEIPT_STRINGS[3] + receipt.getMtime() + RECEIPT_STRINGS[2] + receipt.getUnreceiptCount() + RECEIPT_STRINGS[6] + unreceiptCounts.get(Long.valueOf(receipt.getServerMsgId())));
               // Only apply receipts that lower the stored unreceipt count.
               if(receipt.getUnreceiptCount() < unreceiptCounts.get(receipt.getServerMsgId()).intValue()) {
                  // Example: stored count 5 and receipt count 3 gives an update plus a meta entry,
                  // while a receipt count of 5 or 6 is skipped. Comparisons use the counts loaded
                  // before the loop, so two receipts with the same id, counts 3 then 4, are both
                  // applied and the row ends at 4.
                  values.put(RECEIPT_STRINGS[0], Integer.valueOf(receipt.getUnreceiptCount()));
                  values.put(RECEIPT_STRINGS[4], Long.valueOf(receipt.getMtime()));
                  MessageDao.updateByServerMessageId(tableName, receipt.getServerMsgId(), values);
                  metas.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(receipt.getServerMsgId(), receipt.getUnreceiptCount(), receipt.getMtime()));
               }
            }

            return metas;
         }
      });
   }

   /**
    * Looks up the row by local id (STRINGS[0]), sorted by the order in STRINGS[15]. It parses the
    * first row and attaches the given target, or returns null when the table or the row is
    * missing.
    */
   public static ChatMessage queryMessageById(int id, Object targetInfo, ConversationType targetType, String tableName) {
      ChatMessage message;
      if(tableExists(tableName).booleanValue()) {
         message = readFirstMessage(DbManager.query(tableName, (String[])null, StringUtils2.buildWhereClause(new String[]{STRINGS[0]}), new String[]{String.valueOf(id)}, STRINGS[15], (String)null), tableName, targetInfo, targetType);
      } else {
         Logger.warn(STRINGS[5], STRINGS[30]);
         message = null;
      }

      return message;
   }

   /**
    * Same as queryMessageById, but matches on the server-id column instead of the local id.
    */
   public static ChatMessage queryMessageByServerMessageId(long serverMessageId, Object targetInfo, ConversationType targetType, String tableName) {
      ChatMessage message;
      if(tableExists(tableName).booleanValue()) {
         message = readFirstMessage(DbManager.query(tableName, (String[])null, StringUtils2.buildWhereClause(new String[]{STRINGS[1]}), new String[]{String.valueOf(serverMessageId)}, STRINGS[15], (String)null), tableName, targetInfo, targetType);
      } else {
         Logger.warn(STRINGS[5], STRINGS[30]);
         message = null;
      }

      return message;
   }

   /**
    * Closes the cursor on every path, including when parsing throws. It returns null for a null or
    * empty cursor.
    */
   private static ChatMessage readFirstMessage(Cursor cursor, String tableName, Object targetInfo, ConversationType targetType) {
      ChatMessage message = null;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToFirst()) {
               message = parseMessageWithTarget(tableName, cursor, targetInfo, targetType);
            }
         } finally {
            cursor.close();
         }
      } else if(cursor != null) {
         cursor.close();
      }

      return message;
   }

   /**
    * Reads the whole table sorted by the order clause in STRINGS[42] and keeps only the first row,
    * so which message counts as latest depends entirely on that ordering.
    */
   public static ChatMessage queryLatestMessage(Object targetInfo, ConversationType targetType, String tableName) {
      ChatMessage message;
      if(tableExists(tableName).booleanValue()) {
         message = readLatestMessage(DbManager.query(tableName, (String[])null, (String)null, (String[])null, STRINGS[42], (String)""), tableName, targetInfo, targetType);
      } else {
         Logger.warn(STRINGS[5], STRINGS[41]);
         message = null;
      }

      return message;
   }

   /**
    * Turns the row the cursor currently points at into a ChatMessage, so the caller must position
    * the cursor first. A known type is built directly from the content JSON. An unrecognised type
    * name is instead rebuilt from the raw message column by MessageFactory.
    */
   private static ChatMessage parseMessage(final String tableName, Cursor cursor) {
      if(cursor == null) {
         return null;
      }

      String contentTypeName = cursor.getString(cursor.getColumnIndex(STRINGS[26]));
      long createTime = cursor.getLong(cursor.getColumnIndex(STRINGS[2]));
      long serverMessageId = cursor.getLong(cursor.getColumnIndex(STRINGS[1]));
      int id = cursor.getInt(cursor.getColumnIndex(STRINGS[0]));

      ContentType contentType;
      try {
         // valueOf throws IllegalArgumentException for a name that matches no constant, and that
         // case is mapped to unknown.
         contentType = ContentType.valueOf(contentTypeName);
      } catch (IllegalArgumentException e) {
         contentType = ContentType.unknown;
      }

      ChatMessage message;
      if(contentType == ContentType.unknown) {
         // Rebuild the message from its stored raw form.
         Logger.debug(STRINGS[5], STRINGS[22]);
         message = MessageFactory.parseMessage(cursor.getString(cursor.getColumnIndex(STRINGS[27])), MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[21]))), createTime, serverMessageId, 0, 0L, null, false);
      } else {
         message = new ChatMessage();
         message.setContent(MessageContent.fromJson(cursor.getString(cursor.getColumnIndex(STRINGS[28])), contentType));
         message.setContentType(contentType);
         message.setContentTypeName(contentTypeName);
         message.setCreateTime(createTime);
         message.setServerMessageId(Long.valueOf(serverMessageId));
      }

      // The factory path can yield null, and in that case the method returns null without reading
      // the other columns.
      if(message != null) {
         message.onLoadedFromDb();
         message.setId(id);
         message.setFromName(cursor.getString(cursor.getColumnIndex(STRINGS[19])));
         message.setFromID(cursor.getString(cursor.getColumnIndex(STRINGS[23])));
         message.setDirect(MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[21]))));
         message.setStatus(MessageStatus.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[3]))));
         message.setFlag(Integer.valueOf(cursor.getInt(cursor.getColumnIndex(STRINGS[20]))));
         message.setHaveReadFlag(cursor.getInt(cursor.getColumnIndex(STRINGS[29])));
         message.setUnreceiptCnt(cursor.getInt(cursor.getColumnIndex(STRINGS[17])));
         message.setUnreceiptMtime(cursor.getLong(cursor.getColumnIndex(STRINGS[24])));
         // The uid list is stored as a JSON array of longs, the form toContentValues writes
         // through JsonUtils.toJson.
         message.setUidList(JsonUtils.fromJson2(cursor.getString(cursor.getColumnIndex(STRINGS[18])), new TypeToken<List<Long>>() {
         }));
         String fromAppKey = cursor.getString(cursor.getColumnIndex(STRINGS[25]));
         if(TextUtils.isEmpty(fromAppKey)) {
            // Older rows lack the sender's app key: fill in the local one and store it.
            message.setFromAppKey(JCoreInterface.getAppKey());
            final int messageId = message.getId();
            // The stored row is corrected only when the SDK is initialized. Otherwise the app key
            // is set in memory only, so the row stays empty and takes this branch again on the
            // next load.
            if(ApiUtils.checkSdkInitialized(STRINGS[16])) {
               final ContentValues values = new ContentValues();
               values.put(STRINGS[25], JCoreInterface.getAppKey());
               // The background update is started but never waited for, so parseMessage returns
               // before the write happens. It matches the local id captured in messageId.
               tableExistsAsync(tableName).continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
                  @Override
                  public final Task<Boolean> then(Task<Boolean> task) throws Exception {
                     Task<Boolean> result;
                     if(task.getResult().booleanValue()) {
                        result = DbManager.updateInBackground(tableName, values, StringUtils2.buildWhereClause(new String[]{APP_KEY_UPDATE_STRINGS[0]}), new String[]{String.valueOf(messageId)});
                     } else {
                        Logger.warn(APP_KEY_UPDATE_STRINGS[1], APP_KEY_UPDATE_STRINGS[2]);
                        result = Task.forResult(Boolean.valueOf(false));
                     }

                     return result;
                  }
               });
            } else {
               Task.forResult(Boolean.valueOf(false));
            }
         } else {
            message.setFromAppKey(fromAppKey);
         }

         // A message that was parsed into a known type gets its stored type and content rewritten.
         if(contentType == ContentType.unknown && message.getContentType() != ContentType.unknown) {
            // Runs when the raw form produced a known type. The type column and the content column
            // are written by two separate background updates, each with its own existence check
            // and with no order between them.
            int updatedId = message.getId();
            ContentType updatedType = message.getContentType();
            ContentValues values = new ContentValues();
            values.put(STRINGS[26], updatedType.toString());
            updateAsync(tableName, updatedId, values);
            updateContentAsync(tableName, message.getId(), message.getContent());
         }
      }

      return message;
   }

   /**
    * Attaches the target info and type, which are not stored in the row. A null parse result
    * passes through as null.
    */
   private static ChatMessage parseMessageWithTarget(String tableName, Cursor cursor, Object targetInfo, ConversationType targetType) {
      ChatMessage message = parseMessage(tableName, cursor);
      if(message == null) {
         message = null;
      } else {
         message.setTargetInfo(targetInfo);
         message.setTargetType(targetType);
      }

      return message;
   }

   /**
    * A delete with no where clause removes every row but keeps the table itself.
    */
   public static Boolean deleteAllMessages(String tableName) {
      boolean deleted;
      if(tableExists(tableName).booleanValue()) {
         deleted = DbManager.delete(tableName, (String)null, (String[])null);
      } else {
         Logger.warn(STRINGS[5], STRINGS[45]);
         deleted = false;
      }

      return deleted;
   }

   /**
    * Returns the local id. A server id of 0 skips the duplicate lookup and always inserts. A
    * non-zero server id already in the table returns that row's id without writing; for example,
    * an existing row 42 gives 42. When the table is missing it returns 0 and leaves the message id
    * unchanged.
    */
   public static Long insertMessage(ChatMessage message, String tableName) {
      ContentValues values = toContentValues(message);
      long id = 0L;
      if(tableExists(tableName).booleanValue()) {
         int existingId;
         if(0L != message.getServerMessageId().longValue() && (existingId = queryIdByServerMessageId(message.getServerMessageId().longValue(), tableName)) != 0) {
            id = (long)existingId;
         } else {
            id = DbManager.insert(tableName, values);
         }

         message.setId((int)id);
      } else {
         Logger.warn(STRINGS[5], STRINGS[40]);
      }

      return Long.valueOf(id);
   }

   /**
    * Builds raw SQL by joining the string tables with the table name and the limit, then collects
    * the create-time column (STRINGS[2]) of every row in the order the query returns them. A
    * missing table gives an empty list.
    */
   public static List<Long> queryCreateTimes(int limit, String tableName) {
      List<Long> createTimes = new ArrayList<>();
      if(tableExists(tableName).booleanValue()) {
         Cursor cursor = DbManager.rawQuery(STRINGS[9] + tableName + STRINGS[11] + limit, (String[])null);
         if(cursor != null && cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  createTimes.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex(STRINGS[2]))));
               }
            } finally {
               cursor.close();
            }
         } else if(cursor != null) {
            cursor.close();
         }
      }

      Logger.info(STRINGS[5], STRINGS[10] + limit + STRINGS[8] + tableName + STRINGS[12] + createTimes);
      return createTimes;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Message> List<T> readMessages(Cursor cursor, List<T> messages, String tableName, Object targetInfo, ConversationType targetType) {
      if(cursor != null && cursor.getCount() > 0) {
         try {
            while(cursor.moveToNext()) {
               messages.add((T)parseMessageWithTarget(tableName, cursor, targetInfo, targetType));
            }
         } finally {
            cursor.close();
         }
      } else if(cursor != null) {
         cursor.close();
      }

      return messages;
   }

   /**
    * Reads every row, sorted by STRINGS[15]. A missing table returns the caller's list untouched.
    */
   public static <T extends Message> List<T> queryAllMessages(ArrayList<T> messages, Object targetInfo, ConversationType targetType, String tableName) {
      List<T> result;
      if(tableExists(tableName).booleanValue()) {
         result = readMessages(DbManager.query(tableName, (String[])null, (String)null, (String[])null, STRINGS[15], (String)null), messages, tableName, targetInfo, targetType);
      } else {
         Logger.warn(STRINGS[5], STRINGS[14]);
         result = messages;
      }

      return result;
   }

   /**
    * Puts orderBy, limit and offset straight into raw SQL, so orderBy must be a valid ordering
    * expression for this table. For example, limit 20 with offset 40 returns rows 41 to 60 in that
    * order.
    */
   public static <T extends Message> List<T> queryMessages(ArrayList<T> messages, String orderBy, int offset, int limit, Object targetInfo, ConversationType targetType, String tableName) {
      List<T> result;
      if(tableExists(tableName).booleanValue()) {
         result = readMessages(DbManager.rawQuery(STRINGS[34] + tableName + STRINGS[35] + orderBy + STRINGS[32] + limit + STRINGS[33] + offset, (String[])null), messages, tableName, targetInfo, targetType);
      } else {
         Logger.warn(STRINGS[5], STRINGS[31]);
         result = messages;
      }

      return result;
   }

   // Fills the map (server message id -> unreceipt count) with the stored counts.
   private static void queryUnreceiptCounts(Map<Long, Integer> unreceiptCounts, String tableName) {
      Logger.info(STRINGS[5], STRINGS[36] + tableName + STRINGS[37] + unreceiptCounts);
      // With no ids, it returns before any query. Ids that match no row keep the value they were
      // seeded with.
      if(unreceiptCounts.isEmpty()) {
         return;
      }

      if(tableExists(tableName).booleanValue()) {
         // Reads only the server-id and unreceipt-count columns, for all requested ids in one IN
         // clause.
         Cursor cursor = DbManager.query(tableName, new String[]{STRINGS[1], STRINGS[17]}, StringUtils2.buildInClause(STRINGS[1], unreceiptCounts.keySet()), (String[])null, (String)null, (String)null);
         if(cursor != null && cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  unreceiptCounts.put(cursor.getLong(cursor.getColumnIndex(STRINGS[1])), cursor.getInt(cursor.getColumnIndex(STRINGS[17])));
               }
            } finally {
               cursor.close();
            }
         } else if(cursor != null) {
            cursor.close();
         }
      }

      Logger.info(STRINGS[5], STRINGS[38] + unreceiptCounts);
   }

   /**
    * Updates by local id; returns false when the table is missing or the update reports failure.
    */
   public static boolean updateCreateTime(String tableName, int id, long createTime) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[2], Long.valueOf(createTime));
      return updateById(tableName, id, values).booleanValue();
   }

   public static boolean updateServerMessageId(String tableName, int id, Long serverMessageId) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[1], serverMessageId);
      return updateById(tableName, id, values).booleanValue();
   }

   /**
    * Example: stored mtime 100 and incoming 100 gives no write and false, while incoming 101
    * writes both the count and the mtime. A missing row reads as 0, so any positive mtime goes on
    * to an update that matches no row.
    */
   public static boolean updateUnreceipt(String tableName, long serverMessageId, int unreceiptCnt, long unreceiptMtime) {
      boolean updated;
      // Ignore receipt updates that are not newer than the stored one.
      if(unreceiptMtime > queryUnreceiptMtime(serverMessageId, tableName)) {
         ContentValues values = new ContentValues();
         values.put(STRINGS[17], Integer.valueOf(unreceiptCnt));
         values.put(STRINGS[24], Long.valueOf(unreceiptMtime));
         updated = updateByServerMessageId(tableName, serverMessageId, values).booleanValue();
      } else {
         updated = false;
      }

      return updated;
   }

   /**
    * Returns 0 when the table or the row is missing, which lets any positive mtime win in
    * updateUnreceipt.
    */
   private static long queryUnreceiptMtime(long serverMessageId, String tableName) {
      long unreceiptMtime = 0L;
      if(tableExists(tableName).booleanValue()) {
         Cursor cursor = DbManager.query(tableName, new String[]{STRINGS[24]}, StringUtils2.buildWhereClause(new String[]{STRINGS[1]}), new String[]{String.valueOf(serverMessageId)}, (String)null, (String)null);
         if(cursor != null && cursor.getCount() > 0) {
            try {
               if(cursor.moveToNext()) {
                  unreceiptMtime = cursor.getLong(cursor.getColumnIndex(STRINGS[24]));
               }
            } finally {
               cursor.close();
            }
         } else if(cursor != null) {
            cursor.close();
         }
      }

      Logger.info(STRINGS[5], STRINGS[43] + serverMessageId + STRINGS[44] + unreceiptMtime);
      return unreceiptMtime;
   }

   /**
    * Maps a message to every column that parseMessage reads back, except the local id, which the
    * insert assigns. Enum fields are stored as their toString text and read back with valueOf.
    */
   private static ContentValues toContentValues(ChatMessage message) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[19], message.getFromName());
      values.put(STRINGS[23], message.getFromID());
      values.put(STRINGS[21], message.getDirect().toString());
      values.put(STRINGS[18], JsonUtils.toJson(message.getUidList()));
      String contentKey;
      String contentJson;
      if(ContentType.custom == message.getContentType()) {
         contentKey = STRINGS[28];
         contentJson = ((CustomContent)message.getContent()).toJson();
      } else {
         contentKey = STRINGS[28];
         contentJson = message.getContent().toJson();
      }

      values.put(contentKey, contentJson);
      values.put(STRINGS[26], message.getContentType().toString());
      values.put(STRINGS[3], message.getStatus().toString());
      values.put(STRINGS[2], Long.valueOf(message.getCreateTime()));
      values.put(STRINGS[25], message.getFromAppKey());
      values.put(STRINGS[1], message.getServerMessageId());
      values.put(STRINGS[27], message.rawMessage);
      values.put(STRINGS[20], Integer.valueOf(message.getFlag().intValue()));
      int haveRead;
      // The read flag is stored as 1 or 0, and parseMessage passes that int back to
      // setHaveReadFlag.
      if(message.haveRead()) {
         haveRead = 1;
      } else {
         haveRead = 0;
      }

      values.put(STRINGS[29], Integer.valueOf(haveRead));
      values.put(STRINGS[17], Integer.valueOf(message.getUnreceiptCnt()));
      values.put(STRINGS[24], Long.valueOf(message.getUnreceiptMtime()));
      return values;
   }

   /**
    * Closes the cursor on every path and parses only the first row, which depends on the ordering
    * set by the caller's query.
    */
   private static ChatMessage readLatestMessage(Cursor cursor, String tableName, Object targetInfo, ConversationType targetType) {
      ChatMessage message = null;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToFirst()) {
               message = parseMessageWithTarget(tableName, cursor, targetInfo, targetType);
            }
         } finally {
            cursor.close();
         }
      } else if(cursor != null) {
         cursor.close();
      }

      return message;
   }

   /**
    * Deletes the single row with this local id; a missing table gives false.
    */
   public static Boolean deleteMessage(int id, String tableName) {
      Boolean deleted;
      if(tableExists(tableName).booleanValue()) {
         deleted = DbManager.delete(tableName, StringUtils2.buildWhereClause(new String[]{STRINGS[0]}), new String[]{String.valueOf(id)});
      } else {
         Logger.warn(STRINGS[5], STRINGS[39]);
         deleted = Boolean.valueOf(false);
      }

      return deleted;
   }

   /**
    * A synchronous update of the row whose local id matches. It returns false when the table is
    * missing.
    */
   private static Boolean updateById(String tableName, int id, ContentValues values) {
      Boolean updated;
      if(tableExists(tableName).booleanValue()) {
         updated = DbManager.update(tableName, values, StringUtils2.buildWhereClause(new String[]{STRINGS[0]}), new String[]{String.valueOf(id)});
      } else {
         Logger.warn(STRINGS[5], STRINGS[7]);
         updated = Boolean.valueOf(false);
      }

      return updated;
   }

   /**
    * Updates every row whose server-id column matches this id, not just the first one.
    */
   private static Boolean updateByServerMessageId(String tableName, long serverMessageId, ContentValues values) {
      Boolean updated;
      if(tableExists(tableName).booleanValue()) {
         updated = DbManager.update(tableName, values, StringUtils2.buildWhereClause(new String[]{STRINGS[1]}), new String[]{String.valueOf(serverMessageId)});
      } else {
         Logger.warn(STRINGS[5], STRINGS[7]);
         updated = Boolean.valueOf(false);
      }

      return updated;
   }

   /**
    * Appends the table name to the statement in STRINGS[6]. Once the table is gone, tableExists
    * returns false, and the other methods here log and return neutral values for that name.
    */
   public static void dropTable(String tableName) {
      if(tableExists(tableName).booleanValue()) {
         DbManager.execSql(STRINGS[6] + tableName);
      } else {
         Logger.warn(STRINGS[5], STRINGS[4]);
      }

   }

   /**
    * Closes a non-null cursor in both branches and returns true only when it held at least one
    * row.
    */
   private static boolean hasRowsAndClose(Cursor cursor) {
      Boolean hasRows = false;
      if(cursor != null && cursor.getCount() > 0) {
         hasRows = true;
         cursor.close();
      } else if(cursor != null) {
         cursor.close();
      }

      return hasRows;
   }

   /**
    * Writes the content JSON and its type name together on the calling thread, unlike
    * updateContentAsync, which leaves the type column as it is.
    */
   public static boolean updateContent(String tableName, int id, MessageContent content) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[28], content.toJson());
      values.put(STRINGS[26], String.valueOf(content.getContentType()));
      return updateById(tableName, id, values);
   }

   public static boolean updateStatus(String tableName, int id, MessageStatus status) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[3], status.toString());
      return updateById(tableName, id, values);
   }

   /**
    * An empty or null name gives false without any query. Otherwise it runs the existence query in
    * STRINGS[13] for this name on the calling thread and treats any returned row as proof that the
    * table exists.
    */
   public static Boolean tableExists(String tableName) {
      Boolean exists;
      if(TextUtils.isEmpty(tableName)) {
         exists = Boolean.valueOf(false);
      } else {
         String sql = STRINGS[13] + tableName + "";
         exists = hasRowsAndClose(DbManager.rawQuery(sql, (String[])null));
      }

      return exists;
   }

   /**
    * The same check as tableExists, but the query runs in the background and the cursor is closed
    * in the continuation. An empty name resolves to false at once.
    */
   private static Task<Boolean> tableExistsAsync(String tableName) {
      Task<Boolean> exists;
      if(TextUtils.isEmpty(tableName)) {
         exists = Task.forResult(Boolean.valueOf(false));
      } else {
         String sql = STRINGS[13] + tableName + "";
         exists = DbManager.rawQueryInBackground(sql, (String[])null).continueWith(new Continuation<Cursor, Boolean>() {
            @Override
            public final Boolean then(Task<Cursor> task) throws Exception {
               return MessageDao.hasRowsAndClose(task.getResult());
            }
         });
      }

      return exists;
   }
}
