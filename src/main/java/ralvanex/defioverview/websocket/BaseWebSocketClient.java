/*
 * Adapts Java-WebSocket callbacks to a WebSocketCommand so the exchange clients reuse one socket
 * class and keep their handling in the command.
 */
package ralvanex.defioverview.websocket;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Java-WebSocket client that passes every event on to its command. Events arrive on the socket's
 * own thread.
 */
public class BaseWebSocketClient extends WebSocketClient
{
    /**
     * Must be non-null: each callback calls it without a check.
     */
    private WebSocketCommand command;

    public BaseWebSocketClient(URI serverUri, WebSocketCommand command)
    {
        super(serverUri);
        this.command = command;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        command.onOpen();
    }

    @Override
    public void onMessage(String message) {
        command.onMessage(message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        command.onMessage(bytes);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The remote flag is dropped, so the command cannot tell a server-side close from a local
        // one.
        command.onClose(code, reason);
    }

    @Override
    public void onError(Exception ex) {
        command.onError(ex);
    }
}
