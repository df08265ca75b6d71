/*
 * Deletes a set of messages in the private conversation with targetId, first from the local RongIM
 * store by message id and then from the server. Both calls are asynchronous, and their results are
 * only logged.
 */
package thread;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import util.L;

public class SocketDeleteMessageThread extends Thread {
    String targetId;
    Message[] messages;
    int[] messagesId;

    public SocketDeleteMessageThread(String targetId, Message[] messages) {
        super();
        this.targetId = targetId;
        this.messages = messages;
        // Ids are copied at construction, so a null array fails here, while an empty array yields
        // an empty id list.
        messagesId = new int[messages.length];
        for (int i=0;i<messages.length;i++){
            messagesId[i] =  messages[i].getMessageId();
        }
    }

    @Override
    public void run() {
        super.run();
        RongIMClient.getInstance().deleteMessages(messagesId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                L.e("========deleteMessages==succeed========");
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("========deleteMessages==errorCode========"+errorCode);
            }
        });
        // The remote delete starts without waiting for the local delete, so either may finish
        // first or fail alone.
        RongIMClient.getInstance().deleteRemoteMessages(Conversation.ConversationType.PRIVATE,targetId,messages,new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                L.e("========deleteRemoteMessages==succeed========");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("========deleteRemoteMessages==errorCode========"+errorCode);
            }
        });
    }


}
