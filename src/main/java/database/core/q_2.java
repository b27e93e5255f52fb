/*
 * Talks to the database server over one websocket and does its work on one background thread.
 * Reads, writes and auth each become a numbered request, kept with its callback until an answer
 * with that id comes back. Until the server's handshake arrives, requests only wait. The handshake
 * resends every unanswered request in id order. A dropped link reconnects after a delay while
 * requests still wait, and read answers reach listeners on the main thread.
 */
package database.core;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import f4.i71;

import k7.i_2;
import k7.n_2;

import logging.LogWrapper;

import websocket.MessageHandler;
import websocket.WebSocketClient;
import websocket.r_2;

import x6.a_2;
import x6.d_2;

/**
 * The repo: keeps the pending writes, sends requests to the server over one websocket and matches
 * the answers to them by request id. It works on its own run loop; listeners are called on the
 * main thread.
 */
public final class q_2 implements MessageHandler {
    private static final long RECONNECT_DELAY_MS = 1000;

    public final LogWrapper logger = new LogWrapper("RepoOperation");
    public final URI uri;
    public final t0_2 tokenProvider;
    public final WriteTree writeTree = new WriteTree();
    /**
     * A single daemon thread, so queued tasks run one at a time in the order given, and the thread
     * does not hold the process open.
     */
    public final ScheduledExecutorService runLoop = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "database-run-loop");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler eventTarget = new Handler(Looper.getMainLooper());
    // Requests not answered yet, in sending order, and what takes each answer.
    private final TreeMap<Long, Map<String, Object>> outstanding = new TreeMap<>();
    private final HashMap<Long, Object> callbacks = new HashMap<>();
    private long nextRequestId;
    private WebSocketClient client;
    private boolean ready;

    public q_2(String url, t0_2 tokenProvider) {
        this.uri = URI.create(url);
        this.tokenProvider = tokenProvider;
        runLoop.execute(this::connect);
    }

    /** Posts an event to the main thread. */
    public void g(Runnable runnable) {
        eventTarget.post(runnable);
    }

    public void setValue(m_2 path, n_2 node, d_2.a_2 listener) {
        runLoop.execute(() -> {
            // Pre-incremented, so writeTree.writeId holds the last id given out and each write
            // gets a new one.
            long writeId = ++writeTree.writeId;
            writeTree.writes.add(new u0_2(writeId, path, node, null, true));
            // The write enters the pending list and the tree before the server answers; c later
            // removes it by this id.
            writeTree.tree = writeTree.tree.e(path, node);
            HashMap<String, Object> body = new HashMap<>();
            body.put("p", path.toString());
            body.put("d", node.getValue());
            sendRequest("p", body, new SetValueListener(this, path, writeId, listener));
        });
    }

    public void getValue(k_2 registration) {
        runLoop.execute(() -> {
            // The registration goes into the shared registry before the request leaves, and
            // deliver takes it out when the answer comes.
            HashMap<k_2, List<k_2>> registered = ListenerRegistry.instance.pathToListeners;
            synchronized (registered) {
                registered.put(registration, Collections.singletonList(registration));
            }
            sendRequest("g", Collections.singletonMap("p", registration.reference.path.toString()), registration);
        });
    }

    /** Sends the signed-in user's token to the server; null means nobody is signed in. */
    public void sendAuthToken(String token) {
        if (token != null) {
            runLoop.execute(() -> sendRequest("auth", Collections.singletonMap("cred", token), null));
        }
    }

    private void sendRequest(String action, Map<String, Object> body, Object callback) {
        // Ids start at 0 and rise by one per request, so the TreeMap keeps outstanding requests in
        // sending order.
        long id = nextRequestId++;
        HashMap<String, Object> request = new HashMap<>();
        request.put("r", id);
        request.put("a", action);
        request.put("b", body);
        outstanding.put(id, request);
        callbacks.put(id, callback);
        if (ready) {
            client.send(request);
        } else {
            connect();
        }
    }

    private void connect() {
        // Only a missing client is replaced, so requests made before the handshake share one
        // socket: two early requests make one client, and both go out when the handshake arrives.
        if (client == null) {
            client = new WebSocketClient(uri, this, runLoop);
            client.open();
        }
    }

    /** A complete message from the server: its handshake, or the answer to a request. */
    @Override
    public void onMessage(Map<String, Object> message) {
        // A message whose t is h is the handshake: from then on requests go straight out, the
        // token provider is asked for a token, and all unanswered requests are sent again in id
        // order.
        if ("h".equals(message.get("t"))) {
            ready = true;
            if (tokenProvider != null) {
                tokenProvider.a(false, new c7.h_2(this));
            }
            for (Map<String, Object> request : outstanding.values()) {
                client.send(request);
            }
            return;
        }
        // Any other message answers request r, which leaves both maps whether it succeeded or not,
        // so it is never resent.
        long id = (Long) message.get("r");
        outstanding.remove(id);
        Object callback = callbacks.remove(id);
        Map<?, ?> body = (Map<?, ?>) message.get("b");
        // A body status of ok becomes null, meaning success; any other status is passed on, with d
        // read as the error text.
        String status = "ok".equals(body.get("s")) ? null : (String) body.get("s");
        Object data = body.get("d");
        // Other callbacks, such as the null stored for auth requests, receive nothing.
        if (callback instanceof r_2) {
            ((r_2) callback).a(status, status == null ? null : (String) data);
        } else if (callback instanceof k_2) {
            deliver((k_2) callback, status, data);
        }
    }

    private void deliver(k_2 registration, String status, Object data) {
        HashMap<k_2, List<k_2>> registered = ListenerRegistry.instance.pathToListeners;
        synchronized (registered) {
            registered.remove(registration);
        }
        if (status == null) {
            // On success, the server data goes through the write tree's event cache for the read's
            // path before it becomes the snapshot.
            n_2 node = writeTree.calcCompleteEventCache(registration.reference.path, new n_2(data),
                    new ArrayList<>(), false);
            i71 snapshot = new i71(registration.reference, new i_2(node));
            g(() -> registration.listener.a(snapshot));
        } else {
            a_2 error = a_2.a(status, (String) data);
            g(() -> registration.listener.b(error));
        }
    }

    /** The connection is gone: requests still unanswered are sent again on a new one. */
    @Override
    public void onDisconnect(boolean wasConnected) {
        // Clearing the client lets the next connect open a fresh socket, and setting ready to
        // false holds new requests until that socket's handshake.
        client = null;
        ready = false;
        if (!outstanding.isEmpty()) {
            runLoop.schedule(this::connect, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** Logs a write the server refused. */
    public static void b(q_2 repo, String operation, m_2 path, a_2 error) {
        if (error != null) {
            repo.logger.warn(operation + " at " + path + " failed: " + error);
        }
    }

    /** The server answered write writeId: it leaves the pending writes. */
    public static void c(q_2 repo, long writeId, m_2 path, a_2 error) {
        WriteTree tree = repo.writeTree;
        // The tree is rebuilt from the root out of the remaining writes, through visibleFilter, so
        // the answered write's data leaves it.
        tree.writes.removeIf(write -> write.a == writeId);
        tree.tree = WriteTree.applyWrites(tree.writes, WriteTree.visibleFilter, m_2.x);
    }
}
