// Stand-in for the realtime-database SDK's indexed node: the node a snapshot holds.
package k7;

public final class i_2 {
    public final n_2 u;

    public i_2(n_2 node) {
        this.u = node;
    }
}
