package fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Dialogs;
import support.Groups;
import support.Peer;
import support.Pictures;
import support.Ui;

/** J34: managing a group from its settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingActivityTest {

    private int group;
    private String name;

    /** The settings of a group that is mine, or the owner's when one is given, which the others have joined. */
    private Activity settings(Peer owner, Peer... others) {
        Peer me = Peer.signedIn();
        name = "Band " + Accounts.uniqueName();
        group = Groups.create(owner == null ? me : owner, name, "music");
        if (owner != null) {
            Groups.join(me, group, owner);
        }
        for (Peer p : others) {
            Groups.join(p, group, owner == null ? me : owner);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class).putExtra("groupID", "" + group);
        Activity a = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup().get();
        Async.until("the group's settings", () -> name.equals(text(a, R.id.tv_group_name)));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view in the dialog on top. */
    private static void inDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        Ui.click(d.findViewById(id));
    }

    /** The group's members as the server lists them, as "name:alias" entries. */
    private String members(Peer viewer) {
        StringBuilder out = new StringBuilder();
        for (JsonElement m : viewer.api("GET", "/api/group/" + group + "/member", null).getAsJsonArray("data")) {
            out.append(m.getAsJsonObject().get("user_name").getAsString()).append(':')
                    .append(m.getAsJsonObject().get("group_nick_name").getAsString()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void theOwnerSetsTheirAliasAndRemovesAMember() {
        Accounts.signUp();
        Peer drummer = Peer.signUp("gb");
        Activity a = settings(null, drummer);
        String me = Peer.signedIn().name;
        Async.until("the member count", () -> " 2  members".equals(text(a, R.id.tv_group_member_num)));
        assertEquals(me, text(a, R.id.tv_group_member_nickname));

        Ui.click(a, R.id.ll_group_member_nickname);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_updateNickName)).setText("Captain");
        inDialog(R.id.positiveButton);
        Async.until("the new alias", () -> "Captain".equals(text(a, R.id.tv_group_member_nickname)));
        assertEquals(me + ":Captain " + drummer.name + ":" + drummer.name, members(Peer.signedIn()));

        Ui.click(a, R.id.ll_group_member);
        Intent opened = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(GroupMemberActivity.class, opened).setup().get();
        Ui.click(list, R.id.iv_status);
        Dialogs.tap("Remove members");
        Async.until("the drummer's row", () -> Dialogs.find(list.findViewById(R.id.rv_contactList), drummer.name) != null);
        View row = Dialogs.find(list.findViewById(R.id.rv_contactList), drummer.name);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        Ui.click(row);
        Ui.click(list, R.id.iv_status);
        inDialog(R.id.cb_block);
        inDialog(R.id.positiveButton);
        Async.until("the toast", () -> "Removed members".equals(Dialogs.toast()));
        assertEquals(me + ":Captain", members(Peer.signedIn()));
        assertTrue("the member screen closes", list.isFinishing());
        shadowOf(a).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Async.until("the settings' member count", () -> " 1  members".equals(text(a, R.id.tv_group_member_num)));
        JsonObject again = new JsonObject();
        again.addProperty("group_id", group);
        AssertionError refused = assertThrows(AssertionError.class, () -> drummer.api("POST", "/api/group/apply", again));
        assertTrue(refused.getMessage().contains("403"));
    }

    @Test
    public void theOwnerDeletesTheGroup() {
        Accounts.signUp();
        Activity a = settings(null);
        assertEquals("Delete this group", text(a, R.id.tv_disband_group_chat));
        Ui.click(a, R.id.tv_disband_group_chat);
        inDialog(R.id.positiveButton);
        Async.until("the home screen", () -> {
            Intent next = shadowOf(a).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("The group " + name + " has been deleted", Dialogs.toast());
    }

    @Test
    public void aMemberLeavesTheGroup() {
        Accounts.signUp();
        Peer owner = Peer.signUp("ca");
        Activity a = settings(owner);
        assertEquals("Delete and leave", text(a, R.id.tv_disband_group_chat));
        assertFalse(a.findViewById(R.id.ll_group_management_status).isShown());
        Ui.click(a, R.id.tv_disband_group_chat);
        inDialog(R.id.positiveButton);
        Async.until("the toast", () -> "You left the group".equals(Dialogs.toast()));
        assertEquals(owner.name + ":" + owner.name, members(owner));
    }

    /** The screen of that class the activity opened, built from the Intent it was opened with. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, Pictures.started(from, screen)).setup().get();
    }

    @Test
    public void theOwnerEditsTheGroupAndNamesAnAdmin() {
        Accounts.signUp();
        Peer singer = Peer.signUp("jp");
        Activity a = settings(null, singer);
        Ui.click(a, R.id.ll_group_management);
        ActivityController<GroupManagementActivity> c = Robolectric.buildActivity(GroupManagementActivity.class,
                Pictures.started(a, GroupManagementActivity.class)).setup();
        Activity manage = c.get();
        Async.until("the group's details", () -> name.equals(text(manage, R.id.tv_group_name)));
        Ui.type(manage, R.id.tv_group_introduce, "We play on Fridays");
        Ui.click(manage, R.id.ll_group_tag);
        Intent opened = Pictures.started(manage, UpdataGroupTagsActivity.class);
        Activity tags = Robolectric.buildActivity(UpdataGroupTagsActivity.class, opened).setup().get();
        Ui.type(tags, R.id.et_addTags, "jazz");
        Ui.click(((ViewGroup) tags.findViewById(R.id.fl_addTags_label)).getChildAt(0));
        Ui.click(tags, R.id.tv_nextStep);
        Pictures.returnFrom(c, opened, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        Ui.click(manage, R.id.iv_status);
        Async.until("the saved details", () -> {
            JsonObject g = Peer.signedIn().api("GET", "/api/group/" + group, null);
            return "We play on Fridays".equals(g.get("description").getAsString()) && g.getAsJsonArray("topic").size() == 2;
        });

        Ui.click(manage, R.id.ll_add_group_management);
        Activity admins = next(manage, GroupManagementUsersActivity.class);
        Ui.click(admins, R.id.rciv_add_group_manangement);
        Activity add = next(admins, AddGroupManagementActivity.class);
        Async.until("the singer's row", () -> Dialogs.find(add.findViewById(R.id.rv_contactList), singer.name) != null);
        View row = Dialogs.find(add.findViewById(R.id.rv_contactList), singer.name);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        Ui.click(row);
        Ui.click(add, R.id.iv_status);
        // (the details' save showed "Saved" already; the server's answer is what tells)
        Async.until("the singer an admin", () -> "2".equals(singer.api("GET", "/api/group/" + group + "/info", null).get("role").getAsString()));
    }

    @Test
    public void theOwnerInvitesAFriend() {
        Accounts.signUp();
        Peer friend = Peer.signUp("mx");
        JsonObject ask = new JsonObject();
        ask.addProperty("friend_id", Peer.signedIn().id);
        friend.api("POST", "/api/friend/request", ask);
        Peer.signedIn().api("PATCH", "/api/friend/" + friend.id + "/accept", null);
        Activity a = settings(null);
        RecyclerView members = a.findViewById(R.id.rv_group_users);
        Async.until("the add tile", () -> members.getChildCount() == 2);
        Ui.click(members.getChildAt(1));
        Activity invite = next(a, GroupInviteFriendsActivity.class);
        Async.until("the friend's row", () -> Dialogs.find(invite.findViewById(R.id.rv_contactList), friend.name) != null);
        View row = Dialogs.find(invite.findViewById(R.id.rv_contactList), friend.name);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        Ui.click(row);
        Ui.click(invite, R.id.iv_status);
        Async.until("the toast", () -> "Sent".equals(Dialogs.toast()));
        assertEquals("" + group, Groups.receive(friend, "Beltadex:GroupRequest").getAsJsonObject("group").get("group_id").getAsString());
    }
}
