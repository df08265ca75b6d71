/*
 * Stores incoming chat-room text, image and voice messages in the local database and tells
 * listeners about each one. `run` picks a branch by content type and starts an HTTP request for
 * the sender's profile. The `loadSuccess` callback then inserts or updates that sender's `DBUser`
 * row and builds a `DBMessage` from the Rong message. It fills the row with the signed-in user's
 * id from preferences, the translation fields and the receive time. It saves the row before
 * posting a `TalkChatRoomEvent`. Messages of other types, or from other conversation types, are
 * ignored.
 */
package thread;

import bean.DBMessage;
import bean.DBUser;

import com.beltadex.activity.ChatRoomActivity;

import event.Event;
import event.EventBus;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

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
 * Runs once per received message. It holds no state beyond the three constructor values, so a new
 * instance is needed for each message.
 */
public class SocketSaveChatRoomThread extends Thread {

    /*存储Message*/
    Message message;
    /**
     * `translate` and `translateFrom` are copied unchanged into the stored row in every branch and
     * are read nowhere else.
     */
    String translate;
    String translateFrom;

    public SocketSaveChatRoomThread(Message message, String translate, String translateFrom) {
        this.message = message;
        this.translate = translate;
        this.translateFrom = translateFrom;
    }

    @Override
    public void run() {
        // The thread is built without a `Runnable`, so `Thread.run()` does nothing here. All the
        // work is in the branches below.
        super.run();
        // Only CHATROOM conversations are handled. A PRIVATE text message, or a chat-room message
        // of any other content class, matches no branch and the thread ends without storing
        // anything.
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM && message.getContent() instanceof TextMessage) {
            // Each branch creates an anonymous `MyXUtil` and calls `get` on `USER_INFO_URL` with
            // the sender's user id appended. The storing happens later, inside `loadSuccess`, once
            // the response string arrives.
            new MyXUtil() {
                @Override
                public void loadSuccess(Object result) {
                    /*解析数据源*/
                    String jsonString = (String) result;
                    try {
                        // If the body is not JSON, or has no "data" object, a `JSONException`
                        // jumps to the empty catch. In that case no user, no message and no event
                        // are written.
                        JSONObject jsonObject = new JSONObject(jsonString);
                        //解析成json
                        String jsonData = jsonObject.getJSONObject("data").toString();
                        DBUser dbUser = ParserJson.getInstance().getDBUser(jsonData);
                        // This is an upsert keyed on `user_id`. With duplicate rows, `findLast`
                        // picks the last one. Its row id is copied onto the fresh object so
                        // `update` overwrites that row instead of adding a new one.
                        DBUser firstData = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUser.class);
                        if (firstData != null) {
                            dbUser.setId(firstData.getId());
                            dbUser.update(firstData.getId());
                        } else {
                            dbUser.save();
                        }
                        // The receiver is the signed-in user, read from the cached JSON. When the
                        // key is missing, the parser gets "{}".
                        String jsonUser = PreferenceUtil.getInstance().getString("user_json", "{}");
                        int userID = ParserJson.getInstance().getDBUser(jsonUser).getUser_id();
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        dbMessage.setReceiverId(userID);
                        // The cast cannot fail because this branch was entered only for
                        // `TextMessage` content.
                        dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                        dbMessage.setTranslated(translate);
                        dbMessage.setTranslateFrom(translateFrom);
                        dbMessage.setMessageTime(message.getReceivedTime());
                        // The room id is the sender's user id as a string, not the chat room's
                        // target id. The activity check below compares against that value.
                        dbMessage.setRoom_id(dbUser.getUser_id() + "");
                        dbMessage.setMessageId(message.getMessageId());
                        // `isRead` is set to 0 only when `ChatRoomActivity` is in front and its
                        // static `roomId` equals this sender id, ignoring case. Otherwise the
                        // field keeps whatever value `DBMessage` starts with.
                        if (AppManager.getAppManager().currentActivity() instanceof ChatRoomActivity && dbMessage.getRoom_id().equalsIgnoreCase(ChatRoomActivity.roomId)) {
                            dbMessage.setIsRead(0);
                        }
                        // The row is saved before the event is posted, so listeners that query the
                        // database already find it.
                        dbMessage.save();
                        // The event carries the original Rong message, not the stored row.
                        Event.TalkChatRoomEvent talkChatRoomEvent = new Event.TalkChatRoomEvent(message);
                        EventBus.getDefault().post(talkChatRoomEvent);
                    } catch (JSONException e) {
                    }
                }

                // A failed request stores nothing and posts no event.
                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {

                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + message.getSenderUserId(), null, false, null, false, null);
        } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM && message.getContent() instanceof ImageMessage) {
            // Image messages follow the same flow as text. The only difference is that the stored
            // content is an empty string, so the image itself is not kept in the row.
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
                        // Only the text branch copies message content; image and voice rows keep
                        // "".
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
                        Event.TalkChatRoomEvent talkChatRoomEvent = new Event.TalkChatRoomEvent(message);
                        EventBus.getDefault().post(talkChatRoomEvent);
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {

                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + message.getSenderUserId(), null, false, null, false, null);
        } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM && message.getContent() instanceof VoiceMessage) {
            // Voice messages repeat the image flow exactly: the profile upsert, an empty content
            // field, the same read rule and the same event.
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
                        Event.TalkChatRoomEvent talkChatRoomEvent = new Event.TalkChatRoomEvent(message);
                        EventBus.getDefault().post(talkChatRoomEvent);
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                }

                @Override
                public void finish() {

                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + message.getSenderUserId(), null, false, null, false, null);
        }
    }

}
