// Replacement for the realtime-database server: in-memory data by path, over a loopback websocket.
package dbserver;

import database.core.m_2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import json.JsonMapper;

import k7.g_2;
import k7.n_2;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Keeps the data in memory by path and answers the client's writes and reads over a websocket on
 * 127.0.0.1. Tests call start(port); as a program: dbserver.DatabaseServer [port] (default 18733,
 * the port of the database_url setting).
 */
public final class DatabaseServer extends WebSocketServer {
    private static final HashMap<Integer, DatabaseServer> running = new HashMap<>();

    private final CountDownLatch started = new CountDownLatch(1);
    private final ArrayList<m_2> locked = new ArrayList<>();
    private n_2 data = g_2.y;

    private DatabaseServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
    }

    /** The server on port, started if it is not running in this process yet. */
    public static synchronized DatabaseServer start(int port) throws InterruptedException {
        DatabaseServer server = running.get(port);
        if (server == null) {
            server = new DatabaseServer(port);
            server.setReuseAddr(true);
            server.setDaemon(true);
            server.start();
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("Database server did not start on port " + port);
            }
            running.put(port, server);
        }
        return server;
    }

    /** Refuses writes at path and below it from now on, as a rule that denies them would. */
    public synchronized void lock(String path) {
        locked.add(new m_2(path));
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send("{\"t\":\"h\"}");
    }

    /** Joins frames as the client sends them: a short number announces how many follow. */
    @Override
    public void onMessage(WebSocket conn, String frame) {
        Frames message = conn.getAttachment();
        if (message == null) {
            message = new Frames();
            message.remaining = 1;
            if (frame.length() <= 6) {
                try {
                    message.remaining = Integer.parseInt(frame);
                    if (message.remaining > 0) {
                        conn.setAttachment(message);
                    }
                    return;
                } catch (NumberFormatException notACount) {
                    // a message of one frame
                }
            }
        }
        message.text.append(frame);
        if (--message.remaining > 0) {
            conn.setAttachment(message);
            return;
        }
        conn.setAttachment(null);
        handle(conn, message.text.toString());
    }

    private static final class Frames {
        final StringBuilder text = new StringBuilder();
        int remaining;
    }

    private void handle(WebSocket conn, String text) {
        try {
            Map<String, Object> request = JsonMapper.parseJson(text);
            Map<?, ?> body = (Map<?, ?>) request.get("b");
            String action = (String) request.get("a");
            m_2 path = new m_2(String.valueOf(body.get("p")));
            String status = "ok";
            Object result = null;
            synchronized (this) {
                if ("p".equals(action)) {
                    if (locked.stream().anyMatch(lock -> lock.k(path))) {
                        status = "permission_denied";
                        result = "Permission denied";
                    } else {
                        data = data.updateChild(path, new n_2(body.get("d")));
                    }
                } else if ("g".equals(action)) {
                    result = data.s(path).getValue();
                }
            }
            HashMap<String, Object> reply = new HashMap<>();
            reply.put("s", status);
            reply.put("d", result);
            HashMap<String, Object> answer = new HashMap<>();
            answer.put("r", request.get("r"));
            answer.put("b", reply);
            conn.send(JsonMapper.serializeJson(answer));
        } catch (IOException | ClassCastException e) {
            conn.close(1003, "Bad request");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18733);
        new CountDownLatch(1).await();
    }
}
