/*
 * Runnable that, on a new background thread, requests up to 10 messages of the private
 * conversation roomId from the Rong server. It uses sendTime as the time cursor and hands the
 * results to RemoteHistoryCallback.
 */
package com.beltadex.activity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 加载远程历史消息
 */

class RemoteHistoryTask implements Runnable {

    final ChatRoomActivity activity;
    final long sendTime;
    final List datas;

    RemoteHistoryTask(ChatRoomActivity activity, long sendTime, List datas) {

        this.activity = activity;
        this.sendTime = sendTime;
        this.datas = datas;
    }

    @Override
    public void run() {
        new Thread(() -> {
            // A null roomId skips the request entirely.
            if (ChatRoomActivity.roomId != null)
            {
                RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, ChatRoomActivity.roomId, sendTime, 10, new RemoteHistoryCallback(this, datas, sendTime));
            }
        }).start();
    }
}
