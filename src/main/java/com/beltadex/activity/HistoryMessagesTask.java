/*
 * Runnable that, on a new background thread, asks RongIMClient for up to 10 local messages of the
 * private conversation roomId before messageId. It passes the results to HistoryMessagesCallback
 * together with the shared datas list.
 */
package com.beltadex.activity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class HistoryMessagesTask implements Runnable {

  final ChatRoomActivity      activity;
  final int                   messageId;
  final List                  datas;

  HistoryMessagesTask(ChatRoomActivity activity, int messageId, List datas) {
    this.activity = activity;
    this.messageId = messageId;
    this.datas = datas;
  }

  @Override
  public void run() {
    
    new Thread(() -> {
      // Nothing is requested while the static roomId is null, so no callback runs and the refresh
      // is not finished by it.
      if (ChatRoomActivity.roomId != null) RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
              ChatRoomActivity.roomId, messageId, 10, new HistoryMessagesCallback(this, datas, messageId));
    }).start();
  }
}
