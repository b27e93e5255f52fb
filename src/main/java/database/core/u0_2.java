package database.core;

import k7.n_2;

/** A user's write, pending until the server answers it: an overwrite (a node) or a merge. */
public final class u0_2 {
    public final long a;
    public final m_2 b;
    public final n_2 overwrite;
    public final c_2 merge;
    public final boolean e;

    public u0_2(long writeId, m_2 path, n_2 overwrite, c_2 merge, boolean visible) {
        this.a = writeId;
        this.b = path;
        this.overwrite = overwrite;
        this.merge = merge;
        this.e = visible;
    }

    /** Whether this write is an overwrite. */
    public boolean c() {
        return overwrite != null;
    }

    public c_2 a() {
        if (merge == null) {
            throw new IllegalArgumentException("Can't access merge when write is an overwrite!");
        }
        return merge;
    }

    public n_2 b() {
        if (overwrite == null) {
            throw new IllegalArgumentException("Can't access overwrite when write is a merge!");
        }
        return overwrite;
    }
}
