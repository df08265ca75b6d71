package support;

import base.MyApplication;
import io.rong.imlib.RongIMClient;

import org.robolectric.Robolectric;

import service.JWebSocketClientService;

/** The app's IM connection on this device. */
public final class Chat {

    private Chat() {
    }

    /** Starts the app's connection service, as MainActivity does, and waits until the IM client is connected. */
    public static void connect() {
        Robolectric.buildService(JWebSocketClientService.class).create().startCommand(0, 1);
        String me = String.valueOf(MyApplication.getInstance().getMyUserId());
        Async.until("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                && me.equals(RongIMClient.getInstance().getCurrentUserId()));
    }
}
