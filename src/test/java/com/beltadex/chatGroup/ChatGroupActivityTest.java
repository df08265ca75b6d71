package com.beltadex.chatGroup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltadex.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Dialogs;
import support.Member;
import support.Ui;

/** J31: the group chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupActivityTest {

    private Member other;
    private int group;

    /** I own a group that one other person has joined; my device is connected. */
    private Activity openGroup() {
        Accounts.signUp();
        Connection.start();
        group = Member.app().createGroup("Chess " + Accounts.uniqueName(), "chess");
        other = Member.signUp();
        other.join(group, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupActivity.class).putExtra("roomId", "" + group);
        return Robolectric.buildActivity(ChatGroupActivity.class, intent).setup().get();
    }

    private static boolean shows(Activity a, String text) {
        return Dialogs.find(a.findViewById(R.id.rv_chatList), text) != null;
    }

    @Test
    public void membersWriteToEachOther() {
        Activity chat = openGroup();
        Async.until("the group name", () -> ((TextView) chat.findViewById(R.id.tv_name)).getText().toString().startsWith("Chess "));

        Ui.type(chat, R.id.et_message, "who plays tonight?");
        Ui.click(chat, R.id.iv_send);
        assertEquals("who plays tonight?", other.receive("Beltadex:TextMessage").get("content").getAsString());
        Async.until("my message in the list", () -> shows(chat, "who plays tonight?"));

        JsonObject reply = new JsonObject();
        reply.addProperty("content", "me, at eight");
        other.sendToGroup(group, "Beltadex:TextMessage", reply);
        Async.until("the reply in the list", () -> shows(chat, "me, at eight"));
    }
}
