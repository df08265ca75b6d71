/*
 * A WebSocket client that uses the standard RFC 6455 draft and only logs its callbacks: the open,
 * each incoming text message, the close code with its reason and whether the peer closed, and an
 * error's message. It sends nothing itself and keeps no state of its own.
 */
package network.socket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import util.L;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        L.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        L.e("JWebSocketClient", "onMessage() " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        L.e("JWebSocketClient", "onClose() code： " + code + "  reason： " + reason + " remote：  " + remote);
    }

    @Override
    public void onError(Exception ex) {
        L.e("JWebSocketClient", "onError()： " + ex.getMessage());
    }
}
