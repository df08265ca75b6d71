package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import base.MyApplication;

import io.rong.imlib.RongIMClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import service.JWebSocketClientService;

/** The IM connection the app keeps in its background service (which Robolectric does not run by itself). */
public final class Connection {

    private Connection() {
    }

    /**
     * Runs the connection service the app asked to start (at sign-up or sign-in) and waits until
     * it is connected to the IM service as the signed-in user. The device sends PATCH from here on
     * (see DeviceHttp).
     */
    public static ServiceController<JWebSocketClientService> start() {
        DeviceHttp.allowPatch();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("the app started the connection service", JWebSocketClientService.class.getName(),
                intent == null ? null : intent.getComponent().getClassName());
        ServiceController<JWebSocketClientService> service = Robolectric.buildService(JWebSocketClientService.class, intent)
                .create().startCommand(0, 1);
        String me = String.valueOf(MyApplication.getInstance().getMyUserId());
        Async.until("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED && me.equals(RongIMClient.getInstance().getCurrentUserId()));
        return service;
    }
}
