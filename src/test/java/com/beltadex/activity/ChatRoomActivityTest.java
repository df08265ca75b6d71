package com.beltadex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bean.ChatMessage;

import com.beltadex.R;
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
        assertEquals("hello there", text(row(1), R.id.tv_content));

        other.sendText(me.id, "こんにちは");
        View reply = row(0);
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

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("roomId", "" + other.id).putExtra("userId", other.id).putExtra("userName", other.name);
        chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }

    /** The newest message row sent by me (1) or by the other user (0), as the list draws it. */
    private View row(int byMe) {
        ListView list = chat.findViewById(R.id.lv_chatList);
        int[] at = {-1};
        Async.until("a message row", () -> {
            for (int i = chat.chatDetailAdapter.getCount() - 1; i >= 0 && at[0] < 0; i--) {
                ChatMessage m = chat.chatDetailAdapter.getItem(i);
                at[0] = m.getIsMeSend() == byMe && m.getType() != 3 ? i : -1;
            }
            return at[0] >= 0;
        });
        return chat.chatDetailAdapter.getView(at[0], null, list);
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
