/*
 * Handles the server's reply to a setValue. It builds an error from a non-null status, passes it
 * with the path to q_2.b and with the tag and path to q_2.c. If a completion listener was given,
 * it then posts a CompletionRunner through repo.g.
 */
package database.core;

import websocket.r_2;

import database.core.m_2;
import database.core.q_2;

import k7.b_2;

import x6.a_2;
import x6.d_2;

public final class SetValueListener implements r_2 {
    public final q_2 repo;
    public final m_2 path;
    public final long tag;
    public final d_2.a_2 listener;

    public SetValueListener(q_2 repo, m_2 path, long tag, d_2.a_2 listener) {
        this.repo = repo;
        this.path = path;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void a(String status, String reason) {
        // A null status means the write succeeded, so the listener receives a null error.
        a_2 error = null;
        if (status != null) {
            error = a_2.a(status, reason);
        }
        q_2.b(repo, "setValue", path, error);
        q_2.c(repo, tag, path, error);
        // A null listener only skips the callback; both repo calls above still run.
        if (listener != null) {
            // Post the completion with a reference to the path, or to its parent when the last key asks for it.
            b_2 lastKey = path.m();
            d_2 reference;
            if (lastKey != null && lastKey.f()) {
                reference = new d_2(repo, path.p());
            } else {
                reference = new d_2(repo, path);
            }
            repo.g(new CompletionRunner(listener, error, reference));
        }
    }
}
