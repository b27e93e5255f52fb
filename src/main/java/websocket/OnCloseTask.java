/*
 * Reacts to the socket closing: it logs at debug level, then hands the client to
 * WebSocketClient.onClosed.
 */
package websocket;

public final class OnCloseTask implements Runnable {
    public final WebSocketClient.Connection connection;

    public OnCloseTask(WebSocketClient.Connection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        if (this.connection.client.logger.logsDebug()) {
            this.connection.client.logger.debug("closed", null);
        }
        WebSocketClient.onClosed(this.connection.client);
    }
}
