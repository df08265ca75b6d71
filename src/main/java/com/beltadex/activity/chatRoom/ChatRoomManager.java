/*
 * Wraps the actions a chat screen takes on one other user, whose id is fixed at construction,
 * through the RongIMClient blacklist API, the app's NetReq friend requests and a feedback post. A
 * single isBlockList flag is shared by all of them: the constructor starts an asynchronous status
 * query, and the block, report and unblock callbacks rewrite it later. Reporting posts feedback
 * first and blocks only after that post succeeded. Friend checks answer through
 * MyFriendsInterFace, either at once from the cached id list or after fetching it. Message
 * deletion and the chat-refresh event are separate helpers that take their own arguments.
 */
package com.beltadex.activity.chatRoom;

import android.app.Activity;

import bean.DBUser;
import bean.rongYunBean.ExtraBean;

import event.Event;
import event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import thread.SocketDeleteMessageThread;
import thread.ThreadManagerSingle;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.ImageUtil;

public class ChatRoomManager {
    Activity activity;
    String userId;
    /**
     * Local copy of the blacklist state for userId; it stays false until the query started by the
     * constructor answers, so isBlockList() can read a stale value right after construction.
     */
    boolean isBlockList;
    public ChatRoomManager(Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
        initData();
    }

    /**
     * Any status other than IN_BLACK_LIST clears the flag, and a failed query leaves it at its
     * current value.
     */
    private void initData() {
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus status) {
                if (status == RongIMClient.BlacklistStatus.IN_BLACK_LIST){
                    isBlockList=true;
                }else {
                    isBlockList=false;
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode code) {}
        });
    }

    public boolean isBlockList() {
        return isBlockList;
    }

    public void reportUser(){
        // The reporter's name, email and id come from the user JSON cached in preferences; "{}" is
        // parsed when none is stored.
        String user_json = PreferenceUtil.getInstance().getString("user_json","{}");
        DBUser dbUser = ParserJson.getInstance().getDBUser(user_json);
        Map<String, String> feedBack = new HashMap<>();
        feedBack.put("feedback_name", dbUser.getShowUser_nick_name());
        feedBack.put("feedback_email", dbUser.getUser_email());
        // The content names both sides: the reporter's own id and the userId being reported.
        feedBack.put("feedback_content", "android: " + "用户id:"+dbUser.getUser_id() + "  用户举报账号id："+userId);
        new MyXUtil(activity){
            // Set only by loadSuccess, so finish can tell a delivered report from a failed one.
            boolean sent;
            @Override
            public void loadSuccess(Object obj) {
                sent = true;
            }
            @Override
            public void loadError(BhResponseError ex) {
                ex.showToast();
            }
            // The block and the confirmation dialog are started from finish, only once the
            // report was delivered.
            @Override
            public void finish() {
                if (!sent) {
                    return;
                }
                RongIMClient.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        isBlockList = true;
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
                // The dialog opens without waiting for addToBlacklist, so isBlockList may still be
                // false while it is shown.
                new androidx.appcompat.app.AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(ParserJson.getValMap("review_it_within"))
                        .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, whichButton) -> {
                        }).show();
            }
        }.post(RequestUrl.getInstance().FEEDBACK_URL, feedBack,
                true,
                null,
                true,
                null);
    }

    public void delUser(NetReq.NetCompleteListener netListener){
        // userId must hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before any request is made.
        NetReq.getInstance().netDelFriend(Integer.parseInt(userId), netListener);
    }

    /**
     * Lets a caller react only to a successful deletion; the wrapping delUser turns errors into a
     * toast.
     */
    public interface SuccessCallBack {
        void onSuccess();
    }

    /**
     * Deletes the friend; the callback runs only when the server accepted.
     */
    public void delUser(SuccessCallBack successCallBack){
        // Adapts the callback to a full listener; finish is left empty, so nothing runs after a
        // failure beyond the toast.
        delUser(new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                successCallBack.onSuccess();
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
            }
        });
    }

    public void blockUser(){
        RongIMClient.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                isBlockList = true;
                // Dialogs are skipped once the activity is finishing, so none is attached to a
                // window that is going away.
                if (!activity.isFinishing()){
                    new androidx.appcompat.app.AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(ParserJson.getValMap("you_will_not_receive"))
                            .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, whichButton) -> {
                                // The flag is already set once the block succeeded.
                                isBlockList = true;
                            }).show();
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (!activity.isFinishing()){
                    new androidx.appcompat.app.AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(ParserJson.getValMap("failed_to_block_user"))
                            .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, whichButton) -> {
                            }).show();
                }
            }
        });
    }

    /**
     * Status is checked first, so removal is only requested for a user who is currently listed.
     * A failed removal shows its error; a failed status check is silent.
     */
    public void unBlockUser() {
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus status) {
                if (status == RongIMClient.BlacklistStatus.IN_BLACK_LIST){
                    RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            Utils.toast(ParserJson.getValMap("unblocked_the_user"));
                            // The flag is cleared only after the removal succeeded; a user found
                            // not listed leaves it untouched.
                            isBlockList = false;
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Utils.toast(errorCode.getMessage());
                        }
                    });
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode code) {
            }
        });
    }

    public void delAllMessagesByObjName(String userId, String obgName) {
        // The userId parameter hides the field, so any conversation can be passed in. Up to 100
        // messages with the given object name are read per call, synchronously on the caller's
        // thread.
        List<Message> result = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                userId, obgName, -1, 100);
        if (result != null && result.size() > 0) {
            // The list is copied into an array because the delete task takes a Message[].
            Message[] messages = new Message[result.size()];
            for (int i = 0; i < result.size(); i++) {
                messages[i] = result.get(i);
            }
            ThreadManagerSingle.getInstance().getExecutorService().execute(()->{
                // run() is called directly, so the deletion happens on the executor's worker and
                // no separate thread is started.
                new SocketDeleteMessageThread(userId, messages).run();
            });
        }
    }

    public void isMyFriend(ExtraBean extraBean, int userId, MyFriendsInterFace myFriendsInterFace){
        // A user accepted by ImageUtil.isVipSpecial counts as a friend at once, with no list
        // lookup.
        if (ImageUtil.isVipSpecial(extraBean, "" + userId)) {
            myFriendsInterFace.isMyFriend();
            return;
        }
        // An empty cached id list triggers a fetch; because an unloaded list and an empty one look
        // alike, a user with no friends refetches on every call.
        if (NetReq.getInstance().getFriendsIds().size() <= 0) {
            NetReq.getInstance().netGetMyFriendList(new NetReq.NetCompleteListener() {
                @Override
                public void loadSuccess(Object obj) {
                    if (NetReq.getInstance().getFriendsIds().contains(userId)) {
                        myFriendsInterFace.isMyFriend();
                    }else {
                        myFriendsInterFace.isNotMyFriend();
                    }
                }
                @Override
                public void loadError(BhResponseError ex) {
                    myFriendsInterFace.isMyFriend();
                }
                @Override
                public void finish() {
                }
            });
        } else {
            // With a filled cache the answer arrives synchronously, before isMyFriend returns.
            if (NetReq.getInstance().getFriendsIds().contains(userId)) {
                myFriendsInterFace.isMyFriend();
            }else {
                myFriendsInterFace.isNotMyFriend();
            }
        }
    }

    public void notifyMessage(Message message) {
        // Builds an event that carries the Rong message, with refresh off, empty text and a zero
        // count, and posts it to subscribers of Event.WSM.
        Event.WSM wsm = new Event.WSM();
        wsm.setRefrashChat(false);
        wsm.setMessageRong(message);
        wsm.setMessage("");
        wsm.setTotalMsgNum(0);
        EventBus.getDefault().post(wsm);
    }

    public interface MyFriendsInterFace{
        void isMyFriend();
        void isNotMyFriend();
    }
}
