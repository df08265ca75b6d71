package com.beltadex.createGroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.updateMyInfo.clipPicture.ClipPhotoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Dialogs;
import support.Peer;
import support.Pictures;
import support.Ui;

/** J32: a new group from its tags, name and avatar. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @Test
    public void aGroupIsMadeFromItsTagsNameAndAvatar() {
        Accounts.signUp();
        Connection.start();
        Activity tags = Robolectric.buildActivity(CreateGroupAddTagsActivity.class).setup().get();
        Ui.type(tags, R.id.et_addTags, "hiking");
        Ui.click(((android.view.ViewGroup) tags.findViewById(R.id.fl_addTags_label)).getChildAt(0));
        assertEquals("1/5", ((TextView) tags.findViewById(R.id.tv_tagNum)).getText().toString());
        Ui.click(tags, R.id.tv_nextStep);
        Intent next = shadowOf(tags).getNextStartedActivity();
        assertEquals(CreateGroupInfoActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<CreateGroupInfoActivity> controller = Robolectric.buildActivity(CreateGroupInfoActivity.class, next).setup();
        Activity info = controller.get();
        String name = "Walkers " + Accounts.uniqueName();
        Ui.type(info, R.id.et_groupName, name);
        Ui.click(info, R.id.rl_changeHeader);
        Pictures.pick(controller, Pictures.png());
        Intent clip = Pictures.started(info, ClipPhotoActivity.class);
        Activity crop = Robolectric.buildActivity(ClipPhotoActivity.class, clip).setup().get();
        Ui.click(crop, R.id.tv_confirm);
        Pictures.returnFrom(controller, clip, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // the avatar goes up before the group can be made
        Async.until("the avatar upload", () -> {
            Ui.click(info, R.id.tv_nextStep);
            Intent started = shadowOf(info).getNextStartedActivity();
            return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        });
        Async.until("the toast", () -> "Group created".equals(Dialogs.toast()));

        JsonObject mine = Peer.signedIn().api("GET", "/api/my/group", null);
        JsonObject group = mine.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(name, group.get("name").getAsString());
        assertEquals("hiking", group.getAsJsonArray("topic").get(0).getAsJsonObject().get("topic_name").getAsString());
        assertTrue(group.get("avatar").getAsString().contains("/files/"));
    }
}
