package database.core;

import x6.d_2;
import x6.p;

/** A listener registered for one read of a reference's path. */
public final class k_2 {
    public final d_2 reference;
    public final p listener;

    public k_2(d_2 reference, p listener) {
        this.reference = reference;
        this.listener = listener;
    }
}
