/*
 * Records a message the signed-in user has sent as a `DBMessage` and posts a `WSM` event asking
 * chat screens to refresh. Image, text and voice content each get a row with `isRead` 1, the send
 * time and the target id used as both receiver and room id. Other content types write nothing and
 * post no event.
 */
package thread;

import bean.DBMessage;
import bean.DBUser;

import event.Event;
import event.EventBus;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class SocketSendSaveThread extends Thread{
    /*存储Message*/
    Message message;
    /*存储个人信息的*/
    DBUser dbUser;

    public SocketSendSaveThread(Message message, DBUser dbUser){
        this.message=message;
        this.dbUser=dbUser;
    }

    @Override
    public void run() {
        super.run();
        // The three checks are independent, but content has only one class, so at most one block
        // runs.
        if (message.getContent() instanceof ImageMessage){
            DBMessage dbMessage=new DBMessage();
            dbMessage.setSenderId(dbUser.getUser_id());
            // The target id must be numeric. Otherwise `Integer.parseInt` throws
            // `NumberFormatException`, and the thread ends before saving or posting.
            dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
            // Outgoing images keep their Base64 string as content, unlike incoming images, which
            // are stored with "".
            dbMessage.setContent(((ImageMessage) message.getContent()).getBase64());/*保存图片的 Base64 内容*/
            // Sent messages use `getSentTime()`, while the receive-side threads use
            // `getReceivedTime()`.
            dbMessage.setMessageTime(message.getSentTime());
            dbMessage.setRoom_id(message.getTargetId());
            dbMessage.setMessageId(message.getMessageId());
            // Messages the user sent are stored as read, so they never add to the unread count
            // that the receive side computes.
            dbMessage.setIsRead(1);
            dbMessage.save();
            Event.WSM wsm = new Event.WSM();
            wsm.setMessageRong(message);
            // The refresh flag is always true here. Nothing on the send path can suppress it.
            wsm.setRefrashChat(true);
            EventBus.getDefault().post(wsm);
        }
        if (message.getContent() instanceof TextMessage){
            DBMessage dbMessage=new DBMessage();
            dbMessage.setSenderId(dbUser.getUser_id());
            dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
            dbMessage.setContent(((TextMessage) message.getContent()).getContent());
            dbMessage.setMessageTime(message.getSentTime());
            dbMessage.setRoom_id(message.getTargetId());
            dbMessage.setMessageId(message.getMessageId());
            dbMessage.setIsRead(1);
            dbMessage.save();
            Event.WSM wsm = new Event.WSM();
            wsm.setMessageRong(message);
            wsm.setRefrashChat(true);
            EventBus.getDefault().post(wsm);
        }
        if (message.getContent() instanceof VoiceMessage){
            DBMessage dbMessage=new DBMessage();
            dbMessage.setSenderId(dbUser.getUser_id());
            dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
            // Voice content is not stored, only the row metadata.
            dbMessage.setContent("");
            dbMessage.setMessageTime(message.getSentTime());
            dbMessage.setRoom_id(message.getTargetId());
            dbMessage.setMessageId(message.getMessageId());
            dbMessage.setIsRead(1);
            dbMessage.save();
            Event.WSM wsm = new Event.WSM();
            wsm.setMessageRong(message);
            wsm.setRefrashChat(true);
            EventBus.getDefault().post(wsm);
        }
    }

}
