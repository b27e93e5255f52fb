/*
 * Marks the client connected once the socket opens. It cancels the pending connect timeout, sets
 * connected, logs at debug level and starts the keep-alive timer.
 */
package websocket;

public final class OnOpenTask
implements Runnable {
    public final WebSocketClient.Connection connection;

    public OnOpenTask(WebSocketClient.Connection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        WebSocketClient.Connection connection = this.connection;
        // cancel(false) does not interrupt a timeout check that is already running.
        connection.client.connectTimeout.cancel(false);
        WebSocketClient client = this.connection.client;
        client.connected = true;
        if (client.logger.logsDebug()) {
            this.connection.client.logger.debug("websocket opened", null);
        }
        this.connection.client.resetKeepAlive();
    }
}
