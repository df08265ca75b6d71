/*
 * Marks each unread message of one room as read in the LitePal database, row by row, then posts on
 * EventBus how many unread messages remain across all rooms.
 */
package thread;

import bean.DBMessage;

import event.Event;
import event.EventBus;

import java.util.List;

import org.litepal.LitePal;

public class SocketSetReadedThread extends Thread {
    String roomID;
    public SocketSetReadedThread(String roomID) {
        this.roomID=roomID;
    }
    @Override
    public void run() {
        super.run();
        List<DBMessage> all = LitePal.where("room_id = ? and isRead = ?", roomID, "0").find(DBMessage.class);
        for (DBMessage dbMessage:all){
            int isRead = 1;
            dbMessage.setIsRead(isRead);
            dbMessage.update(dbMessage.getId());
        }

        // Counted after the updates, so the posted total no longer includes this room.
        int number = LitePal.where("isRead = ?","0").count(DBMessage.class);
        Event.WSM  messageEvent = new Event.WSM();
        messageEvent.setTotalMsgNum(number);
        EventBus.getDefault().post(messageEvent);
    }
}
