// Stand-in for the realtime-database SDK's reference to a path: writes a value, reads it once.
package x6;

import database.core.k_2;
import database.core.m_2;
import database.core.q_2;

import k7.n_2;

public class d_2 {
    public final q_2 repo;
    public final m_2 path;

    public d_2(q_2 repo, m_2 path) {
        this.repo = repo;
        this.path = path;
    }

    /** Sets value (a bean, map or plain value; null removes) at this path; listener gets the outcome. */
    public void c(Object value, a_2 listener) {
        repo.setValue(path, new n_2(g7.a_2.a(value)), listener);
    }

    /** Reads this path once: its value, with pending writes laid over it, or the error. */
    public void a(p listener) {
        repo.getValue(new k_2(this, listener));
    }

    /** Completion of a write: error is null on success. */
    public interface a_2 {
        void a(x6.a_2 error, d_2 reference);
    }
}
