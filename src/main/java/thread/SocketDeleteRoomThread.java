/*
 * Removes one chat room everywhere. The room's LitePal session and message rows are deleted first,
 * then an HTTP delete goes to the server session list. Next the RongIM conversation is removed,
 * and after that its messages are deleted. roomID serves as the database room_id, the server's
 * delete_user_id and the RongIM target id. The WSM event with an empty ChatListItem is posted only
 * if both RongIM steps succeed; RongIM errors are ignored.
 */
package thread;

import base.MyApplication;

import bean.ChatListItem;
import bean.DBMessage;
import bean.DBSession;

import com.google.gson.Gson;

import event.Event;
import event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.litepal.LitePal;

import util.L;

public class SocketDeleteRoomThread extends Thread {

    String roomID;

    public SocketDeleteRoomThread(String roomID) {
        this.roomID = roomID;
    }

    @Override
    public void run() {
        super.run();
        // Appending "" turns a null roomID into the string "null" for the query.
        LitePal.deleteAll(DBSession.class,"room_id = ?", roomID +"");
        LitePal.deleteAll(DBMessage.class,"room_id = ?", roomID +"");
        delChatList();
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, roomID, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Message deletion runs only inside the success callback of the conversation
                // removal, so a failed removal leaves the RongIM messages in place.
                RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE,roomID,new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Event.WSM wsm = new Event.WSM();
                        wsm.setMessage(new Gson().toJson(new ChatListItem()));
                        EventBus.getDefault().post(wsm);
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void delChatList(){
        MyXUtil util_roomdel = new MyXUtil(MyApplication.getInstance()) {
            @Override
            public void loadSuccess(Object result) {
                L.e("=======删除成功======="+result);
            }

            @Override
            public void loadError(BhResponseError responseError) {
            }

            @Override
            public void finish() {
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("delete_user_id", roomID);
        // The server delete is asynchronous and only logged on success, so a failure does not stop
        // the local and RongIM cleanup.
        util_roomdel.delete(RequestUrl.getInstance().HTTP_VIP_COMMON_URL + "/chat/session/list", map, false, null, false, null);

    }
}
