package com.beltadex.createGroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.groupNotification.GroupInfoBean;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.groupNotification.SelectGroupActivity;
import com.beltadex.updateMyInfo.clipPicture.ClipPhotoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Dialogs;
import support.Groups;
import support.Peer;
import support.Pictures;
import support.Ui;

/** J32: a new group from its tags, name and avatar. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGroupIsMadeFromItsTagsNameAndAvatar() {
        Accounts.signUp();
        Connection.start();
        Activity tags = Robolectric.buildActivity(CreateGroupAddTagsActivity.class).setup().get();
        Ui.type(tags, R.id.et_addTags, "hiking");
        Ui.click(((ViewGroup) tags.findViewById(R.id.fl_addTags_label)).getChildAt(0));
        assertEquals("1/5", ((TextView) tags.findViewById(R.id.tv_tagNum)).getText().toString());
        Ui.click(tags, R.id.tv_nextStep);
        Intent next = shadowOf(tags).getNextStartedActivity();
        assertEquals(CreateGroupInfoActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<CreateGroupInfoActivity> controller = Robolectric.buildActivity(CreateGroupInfoActivity.class, next).setup();
        Activity info = controller.get();
        String name = "Walkers " + Accounts.uniqueName();
        Ui.type(info, R.id.et_groupName, name);
        chooseAvatar(controller);
        assertEquals("Group created", submit(info));
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        JsonObject mine = Peer.signedIn().api("GET", "/api/my/group", null);
        JsonObject group = mine.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(name, group.get("name").getAsString());
        assertEquals("hiking", group.getAsJsonArray("topic").get(0).getAsJsonObject().get("topic_name").getAsString());
        assertTrue(group.get("avatar").getAsString().contains("/files/"));

        Activity picker = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        RecyclerView groups = picker.findViewById(R.id.rv);
        Async.until("my group to pick", () -> groups.getChildCount() == 1);
        Ui.click(groups.getChildAt(0).findViewById(R.id.cl));
        assertEquals(name, ((GroupInfoBean) shadowOf(picker).getResultIntent().getSerializableExtra("groupInfoBean")).getName());
    }

    /** The person picks a picture for the group's avatar and crops it. */
    private static void chooseAvatar(ActivityController<CreateGroupInfoActivity> controller) {
        Activity info = controller.get();
        Ui.click(info, R.id.rl_changeHeader);
        Pictures.pick(controller, Pictures.png());
        Intent clip = Pictures.started(info, ClipPhotoActivity.class);
        Activity crop = Robolectric.buildActivity(ClipPhotoActivity.class, clip).setup().get();
        Ui.click(crop, R.id.tv_confirm);
        Pictures.returnFrom(controller, clip, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Taps "next" once; the toast shown at once, or null. */
    private static String tapNext(Activity info) {
        ShadowToast.reset();
        Ui.click(info, R.id.tv_nextStep);
        shadowOf(Looper.getMainLooper()).idle();
        return Dialogs.toast();
    }

    /** Taps "next" until the avatar has gone up (as a person does), then gives the server's answer. */
    private static String submit(Activity info) {
        Async.until("the avatar upload", () -> !"Upload a group icon".equals(tapNext(info)));
        Async.until("the answer", () -> Dialogs.toast() != null);
        return Dialogs.toast();
    }

    /** Types a tag and taps the chip it makes. */
    private static void tag(Activity tags, String tag) {
        Ui.type(tags, R.id.et_addTags, tag);
        Ui.click(((ViewGroup) tags.findViewById(R.id.fl_addTags_label)).getChildAt(0));
    }

    @Test
    public void theFormsKeepTheirRules() {
        Accounts.signUp();
        Activity tags = Robolectric.buildActivity(CreateGroupAddTagsActivity.class).setup().get();
        Ui.click(tags, R.id.tv_nextStep);
        assertNull("no next step without a tag", shadowOf(tags).getNextStartedActivity());
        tag(tags, "a1");
        tag(tags, "a1");
        assertEquals("This hashtag has been added", Dialogs.toast());
        for (String t : new String[]{"a2", "a3", "a4", "a5", "a6"}) {
            tag(tags, t);
        }
        assertEquals("Five hashtags at most", Dialogs.toast());
        assertEquals("5/5", ((TextView) tags.findViewById(R.id.tv_tagNum)).getText().toString());

        ActivityController<CreateGroupInfoActivity> controller = Robolectric.buildActivity(CreateGroupInfoActivity.class).setup();
        Activity info = controller.get();
        Ui.type(info, R.id.et_groupName, "A");
        assertNull("a one-letter name sends nothing", tapNext(info));
        Ui.type(info, R.id.et_groupName, "AB");
        assertEquals("Upload a group icon", tapNext(info));

        Peer me = Peer.signedIn();
        for (int i = 0; i < 5; i++) {
            Groups.create(me, "Mine " + i);
        }
        chooseAvatar(controller);
        assertEquals("You own the most groups allowed.", submit(info));
        assertNull("the form stays", shadowOf(info).getNextStartedActivity());
    }
}
