package thread;

import bean.DBMessage;
import bean.DBUser;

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

import urlutils.PreferenceUtil;

/**
 * Saves one received text, image or voice message after refreshing the conversation target's
 * user row, then posts it as an event. Image and voice messages are saved with empty content.
 */
public class SocketReSaveThread extends Thread {

    Message message;
    String translate;
    String translateFrom;
    public SocketReSaveThread(Message message,String translate,String translateFrom) {
        this.message = message;
        this.translate = translate;
        this.translateFrom = translateFrom;
    }

    @Override
    public void run() {
        super.run();
        // Messages that are not private text, image or voice messages are ignored, and no request
        // is made.
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE&& (message.getContent() instanceof TextMessage || message.getContent() instanceof ImageMessage || message.getContent() instanceof VoiceMessage)){
            new MyXUtil() {
                @Override
                public void loadSuccess(Object result) {
                    String json = (String) result;
                    try {
                        DBUser dbUser = ParserJson.getInstance().getDBUser(new JSONObject(json).getJSONObject("data").toString());
                        // Upsert by user_id: an existing row keeps its id, otherwise a new row is
                        // saved.
                        DBUser first = LitePal.where("user_id = ?", dbUser.getUser_id() +"").findLast(DBUser.class);
                        if (first != null) {
                            dbUser.setId(first.getId());
                            dbUser.update(first.getId());
                        } else dbUser.save();
                        // Own id comes from the stored "user_json"; when it is absent, "{}" is
                        // parsed instead.
                        String myJSON = PreferenceUtil.getInstance().getString("user_json", "{}");
                        int myID = ParserJson.getInstance().getDBUser(myJSON).getUser_id();
                        DBMessage dbMessage = new DBMessage();
                        // Parsing goes through double, so "12.0" gives 12 and every int id is
                        // kept exactly; non-numeric ids throw NumberFormatException, which escapes
                        // the catch below.
                        int senderId = (int) Double.parseDouble(message.getSenderUserId()+"");
                        dbMessage.setSenderId(senderId);
                        // A message the user sent goes to the conversation's other user.
                        dbMessage.setReceiverId(senderId == myID ? dbUser.getUser_id() : myID);
                        dbMessage.setContent(message.getContent() instanceof TextMessage ? ((TextMessage)message.getContent()).getContent() : "");
                        dbMessage.setTranslated(translate);
                        dbMessage.setTranslateFrom(translateFrom);
                        // Stores the received time, not the sent time.
                        dbMessage.setMessageTime(message.getReceivedTime());
                        // room_id is the fetched user's id, which comes from the conversation
                        // target.
                        dbMessage.setRoom_id(dbUser.getUser_id() + "");
                        dbMessage.setMessageId(message.getMessageId());
                        // Re-saved messages are always marked read.
                        dbMessage.setIsRead(1);
                        dbMessage.save();

                        Event.WSM wsm = new Event.WSM();
                        wsm.setMessageRong(message);
                        wsm.setMessage(dbMessage.getContent());
                        // The event reports a total message count of zero.
                        wsm.setTotalMsgNum(0);
                        EventBus.getDefault().post(wsm);
                    } catch (JSONException e){}
                }

                @Override
                public void loadError(BhResponseError responseError) {

                }

                @Override
                public void finish() {

                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + message.getTargetId(), null, false, null, false, null);
        }
    }
}
