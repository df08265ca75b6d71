/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.imlib.RongIMClient): the IM client, written from the
 * app's calls (no RongCloud code). It connects to the IM part of the backend stand-in with the token
 * the backend issued (protocol: devtools/im-protocol.md), sends messages through it, long-polls the
 * messages it routes and hands them to the receive listener, and keeps conversations, unread counts
 * and history in a local SQLite store per user (LocalStore). Blacklist and chat-room membership
 * live on the server. Contents travel by object name (@MessageTag), encoded by their classes;
 * images travel with the picture in the content and are saved to a file on arrival.
 * Callbacks run on the main thread, the receive listener on the polling thread.
 * The Application calls init(context, appKey) and registerMessageType for the app's own contents.
 */
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.UnknownMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int PULL_WAIT_MS = 25000;

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    private static Context context;
    private static Handler mainHandler;
    private static volatile OnReceiveMessageWrapperListener receiveListener;
    private static volatile ConnectionStatusListener statusListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(LocationMessage.class);
        registerMessageType(CommandMessage.class);
        registerMessageType(RecallNotificationMessage.class);
        registerMessageType(CallSTerminateMessage.class);
        // the names these contents have elsewhere, read as the same contents
        TYPES.put("RC:TxtMsg", TextMessage.class);
        TYPES.put("RC:ImgMsg", ImageMessage.class);
    }

    /** Sends, server calls and connecting, one at a time. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile ImServer server;
    private volatile LocalStore store;
    /** Counts connects and logouts; a polling loop ends when it changes. */
    private volatile int session;

    private RongIMClient() {
    }

    // ---- types the app uses ----

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public abstract static class ConnectCallbackEx {
        /** The user's local store is open (called before onSuccess). */
        public abstract void OnDatabaseOpened(DatabaseOpenStatus status);

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * A message routed to this user. left is 0 for every message: each one is handed over
         * complete on its own.
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        /**
         * KICKED_OFFLINE_BY_OTHER_CLIENT and CONN_USER_BLOCKED are statuses the app reacts to; the
         * server stand-in's protocol has no event that leads to them.
         */
        enum ConnectionStatus {
            UNCONNECTED, CONNECTING, CONNECTED, NETWORK_UNAVAILABLE, TOKEN_INCORRECT, SIGN_OUT,
            KICKED_OFFLINE_BY_OTHER_CLIENT, CONN_USER_BLOCKED
        }

        void onChanged(ConnectionStatus status);
    }

    public enum ErrorCode {
        NOT_CONNECTED(30001, "not connected"),
        NETWORK_ERROR(30002, "network unavailable"),
        TOKEN_INCORRECT(401, "token incorrect"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        PARAMETER_ERROR(33003, "parameter error"),
        SERVER_ERROR(-1, "refused by the server");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        static ErrorCode of(ImServer.Refused refused) {
            for (ErrorCode e : values()) {
                if (e.code == refused.code) return e;
            }
            return SERVER_ERROR;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    // ---- setup and connection ----

    public static void init(Context ctx, String appKey) {
        // the backend stand-in serves one app, so the key selects nothing
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Makes a content class known by the object name in its @MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        synchronized (TYPES) {
            TYPES.put(tag.value(), type);
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Connects with the IM token: the server names the user, the user's local store opens, then the
     * client polls for messages until logout, another connect or a network failure (the app
     * reconnects when the status is not CONNECTED).
     */
    public static RongIMClient connect(String token, ConnectCallbackEx callback) {
        if (context == null) throw new IllegalStateException("RongIMClient.init(context, appKey) has not been called");
        RongIMClient client = INSTANCE;
        final int mySession;
        synchronized (client) {
            mySession = ++client.session;
        }
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        client.io.execute(() -> client.doConnect(mySession, new ImServer(token), callback));
        return client;
    }

    private void doConnect(int mySession, ImServer newServer, ConnectCallbackEx callback) {
        String userId;
        try {
            userId = newServer.post("/connect", new JSONObject()).getString("userId");
        } catch (ImServer.Refused e) {
            if (mySession != session) return;
            if (e.code == 401) {
                setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) main(callback::onTokenIncorrect);
            } else {
                setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                if (callback != null) main(() -> callback.onError(ErrorCode.of(e)));
            }
            return;
        } catch (IOException | JSONException e) {
            if (mySession != session) return;
            setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            if (callback != null) main(() -> callback.onError(ErrorCode.NETWORK_ERROR));
            return;
        }
        LocalStore st;
        synchronized (this) {
            if (mySession != session) return;
            if (store == null || !store.userId.equals(userId)) {
                if (store != null) store.close();
                store = new LocalStore(context, userId);
            }
            server = newServer;
            st = store;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        Thread poller = new Thread(() -> poll(mySession, newServer, st), "rong-pull");
        poller.setDaemon(true);
        if (callback == null) {
            poller.start();
            return;
        }
        // polling starts once the app has had its callbacks (it sets the receive listener there)
        main(() -> {
            try {
                callback.OnDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
            } finally {
                poller.start();
            }
        });
    }

    private void poll(int mySession, ImServer srv, LocalStore st) {
        long since = st.lastSeq();
        while (mySession == session) {
            try {
                JSONObject answer = srv.get("/pull?since=" + since + "&wait=" + PULL_WAIT_MS, PULL_WAIT_MS + 15000);
                if (mySession != session) return;
                JSONArray messages = answer.optJSONArray("messages");
                for (int i = 0; messages != null && i < messages.length(); i++) {
                    Message message = keep(st, messages.getJSONObject(i), true);
                    OnReceiveMessageWrapperListener listener = receiveListener;
                    if (message != null && listener != null) {
                        try {
                            listener.onReceived(message, 0, false, false);
                        } catch (RuntimeException ignored) {
                            // the listener's failure does not stop the delivery of the next ones
                        }
                    }
                }
                since = Math.max(since, answer.optLong("last", since));
                st.setLastSeq(since);
            } catch (ImServer.Refused e) {
                if (mySession == session) {
                    setStatus(e.code == 401 ? ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT
                            : ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
                return;
            } catch (IOException | JSONException | RuntimeException e) {
                // a RuntimeException here is the store closed by logout or another user's connect
                if (mySession == session) setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                return;
            }
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Id of the connected user (null before the first connect). */
    public String getCurrentUserId() {
        LocalStore st = store;
        return st == null ? null : st.userId;
    }

    /** Leaves the server and closes the user's local store. */
    public void logout() {
        final ImServer srv;
        final LocalStore st;
        synchronized (this) {
            session++;
            srv = server;
            st = store;
            server = null;
            store = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        io.execute(() -> {
            if (srv != null) {
                try {
                    srv.post("/logout", new JSONObject());
                } catch (IOException | ImServer.Refused ignored) {
                    // signed out locally either way
                }
            }
            if (st != null) st.close();
        });
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status == newStatus) return;
        status = newStatus;
        ConnectionStatusListener listener = statusListener;
        if (listener != null) main(() -> listener.onChanged(newStatus));
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(message, pushContent, pushData, new SendImageMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onError(Message m, ErrorCode errorCode) {
                if (callback != null) callback.onError(m, errorCode);
            }

            @Override
            public void onSuccess(Message m) {
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onProgress(Message m, int progress) {
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        send(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    private void send(Message message, String pushContent, String pushData, SendImageMessageCallback callback) {
        MessageContent content = message.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        LocalStore st = store;
        ImServer srv = server;
        if (tag == null || st == null || srv == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            ErrorCode error = tag == null ? ErrorCode.PARAMETER_ERROR : ErrorCode.NOT_CONNECTED;
            if (callback != null) main(() -> callback.onError(message, error));
            return;
        }
        if (content instanceof ImageMessage && ((ImageMessage) content).getRemoteUri() == null) {
            // the picture loads from the local file on this device
            ((ImageMessage) content).setRemoteUri(((ImageMessage) content).getLocalUri());
        }
        message.setObjectName(tag.value());
        message.setSenderUserId(st.userId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        boolean kept = (tag.flag() & MessageTag.ISPERSISTED) != 0;
        if (kept) {
            message.setMessageId(st.insert(message, new String(content.encode(), UTF8), true, true, false));
            if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
                st.touch(message.getConversationType(), message.getTargetId(), message.getSentTime());
            }
        }
        Runnable sending = () -> io.execute(() -> {
            ErrorCode error = null;
            try {
                JSONObject body = new JSONObject();
                body.put("conversationType", message.getConversationType().getValue());
                body.put("targetId", message.getTargetId());
                body.put("objectName", tag.value());
                body.put("content", wireContent(content));
                body.put("pushContent", pushContent == null ? JSONObject.NULL : pushContent);
                body.put("pushData", pushData == null ? JSONObject.NULL : pushData);
                JSONObject answer = srv.post("/send", body);
                message.setUId(answer.optString("uid", null));
                message.setSentTime(answer.optLong("sentTime", message.getSentTime()));
                message.setSentStatus(Message.SentStatus.SENT);
            } catch (ImServer.Refused e) {
                error = ErrorCode.of(e);
            } catch (IOException | JSONException e) {
                error = ErrorCode.NETWORK_ERROR;
            }
            if (error != null) message.setSentStatus(Message.SentStatus.FAILED);
            if (kept) st.update(message.getMessageId(), message.getUId(), message.getSentTime(), message.getSentStatus());
            if (callback == null) return;
            ErrorCode failure = error;
            if (failure != null) {
                main(() -> callback.onError(message, failure));
            } else {
                main(() -> {
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                });
            }
        });
        if (callback == null) {
            sending.run();
        } else {
            // the app sees the message while it is still SENDING; the send starts after that
            main(() -> {
                try {
                    callback.onAttached(message);
                } finally {
                    sending.run();
                }
            });
        }
    }

    /** The content as it travels: an image also carries its picture file as Base64 ("data"). */
    private static String wireContent(MessageContent content) throws JSONException, IOException {
        String json = new String(content.encode(), UTF8);
        if (!(content instanceof ImageMessage)) return json;
        Uri local = ((ImageMessage) content).getLocalUri();
        if (local == null || local.getPath() == null || !new File(local.getPath()).isFile()) return json;
        JSONObject object = new JSONObject(json);
        object.put("data", Base64.encodeToString(readFile(new File(local.getPath())), Base64.NO_WRAP));
        return object.toString();
    }

    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        LocalStore st = store;
        ImServer srv = server;
        if (st == null || srv == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put("uid", message.getUId());
                body.put("conversationType", message.getConversationType().getValue());
                body.put("targetId", message.getTargetId());
                srv.post("/recall", body);
                RecallNotificationMessage notification = new RecallNotificationMessage(st.userId,
                        System.currentTimeMillis(), message.getObjectName());
                st.replaceContent(message.getMessageId(), "RC:RcNtf", new String(notification.encode(), UTF8));
                message.setObjectName("RC:RcNtf");
                message.setContent(notification);
                succeed(callback, notification);
            } catch (ImServer.Refused e) {
                fail(callback, ErrorCode.of(e));
            } catch (IOException | JSONException e) {
                fail(callback, ErrorCode.NETWORK_ERROR);
            }
        });
    }

    // ---- receiving ----

    /**
     * Keeps a message from the server in the local store (once per uid; an image's picture and a
     * voice's audio are saved to files first) and returns it, or null when it was kept before.
     * Pulled messages join their conversation and count as unread; history ones are only kept.
     */
    private Message keep(LocalStore st, JSONObject wire, boolean pulled) throws JSONException {
        String uid = wire.optString("uid", null);
        if (uid != null) {
            Message known = st.byUid(uid);
            if (known != null) return pulled ? null : known;
        }
        Message message = new Message();
        message.setUId(uid);
        message.setConversationType(Conversation.ConversationType.setValue(wire.getInt("conversationType")));
        message.setTargetId(wire.getString("targetId"));
        message.setSenderUserId(wire.getString("senderUserId"));
        message.setObjectName(canonicalName(wire.getString("objectName")));
        message.setSentTime(wire.optLong("sentTime"));
        message.setReceivedTime(System.currentTimeMillis());
        String content = saveMedia(message.getObjectName(), wire.optString("content", "{}"),
                uid != null ? uid : UUID.randomUUID().toString());
        message.setContent(decode(message.getObjectName(), content));
        boolean mine = st.userId.equals(message.getSenderUserId());
        message.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        int flag = flagOf(message.getObjectName());
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            boolean counted = flag == MessageTag.ISCOUNTED;
            message.setMessageId(st.insert(message, content, mine, mine || !pulled, counted));
            if (pulled && message.getConversationType() != Conversation.ConversationType.CHATROOM) {
                st.touch(message.getConversationType(), message.getTargetId(), message.getSentTime());
            }
        }
        return message;
    }

    /** Saves the picture or audio a content carries to a file and points the content at it. */
    private static String saveMedia(String objectName, String content, String uid) {
        Class<? extends MessageContent> type = typeOf(objectName);
        if (type != ImageMessage.class && type != VoiceMessage.class) return content;
        try {
            JSONObject json = new JSONObject(content);
            boolean image = type == ImageMessage.class;
            String data = json.optString(image ? "data" : "content", "");
            if (data.isEmpty()) return content;
            String sentPath = json.optString(image ? "localUri" : "uri", "");
            int dot = sentPath.lastIndexOf('.');
            String ext = dot > sentPath.lastIndexOf('/') && dot >= 0 ? sentPath.substring(dot) : (image ? ".jpg" : ".amr");
            File dir = new File(context.getFilesDir(), "rong_im");
            if (!dir.isDirectory() && !dir.mkdirs()) return content;
            File file = new File(dir, uid.replaceAll("[^A-Za-z0-9_-]", "_") + ext);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(data, Base64.DEFAULT));
            }
            String uri = Uri.fromFile(file).toString();
            if (image) {
                json.remove("data");
                json.remove("localUri");
                json.put("imageUri", uri);
                json.put("thumUri", uri);
            } else {
                json.put("uri", uri);
            }
            return json.toString();
        } catch (JSONException | IOException | IllegalArgumentException e) {
            return content;
        }
    }

    /** The name a known content keeps locally (its class's own), so history filters find it. */
    private static String canonicalName(String objectName) {
        Class<? extends MessageContent> type = typeOf(objectName);
        MessageTag tag = type == null ? null : type.getAnnotation(MessageTag.class);
        return tag == null ? objectName : tag.value();
    }

    private static Class<? extends MessageContent> typeOf(String objectName) {
        synchronized (TYPES) {
            return TYPES.get(objectName);
        }
    }

    /** The content of a message of the given object name (UnknownMessage for unknown names). */
    static MessageContent decode(String objectName, String content) {
        byte[] data = (content == null ? "{}" : content).getBytes(UTF8);
        Class<? extends MessageContent> type = typeOf(objectName);
        if (type != null) {
            try {
                return type.getConstructor(byte[].class).newInstance((Object) data);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // kept as unknown content below
            }
        }
        return new UnknownMessage(data);
    }

    private static int flagOf(String objectName) {
        Class<? extends MessageContent> type = typeOf(objectName);
        MessageTag tag = type == null ? null : type.getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    // ---- local history ----

    /** Newest first, older than the message oldestMessageId (-1: from the newest). */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        LocalStore st = store;
        return st == null ? new ArrayList<>() : st.history(type, targetId, null, oldestMessageId, 0, count);
    }

    /** As above, only messages of the object name. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                            int oldestMessageId, int count) {
        LocalStore st = store;
        return st == null ? new ArrayList<>() : st.history(type, targetId, objectName, oldestMessageId, 0, count);
    }

    /** Messages of the object name sent before sentTime (any when 0), newest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                            long sentTime, int count) {
        LocalStore st = store;
        return st == null ? new ArrayList<>() : st.history(type, targetId, objectName, 0, sentTime, count);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(() -> succeed(callback, st.history(type, targetId, null, oldestMessageId, 0, count)));
    }

    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        return getHistoryMessages(type, targetId, -1, count);
    }

    /**
     * The server's history of the conversation before dateTime (0: up to now), newest first; the
     * messages are also kept locally (as read).
     */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         ResultCallback<List<Message>> callback) {
        LocalStore st = store;
        ImServer srv = server;
        if (st == null || srv == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(() -> {
            try {
                JSONObject answer = srv.get("/history?conversationType=" + type.getValue() + "&targetId="
                        + ImServer.encode(targetId) + "&before=" + dateTime + "&count=" + count, 20000);
                JSONArray messages = answer.optJSONArray("messages");
                List<Message> list = new ArrayList<>();
                for (int i = 0; messages != null && i < messages.length(); i++) {
                    list.add(keep(st, messages.getJSONObject(i), false));
                }
                succeed(callback, list);
            } catch (ImServer.Refused e) {
                fail(callback, ErrorCode.of(e));
            } catch (IOException | JSONException e) {
                fail(callback, ErrorCode.NETWORK_ERROR);
            }
        });
    }

    /** Adds a message to the local history only (nothing is sent). */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, ResultCallback<Message> callback) {
        LocalStore st = store;
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        if (st == null || tag == null) {
            fail(callback, st == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        boolean mine = st.userId.equals(senderUserId);
        message.setSenderUserId(senderUserId);
        message.setObjectName(tag.value());
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        message.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            boolean counted = tag.flag() == MessageTag.ISCOUNTED;
            message.setMessageId(st.insert(message, new String(content.encode(), UTF8), mine, mine || !counted, counted));
            if (type != Conversation.ConversationType.CHATROOM) st.touch(type, targetId, message.getSentTime());
        }
        succeed(callback, message);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        st.delete(messageIds);
        succeed(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        st.deleteAll(type, targetId);
        succeed(callback, true);
    }

    /** Deletes the messages from the server's history of the conversation. */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages,
                                     OperationCallback callback) {
        JSONArray uids = new JSONArray();
        for (Message message : messages) {
            if (message != null && message.getUId() != null) uids.put(message.getUId());
        }
        serverCall("/delete", callback, "conversationType", type.getValue(), "targetId", targetId, "uids", uids);
    }

    // ---- read status and unread counts ----

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        LocalStore st = store;
        if (st == null) return false;
        st.markRead(type, targetId, Long.MAX_VALUE);
        return true;
    }

    /** Marks what was received up to the timestamp as read. */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           OperationCallback callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        st.markRead(type, targetId, timestamp);
        succeed(callback);
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        LocalStore st = store;
        return st == null ? 0 : st.unread(type, targetId);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(() -> succeed(callback, st.totalUnread()));
    }

    // ---- conversations ----

    /** Conversations of the types with a latest message before timeStamp (0: newest), newest first. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(() -> succeed(callback, st.conversations(types, timeStamp, count)));
    }

    /** The conversation, or null when it does not exist. */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        succeed(callback, st.conversation(type, targetId));
    }

    /** Removes the conversation from the list (its messages stay) and from the server's history. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        boolean removed = st.remove(type, targetId);
        serverCall("/conversation/delete", null, "conversationType", type.getValue(), "targetId", targetId);
        succeed(callback, removed);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        LocalStore st = store;
        if (st == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        succeed(callback, st.setTop(type, targetId, isTop, needCreate));
    }

    // ---- chat rooms, blacklist, push ----

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        serverCall("/chatroom/join", callback, "roomId", roomId, "count", defMessageCount);
    }

    /** Leaves the room; its messages are dropped from the local store. */
    public void quitChatRoom(String roomId, OperationCallback callback) {
        LocalStore st = store;
        if (st != null) st.deleteAll(Conversation.ConversationType.CHATROOM, roomId);
        serverCall("/chatroom/quit", callback, "roomId", roomId);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        serverCall("/blacklist/add", callback, "userId", userId);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        serverCall("/blacklist/remove", callback, "userId", userId);
    }

    /** Whether the user is in this user's blacklist. */
    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        ImServer srv = server;
        if (srv == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(() -> {
            try {
                boolean in = srv.get("/blacklist/status?userId=" + ImServer.encode(userId), 20000).optBoolean("inBlacklist");
                succeed(callback, in ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
            } catch (ImServer.Refused e) {
                fail(callback, ErrorCode.of(e));
            } catch (IOException e) {
                fail(callback, ErrorCode.NETWORK_ERROR);
            }
        });
    }

    /** Whether pushes show the message text. No push service is reachable here, so nothing else changes. */
    public void setPushContentShowStatus(boolean show, OperationCallback callback) {
        succeed(callback);
    }

    // ---- helpers ----

    /** POSTs {key: value, ...} to the server path and reports the outcome to the callback. */
    private void serverCall(String path, OperationCallback callback, Object... keyValues) {
        ImServer srv = server;
        if (srv == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(() -> {
            try {
                JSONObject body = new JSONObject();
                for (int i = 0; i < keyValues.length; i += 2) body.put((String) keyValues[i], keyValues[i + 1]);
                srv.post(path, body);
                succeed(callback);
            } catch (ImServer.Refused e) {
                fail(callback, ErrorCode.of(e));
            } catch (IOException | JSONException e) {
                fail(callback, ErrorCode.NETWORK_ERROR);
            }
        });
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static synchronized void main(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    private static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) main(() -> callback.onSuccess(value));
    }

    private static void succeed(OperationCallback callback) {
        if (callback != null) main(callback::onSuccess);
    }

    private static void fail(ResultCallback<?> callback, ErrorCode error) {
        if (callback != null) main(() -> callback.onError(error));
    }

    private static void fail(OperationCallback callback, ErrorCode error) {
        if (callback != null) main(() -> callback.onError(error));
    }
}
