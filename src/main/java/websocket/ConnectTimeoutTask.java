/*
 * Runs as a connect timeout check. If the client is neither connected nor closed, it logs the
 * timeout at debug level and closes the underlying web socket.
 */
package websocket;

public final class ConnectTimeoutTask implements Runnable {
    public final WebSocketClient client;

    public ConnectTimeoutTask(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        WebSocketClient webSocketClient = this.client;
        boolean connected = webSocketClient.connected;
        // If OnOpenTask has already set connected, or the client was closed, this run has no
        // effect.
        if (!connected && !webSocketClient.closed) {
            if (webSocketClient.logger.logsDebug()) {
                webSocketClient.logger.debug("timed out on connect", null);
            }
            webSocketClient.connection.webSocket.close();
        }
    }
}
