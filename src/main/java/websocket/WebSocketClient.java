/*
 * Keeps one websocket and its timers. open() starts the handshake and a connect timeout. Socket
 * events are queued on the executor as tasks. send() splits outgoing JSON into frames.
 * handleNewFrameCount() prepares to collect a split incoming message. close() ends the connection
 * from this side. onClosed() runs once the socket is gone and notifies the delegate only if
 * close() had not already marked the client closed.
 */
package websocket;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.java_websocket.handshake.ServerHandshake;

import json.JsonMapper;
import logging.LogWrapper;
import util.StringListReader;

/**
 * A websocket to the database server. Every socket event runs as a task on executor, so the
 * client's state is only touched there; complete messages go to the delegate (a MessageHandler).
 */
public final class WebSocketClient {
    private static final long CONNECT_TIMEOUT_MS = 30000;
    private static final long KEEP_ALIVE_TIMEOUT_MS = 45000;
    /**
     * The longest text in one outgoing frame, in chars.
     */
    private static final int MAX_FRAME_SIZE = 16384;

    public final LogWrapper logger = new LogWrapper("WebSocket");
    public final ScheduledExecutorService executor;
    /**
     * Held as Object and cast to MessageHandler in shutdown(). The constructor only accepts a
     * MessageHandler.
     */
    public final Object delegate;
    public Connection connection;
    /**
     * Passed to the delegate's onDisconnect as its wasConnected flag.
     */
    public boolean connected;
    /**
     * Set by close() and shutdown(). Once it is true, resetKeepAlive() schedules no more pings and
     * onClosed() no longer notifies the delegate.
     */
    public boolean closed;
    public ScheduledFuture<?> connectTimeout;
    public ScheduledFuture<?> keepAlive;
    /**
     * frameReader collects the frames of a split message, and remainingFrames counts those still
     * expected. handleNewFrameCount() resets both.
     */
    public StringListReader frameReader;
    public long remainingFrames;

    public WebSocketClient(URI uri, MessageHandler delegate, ScheduledExecutorService executor) {
        this.delegate = delegate;
        this.executor = executor;
        this.connection = new Connection(this, uri);
    }

    public void open() {
        connection.webSocket.connect();
        // connect() returns before the handshake ends, so this timer bounds the wait.
        connectTimeout = executor.schedule(new ConnectTimeoutTask(this), CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    /** Sends message as JSON; text longer than one frame is preceded by its frame count. */
    public void send(Map<String, Object> message) {
        String text = JsonMapper.serializeJson(message);
        // Ceiling division. 40000 chars give (40000 + 16383) / 16384 = 3 frames, sent as the count
        // "3" followed by chunks of 16384, 16384 and 7232 chars. Exactly 16384 chars give one
        // frame and no count.
        int frames = (text.length() + MAX_FRAME_SIZE - 1) / MAX_FRAME_SIZE;
        if (frames > 1) {
            connection.send(String.valueOf(frames));
        }
        for (int i = 0; i < text.length(); i += MAX_FRAME_SIZE) {
            connection.send(text.substring(i, Math.min(text.length(), i + MAX_FRAME_SIZE)));
        }
    }

    /** Puts off the next keep-alive ping by the whole timeout. */
    public void resetKeepAlive() {
        if (!closed) {
            if (keepAlive != null) {
                // cancel(false) lets a ping that has already started run to its end.
                keepAlive.cancel(false);
            }
            keepAlive = executor.schedule(new SendPingTask(this), KEEP_ALIVE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A new count starts a new message, and any half-collected frames are dropped with the old
     * reader.
     */
    public void handleNewFrameCount(int count) {
        remainingFrames = count;
        frameReader = new StringListReader();
        if (logger.logsDebug()) {
            logger.debug("HandleNewFrameCount: " + remainingFrames, null);
        }
    }

    public void close() {
        if (logger.logsDebug()) {
            logger.debug("websocket is being closed", null);
        }
        closed = true;
        // connection is null once onClosed() has run.
        if (connection != null) {
            connection.webSocket.close();
        }
        // cancel(true) may interrupt a timeout or ping task that is already running.
        if (connectTimeout != null) {
            connectTimeout.cancel(true);
        }
        if (keepAlive != null) {
            keepAlive.cancel(true);
        }
    }

    /** Marks the client closed and tells the delegate that the connection is gone. */
    public void shutdown() {
        closed = true;
        ((MessageHandler) delegate).onDisconnect(connected);
    }

    public static void onClosed(WebSocketClient client) {
        if (!client.closed) {
            if (client.logger.logsDebug()) {
                client.logger.debug("closing itself", null);
            }
            client.shutdown();
        }
        client.connection = null;
        if (client.keepAlive != null) {
            client.keepAlive.cancel(false);
        }
    }

    /** The socket itself; its events are handed to the client's executor as tasks. */
    public static final class Connection {
        public final WebSocketClient client;
        public final org.java_websocket.client.WebSocketClient webSocket;

        Connection(WebSocketClient client, URI uri) {
            this.client = client;
            // Each event callback only posts a task that holds this Connection. Errors are just
            // logged, when debug logging is on.
            this.webSocket = new org.java_websocket.client.WebSocketClient(uri) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    client.executor.execute(new OnOpenTask(Connection.this));
                }

                @Override
                public void onMessage(String message) {
                    client.executor.execute(new IncomingFrameTask(Connection.this, message));
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    client.executor.execute(new OnCloseTask(Connection.this));
                }

                @Override
                public void onError(Exception e) {
                    if (client.logger.logsDebug()) {
                        client.logger.debug("websocket error", e);
                    }
                }

                @Override
                public void close() {
                    // A socket still waiting for its handshake is dropped at once.
                    if (isOpen()) {
                        super.close();
                    } else {
                        // 1006 is the websocket close code for an abnormal closure, where no close
                        // frame is exchanged.
                        closeConnection(1006, "closed before open");
                    }
                }
            };
        }

        public void send(String frame) {
            webSocket.send(frame);
        }
    }
}
