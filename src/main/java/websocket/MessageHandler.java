package websocket;

import java.util.Map;

/** The client's delegate: receives each complete message and the end of the connection. */
public interface MessageHandler {
    void onMessage(Map<String, Object> message);

    void onDisconnect(boolean wasConnected);
}
