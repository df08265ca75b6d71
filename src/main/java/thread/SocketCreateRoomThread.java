/*
 * Upserts a user by user_id and a chat session by room_id in LitePal. It then posts a WSM event
 * carrying the isBroser flag, the user id, the room id and the JSON of a new ChatListItem.
 */
package thread;

import bean.ChatListItem;
import bean.DBSession;
import bean.DBUser;

import com.google.gson.Gson;

import event.Event;
import event.EventBus;

import org.litepal.LitePal;

public class SocketCreateRoomThread extends Thread {
    DBUser dbUser;
    DBSession dbSession;
    boolean isBroser;

    public SocketCreateRoomThread(DBSession dbSession, DBUser dbUser, boolean isBroser) {
        this.dbSession = dbSession;
        this.dbUser = dbUser;
        this.isBroser = isBroser;
    }

    @Override
    public void run() {
        super.run();
        ChatListItem item = new ChatListItem();
        // findLast returns the newest row with this user_id; copying its id makes update overwrite
        // that row instead of adding a duplicate.
        DBUser first = LitePal.where("user_id = ?", dbUser.getUser_id() +"").findLast(DBUser.class);
        if (first != null) {
            dbUser.setId(first.getId());
            dbUser.update(first.getId());
        }else dbUser.save();
        DBSession ifResult = LitePal.where("room_id = ?", dbSession.getRoom_id() +"").findLast(DBSession.class);
        if (ifResult != null) {
            // An existing session is overwritten only when the new content is not "". A null
            // content throws NullPointerException here.
            if (!dbSession.getContent().equals("")){
                dbSession.setId(ifResult.getId());
                dbSession.update(ifResult.getId());
            }
        }else dbSession.save();
        Event.WSM wsm = new Event.WSM();
        wsm.setBroser(isBroser);
        wsm.setUserId(dbUser.getUser_id());
        wsm.setRoomID(dbSession.getRoom_id());
        // item is a freshly built ChatListItem, so the event carries only its default field values
        // as JSON.
        wsm.setMessage(new Gson().toJson(item));
        EventBus.getDefault().post(wsm);
    }
}
