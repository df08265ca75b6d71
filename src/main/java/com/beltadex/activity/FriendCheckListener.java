/*
 * Network listener for ChatRoomActivity. A successful request marks the peer as not a friend,
 * shows the add-user bar ll_topAddUser and reloads the friend list, while an error is shown as a
 * toast.
 */
package com.beltadex.activity;

import android.view.View;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

/**
 * 请求成功后标记为非好友，显示添加好友栏并刷新好友列表
 */

class FriendCheckListener implements NetReq.NetCompleteListener {

    final ChatRoomActivity activity;

    FriendCheckListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadSuccess(Object result) {
        activity.isMyFriend = false;
        activity.ll_topAddUser.setVisibility(View.VISIBLE);
        NetReq.getInstance().netGetMyFriendList(null);
    }

    @Override
    public void loadError(BhResponseError e) {
        e.showToast();
    }

    @Override
    public void finish() {
    }
}
