package jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.google.firebase.messaging.RemoteMessage;

import firebasePush.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.Accounts;
import support.Async;
import support.Peer;

/** Pushes as the push services deliver them to the app (JPush broadcasts, FCM messages). */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.User me;
    private Peer other;

    @Before
    public void signIn() {
        me = Accounts.signUp();
        other = Peer.signUp("br");
    }

    @Test
    public void aTappedPushOpensTheScreenOfItsKind() {
        Intent opened = tap("{\"type\":\"privateMessage\",\"user_id\":" + other.id + "}");
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, opened).setup();
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + other.id, chat.getStringExtra("roomId"));
        assertTrue(main.get().findViewById(R.id.message_img).isSelected());

        main.newIntent(tap("{\"type\":\"comment\"}"));
        assertTrue(main.get().findViewById(R.id.notification_img).isSelected());
    }

    @Test
    public void aFollowPushBringsTheNewCountToTheNotificationsBadge() {
        other.api("PUT", "/api/user/" + me.id + "/follow", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.ll_notifyTab).findViewById(R.id.tv_noReadMsgNotifyNum);
        Async.until("the badge at start", () -> "1".contentEquals(badge.getText()));

        Peer.signUp("ar").api("PUT", "/api/user/" + me.id + "/follow", null);
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"follow\"}"));
        Async.until("the badge after a JPush", () -> "2".contentEquals(badge.getText()));

        Peer.signUp("mx").api("PUT", "/api/user/" + me.id + "/follow", null);
        Bundle data = new Bundle();
        data.putString("type", "follow");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Async.until("the badge after an FCM push", () -> "3".contentEquals(badge.getText()));
    }

    /** The person taps a JPush notification; the screen the app opens. */
    private Intent tap(String extra) {
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", extra));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent jpush(String action, String extra) {
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra);
    }
}
