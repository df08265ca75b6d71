/*
 * Handles a page of up to 10 locally stored messages of the private chat and merges them into the
 * top of ChatRoomActivity's list. It first updates the activity's paging cursor (currentMessageId,
 * currentSendTime) and canRemote. It then turns each message into a ChatMessage using any saved
 * DBMessage row, hands the batch to the adapter and scrolls. Incoming text messages that still
 * lack a translation go to SocketTranslateThread, and each result is saved and redrawn. When
 * canRemote is set, it ends by starting the refresh layout's auto-refresh.
 */
package com.beltadex.activity;

import bean.ChatMessage;
import bean.DBMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import language.CountryNameMap;

import org.litepal.LitePal;

import thread.SocketSaveThread;
import thread.SocketTranslateThread;

import util.L;
import util.NumberUtil;

/**
 * 加载本地历史记录回调
 */

class HistoryMessagesCallback
        extends RongIMClient.ResultCallback<List<Message>> {

    final HistoryMessagesTask task;
    final List datas;
    final int messageId;

    HistoryMessagesCallback(HistoryMessagesTask task, List datas, int messageId) {
        this.task = task;
        this.datas = datas;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        try {
            // After the reversal, element 0 supplies the cursor fields for the next page.
            if (messages != null) Collections.reverse(messages);
            if ( (messages != null) && (messages.size() != 0) )
            {
                // A page shorter than the requested 10 means local history has run out, so
                // canRemote is set. For example, 4 messages set the cursor from the first one and
                // enable the remote load. An empty or null result only sets canRemote.
                if (messages.size() < 10)
                {
                    task.activity.currentSendTime = messages.get(0).getSentTime();
                    task.activity.canRemote = true;
                    task.activity.currentMessageId = messages.get(0).getMessageId();
                    task.activity.currentSendTime = messages.get(0).getSentTime();
                }
                else
                {
                    task.activity.currentMessageId = messages.get(0).getMessageId();
                    task.activity.currentSendTime = messages.get(0).getSentTime();
                }
            }
            else {
                task.activity.canRemote = true;
            }
            // A full page of 10 removes the vHead header view from the list.
            if (messages.size() >= 10) {
                task.activity.listView.removeHeaderView(task.activity.vHead);
            }
        } catch (Exception ignored) {}
        try
        {
            try {
                List<ChatMessage> untranslated = new ArrayList<>();
                if (messages != null) {
                    for (Message message : messages) {
                        // The last saved row for this message id carries any stored translation.
                        // When no row exists, a text message gets a fresh row whose translated
                        // text equals its content, which marks it as untranslated below.
                        DBMessage dbMessage = LitePal.where("messageId = ?", "" + message.getMessageId()).findLast(DBMessage.class);
                        if (dbMessage == null) {
                            dbMessage = new DBMessage();
                            if ((message.getContent() instanceof TextMessage)) {
                                dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                                dbMessage.setTranslated(((TextMessage) message.getContent()).getContent());
                                dbMessage.setTranslateFrom("");
                            }
                        }
                        ChatMessage chatMessage = task.activity.updateMessage(message, dbMessage, task.activity.dbUser).get(0);
                        this.datas.add(chatMessage);
                        // Only text from someone other than myId is queued for translation, and
                        // only when its translated text still equals its content and it is not
                        // purely numeric.
                        if ( (message.getContent() instanceof TextMessage) && (!message.getSenderUserId().equalsIgnoreCase("" + this.task.activity.myId)) &&
                                (dbMessage.getTranslated().equalsIgnoreCase(dbMessage.getContent())) && (!NumberUtil.isNumeric(chatMessage.getContent()))) {
                            untranslated.add(chatMessage);
                        }
                    }
                }
                if (task.activity.chatDetailAdapter != null) {
                    try {
                        task.activity.chatDetailAdapter.addTopDatas(this.datas);
                    } catch (Exception ignored) {}finally {
                        task.activity.srl_refresh.finishRefresh();
                        // A messageId of -1 marks the load that began from the initial position,
                        // and it scrolls to the bottom. Otherwise, the item at index
                        // messages.size() - 1 is placed at the top of the list.
                        if (this.messageId == -1) {
                            task.activity.scrollMyListViewToBottom();
                        } else {
                            task.activity.listView.setSelectionFromTop(messages.size() - 1, 0);
                        }
                    }

                    final int[] translatedCount = {0};
                    if (untranslated.size() > 0) {
                        for (ChatMessage chatMessage : untranslated)
                        {
                            // Each message gets its own thread, and the callbacks synchronize on
                            // the activity so their updates do not interleave.
                            // SocketSaveThread.run is called directly, so saving happens on the
                            // callback's thread before the adapter refresh is posted to the UI
                            // thread.
                            new SocketTranslateThread(chatMessage.getContent(), (source, tran, count) -> {
                                synchronized (task.activity) {
                                    chatMessage.setTransLate(tran);
                                    String str = "" + CountryNameMap.getInstance().getCountryByCountry().get(count);
                                    // A country code missing from the map concatenates to the
                                    // string "null", so the raw code is kept; a code found in the
                                    // map is replaced by its mapped name.
                                    chatMessage.setTranslateFrom(str.equalsIgnoreCase("null") ? count : str);
                                    translatedCount[0] += 1;
                                    new SocketSaveThread(chatMessage.getMessage(), tran, count, true).run();
                                    task.activity.runOnUiThread(() -> task.activity.chatDetailAdapter.notifyDataSetChanged());
                                }
                            }).start();
                        }
                    }
                }
            } catch (Exception e) {
                L.e("==========" + e.toString());
            }
        }finally
        {
            // This runs even when building the list failed, so exhausted local history still
            // starts the auto-refresh.
            if (task.activity.canRemote) {
                task.activity.srl_refresh.autoRefresh();
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {}
}
