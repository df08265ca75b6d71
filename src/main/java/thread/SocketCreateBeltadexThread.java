/*
 * Seeds the private conversation with the service account, whose id comes from
 * ImageUtil.getYoolServiceId(). The constructor starts an HTTP user-info request for that id, and
 * a successful reply is saved through SocketSaveUserThread. run() then inserts a local text
 * message holding the localized "you_need_help" string. Its success callback sends the stored
 * message, by content type, to SocketSaveThread. The user request starts at construction and the
 * insert starts in run(), so nothing orders the user save against the message save.
 */
package thread;

import base.MyApplication;

import bean.DBUser;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.NativeNotifyUtil;

import util.ImageUtil;

public class SocketCreateBeltadexThread extends Thread {

    /**
     * The field initializer runs before the constructor body, so targetId is already set when
     * updateUserInfo reads it.
     */
    String targetId = ImageUtil.getYoolServiceId();

    public SocketCreateBeltadexThread() {
        // The request is issued by the constructor on the creating thread, even if start() is
        // never called.
        updateUserInfo(targetId);
    }

    @Override
    public void run() {
        super.run();
        TextMessage myMessage = TextMessage.obtain(ParserJson.getValMap("you_need_help"));
        // targetId is passed as both conversation target and sender, so the inserted message is
        // stored as coming from the service account.
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, myMessage, new RongIMClient.ResultCallback<Message>() {

            @Override
            public void onSuccess(Message message) {
                try {
                    if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE&& message.getContent() instanceof TextMessage){
                        // Text is saved with its own content and an empty language code.
                        new SocketSaveThread(message,((TextMessage)message.getContent()).getContent(),"").start();
                    }
                }catch (Exception e){}
                try {
                    if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE&& message.getContent() instanceof ImageMessage){
                        if (MyApplication.getInstance().isBackGround)
                        {
                            ImageMessage content = (ImageMessage)message.getContent();
                            UserInfo userInfo = content.getUserInfo();
                            // A user id that is not an integer throws NumberFormatException; the
                            // catch swallows it and the save below is skipped for that message.
                            NativeNotifyUtil.sendNotifyForPriChat(userInfo.getName(), "", Integer.parseInt(userInfo.getUserId()));
                        }
                        String languageCodeNow = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance()).getLanguage();
                        new SocketSaveThread(message,"",languageCodeNow).start();
                    }
                }catch (Exception e){}
                try {
                    if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE&& message.getContent() instanceof VoiceMessage){
                        if (MyApplication.getInstance().isBackGround)
                        {
                            VoiceMessage content = (VoiceMessage)message.getContent();
                            NativeNotifyUtil.sendNotifyForPriChat("语音", "", Integer.parseInt(content.getUserInfo().getUserId()));
                        }
                        String languageCodeNow = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance()).getLanguage();
                        new SocketSaveThread(message,"",languageCodeNow).start();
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
                    // A reply without a "data" object throws JSONException, which is swallowed, so
                    // no user row is written.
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
