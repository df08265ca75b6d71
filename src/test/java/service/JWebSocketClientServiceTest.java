package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import bean.DBMessage;

import com.beltadex.R;
import com.beltadex.activity.StartActivity;
import com.beltadex.activity.setting.MessageNotifyActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import support.Accounts;
import support.Async;
import support.Connection;
import support.Peer;
import support.Screens;
import support.Ui;

/** The background service that keeps the IM connection and takes in messages while no chat is open. */
@RunWith(RobolectricTestRunner.class)
public class JWebSocketClientServiceTest {

    private Accounts.User me;
    private Peer other;

    @Before
    public void signIn() {
        me = Accounts.signUp();
        Connection.start();
        other = Peer.signUp("jp");
    }

    @Test
    public void messagesAreKeptTranslatedAndNotifiedOnlyWhileTheAppIsInTheBackground() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        other.sendText(me.id, "hello");
        assertEquals("hello", kept(1).getContent());
        assertEquals(0, shadowOf(notifications).size());

        Activity switches = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
        Ui.click(switches, R.id.switch_voice); // sound off
        Ui.click(switches, R.id.switch_vibrate); // vibration on
        Screens.leaveApp();
        other.sendText(me.id, "こんにちは");
        DBMessage kept = kept(2);
        assertEquals("こんにちは", kept.getContent());
        assertEquals("[en] こんにちは", kept.getTranslated());
        assertEquals("ja", kept.getTranslateFrom());
        Async.until("the notification", () -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getNotification("" + other.id, 0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("privateMessage", tap.getStringExtra("type"));
        NotificationChannel channel = notifications.getNotificationChannel(shown.getChannelId());
        assertNull("no sound", channel.getSound());
        assertTrue("it vibrates", channel.shouldVibrate());
    }

    @Test
    public void theHeartbeatReconnectsOnceTheNetworkIsBack() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // the IM session drops, as it does when the network goes
        RongIMClient.getInstance().logout();
        other.sendText(me.id, "while you were away");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotEquals(ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Async.until("the connection back", () -> RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        assertEquals("while you were away", kept(1).getContent());
    }

    /** The newest of the n messages from the other user the app keeps on the device. */
    private DBMessage kept(int n) {
        Async.until("the message kept", () -> LitePal.where("room_id = ?", "" + other.id).count(DBMessage.class) == n);
        return LitePal.where("room_id = ?", "" + other.id).findLast(DBMessage.class);
    }
}
