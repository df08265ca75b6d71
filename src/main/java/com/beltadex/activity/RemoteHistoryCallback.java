/*
 * Handles a page of up to 10 server-side messages of the private chat and merges them into the top
 * of ChatRoomActivity's list, in the same way as the local history callback. It sets
 * currentSendTime from the first message after reversal and ends the refresh early when fewer than
 * 10 arrive. It then builds ChatMessages from saved DBMessage rows and queues incoming text
 * without a translation for SocketTranslateThread. isFirstRemote is cleared after the first
 * result, whether it succeeds or fails, which changes how later pages are scrolled.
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
 * 远程指定消息历史记录回调
 */

class RemoteHistoryCallback extends RongIMClient.ResultCallback<List<Message>> {

    final RemoteHistoryTask task;
    final List datas;
    final long sendTime;

    RemoteHistoryCallback(RemoteHistoryTask task, List datas, long sendTime)
    {
        this.task = task;
        this.datas = datas;
        this.sendTime = sendTime;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        try {
            Collections.reverse(messages);
            if (messages != null && !messages.isEmpty())
            {
                // Element 0 after the reversal sets currentSendTime, the activity's time cursor
                // for paging.
                task.activity.currentSendTime = messages.get(0).getSentTime();
            }
            // Fewer than 10 messages, or none, is treated as the end of history, so the refresh
            // indicator is stopped on the UI thread.
            if ( (messages == null) || (messages.size() < 10)) {
                task.activity.runOnUiThread(() -> task.activity.srl_refresh.finishRefresh());
            }
        }
        catch (Exception ignored) {}
        try
        {
            List<ChatMessage> untranslated = new ArrayList<>();
            if (messages != null) {
                for (Message message : messages) {
                    // As in the local callback, a missing row yields a fresh DBMessage whose
                    // translated text equals its content, so that message counts as untranslated.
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
                    if ( (message.getContent() instanceof TextMessage) && (!message.getSenderUserId().equalsIgnoreCase("" + task.activity.myId)) &&
                            (dbMessage.getTranslated().equalsIgnoreCase(dbMessage.getContent())) && (!NumberUtil.isNumeric(chatMessage.getContent()))) {
                        untranslated.add(chatMessage);
                    }
                }
            }
            final int[] num = {0};
            if (task.activity.chatDetailAdapter != null) {
                try {
                    task.activity.chatDetailAdapter.addTopDatas(this.datas);
                } catch (Exception ignored){
                }finally {
                    task.activity.srl_refresh.finishRefresh();
                    // The scroll position is kept only for a later page that has a cursor. A first
                    // remote load with sendTime 0 and currentMessageId -1, or any load while
                    // isFirstRemote is still true, scrolls to the bottom. Otherwise, the item at
                    // messages.size() - 1 goes to the top.
                    if (((this.sendTime != 0L) || (task.activity.currentMessageId != -1)) && (!task.activity.isFirstRemote))
                    {
                        if (messages != null) {
                            task.activity.listView.setSelectionFromTop(messages.size() - 1, 0);
                        }
                    } else {
                        task.activity.scrollMyListViewToBottom();
                    }
                }

                if (untranslated.size() > 0) {
                    for (ChatMessage chatMessage : untranslated)
                    {
                        new SocketTranslateThread(chatMessage.getContent(), (source, tran, count) -> {
                            synchronized (task.activity) {
                                chatMessage.setTransLate(tran);
                                String str = "" + CountryNameMap.getInstance().getCountryByCountry().get(count);
                                // A code missing from the map stringifies to "null" and falls back
                                // to the raw code. Each result is saved synchronously, and the
                                // list is redrawn on the UI thread.
                                chatMessage.setTranslateFrom(str.equalsIgnoreCase("null") ? count : str);
                                num[0] += 1;
                                new SocketSaveThread(chatMessage.getMessage(), tran, count, true).run();
                                task.activity.runOnUiThread(() -> task.activity.chatDetailAdapter.notifyDataSetChanged());
                            }
                        }).start();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the page still stops the refresh indicator.
            task.activity.runOnUiThread(() -> task.activity.srl_refresh.finishRefresh());
        } finally {
            // Cleared whether the page succeeded or failed, so only the first remote result is
            // treated as the first.
            task.activity.isFirstRemote = false;
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // A server error still stops the refresh indicator and clears isFirstRemote, after logging
        // the error code.
        task.activity.runOnUiThread(() -> task.activity.srl_refresh.finishRefresh());
        L.e("======ErrorCode=====" + errorCode);
        task.activity.isFirstRemote = false;
    }
}
