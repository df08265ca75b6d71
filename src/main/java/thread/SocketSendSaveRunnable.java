/*
 * Marks a stored message row as read (`isRead` 1) and saves it, on whatever thread runs this
 * `Runnable`.
 */
package thread;

import bean.DBMessage;

public class SocketSendSaveRunnable implements Runnable{
    DBMessage dbMessage;

    public SocketSendSaveRunnable(DBMessage dbMessage){
        this.dbMessage=dbMessage;
    }
    @Override
    public void run() {
        dbMessage.setIsRead(1);
        dbMessage.save();
    }
}
