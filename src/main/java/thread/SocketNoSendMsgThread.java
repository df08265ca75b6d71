/*
 * Serializes one RongIM message to JSON with GsonUtil and stores it as a new DBNoSendMessage row.
 * Each run adds a row, even for a message stored before.
 */
package thread;

import bean.DBNoSendMessage;

import io.rong.imlib.model.Message;

import com.solrilor.libcommon.utils.GsonUtil;

public class SocketNoSendMsgThread extends Thread {

    Message message;

    public SocketNoSendMsgThread(Message message) {
        this.message = message;
    }


    @Override
    public void run() {
        super.run();
        DBNoSendMessage dbMessage = new DBNoSendMessage();
        dbMessage.setMessage(GsonUtil.getInstance().toJsonStr(message));
        dbMessage.save();
    }
}
