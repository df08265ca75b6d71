/*
 * Resends the messages queued as `DBNoSendMessage` rows. Each stored JSON is parsed back into a
 * Rong `Message` and sent. Once attached, the sent message is stored locally through
 * `SocketSendSaveThread`.
 */
package thread;

import base.MyApplication;

import bean.DBNoSendMessage;
import bean.DBUser;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import network.ParserJson;

import org.litepal.LitePal;

import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;

public class SocketSendMsgThread extends Thread{

    @Override
    public void run() {
        super.run();
        // Locking on the application instance lets only one resend pass run at a time, so two
        // passes do not read and send the same queued rows.
        synchronized (MyApplication.getInstance()){
            List<DBNoSendMessage> found= LitePal.findAll(DBNoSendMessage.class);
            for (final DBNoSendMessage dbNoSendMessage:found){
                // The connection is checked for each row. When it is not CONNECTED, the row is
                // skipped and stays queued for a later pass.
                if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    dbNoSendMessage.delete();
                    RongIMClient.getInstance().sendMessage(GsonUtil.getInstance().jsonToObj(dbNoSendMessage.getMessage(),Message.class), "RC:TxtMsg", null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            // The sender is the signed-in user from the cached JSON. That user,
                            // together with the attached message, is handed to a new thread that
                            // writes the `DBMessage` and posts the refresh event.
                            String json_person = PreferenceUtil.getInstance().getString("user_json", "{}");
                            DBUser user = ParserJson.getInstance().getDBUser(json_person);
                            SocketSendSaveThread socketSendSaveThread = new SocketSendSaveThread(message, user);
                            socketSendSaveThread.start();
                            L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                            // The queued row is deleted before sending, and onError puts it back.
                        }

                        @Override
                        public void onSuccess(Message message) {
                            L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            L.e("onError: " + GsonUtil.getInstance().toJsonStr(message)+"  errorCode:  "+errorCode);
                            // Saving the same row object writes the message back to the queue, so
                            // the next pass tries it again.
                            dbNoSendMessage.save();
                        }
                    });
                }
            }
        }
    }
}
