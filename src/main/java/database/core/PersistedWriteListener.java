/*
 * Handles the server's reply for a stored write. A null status means success; otherwise status and
 * reason become an a_2 error. The error goes to q_2.b with the label "Persisted write" and the
 * write's path, then to q_2.c with the write's id and path.
 */
package database.core;

import websocket.r_2;

import database.core.q_2;
import database.core.u0_2;

import x6.a_2;

public final class PersistedWriteListener implements r_2 {
    public final q_2 repo;
    public final u0_2 write;

    public PersistedWriteListener(q_2 repo, u0_2 write) {
        this.repo = repo;
        this.write = write;
    }

    @Override
    public final void a(String status, String reason) {
        a_2 error;
        if (status != null) {
            error = a_2.a(status, reason);
        }
        else {
            error = null;
        }
        q_2.b(repo, "Persisted write", write.b, error);
        q_2.c(repo, write.a, write.b, error);
    }
}
