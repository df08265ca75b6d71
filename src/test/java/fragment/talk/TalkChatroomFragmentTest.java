package fragment.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.beltadex.R;
import com.beltadex.activity.DxHeaderActivity;
import com.google.gson.JsonElement;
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
import support.Peer;
import support.Ui;

/** J42: the special topic page and its live discussion room (room 126126126). */
@RunWith(RobolectricTestRunner.class)
public class TalkChatroomFragmentTest {

    private static final String ROOM = "126126126";

    /** The newest messages, as a person scrolled to the end of the list sees them, show the text. */
    private static boolean shows(DxHeaderActivity a, String text) {
        ListView list = a.findViewById(R.id.lv_chatList);
        if (list == null) {
            return false;
        }
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return Dialogs.find(list, text) != null;
    }

    @Test
    public void theDiscussionShowsEarlierAndLiveMessagesAndSendsMine() {
        Accounts.signUp();
        Connection.start();
        Peer earlier = Peer.signUp("fr");
        JsonObject said = new JsonObject();
        said.addProperty("to_id", ROOM);
        said.addProperty("chat_message_type", "text");
        said.addProperty("content", "Stay home, stay safe");
        earlier.api("POST", "/api/pychat/translation", said);
        Peer live = Peer.signUp("it");
        JsonObject join = new JsonObject();
        join.addProperty("roomId", ROOM);
        join.addProperty("count", 0);
        live.im("POST", "/chatroom/join", join);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DxHeaderActivity.class).putExtra("uuid", "topic-1");
        DxHeaderActivity a = Robolectric.buildActivity(DxHeaderActivity.class, intent).setup().get();
        a.mPager.setCurrentItem(1);
        Async.until("the earlier message", () -> shows(a, "Stay home, stay safe"));

        Ui.type(a, R.id.et_message, "hello room");
        Ui.click(a, R.id.iv_send);
        JsonObject got = live.receive("Beltadex:TextMessage");
        assertEquals(ROOM, got.get("targetId").getAsString());
        Async.until("my message in the room's history", () -> {
            for (JsonElement m : live.api("POST", "/api/pychat/showmessage/room", join("room_uuid")).getAsJsonArray("data")) {
                if ("hello room".equals(m.getAsJsonObject().get("chat_default_message").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        Async.until("my message in the list", () -> shows(a, "hello room"));

        JsonObject text = new JsonObject();
        text.addProperty("content", "hi from Lyon");
        JsonObject send = new JsonObject();
        send.addProperty("conversationType", 4);
        send.addProperty("targetId", ROOM);
        send.addProperty("objectName", "Beltadex:TextMessage");
        send.addProperty("content", text.toString());
        live.im("POST", "/send", send);
        Async.until("the live message", () -> shows(a, "hi from Lyon"));
    }

    private static JsonObject join(String key) {
        JsonObject o = new JsonObject();
        o.addProperty(key, ROOM);
        return o;
    }
}
