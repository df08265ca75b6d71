/*
 * Removes every stored user, message and session row through LitePal, then logs the RongIM client
 * out, all on this thread when started. The local tables are emptied before the logout call is
 * made.
 */
package thread;

import bean.DBMessage;
import bean.DBSession;
import bean.DBUser;

import io.rong.imlib.RongIMClient;

import org.litepal.LitePal;

public class SocketClearAllThread extends Thread {

    @Override
    public void run() {
        super.run();
        LitePal.deleteAll(DBUser.class);
        LitePal.deleteAll(DBMessage.class);
        LitePal.deleteAll(DBSession.class);
        RongIMClient.getInstance().logout();
    }
}
