// Stand-in for the realtime-database SDK's data snapshot: a path's value as read.
package f4;

import k7.i_2;

import x6.d_2;

public final class i71 {
    public final d_2 reference;
    public final i_2 v;

    public i71(d_2 reference, i_2 node) {
        this.reference = reference;
        this.v = node;
    }
}
