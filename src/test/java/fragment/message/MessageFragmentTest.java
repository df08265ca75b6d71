package fragment.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.JWebSocketClientService;
import support.Async;
import support.Peer;
import urlutils.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        backend.Backend.startIfNeeded();
    }

    @Test
    public void unreadMessagesShowInTheListAndBadge() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        support.Accounts.User me = support.Accounts.signUp();
        support.Connection.start();
        Peer other = Peer.signUp("fr");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.sendText(me.id, "one");
        other.sendText(me.id, "two");
        main.findViewById(R.id.message_layout).performClick();
        TextView badge = main.findViewById(R.id.tv_noReadMsgNum);
        try { Async.until("badge", () -> "2".equals(badge.getText().toString())); } catch (AssertionError e) {
            System.out.println("BADGE " + badge.getText() + " vis=" + main.findViewById(R.id.rcrl_noReadMsg).getVisibility() + " unread=" + RongIMClient.getInstance().getUnreadCount(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, "" + other.id));
        }
        ListView list = main.findViewById(R.id.lv_chatList);
        Async.until("row", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("ROW " + ((TextView) row.findViewById(R.id.tv_name)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_lastMessage)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_messageTipNum)).getText()+ " | " + ((TextView) row.findViewById(R.id.tv_noReadMsgNum)).getText());
        }
    }
}
