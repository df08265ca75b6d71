package com.beltadex.activity.groupNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Groups;
import support.Peer;
import support.Pictures;
import support.Ui;

/** J35: group notifications, join requests to my groups and invitations to others. */
@RunWith(RobolectricTestRunner.class)
public class GroupNotificationActivityTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The notification row about the group, pulling the list down until it shows. */
    private static View row(Activity list, String group) {
        RecyclerView rv = list.findViewById(R.id.rv);
        View[] found = new View[1];
        Async.until("the notification about " + group, () -> {
            if (rv.getChildCount() == 0) {
                ((SmartRefreshLayout) list.findViewById(R.id.srl_refresh)).autoRefresh();
            }
            for (int i = 0; i < rv.getChildCount(); i++) {
                found[0] = group.equals(text(rv.getChildAt(i), R.id.tv_group_name)) ? rv.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean member(Peer who, int group) {
        return !who.api("GET", "/api/group/" + group + "/info", null).get("role").getAsString().isEmpty();
    }

    @Test
    public void anInvitationIsAcceptedFromItsDetail() {
        Accounts.signUp();
        Connection.start();
        Peer owner = Peer.signUp("es");
        String name = "Cooks " + Accounts.uniqueName();
        int group = Groups.create(owner, name, "food");
        JsonObject invite = new JsonObject();
        invite.addProperty("group_id", group);
        JsonArray ids = new JsonArray();
        ids.add(Peer.signedIn().id);
        invite.add("user_id", ids);
        owner.api("POST", "/api/group/invite", invite);

        ActivityController<GroupNotificationActivity> c = Robolectric.buildActivity(GroupNotificationActivity.class).setup();
        View row = row(c.get(), name);
        assertEquals(owner.name, text(row, R.id.tv_name));
        assertEquals("Invited you to join a group", text(row, R.id.tv_event));
        Ui.click(row);
        Intent opened = Pictures.started(c.get(), NotificationDetailActivity.class);
        Activity detail = Robolectric.buildActivity(NotificationDetailActivity.class, opened).setup().get();
        assertEquals(name, text(detail.getWindow().getDecorView(), R.id.tv_group_name));
        Ui.click(detail, R.id.rl_agree);
        Async.until("the detail to close", detail::isFinishing);
        assertEquals(true, member(Peer.signedIn(), group));

        Pictures.returnFrom(c, opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Async.until("the row marked added", () -> "Added".equals(text(row(c.get(), name), R.id.tv_agree)));
    }

    @Test
    public void aJoinRequestIsAcceptedFromTheList() {
        Accounts.signUp();
        Connection.start();
        String name = "Runners " + Accounts.uniqueName();
        int group = Groups.create(Peer.signedIn(), name, "running");
        Peer asking = Peer.signUp("pt");
        JsonObject apply = new JsonObject();
        apply.addProperty("group_id", group);
        apply.addProperty("description", "5k every morning");
        asking.api("POST", "/api/group/apply", apply);

        Activity list = Robolectric.buildActivity(GroupNotificationActivity.class).setup().get();
        View row = row(list, name);
        assertEquals(asking.name, text(row, R.id.tv_name));
        assertEquals("Joining request", text(row, R.id.tv_event));
        Ui.click(row.findViewById(R.id.tv_agree));
        Async.until("the row marked added", () -> "Added".equals(text(row(list, name), R.id.tv_agree)));
        assertEquals(true, member(asking, group));
    }

    @Test
    public void aJoinRequestIsDeclinedFromItsDetail() {
        Accounts.signUp();
        Connection.start();
        String name = "Divers " + Accounts.uniqueName();
        int group = Groups.create(Peer.signedIn(), name, "sea");
        Peer asking = Peer.signUp("gr");
        JsonObject apply = new JsonObject();
        apply.addProperty("group_id", group);
        asking.api("POST", "/api/group/apply", apply);

        ActivityController<GroupNotificationActivity> c = Robolectric.buildActivity(GroupNotificationActivity.class).setup();
        // the count and the list load side by side, so a request landing between them shows after a pull
        Async.until("one request in progress", () -> {
            ((SmartRefreshLayout) c.get().findViewById(R.id.srl_refresh)).autoRefresh();
            return "In progress(1)".equals(text(c.get().getWindow().getDecorView(), R.id.tv_in_progress));
        });
        Ui.click(row(c.get(), name));
        Intent opened = Pictures.started(c.get(), NotificationDetailActivity.class);
        Activity detail = Robolectric.buildActivity(NotificationDetailActivity.class, opened).setup().get();
        assertEquals("Joining request", text(detail.getWindow().getDecorView(), R.id.tv_event));
        Ui.click(detail, R.id.rl_refuse);
        Async.until("the detail to close", detail::isFinishing);
        Groups.receive(asking, "Beltadex:GroupRefuse");
        assertEquals(false, member(asking, group));

        Pictures.returnFrom(c, opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Async.until("the row marked declined", () -> "Declined".equals(text(row(c.get(), name), R.id.tv_agree)));
        Async.until("none in progress", () -> "In progress(0)".equals(text(c.get().getWindow().getDecorView(), R.id.tv_in_progress)));
    }
}
