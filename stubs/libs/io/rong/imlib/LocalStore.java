/*
 * Stand-in for RongCloud IMLib 4.0.x: the client's local store of one user (no RongCloud code).
 * One SQLite file per user keeps the messages (with sent status, read flag and the server uid),
 * the conversations (top flag and time of the latest message) and the pull position.
 */
package io.rong.imlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

final class LocalStore {

    final String userId;
    private final SQLiteDatabase db;

    LocalStore(Context context, String userId) {
        this.userId = userId;
        db = context.openOrCreateDatabase("rong_im_" + userId.replaceAll("[^A-Za-z0-9_-]", "_") + ".db",
                Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS message (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                + " type INTEGER, target TEXT, sender TEXT, send INTEGER, objectName TEXT, content TEXT,"
                + " sentTime INTEGER, receivedTime INTEGER, status TEXT, read INTEGER, counted INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS message_uid ON message (uid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS message_conversation ON message (type, target, sentTime)");
        db.execSQL("CREATE TABLE IF NOT EXISTS conversation (type INTEGER, target TEXT, top INTEGER, time INTEGER,"
                + " PRIMARY KEY (type, target))");
        db.execSQL("CREATE TABLE IF NOT EXISTS state (name TEXT PRIMARY KEY, value TEXT)");
    }

    synchronized void close() {
        db.close();
    }

    // ---- messages ----

    /** Keeps a message; returns its new id. */
    synchronized int insert(Message m, String content, boolean send, boolean read, boolean counted) {
        ContentValues v = new ContentValues();
        v.put("uid", m.getUId());
        v.put("type", m.getConversationType().getValue());
        v.put("target", m.getTargetId());
        v.put("sender", m.getSenderUserId());
        v.put("send", send ? 1 : 0);
        v.put("objectName", m.getObjectName());
        v.put("content", content);
        v.put("sentTime", m.getSentTime());
        v.put("receivedTime", m.getReceivedTime());
        v.put("status", m.getSentStatus() == null ? null : m.getSentStatus().name());
        v.put("read", read ? 1 : 0);
        v.put("counted", counted ? 1 : 0);
        return (int) db.insert("message", null, v);
    }

    synchronized Message byUid(String uid) {
        List<Message> list = query("uid = ?", new String[]{uid}, "id", 1);
        return list.isEmpty() ? null : list.get(0);
    }

    synchronized void update(int id, String uid, long sentTime, Message.SentStatus status) {
        ContentValues v = new ContentValues();
        if (uid != null) v.put("uid", uid);
        if (sentTime > 0) v.put("sentTime", sentTime);
        v.put("status", status.name());
        db.update("message", v, "id = ?", new String[]{String.valueOf(id)});
    }

    synchronized void replaceContent(int id, String objectName, String content) {
        ContentValues v = new ContentValues();
        v.put("objectName", objectName);
        v.put("content", content);
        db.update("message", v, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Messages of a conversation, newest first: older than the message beforeId and sent before
     * beforeTime when these are positive, of the object name when it is given.
     */
    synchronized List<Message> history(Conversation.ConversationType type, String target, String objectName,
                                       long beforeId, long beforeTime, int count) {
        StringBuilder where = new StringBuilder("type = ? AND target = ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(type.getValue()));
        args.add(target);
        if (objectName != null) {
            where.append(" AND objectName = ?");
            args.add(objectName);
        }
        if (beforeId > 0) {
            where.append(" AND id < ?");
            args.add(String.valueOf(beforeId));
        }
        if (beforeTime > 0) {
            where.append(" AND sentTime < ?");
            args.add(String.valueOf(beforeTime));
        }
        return query(where.toString(), args.toArray(new String[0]), "sentTime DESC, id DESC", count);
    }

    private List<Message> query(String where, String[] args, String order, int limit) {
        List<Message> list = new ArrayList<>();
        Cursor c = db.query("message", null, where, args, null, null, order, limit > 0 ? String.valueOf(limit) : null);
        try {
            while (c.moveToNext()) {
                Message m = new Message();
                m.setMessageId(c.getInt(c.getColumnIndex("id")));
                m.setUId(c.getString(c.getColumnIndex("uid")));
                m.setConversationType(Conversation.ConversationType.setValue(c.getInt(c.getColumnIndex("type"))));
                m.setTargetId(c.getString(c.getColumnIndex("target")));
                m.setSenderUserId(c.getString(c.getColumnIndex("sender")));
                m.setObjectName(c.getString(c.getColumnIndex("objectName")));
                m.setContent(RongIMClient.decode(m.getObjectName(), c.getString(c.getColumnIndex("content"))));
                m.setSentTime(c.getLong(c.getColumnIndex("sentTime")));
                m.setReceivedTime(c.getLong(c.getColumnIndex("receivedTime")));
                String status = c.getString(c.getColumnIndex("status"));
                m.setSentStatus(status == null ? null : Message.SentStatus.valueOf(status));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    synchronized void delete(int[] ids) {
        for (int id : ids) db.delete("message", "id = ?", new String[]{String.valueOf(id)});
    }

    synchronized void deleteAll(Conversation.ConversationType type, String target) {
        db.delete("message", "type = ? AND target = ?", new String[]{String.valueOf(type.getValue()), target});
    }

    synchronized int unread(Conversation.ConversationType type, String target) {
        return count("SELECT COUNT(*) FROM message WHERE type = ? AND target = ? AND send = 0 AND read = 0 AND counted = 1",
                new String[]{String.valueOf(type.getValue()), target});
    }

    synchronized int totalUnread() {
        return count("SELECT COUNT(*) FROM message m JOIN conversation c ON m.type = c.type AND m.target = c.target"
                + " WHERE m.send = 0 AND m.read = 0 AND m.counted = 1", null);
    }

    private int count(String sql, String[] args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Marks the received messages of a conversation sent up to the given time as read. */
    synchronized void markRead(Conversation.ConversationType type, String target, long upTo) {
        ContentValues v = new ContentValues();
        v.put("read", 1);
        db.update("message", v, "type = ? AND target = ? AND read = 0 AND sentTime <= ?",
                new String[]{String.valueOf(type.getValue()), target, String.valueOf(upTo)});
    }

    // ---- conversations ----

    /** Creates the conversation if needed and moves its time forward to the given time. */
    synchronized void touch(Conversation.ConversationType type, String target, long time) {
        create(type, target, time);
        ContentValues v = new ContentValues();
        v.put("time", time);
        db.update("conversation", v, "type = ? AND target = ? AND time < ?",
                new String[]{String.valueOf(type.getValue()), target, String.valueOf(time)});
    }

    private void create(Conversation.ConversationType type, String target, long time) {
        ContentValues v = new ContentValues();
        v.put("type", type.getValue());
        v.put("target", target);
        v.put("top", 0);
        v.put("time", time);
        db.insertWithOnConflict("conversation", null, v, SQLiteDatabase.CONFLICT_IGNORE);
    }

    synchronized Conversation conversation(Conversation.ConversationType type, String target) {
        List<Conversation> list = conversations("type = ? AND target = ?",
                new String[]{String.valueOf(type.getValue()), target}, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Conversations of the given types with a time before the given one (any when 0), newest first. */
    synchronized List<Conversation> conversations(Conversation.ConversationType[] types, long before, int count) {
        StringBuilder where = new StringBuilder("type IN (");
        List<String> args = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args.add(String.valueOf(types[i].getValue()));
        }
        where.append(")");
        if (before > 0) {
            where.append(" AND time < ?");
            args.add(String.valueOf(before));
        }
        return conversations(where.toString(), args.toArray(new String[0]), count);
    }

    private List<Conversation> conversations(String where, String[] args, int count) {
        List<Conversation> list = new ArrayList<>();
        Cursor c = db.query("conversation", null, where, args, null, null, "time DESC",
                count > 0 ? String.valueOf(count) : null);
        try {
            while (c.moveToNext()) {
                Conversation conversation = new Conversation();
                conversation.setConversationType(Conversation.ConversationType.setValue(c.getInt(c.getColumnIndex("type"))));
                conversation.setTargetId(c.getString(c.getColumnIndex("target")));
                conversation.setTop(c.getInt(c.getColumnIndex("top")) != 0);
                conversation.setSentTime(c.getLong(c.getColumnIndex("time")));
                list.add(conversation);
            }
        } finally {
            c.close();
        }
        for (Conversation conversation : list) {
            List<Message> latest = history(conversation.getConversationType(), conversation.getTargetId(), null, 0, 0, 1);
            // a conversation without messages has no content and an empty sender
            conversation.setSenderUserId(latest.isEmpty() ? "" : latest.get(0).getSenderUserId());
            if (!latest.isEmpty()) conversation.setLatestMessage(latest.get(0).getContent());
        }
        return list;
    }

    synchronized boolean remove(Conversation.ConversationType type, String target) {
        return db.delete("conversation", "type = ? AND target = ?",
                new String[]{String.valueOf(type.getValue()), target}) > 0;
    }

    /** Sets the top flag; creates the conversation first when asked. False when it does not exist. */
    synchronized boolean setTop(Conversation.ConversationType type, String target, boolean top, boolean create) {
        if (create) create(type, target, System.currentTimeMillis());
        ContentValues v = new ContentValues();
        v.put("top", top ? 1 : 0);
        return db.update("conversation", v, "type = ? AND target = ?",
                new String[]{String.valueOf(type.getValue()), target}) > 0;
    }

    // ---- pull position ----

    synchronized long lastSeq() {
        Cursor c = db.rawQuery("SELECT value FROM state WHERE name = 'seq'", null);
        try {
            return c.moveToFirst() ? Long.parseLong(c.getString(0)) : 0;
        } finally {
            c.close();
        }
    }

    synchronized void setLastSeq(long seq) {
        ContentValues v = new ContentValues();
        v.put("name", "seq");
        v.put("value", String.valueOf(seq));
        db.insertWithOnConflict("state", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
