/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.imlib.IRongCallback): callback of
 * RongIMClient.sendMessage, called on the main thread.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is kept locally (it has its messageId and sentTime) and is being sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
