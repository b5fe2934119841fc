/*
 * Callback set handed to each exchange client's connection, covering open, close, text and binary
 * messages, and errors.
 */
package ralvanex.defioverview.websocket;

import java.nio.ByteBuffer;

public interface WebSocketCommand
{
    void onOpen();
    void onClose(int code, String reason);
    void onMessage(String message);
    void onMessage(ByteBuffer message);
    void onError(Exception e);
}
