package com.beltadex.chatGroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.google.gson.JsonObject;

import com.beltadex.activity.NativeDetailACtivity;
import com.google.gson.JsonParser;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Dialogs;
import support.Groups;
import support.Peer;
import support.Pictures;
import support.Ui;

/** J31: the group chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupActivityTest {

    private Peer other;
    private int group;

    /** I own a group that one other person has joined; my device is connected. */
    private Activity openGroup() {
        Accounts.signUp();
        Connection.start();
        group = Groups.create(Peer.signedIn(), "Chess " + Accounts.uniqueName(), "chess");
        other = Peer.signUp("fr");
        Groups.join(other, group, Peer.signedIn());
        return open(new Intent());
    }

    /** The group's chat, as a group row or a forward opens it (the group id as "roomId"). */
    private Activity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), ChatGroupActivity.class).putExtra("roomId", "" + group);
        return Robolectric.buildActivity(ChatGroupActivity.class, intent).setup().get();
    }

    /** The bubble of the forward that shows the text (the card a person taps). */
    private static View card(Activity a, String text) {
        View v = Dialogs.find(a.findViewById(R.id.rv_chatList), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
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
        assertEquals("who plays tonight?", Groups.receive(other, "Beltadex:TextMessage").get("content").getAsString());
        Async.until("my message in the list", () -> shows(chat, "who plays tonight?"));

        JsonObject reply = new JsonObject();
        reply.addProperty("content", "me, at eight");
        Groups.send(other, group, "Beltadex:TextMessage", reply);
        Async.until("the reply in the list", () -> shows(chat, "me, at eight"));

        JsonObject scam = new JsonObject();
        scam.addProperty("content", "send money to enter the tournament");
        Groups.send(other, group, "Beltadex:TextMessage", scam);
        Async.until("the fraud warning", () -> shows(chat, "Please beware of frauds"));

        JsonObject aliased = new JsonObject();
        aliased.addProperty("content", "as ever");
        Groups.send(other, group, "Beltadex:TextMessage", aliased, "Knight");
        Async.until("their group nickname over their message", () -> shows(chat, "Knight"));
    }

    @Test
    public void aGroupWithoutMessagesOpens() {
        Accounts.signUp();
        Connection.start();
        group = Groups.create(Peer.signedIn(), "Go " + Accounts.uniqueName(), "go");
        Activity chat = open(new Intent());
        long end = System.currentTimeMillis() + 2000;
        Async.until("the history to load", () -> System.currentTimeMillis() > end);
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rv_chatList)).getAdapter().getItemCount());
    }

    @Test
    public void nothingIsSentWhileOffline() {
        Accounts.signUp();
        group = Groups.create(Peer.signedIn(), "Go " + Accounts.uniqueName(), "go");
        Activity chat = open(new Intent());
        Ui.type(chat, R.id.et_message, "anyone?");
        Ui.click(chat, R.id.iv_send);
        Async.until("the offline notice", () -> ShadowDialog.getLatestDialog() != null
                && Dialogs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Offline tip") != null);
        assertEquals(0, Peer.signedIn().im("GET", "/history?conversationType=3&targetId=" + group + "&count=20", null)
                .getAsJsonArray("messages").size());
    }

    /** J36: a post and a person's card forwarded into the group, as the group list sends them on. */
    @Test
    public void aForwardedPostAndUserCardGoToTheGroup() {
        openGroup();
        JsonObject post = new JsonObject();
        post.addProperty("post_content", "Opening traps for beginners");
        String uuid = other.api("POST", "/api/post", post).getAsJsonObject("data").get("post_uuid").getAsString();
        JsonObject forward = new JsonObject();
        forward.addProperty("UUID", uuid);
        forward.addProperty("postTitle", "Opening traps for beginners");
        Activity chat = open(new Intent().putExtra("postTranspondJson", forward.toString()));
        JsonObject got = JsonParser.parseString(Groups.receive(other, "Beltadex:PostTranspond").get("postTranspond").getAsString()).getAsJsonObject();
        assertEquals(uuid, got.get("UUID").getAsString());
        Async.until("the post card", () -> shows(chat, "Opening traps for beginners"));
        Ui.click(card(chat, "Opening traps for beginners"));
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(NativeDetailACtivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(uuid, detail.getStringExtra("uuid"));

        Peer someone = Peer.signUp("de");
        String card = Peer.signedIn().api("GET", "/api/user/" + someone.id, null).toString();
        Activity chat2 = open(new Intent().putExtra("userCenterTranspondJson", card));
        JsonObject gotCard = JsonParser.parseString(Groups.receive(other, "Beltadex:UserCenterTranspond").get("userCenterTranspond").getAsString()).getAsJsonObject();
        assertEquals(someone.id, gotCard.getAsJsonObject("data").get("user_id").getAsInt());
        Async.until("the card", () -> shows(chat2, someone.name));
    }

    /** J37: a picture someone sends to the group becomes one of my stickers. */
    @Test
    public void aPictureInTheChatIsAddedToMyStickers() throws Exception {
        Activity chat = openGroup();
        JsonObject picture = new JsonObject();
        picture.addProperty("data", Base64.encodeToString(Files.readAllBytes(Paths.get(Pictures.png(Color.YELLOW))), Base64.NO_WRAP));
        Groups.send(other, group, "Beltadex:ImageMessage", picture);
        RecyclerView list = chat.findViewById(R.id.rv_chatList);
        View[] image = new View[1];
        Async.until("the picture in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View content = list.getChildAt(i).findViewById(R.id.iv_content);
                image[0] = content != null && content.isShown() ? content : image[0];
            }
            return image[0] != null;
        });
        image[0].performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(Dialogs.find(menu.getContentView(), "Add sticker"));
        Async.until("the toast", () -> "Added".equals(Dialogs.toast()));
        assertEquals(1, EmoJIUtil.getInstance().getSelfDBs().size());
    }

    /** With a second group's chat opened after it, a picture picked in the first chat goes to the first group. */
    @Test
    public void aPicturePickedInAnEarlierOpenedGroupChatGoesToThatGroup() {
        Activity chat = openGroup();
        int first = group;
        group = Groups.create(Peer.signedIn(), "Go " + Accounts.uniqueName(), "go");
        Groups.join(other, group, Peer.signedIn());
        open(new Intent());
        Ui.click(chat, R.id.iv_add);
        shadowOf(chat).receiveResult(Pictures.started(chat, ImagePickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(Pictures.png()))));
        assertEquals("" + first, other.receive("Beltadex:ImageMessage").get("targetId").getAsString());
    }
}
