package database.core;

import java.util.HashMap;
import java.util.Map;

import k7.n_2;

/**
 * A merge of writes: nodes by path relative to the merge root, none of them below another.
 * Immutable; {@link #v} is the empty merge.
 */
public final class c_2 {
    public static final c_2 v = new c_2(new HashMap<>());

    public final Map<m_2, n_2> u;

    private c_2(Map<m_2, n_2> writes) {
        this.u = writes;
    }

    /** This merge with node written at path. */
    public c_2 e(m_2 path, n_2 node) {
        HashMap<m_2, n_2> writes = new HashMap<>(u);
        for (Map.Entry<m_2, n_2> write : u.entrySet()) {
            if (write.getKey().k(path)) {
                // A write above path takes the node into its own.
                writes.put(write.getKey(), write.getValue().updateChild(m_2.q(write.getKey(), path), node));
                return new c_2(writes);
            }
        }
        writes.keySet().removeIf(path::k);
        writes.put(path, node);
        return new c_2(writes);
    }

    /** This merge with the writes of merge added at path. */
    public c_2 f(c_2 merge, m_2 path) {
        c_2 result = this;
        for (Map.Entry<m_2, n_2> write : merge.u.entrySet()) {
            result = result.e(path.f(write.getKey()), write.getValue());
        }
        return result;
    }

    /** The node at path when a write covers it whole, else null. */
    public n_2 o(m_2 path) {
        for (Map.Entry<m_2, n_2> write : u.entrySet()) {
            if (write.getKey().k(path)) {
                return write.getValue().s(m_2.q(write.getKey(), path));
            }
        }
        return null;
    }

    /** The writes at and below path, relative to it. */
    public c_2 k(m_2 path) {
        n_2 shadowing = o(path);
        if (shadowing != null) {
            return v.e(m_2.x, shadowing);
        }
        HashMap<m_2, n_2> writes = new HashMap<>();
        for (Map.Entry<m_2, n_2> write : u.entrySet()) {
            if (path.k(write.getKey())) {
                writes.put(m_2.q(path, write.getKey()), write.getValue());
            }
        }
        return new c_2(writes);
    }

    /** node with these writes laid over it. */
    public n_2 g(n_2 node) {
        for (Map.Entry<m_2, n_2> write : u.entrySet()) {
            node = node.updateChild(write.getKey(), write.getValue());
        }
        return node;
    }
}
