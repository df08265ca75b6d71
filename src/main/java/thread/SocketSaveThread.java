/*
 * Stores incoming private messages and posts a `WSM` event so chat screens can refresh. For text,
 * image and voice content, `run` requests the other party's profile and upserts it as a `DBUser`.
 * It then saves a `DBMessage` addressed to the signed-in user. For text it also counts unread rows
 * before posting. Friend-request, friend-response, match and friend-delete messages skip the
 * network and database. They only post an event, and an accepted friend response first queues
 * deletion of earlier request messages through `delMessage` and `SocketDeleteMessageThread`. The
 * `isNotNotify` flag decides whether each event asks for a chat refresh.
 */
package thread;

import android.util.Log;

import bean.DBMessage;
import bean.DBUser;
import bean.rongYunBean.myMessage.FriendDeleteMessage;
import bean.rongYunBean.myMessage.FriendRequestMessage;
import bean.rongYunBean.myMessage.FriendRequestReposedMessage;
import bean.rongYunBean.myMessage.MatchedUserMessage;

import com.beltadex.activity.ChatRoomActivity;

import event.Event;
import event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import urlutils.AppManager;
import urlutils.PreferenceUtil;

/**
 * One instance handles one message. A new instance is needed for each received message.
 */
public class SocketSaveThread extends Thread {

    /*存储Message*/
    Message message;
    String translate;
    String translateFrom;
    /**
     * This flag is false unless the four-argument constructor sets it. When it is true, every
     * posted `WSM` carries `refrashChat` false.
     */
    boolean isNotNotify;

    /**
     * Leaves `isNotNotify` at false, so events from this instance always request a chat refresh.
     */
    public SocketSaveThread(Message message, String translate, String translateFrom) {
        this.message = message;
        this.translate = translate;
        this.translateFrom = translateFrom;
    }

    public SocketSaveThread(Message message, String translate, String translateFrom, boolean isNotNotify) {
        this.isNotNotify = isNotNotify;
        this.message = message;
        this.translate = translate;
        this.translateFrom = translateFrom;
    }

    @Override
    public void run() {
        // No `Runnable` was passed to `Thread`, so this call does nothing.
        super.run();
        // Only PRIVATE conversations are handled. The profile URL uses `getTargetId()`, unlike the
        // chat-room thread, which uses the sender user id.
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getContent() instanceof TextMessage) {
            new MyXUtil() {
                @Override
                public void loadSuccess(Object result) {
                    /*解析数据源*/
                    String jsonString = (String) result;
                    try {
                        // A malformed body or a missing "data" object throws here. Nothing is
                        // stored and no event is posted; the failure is only logged.
                        JSONObject jsonObject = new JSONObject(jsonString);
                        //解析成json
                        String jsonData = jsonObject.getJSONObject("data").toString();
                        DBUser dbUser = ParserJson.getInstance().getDBUser(jsonData);
                        // This is an upsert on `user_id`. The existing row id is copied so that
                        // `update` rewrites that row rather than adding a duplicate user.
                        DBUser firstData = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUser.class);
                        if (firstData != null) {
                            dbUser.setId(firstData.getId());
                            dbUser.update(firstData.getId());
                        } else {
                            dbUser.save();
                        }
                        // The receiver id comes from the signed-in user's cached JSON, or "{}"
                        // when that is absent.
                        String jsonUser = PreferenceUtil.getInstance().getString("user_json", "{}");
                        int userID = ParserJson.getInstance().getDBUser(jsonUser).getUser_id();
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        dbMessage.setReceiverId(userID);
                        dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                        dbMessage.setTranslated(translate);
                        dbMessage.setTranslateFrom(translateFrom);
                        dbMessage.setMessageTime(message.getReceivedTime());
                        // The room id is the fetched user's id, so every message with the same
                        // person shares one room id.
                        dbMessage.setRoom_id(dbUser.getUser_id() + "");
                        dbMessage.setMessageId(message.getMessageId());
                        // Marked with `isRead` 0 only when the chat screen is in front and showing
                        // this same room id. Otherwise the row keeps the default `isRead` value of
                        // `DBMessage`.
                        if (AppManager.getAppManager().currentActivity() instanceof ChatRoomActivity && dbMessage.getRoom_id().equalsIgnoreCase(ChatRoomActivity.roomId)) {
                            dbMessage.setIsRead(0);
                        }
                        // The save must come before the count below so that this message is
                        // included when it is unread.
                        dbMessage.save();
                        // This counts rows with `isRead` "0" across all conversations, not just
                        // this room. For example, 2 such rows already stored plus this one saved
                        // with 0 gives 3.
                        int totalBackMsgNum = LitePal.where("isRead = ?", "0").count(DBMessage.class);/*显示信息盒子总数*/
                        Event.WSM wsm = new Event.WSM();
                        // `refrashChat` is simply the inverse of `isNotNotify`.
                        if (!isNotNotify) {
                            wsm.setRefrashChat(true);
                        } else {
                            wsm.setRefrashChat(false);
                        }
                        wsm.setMessageRong(message);
                        // The text content is repeated in the event, so listeners need not cast
                        // the Rong message.
                        wsm.setMessage(((TextMessage) message.getContent()).getContent());
                        wsm.setTotalMsgNum(totalBackMsgNum);
                        // The event is posted only after the user and message rows are both
                        // written.
                        EventBus.getDefault().post(wsm);
                    } catch (JSONException e) {
                        Log.e("SocketSaveThread", "Failed to parse user info for text message", e);
                    }
                }

                // A failed profile request stores nothing and posts no event.
                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {

                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + message.getTargetId(), null, false, null, false, null);
        } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getContent() instanceof ImageMessage) {
            // Image messages use the same request, upsert and read rule as text. The stored
            // content is "", and no unread count is computed.
            new MyXUtil() {
                @Override
                public void loadSuccess(Object result) {
                    /*解析数据源*/
                    String jsonString = (String) result;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        //解析成json
                        String jsonData = jsonObject.getJSONObject("data").toString();
                        DBUser dbUser = ParserJson.getInstance().getDBUser(jsonData);
                        DBUser firstData = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUser.class);
                        if (firstData != null) {
                            dbUser.setId(firstData.getId());
                            dbUser.update(firstData.getId());
                        } else {
                            dbUser.save();
                        }
                        String jsonUser = PreferenceUtil.getInstance().getString("user_json", "{}");
                        int userID = ParserJson.getInstance().getDBUser(jsonUser).getUser_id();
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        dbMessage.setReceiverId(userID);
                        dbMessage.setContent("");
                        dbMessage.setTranslated(translate);
                        dbMessage.setTranslateFrom(translateFrom);
                        dbMessage.setMessageTime(message.getReceivedTime());
                        dbMessage.setRoom_id(dbUser.getUser_id() + "");
                        dbMessage.setMessageId(message.getMessageId());
                        if (AppManager.getAppManager().currentActivity() instanceof ChatRoomActivity && dbMessage.getRoom_id().equalsIgnoreCase(ChatRoomActivity.roomId)) {
                            dbMessage.setIsRead(0);
                        }
                        dbMessage.save();
                        Event.WSM wsm = new Event.WSM();
                        if (!isNotNotify) {
                            wsm.setRefrashChat(true);
                        } else {
                            wsm.setRefrashChat(false);
                        }
                        wsm.setMessageRong(message);
                        wsm.setMessage("");
                        // The total is fixed at 0 here instead of counted. Listeners get a count
                        // only from text messages.
                        wsm.setTotalMsgNum(0);
                        EventBus.getDefault().post(wsm);
                    } catch (JSONException e) {
                        Log.e("SocketSaveThread", "Failed to parse user info for image message", e);
                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {

                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + message.getTargetId(), null, false, null, false, null);
        } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getContent() instanceof VoiceMessage) {
            // Voice messages repeat the image branch. The difference is that a parse failure here
            // is silently dropped instead of logged.
            new MyXUtil() {
                @Override
                public void loadSuccess(Object result) {
                    /*解析数据源*/
                    String jsonString = (String) result;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        //解析成json
                        String jsonData = jsonObject.getJSONObject("data").toString();
                        DBUser dbUser = ParserJson.getInstance().getDBUser(jsonData);
                        DBUser firstData = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUser.class);
                        if (firstData != null) {
                            dbUser.setId(firstData.getId());
                            dbUser.update(firstData.getId());
                        } else {
                            dbUser.save();
                        }
                        String jsonUser = PreferenceUtil.getInstance().getString("user_json", "{}");
                        int userID = ParserJson.getInstance().getDBUser(jsonUser).getUser_id();
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        dbMessage.setReceiverId(userID);
                        dbMessage.setContent("");
                        dbMessage.setTranslated(translate);
                        dbMessage.setTranslateFrom(translateFrom);
                        dbMessage.setMessageTime(message.getReceivedTime());
                        dbMessage.setRoom_id(dbUser.getUser_id() + "");
                        dbMessage.setMessageId(message.getMessageId());
                        if (AppManager.getAppManager().currentActivity() instanceof ChatRoomActivity && dbMessage.getRoom_id().equalsIgnoreCase(ChatRoomActivity.roomId)) {
                            dbMessage.setIsRead(0);
                        }
                        dbMessage.save();
                        Event.WSM wsm = new Event.WSM();
                        if (!isNotNotify) {
                            wsm.setRefrashChat(true);
                        } else {
                            wsm.setRefrashChat(false);
                        }
                        wsm.setMessageRong(message);
                        // The event message stays empty because voice content is not turned into
                        // text.
                        wsm.setMessage("");
                        wsm.setTotalMsgNum(0);
                        EventBus.getDefault().post(wsm);
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {

                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + message.getTargetId(), null, false, null, false, null);
        }
        /*接收到好友相关消息*/
        else if (message.getConversationType() == Conversation.ConversationType.PRIVATE && (message.getContent() instanceof FriendRequestMessage || message.getContent() instanceof FriendRequestReposedMessage || message.getContent() instanceof MatchedUserMessage || message.getContent() instanceof FriendDeleteMessage)) {
            // This runs only for a `FriendRequestReposedMessage` whose `reposed` value is 1.
            // Earlier messages with both object names in this conversation are then queued for
            // deletion. The event below is posted without waiting for that deletion.
            if (message.getContent() instanceof FriendRequestReposedMessage && ((FriendRequestReposedMessage) message.getContent()).getReposed() == 1) {/*如果对方已经发送了好友请求的回答，把之前的好友请求删掉*/
                delMessage(message, "Beltadex:FriendRequest");
                delMessage(message, "Beltadex:FriendRequestAsk");
            }
            // All four friend-related types reach this point with no profile request and no
            // `DBMessage` row. The event carries an empty message and a total of 0.
            Event.WSM wsm = new Event.WSM();
            if (!isNotNotify) {
                wsm.setRefrashChat(true);
            } else {
                wsm.setRefrashChat(false);
            }
            wsm.setMessageRong(message);
            wsm.setMessage("");
            wsm.setTotalMsgNum(0);
            EventBus.getDefault().post(wsm);
        }
    }

    /****
     * 删除该会话中指定类型的旧消息
     **/
    private void delMessage(final Message messageRong, final String objectName) {
        // Fetches earlier PRIVATE messages with the given object name from the same target,
        // passing -1 and a count of 100.
        List<Message> deleteMessage = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, messageRong.getTargetId(), objectName, -1, 100);/*获取之前的消息*/
        // A null or empty history deletes nothing and starts no task.
        if (deleteMessage != null && deleteMessage.size() > 0) {
            // The list is copied into a final array because `SocketDeleteMessageThread` takes an
            // array, and the lambda needs a final capture.
            final Message[] deleteMessages = new Message[deleteMessage.size()];
            for (int i = 0; i < deleteMessage.size(); i++) {
                deleteMessages[i] = deleteMessage.get(i);
            }
            // Calling `run()` directly inside the task runs the deletion on the executor's thread.
            // It does not start a further thread.
            ThreadManagerSingle.getInstance().getExecutorService().execute(() -> {
                SocketDeleteMessageThread socketUpDateUserThread = new SocketDeleteMessageThread(messageRong.getTargetId(), deleteMessages);
                socketUpDateUserThread.run();
            });
        }
    }
}
