/*
 * Recalls one message through RongIMClient with a fixed push text. Both callbacks are empty, so
 * the caller learns nothing about the outcome.
 */
package thread;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

public class SocketRecallMessageThread extends Thread{
    Message messages;

    public SocketRecallMessageThread(Message messages) {
        this.messages = messages;
    }

    @Override
    public void run() {
        super.run();
        // The second argument is the push text that goes with the recall notice.
        RongIMClient.getInstance().recallMessage(messages, "You've got a Sample Chat message", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
            @Override
            public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
            }
        });
    }
}
