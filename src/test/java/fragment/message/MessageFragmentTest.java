package fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bean.ChatListItem;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Peer;
import support.Ui;

import urlutils.PreferenceUtil;

/** The Messages tab: one row per conversation with its last message and unread count, and the tab's badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private Accounts.User me;
    private Peer other;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void signIn() {
        me = Accounts.signUp();
        Connection.start();
        other = Peer.signUp("fr");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        other.sendText(me.id, "one");
        other.sendText(me.id, "two");
    }

    @Test
    public void unreadMessagesCountOnTheirConversationAndTheTabUntilTheChatIsRead() {
        Ui.click(main, R.id.message_layout);
        View row = conversation();
        TextView tabBadge = main.findViewById(R.id.message_layout).findViewById(R.id.tv_noReadMsgNum);
        assertEquals("two", text(row, R.id.tv_lastMessage));
        assertEquals("2", text(row, R.id.tv_noReadMsgNum));
        // the service account's greeting is unread too
        Async.until("the tab's badge", () -> "3".contentEquals(tabBadge.getText()));

        Ui.click(row.findViewById(R.id.ll_container));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChatRoomActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("" + other.id, opened.intent.getStringExtra("roomId"));
        controller.pause().stop();
        Robolectric.buildActivity(ChatRoomActivity.class, opened.intent).setup().get().finish();
        shadowOf(main).receiveResult(opened.intent, 5211, null);
        controller.restart().start().resume();

        Async.until("the badge without the read messages", () -> "1".contentEquals(tabBadge.getText()));
        Async.until("the conversation without its unread mark", () -> !conversation().findViewById(R.id.rcrl_noReadMsg).isShown());
    }

    @Test
    public void aDeletedConversationLeavesTheListAndTheBadge() {
        Ui.click(main, R.id.message_layout);
        TextView tabBadge = main.findViewById(R.id.message_layout).findViewById(R.id.tv_noReadMsgNum);
        Async.until("the tab's badge", () -> "3".contentEquals(tabBadge.getText()));
        Ui.click(conversation().findViewById(R.id.tv_deleteSession));

        Async.until("the badge without the deleted messages", () -> "1".contentEquals(tabBadge.getText()));
        Ui.click(main, R.id.message_layout);
        ListView list = main.findViewById(R.id.lv_chatList);
        Async.until("the list without the conversation", () -> list.getAdapter().getCount() == 1);
        assertFalse("nor is it saved for the next start", PreferenceUtil.getInstance()
                .getStringByUserId("messageListData", "").contains("\"room_Id\":\"" + other.id + "\""));
    }

    @Test
    public void eachConversationPreviewsItsLastMessageByKind() {
        Peer pictures = Peer.signUp("de");
        JsonObject image = new JsonObject();
        image.addProperty("data", Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP));
        pictures.send(me.id, "Beltadex:ImageMessage", image);
        Peer voice = Peer.signUp("es");
        JsonObject audio = new JsonObject();
        audio.addProperty("duration", 200);
        audio.addProperty("content", Base64.encodeToString(new byte[]{4, 5, 6}, Base64.NO_WRAP));
        voice.send(me.id, "RC:VcMsg", audio);
        Peer asking = Peer.signUp("it");
        JsonObject request = new JsonObject();
        request.addProperty("friend_id", me.id);
        asking.api("POST", "/api/friend/request", request);

        Ui.click(main, R.id.message_layout);
        assertEquals("two", text(conversation(other), R.id.tv_lastMessage));
        assertEquals("[Image]", text(conversation(pictures), R.id.tv_lastMessage));
        assertEquals("[Audio]", text(conversation(voice), R.id.tv_lastMessage));
        assertEquals("You have a friend request", text(conversation(asking), R.id.tv_lastMessage));
    }

    private View conversation() {
        return conversation(other);
    }

    /** The conversation row with the user, scrolled into view as a person would, once the list is laid out. */
    private View conversation(Peer with) {
        ListView list = main.findViewById(R.id.lv_chatList);
        View[] row = {null};
        Async.until("the conversation in view", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (("" + with.id).equals(((ChatListItem) list.getAdapter().getItem(i)).getRoom_Id())) {
                    if (list.isLayoutRequested() || i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition()) {
                        list.setSelection(i);
                        return false;
                    }
                    row[0] = list.getChildAt(i - list.getFirstVisiblePosition());
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
