/*
 * Sends the ping message "0" over the current connection and rearms the keep-alive timer; when
 * there is no connection it does nothing.
 */
package websocket;

public final class SendPingTask implements Runnable {
    public final WebSocketClient client;

    public SendPingTask(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        WebSocketClient.Connection connection = this.client.connection;
        if (connection != null) {
            connection.send("0");
            this.client.resetKeepAlive();
        }
    }
}
