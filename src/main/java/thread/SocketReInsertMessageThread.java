/*
 * Replays stored RongIM messages. For each given conversation, run() reads up to 500 of the latest
 * private messages and passes each to onSuccess. onSuccess translates text through
 * SocketTranslateThread before saving with SocketReSaveThread. It saves image and voice messages
 * with the app locale's language code. The replaying flag stops background notifications while
 * run() loops. If onSuccess is called from outside run(), replaying is false and notifications can
 * fire.
 */
package thread;

import base.MyApplication;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import language.LocalManageUtil;

import urlutils.NativeNotifyUtil;

public class SocketReInsertMessageThread extends Thread {

    List<Conversation> conversations;

    private boolean replaying;

    public SocketReInsertMessageThread(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    @Override
    public void run() {
        super.run();
        replaying = true;
        try {
        for (Conversation conversation2 : conversations){
            // Only the 500 newest messages per conversation are replayed; older ones are left out.
            List<Message> messages = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, conversation2.getTargetId(), 500);
            for (Message message2 : messages){
                onSuccess(message2);
            }
        }
        } finally {
            // finally clears the flag even if fetching a conversation's messages throws, so later
            // onSuccess calls can notify again.
            replaying = false;
        }
    }

    public void onSuccess(Message message) {
        try {
            if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE&& message.getContent() instanceof TextMessage){
                // Translation is asynchronous, and the save happens only in its callback, with the
                // translated text and the detected source language.
                new SocketTranslateThread(((TextMessage)message.getContent()).getContent(),
                        (original, translate, translateFrom) -> new SocketReSaveThread(message,translate,translateFrom).start()).start();
            }
        }catch (Exception e){}
        try {
            if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE&& message.getContent() instanceof ImageMessage){
                // Notifications fire only while the app is in the background and no replay is
                // running.
                if (MyApplication.getInstance().isBackGround && !replaying)
                {
                    ImageMessage content = (ImageMessage)message.getContent();
                    UserInfo userInfo = content.getUserInfo();
                    // A user id that is not an integer throws NumberFormatException; the catch
                    // swallows it, and this message is not saved.
                    NativeNotifyUtil.sendNotifyForPriChat(userInfo.getName(), "", Integer.parseInt(userInfo.getUserId()));
                }
                String languageCodeNow = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance()).getLanguage();
                new SocketReSaveThread(message,"",languageCodeNow).start();
            }
        }catch (Exception e){}
        try {
            if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE&& message.getContent() instanceof VoiceMessage){
                if (MyApplication.getInstance().isBackGround && !replaying)
                {
                    VoiceMessage content = (VoiceMessage)message.getContent();
                    NativeNotifyUtil.sendNotifyForPriChat("语音", "", Integer.parseInt(content.getUserInfo().getUserId()));
                }
                String languageCodeNow = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance()).getLanguage();
                new SocketReSaveThread(message,"",languageCodeNow).start();
            }
        }catch (Exception e){}
    }
}
