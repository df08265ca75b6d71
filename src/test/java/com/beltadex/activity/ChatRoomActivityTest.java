package com.beltadex.activity;

import static org.junit.Assert.assertEquals;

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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
