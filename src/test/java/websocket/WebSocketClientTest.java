/*
 * Tests WebSocketClient on a single-threaded scheduled executor. run submits each task there and
 * waits for it, so tasks run in order on the client's thread. The delegate casts a message's "n"
 * field before storing the message, so a non-numeric "n" throws inside the handler. disconnected
 * stays null until onDisconnect is called and then records whether the socket had connected.
 */
package websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dbserver.DatabaseServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The list is written on the executor thread and read on the test thread, hence a
     * copy-on-write list; disconnected is volatile for the same reason.
     */
    private final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    private volatile Boolean disconnected;
    private final MessageHandler delegate = new MessageHandler() {
        @Override
        public void onMessage(Map<String, Object> message) {
            // Like the database's handler, casts a field of the message.
            ((Number) message.getOrDefault("n", 0L)).longValue();
            messages.add(message);
        }

        @Override
        public void onDisconnect(boolean wasConnected) {
            disconnected = wasConnected;
        }
    };

    @After
    public void stop() {
        // Stops any tasks still pending on the executor, so none outlive the test.
        executor.shutdownNow();
    }

    private void run(Runnable task) throws Exception {
        executor.submit(task).get();
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds, before the final assert.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void framesJoinedCountedAndParseErrorsClose() throws Exception {
        WebSocketClient client = new WebSocketClient(URI.create("ws://127.0.0.1:1"), delegate, executor);
        WebSocketClient.Connection connection = client.connection;
        // A count of zero is consumed and starts nothing.
        run(new IncomingFrameTask(connection, "0"));
        assertNull(client.frameReader);
        // "3" announces three frames; an empty one counts but adds no text.
        for (String frame : new String[]{"3", "{\"a\":", "", "1}", "{\"b\":true}"}) {
            run(new IncomingFrameTask(connection, frame));
        }
        // The text "{"a":" and "1}" join across the empty frame into one object, and the number
        // parses as a Long.
        assertEquals(List.of(Map.of("a", 1L), Map.of("b", true)), messages);
        // Seven digits are no count but a frame, and not a JSON object: client closed and shut down.
        run(new IncomingFrameTask(connection, "1234567"));
        assertTrue(client.closed);
        // False because the client never connected.
        assertEquals(Boolean.FALSE, disconnected);
        // Frames after close are dropped.
        run(new IncomingFrameTask(connection, "{\"c\":1}"));
        assertEquals(2, messages.size());
        // A cast error in the handler after a good parse also closes the client.
        WebSocketClient other = new WebSocketClient(URI.create("ws://127.0.0.1:1"), delegate, executor);
        run(new IncomingFrameTask(other.connection, "{\"n\":\"x\"}"));
        assertTrue(other.closed);
    }

    @Test
    public void connectTimeoutClosesSocketThatNeverOpened() throws Exception {
        // The server socket never accepts, so the handshake gets no reply.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            WebSocketClient client = new WebSocketClient(URI.create("ws://127.0.0.1:" + silent.getLocalPort()), delegate, executor);
            run(client::open);
            // The timeout task is run directly instead of waiting for its schedule, and it drops
            // the connection.
            run(new ConnectTimeoutTask(client));
            waitFor(() -> disconnected != null);
            assertFalse(disconnected);
            assertNull(client.connection);
        }
    }

    @Test
    public void openConnectionCancelsTimeoutAndPingsToKeepAlive() throws Exception {
        DatabaseServer server = DatabaseServer.start(0);
        WebSocketClient client = new WebSocketClient(URI.create("ws://127.0.0.1:" + server.getPort()), delegate, executor);
        run(client::open);
        // A first message from the server shows that the socket is open.
        waitFor(() -> !messages.isEmpty());
        assertTrue(client.connected);
        assertTrue(client.connectTimeout.isCancelled());
        // A timeout task that runs after connecting leaves the socket open and triggers no
        // disconnect, as checked below.
        run(new ConnectTimeoutTask(client));
        ScheduledFuture<?> keepAlive = client.keepAlive;
        run(new SendPingTask(client));
        // A ping replaces the keep-alive future with a new one and cancels the old one.
        assertNotSame(keepAlive, client.keepAlive);
        assertTrue(keepAlive.isCancelled());
        Thread.sleep(100);
        assertTrue(client.connection.webSocket.isOpen());
        assertNull(disconnected);
    }
}
