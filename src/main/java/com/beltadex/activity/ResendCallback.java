/*
 * Rong result callback that, on success, sends the held ChatMessage's underlying message again
 * through ChatRoomActivity.sendMessage with the flag true; errors are ignored, so nothing is
 * resent in that case.
 */
package com.beltadex.activity;

import bean.ChatMessage;

import io.rong.imlib.RongIMClient;

/**
 * 重发再次发送消息回调接口
 */

class ResendCallback
        extends RongIMClient.ResultCallback<Boolean> {

    final ChatRoomActivity activity;
    final ChatMessage chatMessage;

    ResendCallback(ChatRoomActivity activity, ChatMessage chatMessage) {
        this.activity = activity;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onSuccess(Boolean result) {
        activity.sendMessage(chatMessage.getMessage(), true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
