package com.beltadex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bean.ChatMessage;

import com.beltadex.R;
import com.beltadex.activity.contact.ContactActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Dialogs;
import support.Peer;
import support.Ui;

/** Private chat with another user, whose side is driven over HTTP as another device. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    private Accounts.User me;
    private Peer other;
    private ChatRoomActivity chat;

    @Before
    public void signIn() {
        me = Accounts.signUp();
        Connection.start();
        other = Peer.signUp("cn");
    }

    @Test
    public void textsTravelBothWaysAndTheReplyIsShownTranslated() {
        open();
        Ui.type(chat, R.id.et_message, "hello there");
        Ui.click(chat, R.id.iv_send);

        JsonObject sent = other.receive("Beltadex:TextMessage");
        assertEquals(String.valueOf(me.id), sent.get("senderUserId").getAsString());
        assertEquals("hello there", JsonParser.parseString(sent.get("content").getAsString()).getAsJsonObject().get("content").getAsString());
        assertEquals("hello there", text(row(0, true), R.id.tv_content));

        other.sendText(me.id, "こんにちは");
        View reply = row(0, false);
        assertEquals("[en]こんにちは", text(reply, R.id.tv_content));
        assertEquals("Translated from Japanese", text(reply, R.id.tv_translate));
    }

    @Test
    public void blockingRejectsTheOtherUsersMessagesUntilUnblocked() {
        open();
        menu("Block user");
        Dialogs.confirm("You will not receive");
        assertEquals(405, other.sendText(me.id, "are you there?").get("code").getAsInt());

        menu("Unblock user");
        Async.until("the unblock", () -> "Unblocked the user".equals(Dialogs.toast()));
        assertTrue(other.sendText(me.id, "are you there?").has("uid"));
    }

    @Test
    public void aMessageToSomeoneWhoBlockedMeFails() {
        JsonObject block = new JsonObject();
        block.addProperty("userId", String.valueOf(me.id));
        other.im("POST", "/blacklist/add", block);
        open();
        Ui.type(chat, R.id.et_message, "hello?");
        Ui.click(chat, R.id.iv_send);
        Async.until("the refusal", () -> "Blocked by this user".equals(Dialogs.toast()));
    }

    @Test
    public void reportingAUserAlsoBlocksThem() {
        open();
        menu("Report user");
        Dialogs.confirm("Review it within");
        Async.until("the block", () -> other.sendText(me.id, "hi").has("code"));
    }

    @Test
    public void aFriendRequestSentFromTheChatIsAcceptedThenTheFriendIsListedAndDeleted() {
        open();
        Ui.click(chat, R.id.iv_topAddUser);
        other.receive("Beltadex:FriendRequest");
        assertEquals("Friend request sent", text(row(3, true), R.id.tv_content));
        assertFalse(Ui.shown(chat, R.id.ll_topAddUser));

        other.api("PATCH", "/api/friend/" + me.id + "/accept", null);
        assertEquals("We are friends now", text(row(3, false), R.id.tv_content));

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        Async.until("the friend in the contacts", () -> Dialogs.find(contacts.getWindow().getDecorView(), other.name) != null);
        Dialogs.tapText(contacts.getWindow().getDecorView(), other.name);
        Intent profile = shadowOf(contacts).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + other.id, profile.getStringExtra(UserCenterActivity.TAG));

        menu("Delete");
        other.receive("Beltadex:FriendDeleted");
        Async.until("the chat to close", chat::isFinishing);
        assertEquals(0, other.api("GET", "/api/my/friend", null).getAsJsonArray("data").size());
    }

    @Test
    public void aFriendRequestReceivedInTheChatIsAccepted() {
        open();
        JsonObject request = new JsonObject();
        request.addProperty("friend_id", me.id);
        other.api("POST", "/api/friend/request", request);
        View asking = row(4, false);
        assertEquals("\"" + other.name + "\" sent you a friend request", text(asking, R.id.tv_content));
        Ui.click(asking.findViewById(R.id.tv_accept));

        assertEquals(1, other.receive("Beltadex:FriendRequestReposed").get("content").getAsString().contains("\"reposed\":1") ? 1 : 0);
        assertEquals(me.id, other.api("GET", "/api/my/friend", null).getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsInt());
        assertEquals("We are friends now", text(row(3, false), R.id.tv_content));
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("roomId", "" + other.id).putExtra("userId", other.id).putExtra("userName", other.name);
        chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }

    /**
     * The newest message row of the type (0 text, 1 image, 2 voice, 3 tip, 4 friend request) sent
     * by me or not, scrolled into view as a person would.
     */
    private View row(int type, boolean byMe) {
        ListView list = chat.findViewById(R.id.lv_chatList);
        int[] at = {-1};
        Async.until("a message row", () -> {
            for (int i = chat.chatDetailAdapter.getCount() - 1; i >= 0 && at[0] < 0; i--) {
                ChatMessage m = chat.chatDetailAdapter.getItem(i);
                at[0] = m.getType() == type && (m.getIsMeSend() == 1) == byMe ? i + list.getHeaderViewsCount() : -1;
            }
            return at[0] >= 0;
        });
        list.setSelection(at[0]);
        Async.until("the row in view", () -> at[0] >= list.getFirstVisiblePosition() && at[0] <= list.getLastVisiblePosition());
        return list.getChildAt(at[0] - list.getFirstVisiblePosition());
    }

    /** Taps "more" in the title bar, then the menu entry with the text. */
    private void menu(String entry) {
        Ui.click(chat, R.id.iv_more);
        Dialogs.tap(entry);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
