package com.beltadex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.GridView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bean.ChatMessage;
import bean.DBMessage;

import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.emoji.bean.EmotionCollectBean;
import com.beltadex.activity.contact.ContactActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Dialogs;
import support.Peer;
import support.Pictures;
import support.Ui;

import urlutils.PreferenceUtil;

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
        assertEquals("hello there", content(sent).get("content").getAsString());
        assertEquals("hello there", text(row(0, true), R.id.tv_content));

        other.sendText(me.id, "こんにちは");
        View reply = row(0, false);
        assertEquals("[en]こんにちは", text(reply, R.id.tv_content));
        assertEquals("Translated from Japanese", text(reply, R.id.tv_translate));
        Ui.click(reply.findViewById(R.id.tv_translate));
        assertEquals("こんにちは", text(reply, R.id.tv_content));
        assertEquals("Translate", text(reply, R.id.tv_translate));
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

    @Test
    public void aPickedPictureReachesTheOtherUserAndTheirsIsShown() throws Exception {
        other.befriend(me.id, PreferenceUtil.getInstance().getString("user_token", ""));
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, intent()).setup();
        chat = controller.get();
        // pictures are for friends: the chat asks the server first, then hides its "add friend" bar
        Async.until("the friendship known", () -> !Ui.shown(chat, R.id.ll_topAddUser));
        Ui.click(chat, R.id.iv_add);
        String mine = Pictures.png(Color.RED);
        Pictures.pick(controller, mine);

        JsonObject sent = content(other.receive("Beltadex:ImageMessage"));
        assertArrayEquals(bytes(mine), Base64.decode(sent.get("data").getAsString(), Base64.DEFAULT));
        assertTrue(row(1, true).findViewById(R.id.iv_content).isShown());

        byte[] theirs = bytes(Pictures.png(Color.BLUE));
        JsonObject image = new JsonObject();
        image.addProperty("localUri", "file:///storage/emulated/0/DCIM/theirs.png");
        image.addProperty("data", Base64.encodeToString(theirs, Base64.NO_WRAP));
        other.send(me.id, "Beltadex:ImageMessage", image);
        assertTrue(row(1, false).findViewById(R.id.iv_content).isShown());
        Uri shown = chat.chatDetailAdapter.getItem(position(1, false)).getPicture();
        assertArrayEquals(theirs, bytes(shown.getPath()));
    }

    @Test
    public void aMatchOpensTheChatWithGreetingStickersThatSendAsPictures() {
        chat = Robolectric.buildActivity(ChatRoomActivity.class, intent().putExtra("pp", true)).setup().get();
        other.receive("Beltadex:MatchedUserMessage");
        assertEquals("Here is your match", text(row(3, true), R.id.tv_content));

        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        Async.until("the greeting stickers", () -> device.getLatestPopupWindow() != null && device.getLatestPopupWindow().isShowing());
        RecyclerView stickers = device.getLatestPopupWindow().getContentView().findViewById(R.id.rv_helloEmoji);
        Async.until("the stickers laid out", () -> stickers.getChildCount() > 0);
        Ui.click(stickers.getChildAt(0));
        JsonObject sticker = content(other.receive("Beltadex:ImageMessage"));
        assertTrue(Base64.decode(sticker.get("data").getAsString(), Base64.DEFAULT).length > 0);
    }

    @Test
    public void aStickerFromThePanelIsSentAsAPicture() throws Exception {
        // The sticker helper keeps the files folder of the application it was made with; on a
        // device that is the one application of the process, here each test has its own.
        Field helper = EmoJIUtil.class.getDeclaredField("emoJIUtil");
        helper.setAccessible(true);
        helper.set(null, null);
        Robolectric.buildActivity(StartActivity.class).setup();
        File stickerDir = new File(EmoJIUtil.getInstance().emoCollectDir);
        Async.until("the stickers on the device", () -> stickerDir.list() != null && stickerDir.list().length >= 8);
        open();
        Ui.click(chat, R.id.iv_emo);
        RecyclerView tabs = chat.findViewById(R.id.recyclerview_horizontal);
        tabs.scrollToPosition(1);
        Async.until("the sticker tab", () -> tabs.findViewHolderForAdapterPosition(1) != null);
        Ui.click(tabs.findViewHolderForAdapterPosition(1).itemView);
        ViewPager pages = chat.findViewById(R.id.vp_emotionview_layout);
        GridView[] grid = new GridView[1];
        Async.until("the stickers", () -> {
            grid[0] = pages.getChildCount() > 0 ? visibleGrid(pages) : null;
            return grid[0] != null && grid[0].getChildCount() > 0;
        });
        // a tap on a grid cell reaches the grid's item listener
        grid[0].performItemClick(grid[0].getChildAt(0), 0, grid[0].getItemIdAtPosition(0));
        File chosen = new File(((EmotionCollectBean) grid[0].getAdapter().getItem(0)).getPathUrl());
        JsonObject sticker = content(other.receive("Beltadex:ImageMessage"));
        assertArrayEquals(Files.readAllBytes(chosen.toPath()), Base64.decode(sticker.get("data").getAsString(), Base64.DEFAULT));
    }

    @Test
    public void aRecordedVoiceMessageIsSentAndAReceivedOneIsPlayed() {
        open();
        Ui.click(chat, R.id.iv_voice);
        View button = chat.findViewById(R.id.id_recorder_button);
        assertTrue(button.isShown());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        long released = System.currentTimeMillis() + 1500;
        Async.until("the talk to last 1.5 s", () -> System.currentTimeMillis() >= released);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));

        int hundredths = content(other.receive("RC:VcMsg")).get("duration").getAsInt();
        assertTrue(hundredths >= 150 && hundredths < 300);
        assertEquals(Math.round(hundredths / 100f) + "\"", text(row(2, true), R.id.id_recorder_time));

        JsonObject voice = new JsonObject();
        voice.addProperty("uri", "file:///data/voice/theirs.amr");
        voice.addProperty("duration", 500);
        voice.addProperty("content", Base64.encodeToString("#!AMR\n....".getBytes(), Base64.NO_WRAP));
        other.send(me.id, "RC:VcMsg", voice);
        View theirs = row(2, false);
        assertEquals("5\"", text(theirs, R.id.id_recorder_time));
        assertTrue(theirs.findViewById(R.id.rad_btn).isShown());
        Ui.click(theirs.findViewById(R.id.id_recorder_length));
        assertFalse(theirs.findViewById(R.id.rad_btn).isShown());
    }

    @Test
    public void aMessageOfAKindThisVersionDoesNotKnowIsShownAsNotSupported() {
        open();
        JsonObject gift = new JsonObject();
        gift.addProperty("gift", "rose");
        other.send(me.id, "Beltadex:GiftMessage", gift);
        assertEquals("This message is not supported by your version", text(row(0, false), R.id.tv_content));
    }

    @Test
    public void aLongPressedMessageIsDeletedHereAndFromTheHistory() {
        open();
        Ui.type(chat, R.id.et_message, "keep this");
        Ui.click(chat, R.id.iv_send);
        other.receive("Beltadex:TextMessage");
        Ui.type(chat, R.id.et_message, "forget this");
        Ui.click(chat, R.id.iv_send);
        other.receive("Beltadex:TextMessage");
        Async.until("both sent", () -> shown().contains("forget this"));
        assertTrue(row(0, true).findViewById(R.id.rv_layout).performLongClick());
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        Ui.click(device.getLatestPopupWindow().getContentView().findViewById(R.id.tv_del));
        assertFalse(shown().contains("forget this"));

        Peer myOtherDevice = Peer.signedIn();
        Async.until("the history without it", () -> myOtherDevice.im("GET", "/history?conversationType=1&targetId=" + other.id
                + "&before=0&count=20", null).getAsJsonArray("messages").size() == 1);
        open();
        Async.until("the chat loaded", () -> shown().contains("keep this"));
        assertFalse(shown().contains("forget this"));
    }

    @Test
    public void olderMessagesLoadWhenTheListIsPulledDown() {
        for (int i = 1; i <= 7; i++) {
            other.sendText(me.id, "message " + i);
        }
        Async.until("the messages kept", () -> LitePal.where("room_id = ?", "" + other.id).count(DBMessage.class) == 7);
        open();
        Async.until("the newest five", () -> shown().equals(Set.of("message 3", "message 4", "message 5", "message 6", "message 7")));
        ((SmartRefreshLayout) chat.findViewById(R.id.srl_refresh)).autoRefresh();
        Async.until("all seven", () -> shown().size() == 7 && shown().contains("message 1"));
    }

    @Test
    public void olderPicturesAndTextsAllLoadWhenTheListIsPulledDown() throws Exception {
        for (int i = 1; i <= 8; i++) {
            other.sendText(me.id, "message " + i);
        }
        JsonObject image = new JsonObject();
        image.addProperty("data", Base64.encodeToString(bytes(Pictures.png(Color.BLUE)), Base64.NO_WRAP));
        for (int i = 1; i <= 8; i++) {
            image.addProperty("localUri", "file:///storage/emulated/0/DCIM/theirs" + i + ".png");
            other.send(me.id, "Beltadex:ImageMessage", image.deepCopy());
        }
        Async.until("the messages kept", () -> LitePal.where("room_id = ?", "" + other.id).count(DBMessage.class) == 16);
        open();
        SmartRefreshLayout list = chat.findViewById(R.id.srl_refresh);
        Async.until("all eight texts and eight pictures", () -> {
            list.autoRefresh(); // a pull while a load is under way does nothing
            return rows(0) == 8 && rows(1) == 8;
        });
    }

    /** The chat with the other user as the app opens it (a feed card, a profile, a conversation row). */
    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("roomId", "" + other.id).putExtra("userId", other.id).putExtra("userName", other.name);
    }

    private void open() {
        chat = Robolectric.buildActivity(ChatRoomActivity.class, intent()).setup().get();
    }

    /** The texts of the messages the chat shows. */
    private Set<String> shown() {
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < chat.chatDetailAdapter.getCount(); i++) {
            texts.add(chat.chatDetailAdapter.getItem(i).getContent());
        }
        return texts;
    }

    /** How many messages of the type (as in position) the chat shows. */
    private long rows(int type) {
        return chat.chatDetailAdapter.getDatas().stream().filter(m -> m.getType() == type).count();
    }

    private static GridView visibleGrid(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            GridView grid = pages.getChildAt(i).findViewById(R.id.gv_emoJiPicture);
            if (grid != null && grid.isShown() && grid.getAdapter() != null) {
                return grid;
            }
        }
        return null;
    }

    private static JsonObject content(JsonObject message) {
        return JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
    }

    private static byte[] bytes(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /**
     * The list position of the newest message of the type (0 text, 1 image, 2 voice, 3 tip, 4
     * friend request) sent by me or not, once there is one.
     */
    private int position(int type, boolean byMe) {
        int[] at = {-1};
        Async.until("a message row", () -> {
            for (int i = chat.chatDetailAdapter.getCount() - 1; i >= 0 && at[0] < 0; i--) {
                ChatMessage m = chat.chatDetailAdapter.getItem(i);
                at[0] = m.getType() == type && (m.getIsMeSend() == 1) == byMe ? i : -1;
            }
            return at[0] >= 0;
        });
        return at[0];
    }

    /** The newest such message's row, scrolled into view as a person would. */
    private View row(int type, boolean byMe) {
        ListView list = chat.findViewById(R.id.lv_chatList);
        int at = position(type, byMe) + list.getHeaderViewsCount();
        list.setSelection(at);
        Async.until("the row in view", () -> at >= list.getFirstVisiblePosition() && at <= list.getLastVisiblePosition());
        return list.getChildAt(at - list.getFirstVisiblePosition());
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
