/*
 * Inserts a local private text message that appears as sent by targetId. The constructor also
 * starts an HTTP user-info request whose parsed result is saved through SocketSaveUserThread.
 * After the insert succeeds, run() handles the text in one of two ways. An empty text has the
 * message deleted again by its local id, and nothing is saved. Any other text goes to
 * SocketSaveThread with an empty language code.
 */
package thread;

import android.text.TextUtils;

import base.MyApplication;

import bean.DBUser;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import util.L;

public class SocketCreateMessageThread extends Thread {

    String targetId;
    String messageStr;

    public SocketCreateMessageThread(String targetId,String message) {
        this.targetId = targetId;
        this.messageStr = message;
        // The user request starts at construction, independently of start(), so the user row and
        // message row may be saved in either order.
        updateUserInfo(targetId);
    }

    @Override
    public void run() {
        super.run();
        TextMessage myMessage = TextMessage.obtain(messageStr);
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, myMessage, new RongIMClient.ResultCallback<Message>() {

            @Override
            public void onSuccess(Message message) {
                try {
                    if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE&& message.getContent() instanceof TextMessage){
                        // TextUtils.isEmpty treats both null and "" as empty, so either one only
                        // creates and then removes the local message.
                        if (TextUtils.isEmpty(messageStr)){
                            // Only the local copy is deleted by its message id; the outcome is
                            // just logged.
                            RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    L.e("========deleteMessages==succeed========");
                                }
                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    L.e("========deleteMessages==errorCode========"+errorCode);
                                }
                            });
                        }else{
                            new SocketSaveThread(message,((TextMessage)message.getContent()).getContent(),"").start();
                        }
                    }
                }catch (Exception e){}
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }


    private void updateUserInfo(String userID){
        new MyXUtil(MyApplication.getInstance()) {
            @Override
            public void loadSuccess(Object result) {
                String json = (String) result;
                try {
                    // A reply without a "data" object throws JSONException, which is swallowed,
                    // and no user is saved.
                    DBUser dbUser = ParserJson.getInstance().getDBUser(new JSONObject(json).getJSONObject("data").toString());
                    new SocketSaveUserThread(dbUser).start();
                } catch (JSONException e){}
            }

            @Override
            public void loadError(BhResponseError responseError) {

            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().USER_INFO_URL +userID, null, false, null, false, null);

    }
}
