package com.beltadex.activity.groupNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltadex.R;
import com.beltadex.chatGroup.ChatGroupActivity;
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
import support.Groups;
import support.Peer;
import support.Ui;

/** J33: a group's page, and asking to join it. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    private static Activity page(int group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("groupId", "" + group);
        return Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPersonAsksToJoinAndChatsOnceLetIn() {
        Accounts.signUp();
        Connection.start();
        Peer owner = Peer.signUp("it");
        String name = "Hikers " + Accounts.uniqueName();
        int group = Groups.create(owner, name, "hiking", "alps");

        Activity info = page(group);
        Async.until("the group's page", () -> name.equals(text(info, R.id.tv_group_name)));
        assertEquals("about " + name, text(info, R.id.tv_group_introduce));
        Async.until("the tags", () -> Dialogs.find(info.findViewById(R.id.rv), "alps") != null);
        assertEquals("Joining request", text(info, R.id.tv_btn));
        Ui.click(info, R.id.tv_btn);
        Intent apply = shadowOf(info).getNextStartedActivity();
        assertEquals(ApplyToJoinGroupActivity.class.getName(), apply.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(ApplyToJoinGroupActivity.class, apply).setup().get();
        Ui.type(form, R.id.et, "I walk every weekend");
        assertEquals("20/100", text(form, R.id.tv_count));
        Ui.click(form, R.id.tv_send);
        Async.until("the sent page", () -> {
            Intent next = shadowOf(form).getNextStartedActivity();
            return next != null && SendApplySuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
        JsonObject asked = Groups.receive(owner, "Beltadex:GroupApply");
        assertEquals("I walk every weekend", asked.get("description").getAsString());

        owner.api("GET", "/api/group/notice/" + asked.get("notice_id").getAsInt() + "/agree?admin=1", null);
        Activity again = page(group);
        Async.until("the chat button", () -> "Group chat".equals(text(again, R.id.tv_btn)));
        Ui.click(again, R.id.tv_btn);
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatGroupActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + group, chat.getStringExtra("roomId"));
    }

    @Test
    public void someoneRemovedAndBlockedCannotAskAgain() {
        Accounts.signUp();
        Peer owner = Peer.signUp("nl");
        int group = Groups.create(owner, "Sailors " + Accounts.uniqueName(), "sea");
        Peer me = Peer.signedIn();
        Groups.join(me, group, owner);
        JsonObject expel = new JsonObject();
        expel.addProperty("group_id", group);
        expel.addProperty("user_id", "" + me.id);
        expel.addProperty("block", "true");
        owner.api("DELETE", "/api/group/member", expel);

        Activity info = page(group);
        Async.until("the join button", () -> "Joining request".equals(text(info, R.id.tv_btn)));
        Ui.click(info, R.id.tv_btn);
        Activity form = Robolectric.buildActivity(ApplyToJoinGroupActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        Ui.click(form, R.id.tv_send);
        Async.until("the refusal", () -> "You cannot join this group.".equals(Dialogs.toast()));
        assertNull("no sent page", shadowOf(form).getNextStartedActivity());
    }
}
